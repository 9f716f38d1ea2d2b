/*
 * Loads home-screen data from a lazily created HomeRepository and publishes each result into its
 * own LiveData for the screen to observe. Each request runs in the base class's launch block,
 * except the tool list, which goes through getListData so the base class handles loadMore paging.
 * The paginated requests use the base class's mPage as the page number with a fixed size of 10, so
 * whichever call last changed mPage decides the page fetched. Calls needing the user id do nothing
 * when UserInfoStore has none.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.Lawyer
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.APIPaginationBean
import com.melsaza.lawyerclient.bean.APISearchBean
import com.melsaza.lawyerclient.bean.IndexHalBean
import com.melsaza.lawyerclient.bean.LawyerTools
import com.melsaza.lawyerclient.bean.LawyerZGroupBean
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.PaginationBeanP
import com.melsaza.lawyerclient.bean.SearchBean
import com.melsaza.lawyerclient.bean.SearchBeanP

class HomeViewModel : BaseListViewModel<LawyerTools>() {

    /**
     * Created on first use, so constructing the view model builds no repository until a request
     * runs.
     */
    private val homeRepository by lazy { HomeRepository() }

    var userinfo: MutableLiveData<ProfessorInfo> = MutableLiveData()
    var lawyerInfo: MutableLiveData<Lawyer> = MutableLiveData()
    var lawyerMessage: MutableLiveData<Int> = MutableLiveData()

    var orderList: MutableLiveData<List<IndexHalBean>> = MutableLiveData()

    var spellGroupMutableList: MutableLiveData<List<LawyerZGroupBean>> = MutableLiveData()

    val robResult = MutableLiveData<JSONObject>()

    val showToast = MutableLiveData<String>()

    var lawyerMutableLists: MutableLiveData<List<RecommendLawerBean>> = MutableLiveData()

    //获取热门推荐律师
    fun getRmtjExpertDataList() {
        launch(isShowLoading = false) {
            // Only the returned page's list is kept, and it replaces the previous value rather
            // than appending to it.
            lawyerMutableLists.value = homeRepository.getRmtjExpertList(
                APIPaginationBean(
                    mPage, 10, APISearchBean(
                        null, null, null, null, null, null, null, null, null, null,
                        null, 0
                    )
                )
            ).list
        }
    }
    //获取律师信息
    fun getLawyerById(deviceId:String) {
        launch(isShowLoading = false) {
            // With no stored user id the block is skipped and lawyerInfo keeps its last value.
            UserInfoStore.getUserId()?.let {
                lawyerInfo.value = homeRepository.getLawyerById(it,deviceId)
            }
        }
    }

    //获取工具列表
    fun getToolList(loadMore: Boolean) {
        getListData(loadMore) {
            homeRepository.getToolList()
        }
    }

    //获取未读消息数量
    fun getDeviceById() {
        launch(isShowLoading = false) {
            UserInfoStore.getUserId()?.let {
                lawyerMessage.value = homeRepository.getDeviceById(it)
            }
        }
    }

    //获取服务次序
    fun getOrderList(searchBean: SearchBean) {
        launch {
            orderList.value = homeRepository.getOrderList(
                PaginationBean(mPage, 10, searchBean)
            ).apiData().list
        }
    }

    //抢单
    fun robOrder(item: IndexHalBean) {
        // Failures are only logged under the "QD" tag, so robResult is not updated when the
        // request fails.
        launch({ e ->
            Log.i("QD",""+e.message)
        },
            isShowLoading = false) {

            // postValue, unlike the direct value assignments elsewhere, can be called from any
            // thread and delivers on the main thread.
            robResult.postValue(homeRepository.robOrder(item))
        }

    }

    //查找该拼团的拼团团队
    fun getLawyerZGroupList(lawyerhxid:String) {
        launch {
            // apiData() is applied to the response before reading its list, as in getOrderList but
            // not the recommended-lawyer request.
            spellGroupMutableList.value = homeRepository.getLawyerZGroupList(
                PaginationBeanP(mPage, 10, SearchBeanP(lawyerhxid))
            ).apiData().list
        }
    }

}
