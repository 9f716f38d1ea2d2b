/*
 * Wraps backend HTTP endpoints for consultation chat records, group posts, comments and likes,
 * reports, orders, member lists and lawyer or service lookups as suspend functions. Nearly every
 * method builds a map or takes a bean, turns it into JSON with mGson, wraps it with getRequestBody
 * and calls baseApiService; addRComment and 投诉 instead call baseJLService and baseCLService with
 * plain arguments. Sender identity is read from UserInfoStore at call time: isProfessor picks
 * between lawyer-side and customer-side IDs, names and hx ids, and sendMessage also checks
 * isTeleHx. Most responses go through apiData() to reach the declared return type, while some hand
 * back the raw service result. The class declares no fields of its own, so its methods do not
 * depend on each other or on call order.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.google.gson.JsonObject
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMVoiceMessageBody
import com.hyphenate.easeui.jveaseui.bean.AppCustomerZConsultServiceBean
import com.hyphenate.easeui.jveaseui.bean.AtSendBean
import com.hyphenate.easeui.jveaseui.bean.GrouppostatBean
import com.melsaza.basecomponent.api.BaseRetrofitClient.baseApiService
import com.melsaza.basecomponent.api.BaseRetrofitClient.baseCLService
import com.melsaza.basecomponent.api.BaseRetrofitClient.baseJLService
import com.melsaza.basecomponent.api.repository.BasePlatRepository
import com.melsaza.basecomponent.bean.CallSignUserBean
import com.melsaza.basecomponent.bean.ChatInfo
import com.melsaza.basecomponent.bean.ChatRoomManagerBean
import com.melsaza.basecomponent.bean.CommunityPageBean
import com.melsaza.basecomponent.bean.CommunityPageBeanM
import com.melsaza.basecomponent.bean.EaseHeadBean
import com.melsaza.basecomponent.bean.GetGroupArrgerBean
import com.melsaza.basecomponent.bean.GroupBuyOwnerBean
import com.melsaza.basecomponent.bean.GroupLawyerBean
import com.melsaza.basecomponent.bean.GroupMemberBean
import com.melsaza.basecomponent.bean.GroupPostBean
import com.melsaza.basecomponent.bean.GroupVoiceBean
import com.melsaza.basecomponent.bean.IsConsult
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.bean.Member
import com.melsaza.basecomponent.bean.Member2
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.PaginationGroupMemberBean
import com.melsaza.basecomponent.bean.ShopKfBean
import com.melsaza.basecomponent.store.GroupPtUserBean
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.client.utils.isTeleHx
import com.melsaza.http.api.ApiResult

import org.json.JSONObject

/**
 * AddConsult is an override of a BasePlatRepository member; the other methods are new to this
 * class.
 */
class ChatRepository : BasePlatRepository() {
    /**
     * Records an outgoing chat message on the server. The message type picks the tcontenttype
     * label, and any type outside the six listed (for example CMD or CUSTOM) sends an empty
     * string. The content text is supplied by the caller, not read from the message body.
     */
    suspend fun sendMessage(chatId: Int, chatType: Int = 0, message: EMMessage, content: String): JsonObject {
        var type = when (message.type){
            EMMessage.Type.IMAGE -> {
                "image"
            }
            EMMessage.Type.TXT -> {
                "text"
            }
            EMMessage.Type.VOICE -> {
                "audio"
            }
            EMMessage.Type.VIDEO -> {
                "video"
            }
            EMMessage.Type.FILE -> {
                "file"
            }
            EMMessage.Type.LOCATION -> {
                "location"
            }
            else -> ""
        }
        // Only voice messages carry a duration; every other type sends an empty string under the
        // same key.
        var duration = ""
        if (message.type == EMMessage.Type.VOICE) {
            // The cast to EMVoiceMessageBody depends on the VOICE check on the line above; the
            // body's length is sent as a string.
            var vDuration = (message.body as EMVoiceMessageBody).length
            duration = vDuration.toString()
        } else {
            duration = ""
        }
        // The key names themselves depend on the role, so the request has either
        // lawyerid/lawername or zcustomerid/zcustomername, never both pairs.
        var lawyerId = if (UserInfoStore.isProfessor) "lawyerid" else "zcustomerid"
        // Professors send userId here, while the group post methods below send lawyerId for
        // professors. For a non-professor, isTeleHx picks rCustomerId over userId.
        var lawyerIdValue = if (UserInfoStore.isProfessor) UserInfoStore.userId else if(isTeleHx()) UserInfoStore.rCustomerId else UserInfoStore.userId
        var lawyername = if (UserInfoStore.isProfessor) "lawername" else "zcustomername"
        // Same three-way choice as the ID: a professor sends lawyerName, a non-professor with
        // isTeleHx true sends rCompanyName, and any other user sends nickName.
        var lawyernameValue = if (UserInfoStore.isProfessor) UserInfoStore.lawyerName else if(isTeleHx())UserInfoStore.rCompanyName else UserInfoStore.nickName
        // Three sendtype labels follow the same order of checks. Example: isProfessor false and
        // isTeleHx true gives zcustomerid = rCustomerId, zcustomername = rCompanyName and sendtype
        // "用户端".
        var sendtype = if (UserInfoStore.isProfessor) "律师端" else if(isTeleHx()) "用户端" else "客户端"
        // The two role-dependent entries use the variables above as keys, so the JSON key names
        // are decided at run time.
        val json = mutableMapOf(
            "zconsultid" to chatId,
            "tcontenttype" to type,
            "duration" to duration,
            lawyerId to lawyerIdValue,
            lawyername to lawyernameValue,
            "sendtype" to sendtype,
            "tcontent" to content
        )
        //接口名：addZConsultChatRecord
        return baseApiService.addZConsultChatRecord(getRequestBody(mGson.toJson(json))).apiData()
    }

    /**
     * Overload for records tied to a confrId. It sends only the consult ID, the caller's type
     * label and confrId, with no sender identity, duration or content fields.
     */
    suspend fun sendMessage(chatId: Int, chatType: Int, confrId: String, type: String): JsonObject {
        val json = mapOf(
            "zconsultid" to chatId,
            "tcontenttype" to type,
            "confrId" to confrId
        )
        return baseApiService.addZConsultChatRecord(getRequestBody(mGson.toJson(json))).apiData()
    }

    /**
     * groupId and hx_lawyer default to null and are placed into the map as null values. The
     * hx_client and custinerId arguments go under the customer_phone and customerid keys.
     */
    suspend fun getChatMsg(groupId:String? = null, hx_client:String, hx_lawyer: String? = null, custinerId:String): ChatInfo {
        return baseApiService.getConsultInfo(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "group_id" to groupId,
                        "customer_phone" to hx_client,
                        "lawyer_phone" to hx_lawyer,
                        "customerid" to custinerId
                    )
                )
            )
        ).apiData()
    }

    /**
     * Returns the ApiResult without calling apiData, so the caller has to inspect and unwrap it.
     */
    suspend fun getCommenntMe(comment: CommunityPageBean): ApiResult<PaginationBean<GroupPostBean>> {
        return baseApiService.getCommenntMe(getRequestBody(mGson.toJson(comment)))
    }

    /**
     * Like getCommenntMe, this passes the page bean through as-is and returns the raw ApiResult.
     */
    suspend fun getMyGroupPost(comment: CommunityPageBean):ApiResult<PaginationBean<GroupPostBean>>{
        //接口名：getMyGroupPost
        return  baseApiService.getMyGroupPost(getRequestBody(mGson.toJson(comment)))
    }

    /**
     * Sends only the id and returns the service result directly, which may be null.
     */
    suspend fun getGroupPtUser(id:String): GroupPtUserBean? {
        return baseApiService.getGroupPtUser(getRequestBody(mGson.toJson(mapOf("id" to id))))
    }

    /**
     * Fetches one page of a post's detail with the page size fixed at 10 and returns only that
     * page's list. The caller chooses the page index. Professors are identified by lawyerId here,
     * and other users by userId.
     */
    suspend fun getPostDetail(index:Int,id:Int): List<GroupPostBean> {
        val json = mapOf(
            "indexPage" to index,
            "pageSize" to 10,
            "searchbean" to mapOf(
                "postid" to id,
                "zcustomerid" to  if (UserInfoStore.isProfessor ) UserInfoStore.lawyerId else UserInfoStore.userId
            )
        )
        return baseApiService.getPostDetail(getRequestBody(mGson.toJson(json))).apiData<PaginationBean<GroupPostBean>>().list
    }

    /**
     * Publishes a group post as the current user. data is nested as a JSON array under
     * grouppostat. nameData is first turned into its own JSON string, so grouppostatstr reaches
     * the server as a string inside the outer JSON. istype is 1 for professors and 0 otherwise,
     * and postername is always nickName.
     */
    suspend fun addGroupPost(groupid: String, grouphxid: String, consultid: String, content: String, image: String, data: ArrayList<GrouppostatBean>, circletag: String, videoimage: String, circlename: String,nameData: ArrayList<GrouppostatBean>): JsonObject {
        val json = mapOf(
            "zcustomerid" to if (!UserInfoStore.isProfessor ) UserInfoStore.userId else UserInfoStore.lawyerId,
            "groupid" to groupid,
            "grouphxid" to grouphxid,
            "consultid" to consultid,
            "istype" to if (UserInfoStore.isProfessor ) 1 else 0,
            "circletag" to circletag,
            "content" to content,
            "image" to image,
            "postername" to UserInfoStore.nickName,
            "grouppostat" to data,
            "grouppostatstr" to mGson.toJson(nameData),
            "videoimage" to videoimage,
            "circlename" to circlename,
            "zcustomerhxid" to if (UserInfoStore.isProfessor )   UserInfoStore.professorHXId else UserInfoStore.userHxId,
        )
       // The service result is returned as-is, without apiData.
       return baseApiService.addGroupPost(getRequestBody(mGson.toJson(json)))
    }

    /**
     * Serializes the AtSendBean unchanged and returns only the list from the paged response.
     */
    suspend fun getGroupPostMember(atBean: AtSendBean): List<Member> {
       return baseApiService.getGroupPostMember(getRequestBody(mGson.toJson(atBean))).apiData<PaginationBean<Member>>().list
    }

    /**
     * Adds a comment to a post. It uses the same identity rules as addGroupPost (lawyerId and
     * istype 1 for professors) but sends no hx id. isdel is always the string "0".
     */
    suspend fun addGroupPostComme(postid: Int, groupid: String, level: Int,grouphxid: String, consultid: String, content: String, image: String, circletag: String, circlename: String): JsonObject {
        val json = mapOf(
            "postid" to postid,
            "groupid" to groupid,
            "level" to level,
            "circletag" to circletag,
            "grouphxid" to grouphxid,
            "consultid" to consultid,
            "content" to content,
            "image" to image,
            "zcustomerid" to if (UserInfoStore.isProfessor ) UserInfoStore.lawyerId else UserInfoStore.userId,
            "istype" to if (UserInfoStore.isProfessor ) 1 else 0 ,
            "postername" to UserInfoStore.nickName,
            "circlename" to circlename,
            "isdel" to "0"
        )
        return baseApiService.addGroupPostComme(getRequestBody(mGson.toJson(json)))
    }

    /**
     * Sends only the current user's ID, their hx id (professorHXId or userHxId) and the post id;
     * the server result is returned unchanged.
     */
    suspend fun addGroupPostLike(postid: Int): JsonObject {
        val json = mapOf(
            "zcustomerid" to  if (UserInfoStore.isProfessor ) UserInfoStore.lawyerId else UserInfoStore.userId,
            "postid" to postid,
            "zcustomerhxid" to if (UserInfoStore.isProfessor )   UserInfoStore.professorHXId else UserInfoStore.userHxId,
        )
        return baseApiService.addGroupPostLike(getRequestBody(mGson.toJson(json)))
    }

    /**
     * Returns the whole pagination object rather than just its list, unlike getPostDetail.
     */
    suspend fun getGroupPost(community: CommunityPageBean): PaginationBean<GroupPostBean> {
        //接口名：getGroupPost
       return baseApiService.getGroupPost(getRequestBody(mGson.toJson(community))).apiData()
    }

    /**
     * The CommunityPageBeanM is sent as-is to the getMember2 endpoint.
     */
    suspend fun getGroupMember(groupMemberBean: CommunityPageBeanM): PaginationBean<Member2> {
        return baseApiService.getMember2(getRequestBody(mGson.toJson(groupMemberBean))).apiData()
    }


     /**
      * All five values are strings sent exactly as given, so the caller must format reporttime.
      */
     suspend fun lvCusReport(reporterid: String,
                            reportedid: String,
                            reporttime: String,
                            reportreason: String,
                            reporttype: String): JsonObject {
        //接口名：lvCusReport
         return baseApiService.lvCusReport(getRequestBody(mGson.toJson(
             mapOf(
                 "reporterid" to reporterid,
                 "reportedid" to reportedid,
                 "reporttime" to reporttime,
                 "reportreason" to reportreason,
                 "reporttype" to reporttype
                 )
         )))
    }

    /**
     * lawyerPhone goes under the key phone, and clientPhone under customer_phone.
     */
    suspend fun getLawyerInfo(lawyerPhone:String,clientPhone:String): ProfessorInfo {
        return baseApiService.getLawyerInfo(getRequestBody(mGson.toJson(mapOf("phone" to lawyerPhone, "customer_phone" to clientPhone)))).apiData()
    }

    /**
     * The whole bean is serialized as the request body; the answer is unwrapped as an IsConsult.
     */
    suspend fun addAppCustomerZConsultService(appCustomerZConsultServiceBean: AppCustomerZConsultServiceBean): IsConsult {
        return baseApiService.addAppCustomerZConsultService(getRequestBody(mGson.toJson(appCustomerZConsultServiceBean))).apiData()
    }

    suspend fun createConversation(){

    }

    /**
     * month is sent as a string; the unwrapped answer is an Int.
     */
    suspend fun addVipUser(clientId:String,clientPhone:String,lawyerId:String,lawyerPhone:String,month:String) : Int {
        return baseApiService.addVipUser(getRequestBody(mGson.toJson(
                mapOf(
                    "customer_id" to clientId,
                    "customer_phone" to clientPhone,
                    "lawyer_id" to lawyerId,
                    "lawyer_phone" to lawyerPhone,
                    "month" to month
                )
            ))
        ).apiData()
    }

    /**
     * Despite the parameter names, clientId and lawyerId are sent under the hxcustomermobile and
     * hxlawyermobile keys.
     */
    suspend fun getGroupHead(groupId:String,clientId:String,lawyerId:String): EaseHeadBean {
        //获取群聊面板
        return baseApiService.getHxConsultByGroupOrId(getRequestBody(mGson.toJson(
                mapOf(
                    "group_id" to groupId,
                    "hxcustomermobile" to clientId,
                    "hxlawyermobile" to lawyerId
                )
            ))
        ).apiData()
    }

    /**
     * Calls the same endpoint as getGroupHead. The only difference is that the first argument goes
     * under room_id instead of group_id.
     */
    suspend fun getGroupHeadRoom(groupId:String,clientId:String,lawyerId:String): EaseHeadBean {
        //获取群聊面板
        return baseApiService.getHxConsultByGroupOrId(getRequestBody(mGson.toJson(
                mapOf(
                    "room_id" to groupId,
                    "hxcustomermobile" to clientId,
                    "hxlawyermobile" to lawyerId
                )
            ))
        ).apiData()
    }

    /**
     * The bean is serialized unchanged and the raw JsonObject is returned.
     */
    suspend fun getCallSingUser(callSignUserBean: CallSignUserBean):JsonObject{
        return baseApiService.callSingUser(getRequestBody(mGson.toJson(callSignUserBean)))
    }

    /**
     * Returns org.json JSONObject, a different type from the Gson JsonObject returned by
     * sendMessage.
     */
    suspend fun updateRechargeTime(consultId:String,time:String) : JSONObject {
        return baseApiService.updateConsultTime(getRequestBody(mGson.toJson(
             mapOf(
                 "consult_id" to consultId,
                 "time" to time
             )
        ))).apiData()
    }

    /**
     * Passes the joining user's hx id, the group and the display name straight through.
     */
    suspend fun squareWelcome(userHxId:String,groupId:String,userName:String): JSONObject {
        return baseApiService.squareWelcome(getRequestBody(mGson.toJson(
             mapOf(
                 "userHxId" to userHxId,
                 "groupId" to groupId,
                 "userName" to userName
             )
        ))).apiData()
    }

    /**
     * The evaluate argument is sent under the key content, next to the numeric type.
     */
    suspend fun updateCase(id: String, type: Int, evaluate: String) : JSONObject {
        return baseApiService.updateCase(getRequestBody(mGson.toJson(
             mapOf(
                 "case_id" to id,
                 "type" to type,
                 "content" to evaluate,
             )
        ))).apiData()
    }

    /**
     * Sends the evaluation text under evaluate for the given consult_id.
     */
    suspend fun updateConsult(id: String, evaluate: String) : JSONObject {
        return baseApiService.updateConsultEvaluate(getRequestBody(mGson.toJson(
             mapOf(
                 "consult_id" to id,
                 "evaluate" to evaluate,
             )
        ))).apiData()
    }

    /**
     * Builds a complaint almost entirely from the ChatInfo. chatInfo.id becomes zconsultid, the
     * caller's text becomes tcontent, and pic is always null.
     */
    suspend fun complainConsult(content:String,chatInfo: ChatInfo) : Int {
        return baseApiService.addConsultTouSu(getRequestBody(mGson.toJson(
             mapOf(
                 "zcustomerid" to chatInfo.zcustomerid,
                 "questiontype" to chatInfo.questiontype,
                 "question" to chatInfo.question,
                 "lawyerid" to chatInfo.lawyerid,
                 "zconsultypeid" to chatInfo.zconsultypeid,
                 "type" to chatInfo.type,
                 "zconsultid" to chatInfo.id,
                 "tcontent" to content,
                 "pic" to null,
                 "consult_service_id" to chatInfo.consultserviceid
             )
        ))).apiData()
    }

    /**
     * Sends the feedback id and reply text as given.
     */
    suspend fun updateUserFeedBack(feedback_id: String,content: String) : JSONObject {
        return baseApiService.updateUserFeedBack(getRequestBody(mGson.toJson(
             mapOf(
                 "feedback_id" to feedback_id,
                 "content" to content
             )
        ))).apiData()
    }

    /**
     * formtype is fixed at 0; the answer is unwrapped as a String.
     */
    suspend fun addServiceConsult(customerId: String,customerPhone: String,customerName: String) : String {
        return baseApiService.addSertviceCons(getRequestBody(mGson.toJson(
             mapOf(
                 "customerid" to customerId,
                 "customerphone" to customerPhone,
                 "customername" to customerName,
                 "formtype" to 0
             )
        ))).apiData()
    }

    /**
     * Same request as the three-argument overload, plus kefuhxid.
     */
    suspend fun addServiceConsult(customerId: String,customerPhone: String,customerName: String,kefuhxid:String) : String {
        return baseApiService.addSertviceCons(getRequestBody(mGson.toJson(
            mapOf(
                "customerid" to customerId,
                "customerphone" to customerPhone,
                "customername" to customerName,
                "formtype" to 0,
                "kefuhxid" to kefuhxid
            )
        ))).apiData()
    }

    /**
     * Called only for its effect: the unwrapped result is discarded, but apiData still runs on the
     * response.
     */
    suspend fun updateConsultStatus(consultId: String,state:Int,type:Int){
        baseApiService.updateConsultStatus(getRequestBody(mGson.toJson(
            mapOf(
                "consultid" to consultId,
                "status" to state,
                "type" to type
            )
        ))).apiData()
    }

    /**
     * Records an order. The response is unwrapped and discarded. Most keys are snake_case, but
     * consultId is camelCase.
     */
    suspend fun addWXOrder(customerId:String, title:String, orderNum:String,money:String,payType:Int,remark:String,consultId:String,lawyerId:String,rechargeType:Int) {
        baseApiService.addWXOrder(getRequestBody(mGson.toJson(
            mapOf(
                "customer_id" to customerId,
                "title" to title,
                "order_number" to orderNum,
                "money" to money,
                "pay_type" to payType,
                "remark" to remark,
                "consultId" to consultId,
                "lawyer_id" to lawyerId,
                "recharge_type" to rechargeType
            )
        ))).apiData()
    }

    /**
     * Returns the raw ApiResult<Unit>, leaving any check of success to the caller.
     */
    suspend fun setTimeTag(id:String,type:Int):ApiResult<Unit>{
        return baseApiService.setTimeTag(getRequestBody(mGson.toJson(mapOf("id" to id, "type" to type))))
    }

    /**
     * The three hx ids are sent under the exact key spellings shown, and the unwrapped result is
     * dropped.
     */
    suspend fun doReport(groupid:String,lawyerhxusrid:String,zcustimerhxuserid:String){
        baseApiService.addLawyerCaseReport(getRequestBody(mGson.toJson(
            mapOf(
                "groupid" to groupid,
                "lawyerhxusrid" to lawyerhxusrid,
                "zcustimerhxuserid" to zcustimerhxuserid
            )
        ))).apiData()
    }

    /**
     * Sends positional arguments to baseJLService: the stored rCustomerId, the lawyer, the
     * comment, an empty fourth argument, the grade and the label "客户端". Returns true only when the
     * response string is exactly "[]".
     */
    suspend fun addRComment(lawyerId:String,comment:String,grade:String): Boolean {
        return  baseJLService.addRComment(UserInfoStore.rCustomerId,lawyerId,comment,"",grade,"客户端") == "[]"
    }

    /**
     * Passes the three strings to baseCLService unchanged and returns its string reply.
     */
    suspend fun 投诉(投诉内容:String,投诉人:String,投诉会话:String): String {
        return baseCLService.投诉(投诉内容,投诉人,投诉会话)
    }

    /**
     * Looks up the expert whose hxuserid equals hxLawyer.
     */
    suspend fun getAdministrativeExpertByHxuserId(hxLawyer:String): LawyerInfo {
        return baseApiService.getAdministrativeExpertByHxuserId(getRequestBody(mGson.toJson(
            mapOf("hxuserid" to hxLawyer)
        ))).apiData()
    }

    /**
     * toChatUsername may be null and is placed into the map as is.
     */
    suspend fun getZsysuser(toChatUsername: String?): ShopKfBean {
        return baseApiService.getZsysuser(getRequestBody(mGson.toJson(
            mapOf("hxuserid" to toChatUsername)
        ))).apiData()
    }

    /**
     * The response is neither unwrapped nor returned. The sender and receiver hx ids and the
     * message text may each be null.
     */
    suspend fun addZshopchatrecord(consultId:String,toChatUsername:String?,userHxId:String?,message:String?){
        baseApiService.addZshopchatrecord(getRequestBody(mGson.toJson(
            mapOf(
                "zconsultid" to consultId,
                "receivedhxuserid" to toChatUsername,
                "sendhxuserid" to userHxId,
                "tcontent" to message
            )
        )))
    }

    /**
     * istype is fixed at -1 for this member query.
     */
    suspend fun groupMemberResponseList(groupid: String): PaginationGroupMemberBean<GroupMemberBean> {
        //获取群内所有用户
        return baseApiService.groupMemberResponseList(getRequestBody(mGson.toJson(
            mapOf(
                "groupid" to groupid,
                "istype" to -1
            )
        ))).apiData()
    }

    /**
     * isduty is sent as the caller gives it, along with both the numeric id and the hx group id.
     */
    suspend fun getGroupLawyer(id:Int, hxgroupid: String, isduty:Int): PaginationGroupMemberBean<GroupLawyerBean> {
        return baseApiService.getGroupLawyer(getRequestBody(mGson.toJson(
            mapOf(
                "id" to id,
                "hxgroupid" to hxgroupid,
                "isduty" to isduty
        )))).apiData()
    }

    /**
     * Page size is fixed at 20 here, compared with 10 in getPostDetail.
     */
    suspend fun getGroupArrgerList(index:Int,groupid: String): PaginationGroupMemberBean<GetGroupArrgerBean> {
        return baseApiService.getGroupArrgerList(getRequestBody(mGson.toJson(
            mapOf(
                "indexPage" to index,
                "pageSize" to 20,
                "searchbean" to mapOf(
                    "groupid" to groupid
                )
            )))
        ).apiData()
    }

    /**
     * Returns the unwrapped list for the hx group.
     */
    suspend fun groupBuyOwner(hxgroupid: String): List<GroupBuyOwnerBean> {
        return baseApiService.groupBuyOwner(getRequestBody(mGson.toJson(
            mapOf("hxgroupid" to hxgroupid)
        ))).apiData()
    }


    /**
     * Queries by numeric consult id and returns the unwrapped list.
     */
    suspend fun getConsultAdminUser(id: Int): List<ChatRoomManagerBean> {
        return baseApiService.getConsultAdminUser(getRequestBody(mGson.toJson(
            mapOf("id" to id)
        ))).apiData()
    }

    /**
     * Uses the same id-only request shape as getConsultAdminUser.
     */
    suspend fun getGroupBuyFile(id: Int): List<GroupVoiceBean> {
        return baseApiService.getGroupBuyFile(getRequestBody(mGson.toJson(
            mapOf("id" to id)
        ))).apiData()
    }

    /**
     * The lawyerhxid argument is sent under the key lawyerphone, and type is fixed at 1. Returns a
     * fastjson JSONObject, a third JSON object type in this class.
     */
    suspend fun addLawyerKuFuConsult(kefuid:String,kefuhxid: String, lawyerid: String, lawyerhxid: String) : com.alibaba.fastjson.JSONObject {
        return baseApiService.addLawyerKuFuConsult(getRequestBody(mGson.toJson(mapOf(
            "kefuid" to kefuid,
            "kefuhxid" to kefuhxid,
            "lawyerid" to lawyerid,
            "lawyerphone" to lawyerhxid,
            "type" to 1
        )))).apiData()
    }

    override suspend fun AddConsult(
        city: String,
        province: String,
        town: String,
        area: String,
        name: String,
        lawyerid: String,
        lawyerphone: String,
        zcustomerid: String,
        hxuserid: String,
        lawyername: String,
        consultserviceid: String
    ): JsonObject {
        // Parameter names are mapped onto different keys: name becomes customername, zcustomerid
        // becomes customerid and hxuserid becomes customerphone. consultWay is always "2". The
        // request goes to AddConsult2.
        return baseApiService.AddConsult2(getRequestBody(mGson.toJson(
            mapOf(
                "city" to city,
                "province" to province,
                "town" to town,
                "area" to area,
                "customername" to name,
                "lawyerid" to lawyerid,
                "lawyerphone" to lawyerphone,
                "consultWay" to "2",
                "customerid" to zcustomerid,
                "customerphone" to hxuserid,
                "lawyername" to lawyername,
                "consultserviceid" to consultserviceid)))).apiData()
    }


    /**
     * HeadImage and Name are capitalized, while the other keys are snake_case. The raw JsonObject
     * is returned without apiData.
     */
    suspend fun aiBotSendMsg(headImage: String, name: String,group_id:String,bot_id:String,msg:String):JsonObject {
        return baseApiService.getAIBotSendMsg(getRequestBody(mGson.toJson(mapOf("HeadImage" to headImage,"Name" to name,"group_id" to group_id,"bot_id" to bot_id,"msg" to msg)))
        )
    }
}
