package com.hyphenate.easeui.jveaseui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMFileMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.CUSTOM_CALL_BACK
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.CUSTOM_EVENT_BOOK
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.CUSTOM_EVENT_CLIENT_PAY
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.CUSTOM_EVENT_DASHANG
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.CUSTOM_EVENT_RECHARGE
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.CUSTOM_IN_ROOM
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.CUSTOM_LawyerSendWenshuPayNoti
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.CUSTOM_ONECALL_NOSUCCESS
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.CUSTOM_TIPS_MSG
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.GROUP_USER_LAWYER_PRIVATE_CHAT
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.INVITATION_FOR_BIDS
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.IsShowBigDataLawyer
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.JLSendServiceType
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.JL_SEND_TENDER_FAIL_TYPE
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.LAWYER_GRAY_CUSTOM_TEXT_MSG
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.LAWYER_INITIATE_CASE_EDIT_INFO_CARD
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.LAWYER_INITIATE_CASE_INFO_TO_PAY
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.LAWYER_NOTI_USER_MONTH_PAY_MSG
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.LAWYER_SEND_CASE_PAY
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.LAWYER_START_ZHAO_BIAO_INFO
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.LAWYER_SUCCESS_GRAB_ORDER_CALL_BACK
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.LAWYER_ZHAO_BIAO_BIDDING
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.USERMAKEGROUPCALLMSG
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.USER_APPROVED_NOTI_TEXT
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.USER_CASE_PAY_MONEY_SUCCESS
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.USER_FIRST_LAWYER_BIDDING_NOTI_TEXT
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.USER_MAKE_SINGLE_CALL_MSG
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.USER_ZB_PAY_SUCCESS_AND_LAWYER_BIDDING
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.USER_ZHAOBIAO_APPROVED_AND_ZD_LAWYER
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.ZHAO_BIAO_PAY_SUCCESS
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.ZHAO_BIAO_REJECT_NOTI_TEXT
import com.hyphenate.easeui.jveaseui.bean.EMMessageBean
import com.hyphenate.easeui.jveaseui.bean.OptBean
import com.hyphenate.easeui.jveaseui.row.JVAppointPayPresenter
import com.hyphenate.easeui.jveaseui.row.JVApprovedAndZDLawyerPresenter
import com.hyphenate.easeui.jveaseui.row.JVBookDetailShowPresenter
import com.hyphenate.easeui.jveaseui.row.JVBookLawyerDetailShowPresenter
import com.hyphenate.easeui.jveaseui.row.JVCallBackPresenter
import com.hyphenate.easeui.jveaseui.row.JVCallBackTypePresenter
import com.hyphenate.easeui.jveaseui.row.JVChatTipsPresenter
import com.hyphenate.easeui.jveaseui.row.JVContributePresenter
import com.hyphenate.easeui.jveaseui.row.JVEaseChatDaShangLawyerShowPresenter
import com.hyphenate.easeui.jveaseui.row.JVEaseChatInRoomPresenter
import com.hyphenate.easeui.jveaseui.row.JVEaseChatPayPresenter
import com.hyphenate.easeui.jveaseui.row.JVEaseChatRecallPresenter
import com.hyphenate.easeui.jveaseui.row.JVEaseChatRechargePayBookSuccessPresenter
import com.hyphenate.easeui.jveaseui.row.JVEaseChatRechargePresenter
import com.hyphenate.easeui.jveaseui.row.JVGrayCustomTextPresenter
import com.hyphenate.easeui.jveaseui.row.JVGroupUserLawyerPrivateChatPresenter
import com.hyphenate.easeui.jveaseui.row.JVInviteDealPresenter
import com.hyphenate.easeui.jveaseui.row.JVLawyerGrabOrderCallBackPresenter
import com.hyphenate.easeui.jveaseui.row.JVLegalConsultingPresenter
import com.hyphenate.easeui.jveaseui.row.JVShowBigDataLawyerToServerPresenter
import com.hyphenate.easeui.jveaseui.row.JVShowProductDetailPresenter
import com.hyphenate.easeui.jveaseui.row.JVTenderRowEntrustPresenter
import com.hyphenate.easeui.jveaseui.row.JVTenderRowFirstLawyerNotifiPresenter
import com.hyphenate.easeui.jveaseui.row.JVTenderRowLawyerPresenter
import com.hyphenate.easeui.jveaseui.row.JVTenderRowLawyerRightPresenter
import com.hyphenate.easeui.jveaseui.row.JVTenderRowMoneyPayPresenter
import com.hyphenate.easeui.jveaseui.row.JVTenderRowPresenter
import com.hyphenate.easeui.jveaseui.row.JVTenderRowRejectPresenter
import com.hyphenate.easeui.jveaseui.row.JVTenderRowSucceedPresenter
import com.hyphenate.easeui.jveaseui.row.JVUserCallGroupPresenter
import com.hyphenate.easeui.jveaseui.row.JVUserCallSinglePresenter
import com.hyphenate.easeui.jveaseui.row.JVUserCasePayMoneySuccessPresenter
import com.hyphenate.easeui.jveaseui.row.JVUserReceiveMonthPayPresenter
import com.hyphenate.easeui.jveaseui.row.LawyerNotiUserToPayRow
import com.hyphenate.easeui.jveaseui.store.refund.CallAudioActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallSingleVideoActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallVideoActivity
import com.hyphenate.easeui.jveaseui.view.GroupMemberCard
import com.hyphenate.easeui.jveaseui.view.MessageOptPopupWindow
import com.hyphenate.easeui.jveaseui.viewmodel.ClickCallBack
import com.hyphenate.easeui.ui.EaseChatFragment
import com.hyphenate.easeui.utils.MessageUtils
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.bean.CallSignUserBean
import com.melsaza.basecomponent.bean.ChatInfo
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.bean.Member
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.ExceptionalDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.PayWayPop
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.uriToFileQ
import com.melsaza.basecomponent.view.ChatTitleBar
import com.melsaza.client.utils.isTeleHx

/**
 * Base of the lawyer and client chat screens. It loads the chat info and the lawyer info for the
 * conversation, keeps the consultation countdown, starts calls, sends the custom card messages
 * and draws them through its custom row provider.
 *
 * Arguments besides EaseChatFragment's: "group_name", "username" (the peer's name for the title),
 * "is_group" (a group-buy chat), "smallGroup" (4 for a small group opened from a group),
 * "groupId" (the group's platform id), "is_show_voide", "is_shop_service" and "consult_id" (shop
 * consultations) and the "shop_*" product fields of a shop consultation.
 */
abstract class JVBaseChatFragment : EaseChatFragment(), EaseChatFragment.EaseChatFragmentHelper {

    companion object {
        const val TYPE_CONSULT = 0
        const val TYPE_PUBLISH_CONSULT = 1
        const val TYPE_ENGAGE = 2

        const val ID_DELETE = 0 // 删除
        const val ID_COPY = 1 // 复制

        /** The customer service dialog for the client opens when this much consultation time is left. */
        private const val SERVICE_END_WARNING = 2 * 60 * 1000L

        private const val CALL_VOICE = "1"
        private const val CALL_VIDEO = "2"

        /** 委托律师确认 */
        const val CUSTOM_TENDER_ENTRUST = "UserZhaobiaoConfirmLawyer"

        /** 商城咨询的商品卡片 */
        const val CUSTOM_PRODUCT_DETAIL = "ShopProductDetail"
    }

    val chatViewModel by lazy(CreateChatViewModel)
    val caseViewModel by lazy(CreateCaseDetailClientViewModel)
    val bookViewModel by lazy(CreateBookViewModel)
    val mClick by lazy { ClickCallBack() }

    /** The chat info of this conversation, once loaded. */
    var mChatInfo: ChatInfo? = null

    /** The lawyer (or professor) of this conversation, once loaded. */
    var mProfessorInfo: ProfessorInfo? = null

    var toChatGroupName = ""
    var isGroupBuy = false
    var isGroupSecretChat = false
    var isAdmin = false
    var vipCard = 0
    var groupVip = 0
    var groupPTId = 0
    var mGroupHxId = 0
    var mCompanyname: String? = null
    var mIsMain: String? = null
    var lawyerId = ""
    var smallGroupId = ""
    var mIsShopService = false
    var isShowVoice = true
    var isShowDetail = false
    var mCaseId: String? = null

    /** A client whose consultation time ran out must pay before sending more. */
    var mServiceOver = false

    /** The pay request messages in this chat; they are removed once the client has paid. */
    val rechargeMsgs = mutableListOf<EMMessage>()
    var mPayWayPop: PayWayPop? = null
    val mExceptionDialog: ExceptionalDialog? by lazy(ExceptionalDialogFactory)

    private var timer: CountDownTimer? = null
    private var remainingTime = 0L
    private var mentionWatcher: ChatMentionWatcher? = null

    private val pop: MessageOptPopupWindow? by lazy {
        activity?.let {
            MessageOptPopupWindow(
                it,
                mutableListOf(OptBean(getString(R.string.delete), ID_DELETE), OptBean(getString(R.string.copy), ID_COPY)),
                PopOptionHandler(this)
            )
        }
    }

    abstract fun isLawyer(): Boolean

    fun accessToChatUsername(): String = toChatUsername

    override fun initView() {
        val args = fragmentArgs
        toChatGroupName = args.getString("group_name", "")
        isGroupBuy = args.getBoolean("is_group", false)
        isGroupSecretChat = args.getInt("smallGroup", 0) == 4
        groupPTId = args.getInt("groupId", 0)
        isShowVoice = args.getBoolean("is_show_voide", true)
        mIsShopService = args.getBoolean("is_shop_service", false)
        isShowDetail = chatType == CHATTYPE_SINGLE
        super.initView()
        chatTitle().setTitleName(args.getString("username", toChatGroupName.ifEmpty { toChatUsername }))
        refreshChatInfo()
        registerListener()
        observer()
        sendProductCard()
    }

    /**
     * Sets this fragment as the chat helper and wires the title bar; runs from initView, before
     * the message list is set up.
     */
    open fun registerListener() {
        setChatFragmentHelper(this)
        chatTitle().leftView.setOnClickListener {
            timer?.cancel()
            ActivityHelper.finish(JVChatActivity::class.java)
        }
        chatTitle().rightView?.setOnClickListener { chatTitleRightClick() }
    }

    open fun observer() {
        chatViewModel.chatInfo.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            mChatInfo = it
            vipCard = it.vip
            groupVip = it.vip
            mGroupHxId = it.relationid
            mCompanyname = it.companyname
            mIsMain = it.ismain
            lawyerId = it.lawyerid.toString()
            if (toChatGroupName.isEmpty()) toChatGroupName = it.group_name
            if (chatType == CHATTYPE_GROUP) {
                groupPTId = it.id
                loadGroup(it)
            }
            chatInfoResult(it)
        }
        chatViewModel.lawyerInfo.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            mProfessorInfo = it
            setConsultTitle(it)
            mChatInfo?.let { info ->
                if (isConsultChat(info)) startTime(info.estimateendtime, info.nowtime)
            }
        }
        chatViewModel.expertInfo.observe(viewLifecycleOwner) {
            if (it != null) setConsultTitle2(it)
        }
        LiveEventBus.get("send_message_bottom", Int::class.javaObjectType).observe(viewLifecycleOwner) {
            // 0 picture, 1 camera, 2 file, from the input bar's attachment menu.
            when (it) {
                0 -> selectImg()
                1 -> goCamera()
                2 -> selectFileFromLocal()
            }
        }
        LiveEventBus.get("at_memeber_select", Member::class.java).observe(viewLifecycleOwner) {
            // Picked after typing "@", so the symbol is already in the text.
            inputAtUsername(it, false)
        }
        LiveEventBus.get("at_memeber_select_add", Member::class.java).observe(viewLifecycleOwner) {
            inputAtUsername(it, true)
        }
        LiveEventBus.get("user_message_receive", EMMessageBean::class.java).observe(viewLifecycleOwner) {
            // The badge counts the unread messages of all conversations.
            chatTitle().setMessageCount("${EMClient.getInstance().chatManager().unreadMessageCount}")
            messageList.refreshSelectLast()
        }
        LiveEventBus.get("client_recharge", Boolean::class.javaObjectType).observe(viewLifecycleOwner) {
            refreshChatInfo()
        }
    }

    /**
     * Asks for the chat info again; the observers refresh the titles, the group data and the
     * countdown. Chat rooms have no chat info.
     */
    fun refreshChatInfo() {
        if (chatType == CHATTYPE_CHATROOM) return
        chatViewModel.getChatInfo(
            if (chatType == CHATTYPE_GROUP) toChatUsername else "",
            if (UserInfoStore.isProfessor()) toChatUsername else {
                if (isTeleHx()) UserInfoStore.rHxId else UserInfoStore.clinetHXId
            },
            if (UserInfoStore.isProfessor()) UserInfoStore.professorHXId else toChatUsername,
            ""
        )
    }

    /**
     * Loads the member strips and the voice files of a group chat and lets "@" pick a member.
     */
    private fun loadGroup(info: ChatInfo) {
        getMemberHead()?.setGroupLawy(toChatUsername, UserInfoStore.userHxId, info.companyname)
        chatViewModel.groupMemberResponseList(toChatUsername)
        chatViewModel.getGroupLawyer(info.id, toChatUsername, 0)
        // Group-buy groups (25, 26) show their owner first, so the owner is asked for before the
        // member list.
        if (groupVip == 25 || groupVip == 26) chatViewModel.groupBuyOwner(toChatUsername)
        chatViewModel.getGroupArrgerList(1, toChatUsername)
        chatViewModel.getGroupBuyFile(info.id)
        if (mentionWatcher == null) {
            mentionWatcher = ChatMentionWatcher(this, info)
            inputMenu.chatPrimaryMenu.editText.addTextChangedListener(mentionWatcher)
        }
    }

    /** A consultation (published or not); these are timed. */
    fun isConsultChat(chatInfo: ChatInfo) =
        chatInfo.consultWay == TYPE_CONSULT || chatInfo.consultWay == TYPE_PUBLISH_CONSULT

    /** A chat about an engaged case. */
    fun isEngageChat(chatInfo: ChatInfo) = chatInfo.consultWay == TYPE_ENGAGE

    /** Called with each chat info that arrives. */
    open fun chatInfoResult(chatInfo: ChatInfo?) {}

    /** Shows the lawyer of a consultation. */
    open fun setConsultTitle(lawyerInfo: ProfessorInfo) {}

    /** Shows the expert of a consultation. */
    open fun setConsultTitle2(lawyerInfo: LawyerInfo) {}

    /** The member card of a group chat, if the layout has one. */
    open fun getMemberHead(): GroupMemberCard? = null

    open fun chatTitleRightClick() {}

    /** The client is offered more consultation time; end is true when the time is up. */
    open fun showServiceDialog(end: Boolean) {}

    /** Runs when the consultation time is up. */
    open fun finishTimeOperation() {}

    /**
     * Starts the consultation countdown towards endTime; nowtime is the server's time. Users with
     * a monthly package (VIP) have no time limit.
     */
    open fun startTime(endTime: Long, nowtime: Long) {
        timer?.cancel()
        timer = null
        remainingTime = endTime - nowtime
        mServiceOver = remainingTime <= 0
        if (mServiceOver || mProfessorInfo?.isVip == true) return
        var warned = remainingTime <= SERVICE_END_WARNING
        timer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                view?.findViewById<ChatTitleBar>(R.id.chat_title)?.setEndTime(millisUntilFinished)
                if (!warned && millisUntilFinished <= SERVICE_END_WARNING) {
                    warned = true
                    showServiceDialog(false)
                }
            }

            override fun onFinish() {
                remainingTime = 0
                mServiceOver = true
                view?.findViewById<ChatTitleBar>(R.id.chat_title)?.setEndTime(0)
                finishTimeOperation()
            }
        }.start()
    }

    /**
     * Shows the time left in the title, unless the user has a monthly package.
     */
    fun setCountDownTitle(professorInfo: ProfessorInfo?) {
        if (professorInfo?.isVip == false) chatTitle().setEndTime(remainingTime)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    open fun startClientVideo(needSms: Boolean) = startCall(CALL_VIDEO, needSms)

    open fun startClientVoice(needSms: Boolean) = startCall(CALL_VOICE, needSms)

    /**
     * Calls the other side of this chat: the call card goes into the chat, the callee is told by
     * SMS when needSms is set, and the call screen opens. A client without a monthly package pays
     * for a consultation call first.
     */
    private fun startCall(callType: String, needSms: Boolean) {
        val info = mChatInfo ?: return
        val video = callType == CALL_VIDEO
        val single = chatType == CHATTYPE_SINGLE
        if (!isLawyer() && isConsultChat(info) && mProfessorInfo?.isVip != true &&
            (if (video) info.isvideo else info.isvoice) != 1
        ) {
            // The pay pop's tabs: 0 voice, 1 video.
            showPayPop(if (video) 1 else 0)
            return
        }
        sendCustomMessage(
            setAudioVideoMap(
                if (single) "0" else "1", info.lawermobile, UserInfoStore.headImageUrl ?: "",
                UserInfoStore.nickName, UserInfoStore.userHxId, callType, toChatUsername,
                info.group_name, info.vip.toString(), info.id.toString()
            ),
            if (single) USER_MAKE_SINGLE_CALL_MSG else USERMAKEGROUPCALLMSG
        )
        if (needSms) {
            chatViewModel.getCallSingUser(CallSignUserBean().apply {
                callSingDtos = listOf(CallSignUserBean.CallSingDtosBean().apply {
                    phonenum = if (isLawyer()) info.zcustomermobile else info.lawermobile
                    callmode = callType
                })
            })
        }
        val screen = when {
            !video -> CallAudioActivity::class.java
            single -> CallSingleVideoActivity::class.java
            else -> CallVideoActivity::class.java
        }
        startActivity(Intent(context, screen).apply {
            putExtra("type", 1)
            putExtra("id", "${info.id}")
            putExtra("roomId", toChatUsername)
            putExtra("GroupName", info.group_name)
            if (!video) putExtra("isSingle", single)
        })
    }

    /**
     * The params of a call card.
     *
     * @param callType "1" voice, "2" video
     */
    fun setAudioVideoMap(
        isGroup: String, lawyerHxId: String, fromIcon: String, fromName: String, from: String,
        callType: String, roomId: String, groupName: String, vip: String, consultId: String
    ): Map<String, String> = mapOf(
        "Chat_CallIsGroup" to isGroup,
        "Chat_CallLawyerHxId" to lawyerHxId,
        "Chat_CallFromIcon" to fromIcon,
        "Chat_CallFromName" to fromName,
        "Chat_CallFrom" to from,
        "Chat_CallType" to callType,
        "Chat_CallRoomId" to roomId,
        "Chat_CallGroupName" to groupName,
        "Chat_CallVip" to vip,
        "Chat_CallConsultId" to consultId
    )

    /** Redials the video call a call-back card asks for. */
    open fun callBackVideo(message: EMMessage) = startClientVideo(false)

    /** Redials the voice call a call-back card asks for. */
    open fun callBackVoice(message: EMMessage) = startClientVoice(false)

    /**
     * Opens the pay pop on a tab: 0 voice, 1 video, 2 text consultation, 3 monthly package.
     */
    fun showPayPop(type: Int) {
        mPayWayPop?.let {
            it.setTitleCurrent(type)
            it.showAtLocation(chatTitle(), Gravity.BOTTOM, 0, 0)
        }
    }

    fun callPhone(phoneNum: String) {
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNum")))
    }

    /** Lets a long text run along a one-line view. */
    fun setTextMarquee(textView: TextView) {
        textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        textView.isSingleLine = true
        textView.marqueeRepeatLimit = -1
        textView.isSelected = true
    }

    /**
     * Puts "@name " into the input at the cursor.
     *
     * @param autoAddAtSymbol false when the "@" was typed already
     */
    fun inputAtUsername(member: Member, autoAddAtSymbol: Boolean) {
        inputMenu.chatPrimaryMenu.onTextInsert((if (autoAddAtSymbol) "@" else "") + member.nickname + " ")
        inputMenu.chatPrimaryMenu.editText.requestFocus()
    }

    /**
     * Sends a card message of this event to the conversation.
     *
     * @param isReceiver true for a notice only the other side keeps: it is sent and then removed
     * from this side's conversation
     */
    fun sendCustomMessage(map: Map<String, String?>, event: String, isReceiver: Boolean = false) {
        val message = createCustomMessage(toChatUsername, map, event)
        // This skips the time-up check of sendMessage, which would answer a pay card with another
        // pay card.
        super.sendMessage(message)
        if (isReceiver) {
            conversation.removeMessage(message.msgId)
            messageList.refresh()
        }
    }

    private fun createCustomMessage(to: String, map: Map<String, String?>, event: String): EMMessage {
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        message.addBody(EMCustomMessageBody(event).apply { setParams(map) })
        message.to = to
        return message
    }

    private fun stringMap(map: Map<*, *>): Map<String, String?> =
        map.entries.associate { it.key.toString() to it.value?.toString() }

    /** The tender of a group chat, posted into this chat. */
    fun sendTenderInvitationGroup(map: Map<*, *>) = sendCustomMessage(stringMap(map), INVITATION_FOR_BIDS)

    /**
     * The client's tender goes into the tender's own group (the map's "groupid").
     */
    fun sendTenderInvitationGroup2(map: Map<*, *>) {
        val groupId = map["groupid"]?.toString()
        if (groupId.isNullOrEmpty()) return
        val message = createCustomMessage(groupId, stringMap(map), INVITATION_FOR_BIDS)
        message.chatType = EMMessage.ChatType.GroupChat
        EMClient.getInstance().chatManager().sendMessage(message)
    }

    /** The tender was saved without an appointed lawyer; the client pays the deposit next. */
    fun sendTenderPay(map: Map<*, *>) = sendCustomMessage(stringMap(map), USER_APPROVED_NOTI_TEXT)

    fun sendTenderReject(map: Map<*, *>) = sendCustomMessage(stringMap(map), ZHAO_BIAO_REJECT_NOTI_TEXT)

    /** The deposit is paid and the case goes to the appointed lawyer. */
    fun sendApprovedAndZDLawyer(map: Map<*, *>) =
        sendCustomMessage(stringMap(map), USER_ZHAOBIAO_APPROVED_AND_ZD_LAWYER)

    fun sendGrabOrderCallBack(map: Map<*, *>) =
        sendCustomMessage(stringMap(map), LAWYER_SUCCESS_GRAB_ORDER_CALL_BACK)

    /**
     * A shop consultation about a product starts with the product's card.
     */
    private fun sendProductCard() {
        val image = fragmentArgs.getString("shop_image") ?: return
        sendCustomMessage(
            mapOf(
                "goodImg" to image,
                "goodTitle" to fragmentArgs.getString("shop_name"),
                "goodPrice" to fragmentArgs.getString("shop_nowprice"),
                "goodLb" to fragmentArgs.getString("shop_lvcoin")
            ), CUSTOM_PRODUCT_DETAIL
        )
    }

    /**
     * A client whose consultation time is up gets a pay card instead of sending. Sent messages
     * are copied to the server: shop consultations into the shop's record, others into the
     * consultation.
     */
    override fun sendMessage(message: EMMessage?) {
        if (message == null) return
        val info = mChatInfo
        if (info != null && isConsultChat(info) && mServiceOver && !isLawyer()) {
            showToast(R.string.service_end_pay)
            sendCustomMessage(mapOf(), CUSTOM_EVENT_CLIENT_PAY)
            return
        }
        super.sendMessage(message)
        val body = message.body
        val file = if (body is EMFileMessageBody && message.type == EMMessage.Type.IMAGE) {
            try {
                uriToFileQ(requireContext(), body.localUri)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
        val consultId = fragmentArgs.getInt("consult_id", 0)
        if (mIsShopService && consultId != 0) {
            when {
                body is EMTextMessageBody -> chatViewModel.addZshopchatrecord("$consultId", toChatUsername, body.message)
                file != null -> chatViewModel.uploadImage("$consultId", toChatUsername, file)
            }
        } else if (info != null) {
            when {
                body is EMTextMessageBody -> chatViewModel.sendMessage(info.id, chatType, message, body.message)
                file != null -> chatViewModel.uploadImage(info.id, chatType, message, file)
            }
        }
    }

    override fun onSetMessageAttributes(message: EMMessage?) {
        message ?: return
        message.setAttribute("ExtName", UserInfoStore.nickName)
        message.setAttribute("ExtIcon", UserInfoStore.headImageUrl)
        // The sender is named as a lawyer or as a user.
        if (UserInfoStore.isLawyer()) {
            message.setAttribute("ExtLawyerId", UserInfoStore.userId)
        } else {
            message.setAttribute("ExtUserId", UserInfoStore.userId)
        }
    }

    /**
     * Command messages: a case to confirm opens its details, and a changed consultation (time or
     * status) reloads the chat info.
     */
    override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
        super.onCmdMessageReceived(messages)
        messages?.forEach {
            val action = (it.body as? EMCmdMessageBody)?.action() ?: return@forEach
            when {
                MessageUtils.isCaseCmdMsg(action) -> {
                    mCaseId = MessageUtils.getCaseId(action)
                    caseViewModel.getCase(mCaseId!!)
                }
                MessageUtils.isMessageCmdTime(action) -> refreshChatInfo()
                MessageUtils.isUnknownCmdMsg(action) &&
                        MessageUtils.getConsultServiceId(action) == mChatInfo?.id?.toString() -> refreshChatInfo()
            }
        }
    }

    override fun onEnterToChatDetails() {}

    override fun getExtViewVisible() = false

    override fun onAvatarClick(username: String?, lawyerName: String?) {}

    override fun onAvatarClick(username: String?, lawyerId: String?, lawyerName: String?) {}

    override fun onAvatarLongClick(username: String?) {}

    override fun onAvatarLongClick(username: String?, lawyerName: String?) {}

    override fun onMessageBubbleClick(message: EMMessage?): Boolean = false

    override fun onMessageBubbleLongClick(view: View, message: EMMessage) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        pop?.showUp(view, location[0], location[1] - 80 - 10)
    }

    /**
     * The delete and copy actions of the message popup, on the long-pressed message.
     */
    fun doOpt(itemId: Int) {
        val message = contextMenuMessage
        if (message != null) {
            when (itemId) {
                ID_COPY -> {
                    val body = message.body
                    // Only text can be copied.
                    if (body is EMTextMessageBody) {
                        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        clipboard?.setPrimaryClip(ClipData.newPlainText("label", body.message))
                        showToast("复制成功")
                    }
                }
                ID_DELETE -> {
                    conversation.removeMessage(message.msgId)
                    messageList.refresh()
                }
            }
        }
        pop?.dismiss()
    }

    override fun onSetCustomChatRowProvider(): EaseCustomChatRowProvider = JVChatRowProvider()

    private fun chatTitle() = requireView().findViewById<ChatTitleBar>(R.id.chat_title)

    /**
     * Draws the card messages: each custom event has its own row type and presenter, and a text
     * flagged "message_recall" is drawn as a recalled message.
     */
    inner class JVChatRowProvider : EaseCustomChatRowProvider {

        private val events = listOf(
            CUSTOM_EVENT_CLIENT_PAY, CUSTOM_EVENT_RECHARGE, CUSTOM_EVENT_BOOK, CUSTOM_EVENT_DASHANG,
            CUSTOM_IN_ROOM, CUSTOM_TIPS_MSG, CUSTOM_CALL_BACK, CUSTOM_LawyerSendWenshuPayNoti,
            LAWYER_INITIATE_CASE_INFO_TO_PAY, LAWYER_SEND_CASE_PAY, USER_CASE_PAY_MONEY_SUCCESS,
            LAWYER_INITIATE_CASE_EDIT_INFO_CARD, LAWYER_START_ZHAO_BIAO_INFO, INVITATION_FOR_BIDS,
            USER_ZHAOBIAO_APPROVED_AND_ZD_LAWYER, USER_ZB_PAY_SUCCESS_AND_LAWYER_BIDDING,
            USER_APPROVED_NOTI_TEXT, USER_FIRST_LAWYER_BIDDING_NOTI_TEXT, ZHAO_BIAO_REJECT_NOTI_TEXT,
            ZHAO_BIAO_PAY_SUCCESS, LAWYER_SUCCESS_GRAB_ORDER_CALL_BACK, USER_MAKE_SINGLE_CALL_MSG,
            USERMAKEGROUPCALLMSG, JLSendServiceType, LAWYER_NOTI_USER_MONTH_PAY_MSG,
            GROUP_USER_LAWYER_PRIVATE_CHAT, LAWYER_GRAY_CUSTOM_TEXT_MSG, JL_SEND_TENDER_FAIL_TYPE,
            IsShowBigDataLawyer, CUSTOM_TENDER_ENTRUST, CUSTOM_PRODUCT_DETAIL
        )

        // Types 1..events.size are the events in order; the events whose row depends on the
        // direction, and the recalled text, follow them.
        private val typeRecall = events.size + 1
        private val typeBiddingSent = events.size + 2
        private val typeBiddingReceived = events.size + 3
        private val typeNoCallSent = events.size + 4
        private val typeNoCallReceived = events.size + 5

        override fun getCustomChatRowTypeCount() = events.size + 5

        override fun getCustomChatRowType(message: EMMessage?): Int {
            if (message == null) return 0
            if (message.type == EMMessage.Type.TXT) {
                return if (message.getBooleanAttribute("message_recall", false)) typeRecall else 0
            }
            val body = message.body as? EMCustomMessageBody ?: return 0
            val sent = message.direct() == EMMessage.Direct.SEND
            return when (val event = body.event()) {
                LAWYER_ZHAO_BIAO_BIDDING -> if (sent) typeBiddingSent else typeBiddingReceived
                CUSTOM_ONECALL_NOSUCCESS -> if (sent) typeNoCallSent else typeNoCallReceived
                else -> {
                    if (event == CUSTOM_EVENT_CLIENT_PAY && !rechargeMsgs.contains(message)) rechargeMsgs.add(message)
                    events.indexOf(event) + 1
                }
            }
        }

        override fun getCustomChatRow(message: EMMessage?, position: Int, adapter: BaseAdapter?): EaseChatRowPresenter? {
            return when (val type = getCustomChatRowType(message ?: return null)) {
                0 -> null
                typeRecall -> JVEaseChatRecallPresenter()
                typeBiddingSent -> JVTenderRowLawyerRightPresenter()
                typeBiddingReceived -> JVTenderRowLawyerPresenter()
                // The caller sees that the lawyer was reminded; the lawyer gets the call-back card.
                typeNoCallSent -> JVCallBackTypePresenter()
                typeNoCallReceived -> JVCallBackPresenter(CallBackWithVipCheck(this@JVBaseChatFragment))
                else -> presenterOf(events[type - 1])
            }
        }

        private fun presenterOf(event: String): EaseChatRowPresenter? = when (event) {
            CUSTOM_EVENT_CLIENT_PAY -> JVEaseChatPayPresenter(ShowServiceDialogIfNotLawyer(this@JVBaseChatFragment))
            CUSTOM_EVENT_RECHARGE -> JVEaseChatRechargePresenter(StartClientCallA(this@JVBaseChatFragment))
            CUSTOM_EVENT_BOOK -> JVEaseChatRechargePayBookSuccessPresenter(StartClientCallB(this@JVBaseChatFragment))
            CUSTOM_EVENT_DASHANG -> JVEaseChatDaShangLawyerShowPresenter(NoOpIntActionA)
            CUSTOM_IN_ROOM -> JVEaseChatInRoomPresenter(StartClientCallC(this@JVBaseChatFragment))
            CUSTOM_TIPS_MSG -> JVChatTipsPresenter(ShowCallServiceDialog(this@JVBaseChatFragment))
            CUSTOM_CALL_BACK -> JVCallBackPresenter(CallBackRowClick(this@JVBaseChatFragment))
            CUSTOM_LawyerSendWenshuPayNoti -> if (isLawyer()) {
                JVBookLawyerDetailShowPresenter(NoOpServiceLawyerAction)
            } else {
                JVBookDetailShowPresenter(DocumentServiceLawyerLookup(this@JVBaseChatFragment))
            }
            LAWYER_INITIATE_CASE_INFO_TO_PAY -> object : EaseChatRowPresenter() {
                override fun onCreateChatRow(cxt: Context, message: EMMessage, position: Int, adapter: BaseAdapter): EaseChatRow =
                    LawyerNotiUserToPayRow(cxt, message, position, adapter)
            }
            LAWYER_SEND_CASE_PAY, USER_CASE_PAY_MONEY_SUCCESS -> JVUserCasePayMoneySuccessPresenter()
            LAWYER_INITIATE_CASE_EDIT_INFO_CARD -> JVInviteDealPresenter()
            LAWYER_START_ZHAO_BIAO_INFO -> JVContributePresenter()
            INVITATION_FOR_BIDS -> JVTenderRowPresenter()
            USER_ZHAOBIAO_APPROVED_AND_ZD_LAWYER -> JVApprovedAndZDLawyerPresenter()
            USER_ZB_PAY_SUCCESS_AND_LAWYER_BIDDING -> JVTenderRowSucceedPresenter()
            USER_APPROVED_NOTI_TEXT -> JVTenderRowMoneyPayPresenter()
            USER_FIRST_LAWYER_BIDDING_NOTI_TEXT -> JVTenderRowFirstLawyerNotifiPresenter()
            ZHAO_BIAO_REJECT_NOTI_TEXT -> JVTenderRowRejectPresenter()
            ZHAO_BIAO_PAY_SUCCESS -> JVAppointPayPresenter()
            LAWYER_SUCCESS_GRAB_ORDER_CALL_BACK -> JVLawyerGrabOrderCallBackPresenter()
            USER_MAKE_SINGLE_CALL_MSG -> JVUserCallSinglePresenter()
            USERMAKEGROUPCALLMSG -> JVUserCallGroupPresenter()
            JLSendServiceType -> JVLegalConsultingPresenter()
            LAWYER_NOTI_USER_MONTH_PAY_MSG -> JVUserReceiveMonthPayPresenter()
            GROUP_USER_LAWYER_PRIVATE_CHAT -> JVGroupUserLawyerPrivateChatPresenter()
            LAWYER_GRAY_CUSTOM_TEXT_MSG, JL_SEND_TENDER_FAIL_TYPE -> JVGrayCustomTextPresenter()
            IsShowBigDataLawyer -> JVShowBigDataLawyerToServerPresenter { _, _, _ -> }
            CUSTOM_TENDER_ENTRUST -> JVTenderRowEntrustPresenter()
            CUSTOM_PRODUCT_DETAIL -> JVShowProductDetailPresenter(NoOpIntActionB)
            else -> null
        }
    }
}
