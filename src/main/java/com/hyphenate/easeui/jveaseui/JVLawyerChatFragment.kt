/*
 * Runs a chat screen shared by lawyer and client that shows a countdown for paid consultations and
 * adds chat rows for recalled, pay and recharge messages. initView first requests chat info, then
 * wires listeners and observers. The chatInfo result is stored in info, and the later lawyerInfo
 * result picks the title style and starts or stops the countdown from the chat's estimated end
 * time. Outgoing messages pass through the sendMessage override, which blocks clients whose
 * service has ended, stamps sender attributes, and then mirrors text and image/file messages to
 * the view model. Subclasses change client behaviour through the open hooks, such as isLawyer,
 * showServiceDialog and finishTimeOperation.
 */
package com.hyphenate.easeui.jveaseui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Toast
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMFileMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.bean.EMMessageBean
import com.hyphenate.easeui.jveaseui.bean.OptBean
import com.hyphenate.easeui.jveaseui.cases.viewmodel.CaseDetailClientViewModel
import com.hyphenate.easeui.jveaseui.dialog.TipChargeDialog
import com.hyphenate.easeui.jveaseui.row.JVEaseChatPayPresenter
import com.hyphenate.easeui.jveaseui.row.JVEaseChatRecallPresenter
import com.hyphenate.easeui.jveaseui.row.JVEaseChatRechargePresenter
import com.hyphenate.easeui.jveaseui.view.MessageOptPopupWindow
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.hyphenate.easeui.model.EaseDingMessageHelper
import com.hyphenate.easeui.ui.EaseChatFragment
import com.hyphenate.easeui.widget.CaseDetailDialog
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter
import com.hyphenate.exceptions.HyphenateException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.bean.ChatInfo
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.common.JVProxyHelper
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.util.uriToFileQ
import com.melsaza.basecomponent.view.ChatTitleBar
import com.melsaza.client.utils.isTeleHx
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

open class JVLawyerChatFragment : EaseChatFragment(), EaseChatFragment.EaseChatFragmentHelper {

    companion object {
        /**
         * consultWay values compared against ChatInfo.consultWay. TYPE_CONSULT and
         * TYPE_PUBLISH_CONSULT count as consultations in isConsult.
         */
        const val TYPE_CONSULT: Int = 0
        const val TYPE_PUBLISH_CONSULT: Int = 1
        const val TYPE_COURT: Int = 2
        const val TYPE_SINGE: Int = 11
        const val TYPE_SEPLL_GROUP: Int = -1//客服
        const val TYPE_CHATROM: Int = -2
        const val TYPE_PRICE: Int = 3
        const val TYPE_BIG_DEV_CUN: Int = 9
        const val TYPE_BIG_DEV_GUWEN: Int = 7
        const val TYPE_BIG_DEV_CONSULT: Int = 6
        const val OPEN_RECALL: Boolean = false
        const val PAY_HOUR = "1"
        const val PAY_MONTH = "0"


        /**
         * Ids for the extend-menu items. The init block registers the same 1, 2 and 3 in itemIds,
         * and onExtendMenuItemClick switches on these values.
         */
        const val ITEM_TAKE_COMM = 1
        const val ITEM_IMAGE = 2
        const val ITEM_CAMERA = 3

        /**
         * Custom row types returned by JVChatRowProvider. Type 0 means a standard row.
         */
        const val MESSAGE_TYPE_RECALL = 1
        const val MESSAGE_TYPE_CASE = 2
        const val MESSAGE_TYPE_PAY = 3
        const val MESSAGE_TYPE_RECHARGE = 4

        /**
         * Option ids passed from MessageOptPopupWindow to doOpt.
         */
        const val ID_DELETE = 0// 删除
        const val ID_COPY = 1 // 复制
        const val ID_RECALL = 2////撤回
        const val ID_SEARCH = 3//搜索

        const val CUSTOM_PAY_PARAMS = "pay_key"

        /**
         * Event names for EMCustomMessageBody. getCustomChatRowType maps them to the pay and
         * recharge row types.
         */
        const val CUSTOM_EVENT_CLIENT_PAY = "pay"

        const val CUSTOM_EVENT_RECHARGE = "recharge"

        /**
         * The order matters: getCustomChatRowType reads indexes 2 and 3 to get MESSAGE_TYPE_PAY
         * and MESSAGE_TYPE_RECHARGE. The list size also sets the row type count.
         */
        val messageTypeList = listOf(
            MESSAGE_TYPE_RECALL,
            MESSAGE_TYPE_CASE,
            MESSAGE_TYPE_PAY,
            MESSAGE_TYPE_RECHARGE
        )
    }

    protected val chatViewModel: ChatViewModel by lazy {
        ChatViewModel()
    }
    protected val caseViewModel: CaseDetailClientViewModel by lazy {
        CaseDetailClientViewModel()
    }
    protected var expertInfo: LawyerInfo? = null
    protected var info: ChatInfo? = null
    protected var lawyerInfo: ProfessorInfo? = null
    protected var tipChargeDialog: TipChargeDialog? = null
    private var timer: CountDownTimer? = null
    /**
     * Case id taken from the most recent matching command message in onCmdMessageReceived.
     */
    protected var caseid: String? = null
    /**
     * Milliseconds left in the consultation. It is set from the estimated end time and then
     * lowered on each countdown tick.
     */
    protected var endTime = 0L
    /**
     * Once true for a client in a consultation, sendMessage sends a pay request in place of the
     * typed message.
     */
    protected var mServiceOver = false

    override fun getLayoutId(): Int {
        return R.layout.ease_lawyer_fragment_chat
    }

    /**
     * Cancels the countdown so no tick or finish callback reaches requireView after the fragment
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }


    @Suppress("SameParameterValue")
    open fun setClientExtUi() {}

    private val selectTypeCaseDialog: CaseDetailDialog by lazy {
        CaseDetailDialog.newInstance()
    }

    // Without chat info the conversation is treated as a consultation.
    protected fun isConsult() =
        info == null || info?.consultWay == TYPE_CONSULT || info?.consultWay == TYPE_PUBLISH_CONSULT

    /**
     * Runs only from the lawyerInfo observer. For non-VIP users it computes the time left. For
     * example, an estimated end 300000 ms after now gives a 5-minute countdown, while a past end
     * marks the service over and shows 0.
     */
    private fun setConsultTitle() {
        // Lets subclasses end any earlier timer-related state before the title is rebuilt.
        finishTimeOperation()
        if (lawyerInfo?.isVip == false) {
            info?.let {
                endTime = it.estimateendtime - System.currentTimeMillis()
                if (endTime <= 0) {
                    mServiceOver = true
                    requireView().findViewById<ChatTitleBar>(R.id.chat_title)?.setEndTime(0)
                } else
                    setCountDown()
            }
        }
        // A VIP has no time limit, so any timer left over from an earlier call is stopped.
        if (lawyerInfo!!.isVip) {
            timer?.cancel()
        }
        if (isLawyer()) {
            // group_name holds segments joined by "%$#", and the lawyer sees the first one. A name
            // without the separator yields the whole string as s[0].
            val s = info!!.group_name.split("%$#")
            requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                .setLawyerTitle(s[0], lawyerInfo!!.isVip)
        } else
            setClientExtUi()
    }

    /**
     * Shows the case-continuation title. For lawyers it also shows the report button, which opens
     * the case dialog; clients get setClientEnaageTitle.
     */
    private fun setEngageTitle() {
        info?.let {
            requireView().findViewById<ChatTitleBar>(R.id.chat_title).setTitleName(it.group_name)
            requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                .setSubTitle(getString(R.string.case_cotinue))
            if (isLawyer()) {
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).rightView?.visibility =
                    View.VISIBLE
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).showReport()
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).rightView?.setOnClickListener {
                    selectTypeCaseDialog.show(parentFragmentManager)
                }
            }
        }
        setClientEnaageTitle()
    }


    @Suppress("SameParameterValue")
    open fun setClientEnaageTitle() {

    }

    open fun setClientTitleDismiss() {

    }

    open fun finishTimeOperation() {}

    private fun serviceStopSoon(f: Long) = f <= 120000

    open fun showServiceDialog(end: Boolean) {}

    open fun isLawyer(): Boolean {
        return true
    }

    /**
     * Restarts the countdown from the current endTime with one-second ticks. Any earlier timer is
     * cancelled first, so only one timer ever updates the title.
     */
    protected fun setCountDown() {
        timer?.cancel()

        // Keeps mServiceOver matching the value the timer is started with.
        mServiceOver = endTime <= 0
        timer = object : CountDownTimer(endTime, 1000) {
            // Each tick shows the remaining time and stores it back in endTime. That stored value
            // is what the two-minute check compares against on the next tick.
            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                    ?.setEndTime(millisUntilFinished)
                val previous = endTime
                endTime = millisUntilFinished
                // This is the two-minute warning (120000 ms). It runs once, on the first tick that
                // crosses this value. The pay row calls showServiceDialog(true) instead.
                if (previous > 120000L && endTime <= 120000L) {
                    showServiceDialog(false)
                }
            }

            // When time runs out, the service is marked over so the next client send is redirected
            // to payment.
            override fun onFinish() {
                mServiceOver = true
                requireView().findViewById<ChatTitleBar>(R.id.chat_title)?.setEndTime(0)
                finishTimeOperation()
            }
        }
        timer!!.start()
    }


    override fun initView() {
        super.initView()
        // The back button stops the consultation countdown before finishing the chat activity.
        requireView().findViewById<ChatTitleBar>(R.id.chat_title).leftView.setOnClickListener {
            if (isConsult()) {
                timer?.cancel()
                timer = null
            }
            ActivityHelper.finish(JVChatActivity::class.java)
        }
        // The chat info request comes before the observers are set up. The observers read the view
        // model's LiveData, so they still get the result.
        getChatInfo()
        registerListener()
        observer()
    }

    /**
     * No request is made for chat rooms. The group id is passed only for group chats. The next two
     * arguments are the client id and the professor id, resolved from whichever side the current
     * user is on. For clients the own id is rHxId when isTeleHx() is true and clinetHXId
     * otherwise.
     */
    protected fun getChatInfo() {
        if (chatType != CHATTYPE_CHATROOM)
            chatViewModel.getChatInfo(
                if (chatType == CHATTYPE_GROUP) toChatUsername else "",
                if (UserInfoStore.isProfessor()) toChatUsername else {
                    if (isTeleHx()) {
                        UserInfoStore.rHxId
                    } else {
                        UserInfoStore.clinetHXId
                    }
                },
                if (UserInfoStore.isProfessor()) UserInfoStore.professorHXId else toChatUsername,
                ""
            )
    }


    open fun observer() {

        // Keeps the latest chat info, which isConsult and sendMessage read later. It also sets the
        // service icon, which is visible only to clients when isService is 0, and the title for
        // single and customer-service chats.
        chatViewModel.chatInfo.observe(viewLifecycleOwner) {
            info = it
            if (it != null) {
                requireView().findViewById<ImageView>(R.id.iv_service).visibility = if (
                    it.isService == 0 && !isLawyer()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (it.consultWay == TYPE_SINGE) {
                    if (isLawyer()) {
                        if (!TextUtils.isEmpty(it.group_name))
                            try {
                                // In single chats the lawyer's title is the first "%$#" segment.
                                // The catch falls back to the full group name.
                                val s = it.group_name.split("%$#")
                                requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                                    .setTitleName(s[0])
                            } catch (e: Exception) {
                                requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                                    .setTitleName(it.group_name)
                            }
                    } else
                        setClientTitleDismiss()
                } else if (it.consultWay == TYPE_SEPLL_GROUP) {
                    if (!TextUtils.isEmpty(it.group_name))
                        requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                            .setTitleName(it.group_name)
                    else
                        requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                            .setTitleName("示例客服")
                }
            }

        }

        // Both bus events refresh the unread count in the title bar from the chat manager's total,
        // not only this conversation's.
        LiveEventBus.get(
            "user_message_receive",
            EMMessageBean::class.java
        ).observe(viewLifecycleOwner) {
            val unreadMessage = EMClient.getInstance().chatManager().unreadMessageCount
            requireView().findViewById<ChatTitleBar>(R.id.chat_title).setMessageCount("$unreadMessage")
        }
        LiveEventBus.get(
            "current_session",
            Boolean::class.javaObjectType
        ).observe(viewLifecycleOwner) {
            val unreadMessage = EMClient.getInstance().chatManager().unreadMessageCount
            requireView().findViewById<ChatTitleBar>(R.id.chat_title).setMessageCount("$unreadMessage")
        }
        // isConsult() is true whenever info is null, so the info!! reads in the else branch run
        // only after chat info has arrived.
        chatViewModel.lawyerInfo.observe(viewLifecycleOwner) {
            lawyerInfo = it
            if (isConsult())
                setConsultTitle()
            else {
                if (info!!.consultWay == TYPE_COURT)
                    setEngageTitle()
                else if (info!!.consultWay == TYPE_BIG_DEV_CONSULT || info!!.consultWay == TYPE_BIG_DEV_CUN || info!!.consultWay == TYPE_BIG_DEV_GUWEN)
                    try {
                        // For the TYPE_BIG_DEV_* chats the lawyer sees segment 0 and the client
                        // segment 1. For example, "A%$#B" gives "A" for the lawyer and "B" for the
                        // client. A name with no separator makes s[1] throw, and the title is
                        // cleared.
                        val s = info!!.group_name.split("%$#")
                        if (isLawyer()) {

                            requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                                .setTitleName(s[0])
                        } else {
                            requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                                .setTitleName(s[1])
                        }
                    } catch (e: java.lang.Exception) {
                        requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                            .setTitleName("")
                    }
                else
                    requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                        .setTitleName(info?.group_name ?: "")

            }
        }
        // The case detail comes from getCase, which onCmdMessageReceived calls. Only lawyers get
        // the dialog, and a null result still shows the dialog without binding new data.
        caseViewModel.getCaseDetail.observe(viewLifecycleOwner) {
            if (isLawyer()) {
                XLog.d("demo_tag", "律师端")
                it?.let {
                    selectTypeCaseDialog.binData(it)
                }
                selectTypeCaseDialog.show(parentFragmentManager)
            }

        }
        // This observer is tied to the fragment's lifecycle rather than the view's. A recharge
        // event re-requests chat info, which then flows back through the chatInfo observer above.
        LiveEventBus.get(
            "client_recharge",
            Boolean::class.javaObjectType
        ).observe(this) {
            getChatInfo()
        }
    }

    /**
     * Registers this fragment as the chat helper. It also wires the common-language panel, so
     * tapping a phrase sends it as text, Cancel hides the panel, and Manage opens the phrase
     * editor.
     */
    open fun registerListener() {
        setChatFragmentHelper(this)
        val commLanView = inputMenu.commLanView
        commLanView?.let {
            it.setItemClick {
                sendTextMessage(it)
            }
            it.setBottomClick { id ->
                when (id) {
                    R.id.ll_cancel -> {
                        it.visibility = View.GONE
                    }
                    R.id.ll_manager -> {
                        JVProxyHelper.startCommLanActivity()
                    }
                }
            }
        }
    }

    override fun getExtViewVisible(): Boolean {
        return false
    }

    override fun onEnterToChatDetails() {

    }

    /**
     * The three arrays are read in parallel by registerExtendMenuItem, using the length of
     * itemStrings. They must keep the same size and order.
     */
    init {
        itemStrings = intArrayOf(R.string.comm_lang, R.string.picture2, R.string.carme)
        itemdrawables = intArrayOf(
            R.drawable.law_icon_chat_more_commonlyi,
            R.drawable.law_icon_chat_more_image,
            R.drawable.law_icon_chat_more_camera
        )
        itemIds = intArrayOf(1, 2, 3)
    }

    override fun registerExtendMenuItem() {
        val length = itemStrings.size
        for (i in 0 until length) {
            inputMenu.registerExtendMenuItem(
                itemStrings[i],
                itemdrawables[i],
                itemIds[i],
                extendMenuItemClickListener
            )
        }
    }

    override fun onAvatarClick(username: String?, lawyerName: String?) {
    }

    override fun onAvatarClick(
        username: String?,
        lawyerId: String?,
        lawyerName: String?
    ) {
    }

    override fun onAvatarLongClick(username: String?) {

    }

    override fun onAvatarLongClick(
        username: String?,
        lawyerName: String?
    ) {
    }

    override fun onMessageBubbleClick(message: EMMessage?): Boolean {
        return false
    }

    /**
     * Built once, on first long press. It is null if the fragment has no activity at that time,
     * and then long presses show nothing. Only Delete and Copy are offered.
     */
    val pop: MessageOptPopupWindow? by lazy {
        this.activity?.let {

            val arrayListOf = arrayOf(
                OptBean(
                    getString(R.string.delete),
                    ID_DELETE
                ), OptBean(
                    getString(R.string.copy),
                    ID_COPY
                )
            )
            MessageOptPopupWindow(
                it,
                arrayListOf.toMutableList()
            ) { itemId ->
                doOpt(itemId)
            }
        }
    }

    /**
     * Shows the option popup above the pressed bubble, 90 px higher than the bubble's top edge on
     * screen.
     */
    override fun onMessageBubbleLongClick(
        view: View,
        message: EMMessage
    ) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        pop?.showUp(view, location[0], location[1] - 80 - 10)
    }

    /**
     * Acts on contextMenuMessage and then always dismisses the popup, whichever option was chosen.
     */
    private fun doOpt(itemId: Int) {
        when (itemId) {
            ID_COPY -> {
                // Only text bodies can be copied. Other message types close the popup without
                // changing the clipboard.
                contextMenuMessage?.let {
                    val textBody = it.body
                    if (textBody is EMTextMessageBody) {
                        val c = textBody.message
                        this.activity?.let { fragmentActivity ->
                            val cmb = fragmentActivity.getSystemService(Context.CLIPBOARD_SERVICE)
                            if (cmb is ClipboardManager) {
                                cmb.setPrimaryClip(
                                    ClipData.newPlainText(
                                        "label",
                                        c
                                    )
                                )
                                fragmentActivity.showToast("复制成功")
                            }
                        }
                    }
                }
            }
            ID_DELETE -> {
                // The delete is local only: the message is removed from the conversation, the list
                // is redrawn, and its ding record is cleared.
                contextMenuMessage?.let {
                    conversation.removeMessage(it.msgId)
                    messageList.refresh()
                    EaseDingMessageHelper.get().delete(it)
                }
            }
            ID_RECALL -> {
                recall()
            }
        }
        pop?.dismiss()

    }

    /**
     * Sends a self-recall notice that carries the original message's timestamps. The
     * message_recall attribute makes JVChatRowProvider draw it with the recall row. Status is set
     * to SUCCESS before sending, and the send goes through the sendMessage override, so the client
     * end-of-service check applies. The work runs on GlobalScope, and errors are shown in a toast
     * on the UI thread.
     */
    private fun recall() {
        GlobalScope.launch {
            try {
                val message: EMMessage =
                    EMMessage.createTxtSendMessage(" ", contextMenuMessage.to)
                val txtBody = EMTextMessageBody(resources.getString(R.string.msg_recall_by_self))
                message.addBody(txtBody)
                message.msgTime = contextMenuMessage.msgTime
                message.localTime = contextMenuMessage.msgTime
                message.setAttribute(
                    "message_recall",
                    true
                )
                message.status = EMMessage.Status.SUCCESS
                sendMessage(message)
                messageList.refresh()
            } catch (e: HyphenateException) {
                e.printStackTrace()
                activity!!.runOnUiThread {
                    Toast.makeText(
                        activity,
                        e.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // This runs right after the coroutine is launched, without waiting for the send to finish.
        EaseDingMessageHelper.get().delete(contextMenuMessage)

    }


    /**
     * Maps the ITEM_* ids to their actions. It always returns true, so every extend-menu click
     * counts as handled here.
     */
    override fun onExtendMenuItemClick(itemId: Int, view: View?): Boolean {
        when (itemId) {
            ITEM_TAKE_COMM -> {
                showComm()
            }
            ITEM_IMAGE -> selectImg()
            ITEM_CAMERA -> goCamera()
        }
        return true
    }


    override fun onSetMessageAttributes(message: EMMessage?) {

    }

    override fun onSetCustomChatRowProvider(): JVChatRowProvider {
        return JVChatRowProvider()
    }

    override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
        super.onCmdMessageReceived(messages)
        // Each command body is turned into text. The case id is whatever remains after removing
        // "cmd:", the marker phrase and quotes. For example, cmd:"<marker>42" becomes "42".
        // Fetching the case then triggers the getCaseDetail observer.
        messages!!.forEach {
            val body = it.body as EMCmdMessageBody
            val string = body.toString()
            if (string.contains("客服发布了委托订单请点击确认委托")) {
                caseid = body.toString().replace("cmd:", "").replace("客服发布了委托订单请点击确认委托", "")
                    .replace("\"", "")
                caseViewModel.getCase(caseid!!)
            }
        }

    }

    /**
     * Null messages are ignored.
     */
    override fun sendMessage(message: EMMessage?) {
        if (message == null)
            return
        // A client whose consultation has ended gets a toast and a pay custom message in place of
        // the typed message. The pay message goes out through sendCustomMessage, so it does not
        // pass through this check again.
        if (isConsult()&&info != null&&mServiceOver&&!isLawyer()) {
            showToast(R.string.service_end_pay)
            sendCustomMessage(mapOf(), CUSTOM_EVENT_CLIENT_PAY)
            return
        }
        try {
            // A push badge target is attached, chosen by whether this is the lawyer or client
            // side. A JSON error skips only this attribute.
            val jsonObject = JSONObject().apply {
                put("em_huawei_push_badge_class",
                    if (isLawyer()) "com.melsaza.lawyerclient.SplashActivity" else "com.melsaza.client.ui.main.MainActivity")
            }
            message.setAttribute("em_huawei_push_badge_class", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Sender name, avatar and either a lawyer id or a user id travel with every message sent
        // here.
        message.setAttribute("ExtName", UserInfoStore.nickName)
        message.setAttribute("ExtIcon", UserInfoStore.headImageUrl)
        if(UserInfoStore.isLawyer()){
            message.setAttribute("ExtLawyerId", UserInfoStore.userId)
        }else{
            message.setAttribute("ExtUserId", UserInfoStore.userId)
        }
        super.sendMessage(message)
        // After the SDK send, the message is mirrored to the view model, but only once chat info
        // exists. The return statements exit sendMessage itself. Voice and video are never
        // mirrored.
        info?.let {
            message.apply {
                if (type == EMMessage.Type.VOICE || type == EMMessage.Type.VIDEO)
                    return
                if (type == EMMessage.Type.IMAGE || type == EMMessage.Type.FILE) {
                    val fileMessageBody = body as EMFileMessageBody
                    val path = fileMessageBody.localUri
                    // Image and file messages are uploaded only on Android Q and later, after
                    // their local URI is turned into a file. If the conversion gives null, nothing
                    // is uploaded.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            val file =
                                uriToFileQ(context!!, path) ?: return
                            chatViewModel.uploadImage(it.id, this@JVLawyerChatFragment.chatType, message, file)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (message.body is EMTextMessageBody) {
                    chatViewModel.sendMessage(
                        it.id,
                        this@JVLawyerChatFragment.chatType,
                        message,
                        (message.body as EMTextMessageBody).message
                    )
                }
            }
        }
    }

    /**
     * Calls super.sendMessage directly. The message skips the end-of-service check, the sender
     * attributes and the view-model mirroring in the override. This lets sendMessage call it
     * without looping.
     */
    protected fun sendCustomMessage(map: Map<String, String>, event: String) {
        val createSendMessage = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        val customMessageBody =
            EMCustomMessageBody(event)
        customMessageBody.setParams(map)
        createSendMessage.addBody(customMessageBody)
        createSendMessage.to = toChatUsername
        super.sendMessage(createSendMessage)
    }

    inner class JVChatRowProvider : EaseCustomChatRowProvider {
        /**
         * With four custom types this reports 8 row types.
         */
        override fun getCustomChatRowTypeCount() = messageTypeList.size * 2

        /**
         * Rules: a text message with the message_recall attribute gives 1, a custom pay event
         * gives 3, a custom recharge event gives 4, and everything else, including command
         * messages, gives 0.
         */
        override fun getCustomChatRowType(message: EMMessage?): Int {
            val type = 0
            if (message == null)
                return type
            if (message.type == EMMessage.Type.TXT) {
                return if (message.getBooleanAttribute(
                        "message_recall",
                        false
                    )
                )
                    MESSAGE_TYPE_RECALL
                else
                    type
            } else if (message.type == EMMessage.Type.CMD) {

            } else if (message.type == EMMessage.Type.CUSTOM) {
                val body = message.body
                if (body is EMCustomMessageBody)
                    return when (body.event()) {
                        CUSTOM_EVENT_CLIENT_PAY -> messageTypeList[2]
                        CUSTOM_EVENT_RECHARGE -> messageTypeList[3]
                        else -> type
                    }
            }
            return type
        }

        /**
         * Picks the presenter for the type chosen above. Type 0 returns null.
         */
        override fun getCustomChatRow(
            message: EMMessage?,
            position: Int,
            adapter: BaseAdapter?
        ): EaseChatRowPresenter? {
            if (message == null)
                return null
            return when (getCustomChatRowType(message)) {
                MESSAGE_TYPE_RECALL -> JVEaseChatRecallPresenter()
                MESSAGE_TYPE_PAY -> {
                    // Tapping a pay row opens the service dialog in its ended state, but only for
                    // clients.
                    JVEaseChatPayPresenter {
                        if (!isLawyer()) {
                            showServiceDialog(true)
                        }
                    }
                }
                MESSAGE_TYPE_RECHARGE -> {
                    JVEaseChatRechargePresenter {
                    }
                }
                else -> null
            }
        }
    }
}
