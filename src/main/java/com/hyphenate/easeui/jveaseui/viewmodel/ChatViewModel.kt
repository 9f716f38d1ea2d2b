/*
 * Backs the chat, group and circle screens by sending each UI request through one lazily created
 * ChatRepository inside the inherited launch coroutine helper, then handing results back through
 * the MutableLiveData fields, caller callbacks or LiveEventBus. getChatInfo is the main path: it
 * loads the chat info, publishes it, then picks which counterpart profile to load from consultWay
 * and the lawyer hx id. Paged circle queries build their filters from the current user in
 * UserInfoStore and always ask for 10 rows a page. Several error lambdas turn ApiException codes
 * into LiveData values, so some results arrive only through the error path.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.jveaseui.bean.AppCustomerZConsultServiceBean
import com.hyphenate.easeui.jveaseui.bean.AtSendBean
import com.hyphenate.easeui.jveaseui.bean.GrouppostatBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.PayViewModel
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
import com.melsaza.basecomponent.bean.PaginationGroupMemberBean
import com.melsaza.basecomponent.bean.SearchBean
import com.melsaza.basecomponent.bean.SearchBeanM
import com.melsaza.basecomponent.bean.ShopKfBean
import com.melsaza.basecomponent.store.GroupPtUserBean
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException
import java.io.File

class ChatViewModel : PayViewModel() {


    /**
     * Five evaluation kinds numbered 0 to 4, the same range of type values that
     * updateCaseOrConsult switches on.
     */
    companion object {
        const val EVALUATE_CASE = 0 // 案件完结
        const val EVALUATE_CONSULT = 1 // 咨询完结
        const val EVALUATE_CASE_COMPLAINTS = 2 // 案件投诉
        const val EVALUATE_CASE_REPLY = 3 // 案件回复评价
        const val EVALUATE_TELEPHONE = 4 // 电话咨询评价
    }

    /**
     * LiveData outputs read by the screens; each is written only by the request methods below,
     * some with value (synchronous) and some with postValue (queued to the main thread).
     */
    val chatInfo = MutableLiveData<ChatInfo>()
    val lawyerInfo = MutableLiveData<ProfessorInfo>()
    val stopKf = MutableLiveData<ShopKfBean>()
    val rechargeResult = MutableLiveData<Boolean>()
    val vipResult = MutableLiveData<Int>()
    val service = MutableLiveData<String>()
    val updateStatus = MutableLiveData<Boolean>()
    val conversationDel = MutableLiveData<ApiException>()
    val reportResult = MutableLiveData<Boolean>()
    val expertInfo = MutableLiveData<LawyerInfo>() // 当前聊天窗口 专家(律师) 信息
    val groupNumberList = MutableLiveData<PaginationGroupMemberBean<GroupMemberBean>>() // 律政圈群 成员
    val groupLawyerList = MutableLiveData<PaginationGroupMemberBean<GroupLawyerBean>>() // 律师群 成员
    val getGroupArrgerList = MutableLiveData<PaginationGroupMemberBean<GetGroupArrgerBean>>() // 律师日程群 成员
    val groupFileList = MutableLiveData<List<GroupVoiceBean>>() // 律师群 文件夹
    val chatRoomManagerList = MutableLiveData<List<ChatRoomManagerBean>>() // 其他最近会话 数据
    val signCode = MutableLiveData<Int>() // 申请加入圈子结果
    val serviceLawyer = MutableLiveData<JSONObject>() // 联系客服 数据
    val addGroupPostComme = MutableLiveData<JsonObject>() // 律政圈 帖子详情 当前发表评论的内容
    val lvCusReport = MutableLiveData<JsonObject>()
    val addGroupPost = MutableLiveData<JsonObject>() // 律政圈 发表的帖子的内容
    val addGroupPostLike = MutableLiveData<JsonObject>()// 律政圈 点赞 or 取消
    /**
     * Shared by getCommenntMe, getMyGroupPost and getGroupPostAt, so an observer sees whichever of
     * those requests finished last and cannot tell them apart.
     */
    val getCommenntMe = MutableLiveData<List<GroupPostBean>>()
    val getGroupPostMember = MutableLiveData<List<Member>>()
    val groupPost = MutableLiveData<List<GroupPostBean>>() // 律政圈 帖子列表数据
    val groupMemberList = MutableLiveData<List<Member2>>() // 圈子成员
    val postDetail = MutableLiveData<List<GroupPostBean>>() // 圈子帖子详情
    val squareWelcome = MutableLiveData<Boolean>() // 广场欢迎文案
    val lawHead = MutableLiveData<GroupPtUserBean>()
    val appCustomerZConsultService = MutableLiveData<IsConsult>()
    val toast = MutableLiveData<Int>()
    val aiBotSendMsgSuccess = MutableLiveData<JsonObject>() // AI机器人发送消息成功
    val loginOut = MutableLiveData<Boolean>()
    val groupBuyOwne = MutableLiveData<List<GroupBuyOwnerBean>>()
    /**
     * Built on first access and then reused by every request, including calls made through
     * getChatRepository().
     */
    internal val chatRepository by lazy { ChatRepository() }

    fun getChatRepository() = chatRepository

    /**
     * Runs ChatViewModelLogout with the activity and this ViewModel inside a launched coroutine;
     * that object is invoked as a function.
     */
    fun logout(activity: BaseActivity) {
        launch {
            ChatViewModelLogout(activity, this@ChatViewModel)()
        }
    }

    /**
     * Fire-and-forget send with the loading indicator off; the repository result is not kept.
     */
    fun sendMessage(chatId: Int, chatType: Int = 0, message: EMMessage, content: String) {
        launch(isShowLoading = false) {
            chatRepository.sendMessage(chatId, chatType, message, content)
        }
    }

    /**
     * Page size is fixed at 10. The user id and hx id come from the lawyer fields for professors
     * and the client fields otherwise; if that id is null, the page bean carries a null search
     * bean.
     */
    fun getCommenntMe(index: Int, groupHxid: String) {
        launch {
            getCommenntMe.value =
                chatRepository.getCommenntMe(
                    CommunityPageBean(
                        index, 10,
                        (if (UserInfoStore.isProfessor()) UserInfoStore.lawyerId else UserInfoStore.userId)?.let {
                            SearchBean(
                                "",
                                "",
                                it,
                                groupHxid,
                                zcustomerhxid = if (UserInfoStore.isProfessor()) UserInfoStore.professorHXId else UserInfoStore.userHxId
                            )
                        }
                    )
                ).apiData().list
        }
    }

    /**
     * Writes into the same getCommenntMe LiveData as the method above, but its search bean carries
     * the group id and an istype of "1" for professors or "0" otherwise.
     */
    fun getMyGroupPost(index: Int, groupid: String) {
        launch {
            getCommenntMe.value =
                chatRepository.getMyGroupPost(
                    CommunityPageBean(
                        index, 10,
                        (if (UserInfoStore.isProfessor()) UserInfoStore.lawyerId else UserInfoStore.userId)?.let {
                            SearchBean(
                                "",
                                groupid,
                                it,
                                istype = if (UserInfoStore.isProfessor()) "1" else "0",
                                zcustomerhxid = if (UserInfoStore.isProfessor()) UserInfoStore.professorHXId else UserInfoStore.userHxId
                            )
                        }
                    )
                ).apiData().list
        }
    }

    /**
     * Second send overload carrying a conference id and type string instead of an EMMessage;
     * results are discarded.
     */
    fun sendMessage(chatId: Int, chatType: Int, confrId: String, type: String) {
        launch(isShowLoading = false) {
            chatRepository.sendMessage(chatId, chatType, confrId, type)
        }
    }

    /**
     * 上传图片
     */
    fun uploadImage(chatId: Int, chatType: Int, message: EMMessage, file: File) {
        // The upload is awaited right away, so the steps run in order: if ImageUploadFetcher1
        // throws, the send below is not reached, and the message is sent with the returned
        // imageUrl as its content.
        launch {
            val upload = async { ImageUploadFetcher1(this@ChatViewModel, file)() }.await()
            chatRepository.sendMessage(chatId, chatType, message, upload.imageUrl)
        }
    }

    /**
     * 群成员信息
     */
    fun getGroupPtUser(id: String) {
        // Errors go to GroupPtUserErrorHandler rather than the default handling.
        launch({ GroupPtUserErrorHandler()(it) }) {
            lawHead.value = chatRepository.getGroupPtUser(id)
        }
    }

    /**
     * 获取聊天信息，并加载对应的律师或专家信息
     */
    fun getChatInfo(
        groupId: String? = "",
        hx_client: String,
        hx_lawyer: String? = "",
        customerid: String
    ) {
        // Only an ApiException with code 0 is forwarded to conversationDel; other failures post
        // nothing there.
        launch(error = {
            if (it is ApiException) {
                if (it.code == 0) conversationDel.postValue(it)
            }
        }) {
            // Awaited at once, so the branch below always sees the loaded ChatInfo.
            val chatInfo = async { ChatInfoLoader(this@ChatViewModel, groupId, hx_client, hx_lawyer, customerid)() }.await()
            this@ChatViewModel.chatInfo.postValue(chatInfo)
            // First match wins. Example: consultWay 17 with hx_lawyer "ze1" takes only the shop
            // branch; consultWay 10 with any lawyer id loads nothing. A null or empty hx_lawyer
            // skips both contains checks and reaches else.
            when {
                // getZsysuser starts its own coroutine, so its failure does not stop the event
                // posts below.
                isShopChat(chatInfo.consultWay) -> getZsysuser(chatInfo.lawermobile)
                isCommChat(chatInfo.consultWay) -> {}
                chatInfo.lawermobile == "0" -> {}
                hx_lawyer?.contains("ze") == true -> {
                    val data = chatRepository.getAdministrativeExpertByHxuserId(hx_lawyer)
                    expertInfo.value = data
                }
                hx_lawyer?.contains("gz") == true -> {}
                else -> {
                    // Lawyer-side clients look up with the customer mobile from ChatInfo; other
                    // client types use the hx_client argument.
                    val loadMobile = if (LibraryComponent.clientType == LibraryComponent.ClientType.LAWYER)
                        chatInfo.zcustomermobile else hx_client
                    val data = chatRepository.getLawyerInfo(
                        chatInfo.lawermobile, loadMobile
                    )
                    lawyerInfo.postValue(data)
                }
            }
            // Both events are posted after every branch that returns normally; an exception from
            // the expert or lawyer lookup skips them.
            LiveEventBus.get("companyNameVip", Int::class.java).post(chatInfo.vip)
            LiveEventBus.get("groupHxId", Int::class.java).post(chatInfo.relationid)
        }
    }

    /**
     * 获取律师用户信息
     */
    fun getLawyerInfo(lawyerPhone: String,clientPhone: String) {
        launch {
            val data = chatRepository.getLawyerInfo(lawyerPhone, clientPhone)
            lawyerInfo.postValue(data)
        }
    }

    /**
     * 咨询服务
     */
    fun appCustomerZConsultServiceBean(appCustomerZConsultServiceBean: AppCustomerZConsultServiceBean) {
        // On failure the consult result is reset to null and an ApiException code is posted to
        // toast for the screen to react to.
        launch(error = {
            appCustomerZConsultService.value = null
            if (it is ApiException) {
                toast.postValue(it.code)
            }
        }) {
            appCustomerZConsultService.value = chatRepository.addAppCustomerZConsultService(appCustomerZConsultServiceBean)
        }
    }

    /**
     * Runs without the dialog and posts the repository's integer result to vipResult.
     */
    fun addVipUser(clientId: String, clientPhone: String, lawyerId: String, lawyerPhone: String, month: String) {
        launch(isShowDialog = false) {
            vipResult.postValue(chatRepository.addVipUser(clientId, clientPhone, lawyerId, lawyerPhone, month))
        }
    }

    /**
     * Hands the head data to the caller's block instead of a LiveData; the block runs only after
     * the request returns.
     */
    fun getNetHxHead(groupId: String, clientId: String, lawyerId: String, block: (EaseHeadBean) -> Unit) {
        launch(isShowDialog = false) {
            val netHxHeadList = chatRepository.getGroupHead(groupId, clientId, lawyerId)
            block.invoke(netHxHeadList)
        }
    }

    /**
     * Same as getNetHxHead but asks the room variant of the head query.
     */
    fun getNetHxHeadRoom(groupId: String, clientId: String, lawyerId: String, block: (EaseHeadBean) -> Unit) {
        launch(isShowDialog = false) {
            val netHxHeadList = chatRepository.getGroupHeadRoom(groupId, clientId, lawyerId)
            block.invoke(netHxHeadList)
        }
    }

    /**
     * The repository result is not kept.
     */
    fun getCallSingUser(callSignUserBean: CallSignUserBean) {
        launch {
            chatRepository.getCallSingUser(callSignUserBean)
        }
    }

    /**
     * Both the normal return and that error code post true; any other failure posts nothing, so
     * rechargeResult never receives false.
     */
    fun updateRechargeTime(consultId: String, time: String) {
        // An ApiException with code 1 still counts as a successful recharge update
        launch({
            if (it is ApiException && 1 == it.code) {
                rechargeResult.postValue(true)
            }
        }) {
            chatRepository.updateRechargeTime(consultId, time)
            rechargeResult.postValue(true)
        }
    }

    /**
     * Sends the request only; the squareWelcome LiveData is not written here.
     */
    fun squareWelcome(userHxId: String, groupId: String, userName: String) {
        launch(isShowDialog = false) {
            chatRepository.squareWelcome(userHxId, groupId, userName)
        }
    }

    /**
     * 按类型提交评价
     *
     * @param type 0、2 更新委托，1 更新咨询，3 用户反馈，4 评论（id 形如 "a*b"）
     */
    fun updateCaseOrConsult(type: Int, id: String, evaluate: String, block: () -> Unit) {
        // Values outside 0 to 4 match no branch, so nothing is sent and block is never called.
        when (type) {
            // On success block is not called here; block is passed only to
            // UpdateCaseOrConsultErrorHandler1.
            0 -> launch(
                { UpdateCaseOrConsultErrorHandler1(block)(it) }, showLoading = false
            ) {
                getChatRepository().updateCase(id, 3, evaluate)
            }
            // The only branch that calls block directly after a successful update.
            1 -> launch(
                { UpdateCaseOrConsultErrorHandler3(block)(it) }, showLoading = false
            ) {
                getChatRepository().updateConsult(id, evaluate)
                block()
            }
            // Same request as type 0 but with 2 as the second argument.
            2 -> launch(
                { UpdateCaseOrConsultErrorHandler5(block)(it) }, showLoading = false
            ) {
                getChatRepository().updateCase(id, 2, evaluate)
            }
            3 -> launch(
                { UpdateCaseOrConsultErrorHandler7(block)(it) }, showLoading = false
            ) {
                getChatRepository().updateUserFeedBack(id, evaluate)
            }
            4 -> {
                // The id must contain "*": "12*34" calls addRComment("12", evaluate, "34").
                // Without "*" the split gives one element and ids[1] throws before launch,
                // directly to the caller.
                val ids = id.split("*")
                launch {
                    val flag =
                        getChatRepository().addRComment(ids[0], evaluate, ids[1])
                    // block runs only when the repository returns true; false ends silently.
                    if (flag) {
                        block()
                    }
                }
            }

        }

    }

    /**
     * 咨询投诉
     *
     * @param callBack 投诉结束后的回调
     */
    fun complainConsult(content: String, chatInfo: ChatInfo, callBack: () -> Unit) {
        // callBack is called on success and is also handed to ComplainConsultErrorHandler for the
        // failure path.
        launch(
            { ComplainConsultErrorHandler(callBack)(it) }
        ) {
            getChatRepository().complainConsult(content, chatInfo)
            callBack()
        }

    }

    //创建客服咨询
    fun addServiceConsult(customerId: String, customerPhone: String, customerName: String) {
        // Both overloads post the repository's string to service; this one omits kefuhxid so the
        // repository default applies.
        launch {
            val result = getChatRepository().addServiceConsult(
                customerId = customerId,
                customerPhone = customerPhone,
                customerName = customerName
            )
            service.postValue(result)
        }
    }

    //创建客服咨询
    fun addServiceConsult(
        customerId: String, customerPhone: String, customerName: String, kefuhxid: String
    ) {
        // Same as the overload above, with a specific kefuhxid passed through.
        launch {
            val result = getChatRepository().addServiceConsult(
                customerId = customerId,
                customerPhone = customerPhone,
                customerName = customerName,
                kefuhxid = kefuhxid
            )
            service.postValue(result)
        }
    }

    fun AddConsult(
        city: String,
        province: String,
        town: String,
        area: String,
        name: String,
        lawyerid: String,
        lawyerphone: String,
        hxuserid: String,
        lawyername: String,
    ) {
        // Result goes into addSuccess, which is not declared in this class.
        launch(isShowDialog = false) {
            addSuccess.value = chatRepository.AddConsult3(
                city,
                province,
                town,
                area,
                name,
                lawyerid,
                lawyerphone,
                hxuserid,
                lawyername
            )
        }
    }

    // Only an ApiException carries the update result: code 1 means success
    fun updateConsultStatus(
        consultId: String,
        state: Int,
        type: Int
    ) {
        // A normal return posts nothing; for example an ApiException with code 0 posts false.
        launch(error = {
            if (it is ApiException) {
                updateStatus.postValue(it.code == 1)
            }
        }, isShowDialog = false) {
            chatRepository.updateConsultStatus(consultId, state, type)
        }
    }

    fun addWXOrder(
        customerId: String,
        title: String,
        orderNum: String,
        money: String,
        payType: Int,
        remark: String,
        consultId: String,
        lawyerId: String,
        rechargeType: Int,
    ) {
        // Order request only; the result is discarded.
        launch {
            chatRepository.addWXOrder(
                customerId,
                title,
                orderNum,
                money,
                payType,
                remark,
                consultId,
                lawyerId,
                rechargeType
            )
        }
    }

    /**
     * Result discarded; nothing is published.
     */
    fun setTimeTag(id: String, type: Int) {
        launch {
            chatRepository.setTimeTag(id, type)
        }
    }

    // Only an ApiException carries the report result: code 1 means success
    fun doReport(groupid: String, lawyerhxusrid: String, zcustimerhxuserid: String) {
        // A normal return posts nothing; an ApiException with code 1 posts true, any other code
        // false.
        launch(error = {
            if (it is ApiException) {
                reportResult.postValue(it.code == 1)
            }
        }, isShowDialog = false) {
            chatRepository.doReport(groupid, lawyerhxusrid, zcustimerhxuserid)
        }
    }

    /**
     * 投诉提问会话
     */
    fun 投诉(投诉内容: String, 投诉会话: String, callBack: () -> Unit) {
        // The user id comes from UserInfoStore.rCustomerId; callBack runs only when the reply is
        // exactly the string "true", any other reply ends silently.
        launch {
            val 返回数据 = chatRepository.投诉(投诉内容, UserInfoStore.rCustomerId, 投诉会话)
            if (返回数据 == "true") {
                callBack()
            }
        }
    }

    /**
     * 问题反馈
     */
    fun 问题反馈(问题反馈内容: String, 提问会话: String, callBack: () -> Unit) {
        // Uses the same repository call as 投诉 with the feedback text, so both go through one
        // request and share the "true" check.
        launch {
            val 返回数据 = chatRepository.投诉(问题反馈内容, UserInfoStore.rCustomerId, 提问会话)
            if (返回数据 == "true") {
                callBack()
            }
        }
    }

    // Each request below writes its repository result into a LiveData. Observers must accept
    // null, because the first block passed to launch posts null.

    /**
     * 获取群成员列表
     * @param groupid 群id
     */
    fun groupMemberResponseList(groupid: String) {
        // Group member page lands in groupNumberList; the first lambda clears it to null.
        launch({
            groupNumberList.value = null
        }) {
            groupNumberList.value = getChatRepository().groupMemberResponseList(groupid)
        }
    }

    /**获取构位顾问
     * @param id id
     * @param hxgroupid 群
     * @param isduty 是否值班
     * */
    fun getGroupLawyer(id: Int, hxgroupid: String, isduty: Int) {
        // Passes id, hxgroupid and isduty straight through and stores the page in groupLawyerList.
        launch({
            groupLawyerList.value = null
        }) {
            val data =  getChatRepository().getGroupLawyer(id,hxgroupid,isduty)
            groupLawyerList.value = data
        }
    }

    /**
     * 获取群组管理者
     * @param index 页码
     * @param hxgroupid 群
     * */
    fun getGroupArrgerList(index: Int, hxgroupid: String) {
        // index is the page number; the first lambda clears getGroupArrgerList to null.
        launch({
            getGroupArrgerList.value = null
        }) {
            getGroupArrgerList.value = getChatRepository().getGroupArrgerList(index,hxgroupid)
        }
    }

    /**
     * Stores the repository's JSON reply for the like or unlike in addGroupPostLike.
     */
    fun addGroupPostLike(postid:Int){
        launch(){
            addGroupPostLike.value = getChatRepository().addGroupPostLike(postid)
        }
    }

    /**
     * 获取当前聊天的用户是否屏蔽客户
     * @param toChatUsername 聊天对象hxid
     * */
    fun getZsysuser(toChatUsername: String?) {
        // Called from getChatInfo for shop chats with the lawyer mobile as the argument; runs
        // without loading and clears stopKf to null in its first lambda.
        launch({
            stopKf.value =null
        }, loading = false) {
            stopKf.value = getChatRepository().getZsysuser(toChatUsername)
        }

    }

    /**
     * 保存聊天记录
     * @param consultId 咨询单号
     * @param toChatUsername 聊天对象hxid
     * @param message 消息内容
     * */
    fun addZshopchatrecord(consultId: String, toChatUsername: String?, message: String?) {
        // The sender is always the current user's hx id from UserInfoStore.
        launch(loading = false) {
             getChatRepository().addZshopchatrecord(consultId,
                 toChatUsername,
                 UserInfoStore.getUserHxId(),message)
        }
    }

    /**
     * 上传并发送图片消息
     * @param consultId 咨询单号
     * @param toChatUsername 聊天对象hxid
     * @param file 图片文件
     * */
    fun uploadImage(consultId: String, toChatUsername: String?, file: File) {

        // Upload runs first and is awaited; its imageUrl is then saved as the message text of the
        // chat record, and a failed upload means no record is saved.
        launch(loading = false) {
            val imageInfo = async {
                ImageUploadFetcher2(this@ChatViewModel, file)()
            }.await()
            getChatRepository().addZshopchatrecord(consultId,
                toChatUsername,
                UserInfoStore.getUserHxId(),imageInfo.imageUrl)

        }

    }


    /**
     * 低价拼购取消拼购
     */
    fun groupBuyOwner(hxgroupid: String){
        // Stores the owner list returned for the hx group in groupBuyOwne.
        launch {
            groupBuyOwne.value = chatRepository.groupBuyOwner(hxgroupid)
        }
    }

    /**
     * 客服中心投诉举报
     */
    fun lvCusPeport(reporterid: String,
                    reportedid: String,
                    reporttime: String,
                    reportreason: String,
                    reporttype: String){
        // Stores the repository's JSON reply in lvCusReport.
        launch {
            lvCusReport.value = chatRepository.lvCusReport(reporterid,reportedid,reporttime,reportreason,reporttype)
        }
    }

    /**
     * 圈子详情
     */
    fun getPostDetail(index: Int,postid: Int){
        // index selects the page of the post detail list.
        launch {
            postDetail.value = chatRepository.getPostDetail(index, postid)
        }
    }

    /**
     * 添加圈子的发布内容
     */
    fun addGroupPost(groupid: String,
                     grouphxid: String,
                     consultid: String,
                     content: String,
                     image: String,
                     data: ArrayList<GrouppostatBean>,
                     circletag: String,
                     videoimage: String,
                     circlename: String,
                     nameData: ArrayList<GrouppostatBean>){
        // Both lists are passed to the repository unchanged; the reply is stored in addGroupPost.
        launch {
            addGroupPost.value = chatRepository.addGroupPost(groupid,grouphxid,consultid, content, image, data,circletag, videoimage, circlename,nameData)
        }
    }

    /**
     * @成员
     */
    fun getGroupPostMember(index: Int,map: Map<String, String>){
        // Page size 10, with the caller's map as the filter.
        launch {
            var sendBean = AtSendBean(index, 10, map)
            getGroupPostMember.value = chatRepository.getGroupPostMember(sendBean)
        }
    }

    /**
     * 添加圈子评论
     */
    fun addGroupPostComme(postid: Int,
                          groupid: String,
                          level: Int,
                          grouphxid: String,
                          consultid: String,
                          content: String,
                          image: String,
                          circletag: String,
                          circlename: String){
        // All fields go straight to the repository; its JSON reply is stored in addGroupPostComme.
        launch {
            addGroupPostComme.value = chatRepository.addGroupPostComme(postid,groupid,level, grouphxid,consultid, content, image, circletag, circlename)
        }
    }

    /**
     * 获取圈子数据
     */
    fun getGroupPost(index: Int,groupid: String){
        // Reads UserInfoStore.isProfessor as a property rather than the isProfessor() call used
        // elsewhere, posts bean.list without apiData(), and sends a null search bean when the id
        // is null.
        launch {
            var sendBean: SearchBean? = null
            val userId = if (UserInfoStore.isProfessor) UserInfoStore.lawyerId else UserInfoStore.userId
            userId?.let { sendBean = SearchBean("", groupid, it) }
            var sendBeans = CommunityPageBean(index, 10, sendBean)
            var bean = chatRepository.getGroupPost(sendBeans)
            groupPost.postValue(bean.list)
        }
    }

    /**
     * Page size 10; the search bean holds the group id, an empty string and 1.
     */
    fun getGroupMember(index: Int, groupId: String) {
        launch {
            groupMemberList.postValue(
                chatRepository.getGroupMember(
                    CommunityPageBeanM(
                        index, 10, SearchBeanM(
                            groupId, "", 1
                        )
                    )
                ).list
            )
        }
    }

    /**
     * Sets both iscollect and atme to the current user id and also writes into the shared
     * getCommenntMe LiveData.
     */
    fun getGroupPostAt(index: Int, groupid: String) {
        launch {
            getCommenntMe.value = chatRepository.getGroupPost(
                CommunityPageBean(
                    index, 10, (if (UserInfoStore.isProfessor()) {
                        UserInfoStore.lawyerId
                    } else {
                        UserInfoStore.userId
                    })?.let {
                        com.melsaza.basecomponent.bean.SearchBean(
                            iscollect = it, groupid = groupid,
                            atme = it,
                            hxid = if (UserInfoStore.isProfessor()) {
                                UserInfoStore.professorHXId
                            } else {
                                UserInfoStore.userHxId
                            }
                        )
                    }
                )
            ).list
        }
    }

    /**
     * Uses named launched and block arguments; launched clears groupFileList to null.
     */
    fun getGroupBuyFile(id: Int) {
        launch(
            launched = {
                groupFileList.value = null
            },
            block = {
                groupFileList.value = chatRepository.getGroupBuyFile(id)
            }
        )
    }

    /**
     * launched clears chatRoomManagerList to null, block stores the admin list.
     */
    fun getConsultAdminUser(id: Int) {
        launch(
            launched = {
                chatRoomManagerList.value = null
            },
            block = {
                chatRoomManagerList.value = chatRepository.getConsultAdminUser(id)
            }
        )
    }

    /**
     * 添加客服聊天
     */
    fun addLawyerKuFuConsult(kefuid: String, kefuhxid: String, lawyerid: String, lawyerhxid: String) {
        // An ApiException code goes to signCode; success stores the JSON reply in serviceLawyer.
        launch({ e ->
            if (e is ApiException) {
                signCode.postValue(e.code)
            }
        }, block = {
            serviceLawyer.value = chatRepository.addLawyerKuFuConsult(kefuid, kefuhxid, lawyerid, lawyerhxid)
        })
    }

    /**
     * 发起AI对话
     */
    fun getAiBotSendMsg(
            HeadImage:String,
            Name:String,
            group_id:String,
            bot_id:String,
            msg:String
    ) {
        // The repository reply is stored in aiBotSendMsgSuccess for observers.
        launch(
                block = {
                    aiBotSendMsgSuccess.value = chatRepository.aiBotSendMsg(HeadImage,Name,group_id,bot_id,msg)
                }
        )
    }

    fun getAiBotSendMsg2(
            HeadImage:String,
            Name:String,
            group_id:String,
            bot_id:String,
            msg:String
    ) {
        // Same request as getAiBotSendMsg, but the reply is discarded and no LiveData changes.
        launch(
                block = {
                    chatRepository.aiBotSendMsg(HeadImage,Name,group_id,bot_id,msg)
                }
        )
    }

    /**
     * Matches consultWay -1, 10 or 11; getChatInfo then loads no counterpart profile.
     */
    private fun isCommChat(consultWay: Int): Boolean {
        return consultWay == -1 || consultWay == 10 || consultWay == 11
    }
    /**
     * Only consultWay 17 counts; getChatInfo then queries getZsysuser instead of a lawyer profile.
     */
    private fun isShopChat(consultWay: Int): Boolean {
        return consultWay == 17
    }
}
