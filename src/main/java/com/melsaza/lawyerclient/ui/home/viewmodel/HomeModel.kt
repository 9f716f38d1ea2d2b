/*
 * Holds the home screen's observable state and turns screen actions into HomeRepository calls
 * whose results land in LiveData fields. Each request method runs its repository call inside the
 * base class's launch and stores the returned value in one field per call, so a screen gets
 * results only by observing that field. The conversation methods share consult, consult2 and
 * consult3, so two requests aimed at the same field overwrite each other and the observer sees
 * whichever result arrives last. Null location parts are turned into empty strings before they
 * reach the repository.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.PersonIntegralBean
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.bean.RecommendLawerHomeBean
import com.melsaza.basecomponent.store.ClientUserInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.client.utils.isTeleHx
import com.melsaza.lawyerclient.bean.TeleChat
import com.pay.PayBean

/**
 * Open, so it can be subclassed; its item type RecommendLawerBean matches lawyerMutableLists,
 * while the two home lists carry RecommendLawerHomeBean.
 */
open class HomeModel : BaseListViewModel<RecommendLawerBean>() {
    companion object {
        /**
         * Kind codes TYPE_LAWYER and TYPE_MIND; CONSULT_CASE below reuses the value 2, so a bare 2
         * means mind or case only according to the parameter it is passed in.
         */
        const val TYPE_LAWYER = 1
        const val TYPE_MIND = 2
        const val CONSULT_COMM = 0    // 普通消息
        const val CONSULT_CASE = 2    // 案由消息
    }
    /**
     * Built on first access by any request method and then reused for the life of this model.
     */
    private  val homeRepository:HomeRepository by lazy { HomeRepository() }

    /**
     * 律师列表数据源
     */
    var lawyerMutableList = MutableLiveData<List<RecommendLawerHomeBean>>()

    /**
     * Carries RecommendLawerBean items, unlike lawyerMutableList above, which carries
     * RecommendLawerHomeBean.
     */
    var lawyerMutableLists = MutableLiveData<List<RecommendLawerBean>>()
    /**
     * 心理老师列表数据源
     */
    var psyMutableList = MutableLiveData<List<RecommendLawerHomeBean>>()
    /**
     * 严特定参数的创建会话
     */
    var consult = MutableLiveData<JsonObject>()
    /**
     * Receives createConversation and createConversationPt results only when mode is 1; mode 0
     * goes to consult.
     */
    var consult2 = MutableLiveData<JsonObject>()
    /**
     * Receives only createConversationGroup results, so group chats never overwrite consult or
     * consult2.
     */
    var consult3 = MutableLiveData<JsonObject>()
    /**
     * Filled by addHXConsult with the repository's list of TeleChat.
     */
    val rConsult: MutableLiveData<List<TeleChat>> = MutableLiveData()
    val loadError   = MutableLiveData<Boolean>()

    //严创建接口
    fun createConversation(lawyerId_HX: String,
                           clientId: String,
                           client_HX: String,
                           clientName:String,
                           consultWay: Int,
                           lawyerid:String,
                           type:Int,
                           province: String?,
                           city: String?,
                           district: String?,
                           town: String?,
                           mode: Int = 0) {
        // The first lambda passed to launch resets consult, even when mode 1 sends the result to
        // consult2. The mode branch picks the target: 0 posts to consult, 1 posts to consult2, and
        // any other value makes no request and posts nothing.
        launch({consult.value = null},null,false,{
            if(mode == 0) {
                consult.postValue(
                    homeRepository.createConversation(lawyerId_HX,
                        clientId,
                        client_HX,
                        clientName,
                        consultWay,
                        lawyerid,
                        type,
                        province ?: "",
                        city ?: "",
                        district ?: "",
                        town ?: ""))
            }else if(mode == 1){
                consult2.postValue(
                    homeRepository.createConversation(lawyerId_HX,
                        clientId,
                        client_HX,
                        clientName,
                        consultWay,
                        lawyerid,
                        type,
                        province ?: "",
                        city ?: "",
                        district ?: "",
                        town ?: ""))}
        })
    }

    fun createConversationGroup(groupId: String,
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
                                mode: Int = 0) {
            // Nested launch: the inner call's first lambda resets consult3 and its block posts the
            // createConversationQY result there. Null location parts become empty strings, e.g. a
            // null town is sent as "".
            launch {
                launch({consult3.value = null}, null, false) {
                    consult3.postValue(
                        homeRepository.createConversationQY(groupId,
                            companyName,
                            groupFlag,
                            lawyerId_HX,
                            clientId,
                            client_HX,
                            clientName,
                            consultWay,
                            lawyerid,
                            type,
                            province ?: "",
                            city ?: "",
                            district ?: "",
                            town ?: ""))
                }
             }
        }

    //普通创建接口--PT
    fun createConversationPt(lawyerId_HX: String,
                           clientId: String,
                           client_HX: String,
                           clientName:String,
                           consultWay: Int,
                           lawyerid: String,
                           type: Int,
                           province: String?,
                           city: String?,
                           district: String?,
                           town: String?,
                           mode: Int = 0) {
        // Same routing as createConversation, but through createConversationPt: mode 0 goes to
        // consult, 1 goes to consult2, and other values post nothing.
        launch({consult.value = null},null,false,{
            if(mode == 0) {
                consult.postValue(
                    homeRepository.createConversationPt(lawyerId_HX,
                        clientId,
                        client_HX,
                        clientName,
                        consultWay,
                        lawyerid,
                        type,
                        province ?: "",
                        city ?: "",
                        district ?: "",
                        town ?: ""))
            }else if(mode == 1){
                consult2.postValue(
                    homeRepository.createConversationPt(lawyerId_HX,
                        clientId,
                        client_HX,
                        clientName,
                        consultWay,
                        lawyerid,
                        type,
                        province ?: "",
                        city ?: "",
                        district ?: "",
                        town ?: ""))}
        })
    }

    //会话创建
    fun createAdminPrivateLawyerChat(
        lawyerId_HX: String,
        clientId: String,
        client_HX: String,
        clientName:String,
        consultWay: String,
        lawyerid: String,
        type: Int,
        province: String?,
        city: String?,
        district: String?,
        town: String?,
        mode:Int,
        lawyername: String
    ){
        // Only mode 0 makes a request and posts to consult; any other mode posts nothing. Unlike
        // the other creators, consultWay is passed through as a String and lawyername is appended
        // as the last argument.
        launch({consult.value = null },null,false,{
            if(mode == 0) {
                consult.postValue(
                    homeRepository.createAdminPrivateLawyer(lawyerId_HX,
                        clientId,
                        client_HX,
                        clientName,
                        consultWay,
                        lawyerid,
                        type,
                        province ?: "",
                        city ?: "",
                        district ?: "",
                        town ?: "",
                        lawyername))
            }
        })
    }

    /**
     * 创建会话
     */
    fun addHXConsult(
        lawyerHx:String,
        lawyerId:String,

    ) {
        // Loading display is turned off for this request.
        launch(isShowLoading = false) {

            // Assigns with value rather than postValue; LiveData accepts value only on the main
            // thread, so this relies on the block running there.
            rConsult.value = homeRepository.addHXConsult(lawyerHx,
                lawyerId)
        }
    }


    val successLiveData: MutableLiveData<JsonObject> = MutableLiveData()
    val yzLiveData: MutableLiveData<JsonObject> = MutableLiveData()
    /**
     * 获取个人积分信息;
     */
    val integralResult: MutableLiveData<PersonIntegralBean> = MutableLiveData()
    /**
     * 积分兑换
     */
    val jfdhLiveData: MutableLiveData<JsonObject> = MutableLiveData()
    val huaguoyuan: MutableLiveData<JsonObject> = MutableLiveData()
    /**
     * 判断用户是否可以加入花果园群
     */
    val userIsInGroup: MutableLiveData<JsonObject> = MutableLiveData()
    /**
     * 成为平台用户 支付结果
     */
    val payPtResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * 成为平台用户 支付参数
     */
    val payPtBean: MutableLiveData<PayBean> = MutableLiveData()
    /**
     * 活动报名支付结果
     */
    val payActivityResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * 活动报名支付参数
     */
    val payActivityBean: MutableLiveData<PayBean> = MutableLiveData()
    val addActivityNum: MutableLiveData<String> = MutableLiveData()
    /**
     * 插入报名基础信息
     */
    val insertActivityResult: MutableLiveData<String> = MutableLiveData()
    /**
     * 提交活动报名
     */
    val submitJoinActivity: MutableLiveData<String> = MutableLiveData()

    /**
     * 客服
     */
    val service: MutableLiveData<String> = MutableLiveData()

    /**
     * 添加客服
     */
    fun addServiceConsult(){
        // Read before launch, so the cast fails at once, outside the coroutine, if the stored info
        // is not a ClientUserInfo.
        val info = UserInfoStore.getUserInfo(ClientUserInfo::class.java) as ClientUserInfo

        launch(isShowLoading = false) {

            // isTeleHx picks one of two identities for all three arguments: when it is false the
            // user's id, hxuserid and nickname are sent; when true, rcustomerid, rcustomerhxuserid
            // and rcompanyname. It is checked three times, so the three arguments agree only while
            // its result stays the same during the call.
            service.postValue( homeRepository.addServiceConsult(
                if(!isTeleHx()){
                    info.id
                }else   info.rcustomerid
                ,if(!isTeleHx()) info.hxuserid else info.rcustomerhxuserid
                ,if(!isTeleHx()) info.nickname else info.rcompanyname ))
        }

    }
}
