package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.hyphenate.chat.EMMessage
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.PayViewModel
import com.melsaza.basecomponent.bean.ChatInfo
import com.melsaza.basecomponent.bean.ChatRoomManagerBean
import com.melsaza.basecomponent.bean.CommunityPageBean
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
import com.melsaza.basecomponent.bean.ShopKfBean
import com.melsaza.basecomponent.store.GroupPtUserBean
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class ChatViewModel : PayViewModel() {

    /**
     * Evaluation type codes from 0 to 4.
     */
    companion object {
        const val EVALUATE_CASE = 0 // 案件完结
        const val EVALUATE_CONSULT = 1 // 咨询完结
        const val EVALUATE_CASE_COMPLAINTS = 2 // 案件投诉
        const val EVALUATE_CASE_REPLY = 3 // 案件回复评价
        const val EVALUATE_TELEPHONE = 4 // 电话咨询评价
    }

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
     * The repository is created on the first request and reused after that.
     */
    private val chatRepository by lazy { ChatRepository() }
    fun logout(activity: BaseActivity) {
        launch {
            // The view model itself is passed along with the activity.
            logoutAction(activity, this@ChatViewModel)
        }
    }

    fun sendMessage(chatId: Int, chatType: Int = 0, message: EMMessage, content: String) {
        // No loading indicator is shown, so sending does not block the chat screen.
        launch(isShowLoading = false) {
            chatRepository.sendMessage(chatId, chatType, message, content)
        }
    }

    /**
     * index picks the page, and the page size is fixed at 10. A professor is identified by
     * lawyerId and professorHXId, and any other user by userId and userHxId.
     */
    fun getCommenntMe(index: Int, groupHxid: String) {
        launch {
            getCommenntMe.value =
                chatRepository.getCommenntMe(
                    CommunityPageBean(
                        index, 10,
                        (if (UserInfoStore.isProfessor()) UserInfoStore.lawyerId else UserInfoStore.userId)?.let {
                            // The search is built only when the role's id is non-null; otherwise
                            // the page request carries no search. hxId follows the same role
                            // choice.
                            SearchBean(
                                "",
                                "",
                                it,
                                groupHxid,
                                hxId = if (UserInfoStore.isProfessor()) UserInfoStore.professorHXId else UserInfoStore.userHxId
                            )
                        }
                    )
                ).apiData().list
        }
    }

    /**
     * Same paging and role choice as getCommenntMe(), filtered by groupid instead of groupHxid.
     */
    fun getMyGroupPost(index: Int, groupid: String) {
        launch {
            // The result goes into getCommenntMe, the same LiveData that getCommenntMe() fills, so
            // whichever request finishes last sets what its observers see.
            getCommenntMe.value =
                chatRepository.getMyGroupPost(
                    CommunityPageBean(
                        index, 10,
                        (if (UserInfoStore.isProfessor()) UserInfoStore.lawyerId else UserInfoStore.userId)?.let {
                            // The search is built only when the role's id is non-null; otherwise
                            // the page request carries no search. The role is sent as the string
                            // "1" or "0".
                            SearchBean(
                                "",
                                groupid,
                                it,
                                isLawyer = if (UserInfoStore.isProfessor()) "1" else "0",
                                hxId = if (UserInfoStore.isProfessor()) UserInfoStore.professorHXId else UserInfoStore.userHxId
                            )
                        }
                    )
                ).apiData().list
        }
    }

    /**
     * Overload that carries confrId and type instead of an EMMessage. It also runs without a
     * loading indicator.
     */
    fun sendMessage(chatId: Int, chatType: Int, confrId: String, type: String) {
        launch(isShowLoading = false) {
            chatRepository.sendMessage(chatId, chatType, confrId, type)
        }
    }
}
