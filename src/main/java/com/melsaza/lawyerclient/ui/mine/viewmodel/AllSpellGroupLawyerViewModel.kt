/*
 * Exposes team and group-chat repository calls as LiveData. Each public method starts a coroutine
 * through the inherited launch, calls one HomeRepository method and stores the result in its own
 * field for the view to observe. Member lists go instead through the inherited getListData, which
 * receives the loadMore flag and a block returning the repository's list. Conversation creation is
 * split by a mode argument across separate fields, so a screen must observe the field that matches
 * the mode it passes.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.GroupCompanyInfo
import com.melsaza.basecomponent.bean.GroupLawyerBean
import com.melsaza.basecomponent.bean.HgyUserBean
import com.melsaza.basecomponent.bean.TeleChat
import com.melsaza.lawyerclient.ui.home.viewmodel.HomeRepository

/**
 * @description 团队 ViewModel
 */
class AllSpellGroupLawyerViewModel : BaseListViewModel<GroupLawyerBean>() {

    val signCode = MutableLiveData<Int>()
    /**
     * createConversation fills consult for mode 0 and consult2 for mode 1. createConversationGroup
     * fills consult3.
     */
    var consult = MutableLiveData<JsonObject>()
    var privateLawyerConsult = MutableLiveData<JsonObject>()
    var consult2 = MutableLiveData<JsonObject>()
    var consult3 = MutableLiveData<JsonObject>()
    val groupData = MutableLiveData<JsonObject>()
    val hgyData = MutableLiveData<List<HgyUserBean>>()
    val RConsult = MutableLiveData<List<TeleChat>>()
    val companyInfo = MutableLiveData<GroupCompanyInfo>()
    val smallGroupId = MutableLiveData<JsonObject>()
    var groupAddAi = MutableLiveData<JsonObject>()
    var consultPersonal = MutableLiveData<JsonObject>()
    /**
     * Built on first access, so a view model whose screen never makes a request never creates a
     * repository.
     */
    private val homeRepository: HomeRepository by lazy {
        HomeRepository()
    }


    /**
     * 获取群成员
     */
    fun getGroupLawyer(
        loadMore: Boolean,
        id: Int,
        hxgroupid: String
    ) {
        // The block only maps the repository response to its list. The loadMore flag is handed to
        // the base class untouched.
        getListData(loadMore) {
            homeRepository.getGroupLawyer(id, hxgroupid).list
        }
    }


    val service = MutableLiveData<String>()

    //添加到服务中
    fun addServiceConsult(customerId: String, customerPhone: String, customerName: String) {
        // postValue delivers the result to observers on a later main-thread pass. If two results
        // are posted before then, observers see only the last one.
        launch {
            service.postValue(
                homeRepository.addServiceConsultPT(
                    customerId,
                    customerPhone,
                    customerName
                )
            )
        }
    }


    fun getCompanyCheckLawyerJoin(lawyerId: String, companyName: String,) {
        launch {
            // Assigning value directly, unlike the postValue calls elsewhere in this class,
            // requires this coroutine to run on the main thread.
            groupData.value =
                homeRepository.getCompanyCheckLawyerJoin(lawyerId, companyName)
        }
    }

    fun getHgyUser(groupId: String, hgyTag: Int) {
        launch {
            hgyData.value =
                homeRepository.getHgyUser(groupId, hgyTag)
        }
    }

    fun companyInfo(companyName:String,groupHxId:String){
        launch {
            companyInfo.value = homeRepository.companyInfo(companyName,groupHxId)
        }
    }

    fun getSmallGroupid(name: String,dadgroupid: String) {
        launch {
            smallGroupId.value = homeRepository.getSmallGroupid(name,dadgroupid)
        }
    }

    /**
     * 获取聊天编号组
     */
    fun createConversationGroup(
        groupId: String,
        companyName: String,
        groupFlag: String,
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
        town: String?,
        mode: Int = 0
    ) {
        // The outer launch only starts the inner one, which carries the block that sets consult3
        // to null and turns loading display off. A null province, city, district or town reaches
        // the repository as an empty string, e.g. city = null sends "".
        launch {
            launch({
                consult3.value = null
            }, isShowLoading = false) {
                consult3.postValue(homeRepository.createConversationQY(
                    groupId, companyName, groupFlag, lawyerId_HX, clientId, client_HX, clientName, consultWay, lawyerid, type, province ?: "",
                    city
                        ?: "", district
                        ?: "", town
                        ?: ""
                ))
            }
        }
    }

    /**
     * 获取聊天编号
     */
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
        town: String?,
        mode: Int = 0
    ) {
        launch({
            consult.value = null
        }, isShowLoading = false) {
            // mode chooses the receiving field: 0 posts to consult, 1 posts to consult2, and any
            // other value makes no request at all. Both branches send identical arguments. The
            // null-setting block passed first to launch touches consult only, never consult2.
            if (mode == 0) {
                consult.postValue(
                    homeRepository.createConversationPt(
                        lawyerId_HX, clientId, client_HX, clientName, consultWay, lawyerid, type, province ?: "",
                        city ?: "", district ?: "", town ?: ""
                    )
                )
            } else if (mode == 1) {
                consult2.postValue(
                    homeRepository.createConversationPt(
                        lawyerId_HX, clientId, client_HX, clientName, consultWay, lawyerid, type, province ?: "",
                        city ?: "", district ?: "", town ?: ""
                    )
                )
            }
        }
    }

    /**
     * 获取专属律师聊天编号
     */
    fun createAdminPrivateLawyerChat(
        lawyerId_HX: String,
        clientId: String,
        client_HX: String,
        clientName: String,
        consultWay: String,
        lawyerid: String,
        type: Int,
        province: String?,
        city: String?,
        district: String?,
        town: String?,
        mode: Int,
        lawyername: String
    ) {
        launch({
            privateLawyerConsult.value = null
        }, isShowLoading = false) {
            // Only mode 0 sends the request. Here consultWay is a String rather than the Int used
            // by createConversation, and lawyername follows the location parts.
            if (mode == 0) {
                privateLawyerConsult.postValue(
                    homeRepository.createAdminPrivateLawyer(
                        lawyerId_HX, clientId, client_HX, clientName, consultWay, lawyerid, type, province ?: "",
                        city ?: "", district ?: "", town ?: "",lawyername
                    )
                )
            }
        }
    }

    fun oldGroupAddAi(group_id:String,bot_id:String){
        launch {
            groupAddAi.postValue ( homeRepository.oldGroupAddAi(group_id,bot_id) )
        }
    }



}
