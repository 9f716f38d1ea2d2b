/*
 * Loads paged lists of consulting experts, remote-mediation experts and junior mediators, and runs
 * single requests whose results reach observers through LiveData fields. Each list method builds
 * an APIPaginationBean from the base class's mPage, a page size of 10 and the caller's
 * APISearchBean, and hands getListData a block returning the repository's list. The other methods
 * run inside the base class's launch and store what the repository returns in consult, rConsult or
 * service.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.store.ClientUserInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.client.utils.isTeleHx
import com.melsaza.lawyerclient.bean.APIPaginationBean
import com.melsaza.lawyerclient.bean.APISearchBean
import com.melsaza.lawyerclient.bean.TeleChat
import com.melsaza.lawyerclient.ui.home.repository.FilterSearchRepository

class FilterSearchViewModel : BaseListViewModel<RecommendLawerBean>() {

    /**
     * Created on first use, then shared by every request of this view model.
     */
    private val filterSearchRepository: FilterSearchRepository by lazy {
        FilterSearchRepository()
    }

    //新建咨询 返回
    var consult: MutableLiveData<JsonObject> = MutableLiveData()

    //以前的咨询
    val rConsult = MutableLiveData<List<TeleChat>>()

    //是否共享客服
    val service = MutableLiveData<String>()

    /**
     * 咨询专家
     */
    fun getAuthenticationLawyer(
        isLoaderMore: Boolean,
        searchBean: APISearchBean
    ) {
        getListData(isLoaderMore) {
            // mPage is read when the block runs, so the request uses whatever page the base class
            // holds at that moment.
            val paginationBean = APIPaginationBean(mPage, 10, searchBean)
            val baseBean = filterSearchRepository.getAuthenticationLawyer(paginationBean)
            baseBean.list
        }
    }

    /**
     * 远程调解专家
     */
    fun getRmtjExpert(
        isLoaderMore: Boolean,
        searchBean: APISearchBean
    ) {
        getListData(isLoaderMore) {
            val paginationBean = APIPaginationBean(mPage, 10, searchBean)
            // Only this repository call differs from getAuthenticationLawyer.
            val baseBean = filterSearchRepository.getRmtjExpertList(paginationBean)
            baseBean.list
        }
    }

    /**
     * 远程调解初级调解员
     */
    fun getRmtjAdministrativeStaff(
        isLoaderMore: Boolean,
        searchBean: APISearchBean
    ) {
        getListData(isLoaderMore) {
            val paginationBean = APIPaginationBean(mPage, 10, searchBean)
            // Only this repository call differs from the two expert lists.
            val baseBean = filterSearchRepository.getRmtjAdministrativeStaffList(paginationBean)
            baseBean.list
        }
    }

    //新建咨询
    fun createConversation(
        lawyerId_HX: String,
        clientId: String,
        client_HX: String,
        clientName: String,
        consultWay: Int,
        lawyerid: String,
        type: Int,
        province:String?,
        city:String?,
        district:String?,
        street:String?
    ) {
        launch {
            // postValue lets the result be set from the coroutine's thread; a null province, city,
            // district or street is sent as an empty string.
            consult.postValue(
                filterSearchRepository.createConversation(
                    lawyerId_HX,
                    clientId,
                    client_HX,
                    clientName,
                    consultWay,
                    lawyerid,
                    type,
                    province?:"",
                    city?:"",
                    district?:"",
                    street?:""
                )
            )
        }
    }

    //获取同律师之前的咨询 返回
    fun addHXConsult(hxuserid: String, lawyerId: String) {
        // Unlike the other launches, which keep the default, this lookup passes
        // isShowLoadingDialog = false.
        launch(isShowLoadingDialog = false) {
            rConsult.value = filterSearchRepository.addHXConsult(hxuserid, lawyerId)
        }
    }

    //是否存在客服
    fun addServiceConsult() {
        // Read before the coroutine starts; the stored info must be a ClientUserInfo, or the cast
        // throws.
        val clientInfo = UserInfoStore.getUserInfo(ClientUserInfo::class.java) as ClientUserInfo
        launch {
            // isTeleHx() is checked for each argument: when true the user's own id, hxuserid and
            // nickname are sent, otherwise rcustomerid, rcustomerhxuserid and rcompanyname.
            service.postValue(
                filterSearchRepository.addServiceConsult(
                    if (isTeleHx()) clientInfo.id else clientInfo.rcustomerid,
                    if (isTeleHx()) clientInfo.hxuserid else clientInfo.rcustomerhxuserid,
                    if (isTeleHx()) clientInfo.nickname else clientInfo.rcompanyname,
                )
            )
        }
    }
}
