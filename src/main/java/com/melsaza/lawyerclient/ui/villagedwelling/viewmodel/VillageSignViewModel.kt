/*
 * Backs a village sign-in screen by loading paged sign records through the base list helper,
 * fetching the village list and submitting sign-ins. Results reach the UI as LiveData posted from
 * coroutines.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.baidu.location.BDLocation
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.SearchBean
import com.melsaza.lawyerclient.bean.villagedwelling.ExamsNew
import com.melsaza.lawyerclient.bean.villagedwelling.SignBean
import java.io.File

class VillageSignViewModel:BaseListViewModel<SignBean>() {
    private val mRes:VillageSignRes = VillageSignRes()
    val villages = MutableLiveData<List<ExamsNew>>()
    val signRes = MutableLiveData<JSONObject>()
    val signCode = MutableLiveData<Int>()


    fun getSignRecord(loadMore: Boolean) {
         getListData(loadMore) {
             val searchBean = SearchBean(UserInfoStore.getLawyerId(), "", "", 0)
             // Page size is fixed at 10 and mPage comes from the base class.
             val paginationBean = PaginationBean(mPage, 10, searchbean = searchBean)
             mRes.getSignRecord(paginationBean).list

         }
    }

    fun getVillage() {
        launch{
            villages.postValue(mRes.getVillage())
        }
    }

    /**
     * A null location sends empty strings for address, longitude and latitude.
     */
    fun sign(bdLocation: BDLocation?, path: String, villageId: String, content: String, communityName: String) {
        launch(
            block = {
                // Upload the photo first, then sign in with its URL
                val uploadFileResult = async {
                    // The immediate await makes the upload sequential, so sign runs only once the
                    // image URL exists.
                    mRes.uploadFile(File(path))
                }.await()
                val address = bdLocation?.address?.address ?: ""
                val longitude = bdLocation?.longitude?.toString() ?: ""
                val latitude = bdLocation?.latitude?.toString() ?: ""
                signRes.postValue(mRes.sign(address,longitude,latitude, uploadFileResult.imageUrl,villageId,content,communityName))

            },
            error = { e ->
                if (e is ApiException){
                    // Only ApiException codes are posted; other errors post nothing here.
                    signCode.postValue(e.code)

                }}
        )
    }
}
