/*
 * Loads store classification data through ClassifyRepository inside BaseViewModel's launch and
 * publishes each result on LiveData for observers. Each loader writes its LiveData on success, and
 * the first lambda passed to launch receives the thrown value when a load fails. The banner and
 * custom-sort loads share loadError, so whichever call finishes last decides the flag.
 */
package com.hyphenate.easeui.jveaseui.store.product.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.store.ProductClassify
import com.melsaza.basecomponent.bean.store.SearchbeanProduct
import com.melsaza.basecomponent.bean.store.ShopBannerBean
import com.melsaza.basecomponent.bean.store.ShopThreeSortBean
import com.melsaza.basecomponent.bean.store.SortName
import com.melsaza.http.api.ApiException

class ClassifyViewModel : BaseViewModel() {
    private val mRes = ClassifyRepository()
    val classify = MutableLiveData<List<ProductClassify>?>()
    val loadError = MutableLiveData<Boolean>()
    val product = SearchbeanProduct()
    val sortName = SortName()
    var bannerMutableList = MutableLiveData<List<ShopBannerBean>>()
    var productThreeSortBean = MutableLiveData<List<ShopThreeSortBean>>()
    fun getAllzdistricttype() {
        launch({
            // When the load fails, classify is set to null, so observers can tell a failed load
            // apart from a returned list.
            classify.value = null
        }, isShowLoading = false) {
            // Only the first page of 20 entries is ever requested.
            var map = mapOf(
                "indexPage" to 1,
                "pageSize" to 20
            )
            classify.value = mRes.getAllzdistricttype(map)
        }
    }

    fun getBannerList(zdistricttypeid: Int) {
        launch({
            // Only an ApiException sets the flag to true; any other thrown value sets it to false.
            loadError.value = it is ApiException
        }, isShowLoading = false) {
            val list = mRes.getZshopbanner(zdistricttypeid)
            bannerMutableList.value = list
            // The flag is reset to false after success, which clears an error left by an earlier
            // failed call.
            loadError.value = false
        }
    }
    fun getCustom(zdistyoeid:Int, zgoodstypeid:Int) {
        launch({
            loadError.value = it is ApiException
        }, isShowLoading = false) {
            val list = mRes.getCustom(zdistyoeid,zgoodstypeid)
            productThreeSortBean.value = list
            loadError.value = false
        }
    }

}
