/*
 * A view model that runs lawyer-search and chat-setup requests through a lazily built repository
 * and publishes each result to its own LiveData for the screen to observe. The lawyer list is
 * paged through the base class's getListData, and every other call runs inside launch and then
 * posts or assigns its result.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.hyphenate.easeui.model.APIPaginationBean
import com.hyphenate.easeui.model.APISearchBean
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.bean.TeleChat
import com.melsaza.basecomponent.store.ClientUserInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.client.utils.isTeleHx

class AddLawyerSearchViewModel : BaseListViewModel<RecommendLawerBean>() {
    /**
     * Built on first use, so the repository exists only once a request runs.
     */
    private val filterSearchRepository by lazy {
        AddLawyerSearchRepository()
    }

    /**
     * 老群加机器人响应
     */
    var groupAddAi = MutableLiveData<JsonObject>()

    var consult = MutableLiveData<JsonObject>()
    var addGroupMember = MutableLiveData<String>()
    val rConsult = MutableLiveData<List<TeleChat>>() //送入会话

    val service= MutableLiveData<String>() //送入职能客服

    /**
     * Each page asks for 10 items, and mPage from the base class picks the page, so isLoaderMore
     * decides whether getListData fetches the next page or starts over.
     */
    fun getAuthenticationLawyer(isLoaderMore: Boolean, searchBean: APISearchBean) {
        getListData(isLoaderMore) {
            filterSearchRepository.getAuthenticationLawyer(
                APIPaginationBean(mPage, 10, searchBean)
            ).list
        }
    }


    //创建会话群
    fun createConversation(
        lawyerId_HX: String,
        clientId: String,
        client_HX: String,
        clientName: String,
        consultWay: Int,
        lawyerid: String,
        type: Int,
        province: String?,
        city: String?,
        district: String?,
        street: String?,
    ) {
        launch {
            // Null address parts become empty strings, because the repository takes non-null
            // values.
            consult.postValue(filterSearchRepository.createConversation(lawyerId_HX, clientId, client_HX, clientName, consultWay, lawyerid, type, province ?: "", city ?: "", district ?: "", street ?: ""))
        }
    }

    //老群加机器人接口
    fun oldGroupAddAi(
        group_id: String,
        bot_id: String
    ) {
        launch {
            groupAddAi.postValue(filterSearchRepository.oldGroupAddAi(group_id,bot_id))
        }
    }

    //添加会话
    fun addHXConsult(hxuserid: String, lawyerId: String) {
        // This call runs without the loading indicator that the other launches show.
        launch(isShowLoading = false) {
            rConsult.value = filterSearchRepository.addHXConsult(hxuserid, lawyerId);
        }
    }


    //添加至职能客服判断
    fun addServiceConsult() {
        // The user info is read before the coroutine starts, and the as cast throws if the store
        // holds no ClientUserInfo.
        val info = UserInfoStore.getUserInfo(ClientUserInfo::class.java) as ClientUserInfo
        launch {
            // When isTeleHx() is true, the user's own id, hxuserid and nickname are sent;
            // otherwise the r-prefixed customer id, hx id and company name are sent.
            service.postValue(filterSearchRepository.addServiceConsult(
                if (isTeleHx()) info.id else info.rcustomerid,  // 客户id
                if (isTeleHx()) info.hxuserid else info.rcustomerhxuserid, // 当前用户环信ID
                if (isTeleHx()) info.nickname else info.rcompanyname, // 昵称或公司名称
            ))
        }
    }

    /**
     * isType goes to the repository unchanged, so a null reaches it as null.
     */
    fun addGroupMember(groupid: String, lawermobile: String, isType: Int?){
        launch {
            addGroupMember.value = filterSearchRepository.addGroupMember(groupid,lawermobile,isType);
        }
    }
}
