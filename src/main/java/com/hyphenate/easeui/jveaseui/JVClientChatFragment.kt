/*
 * Runs the client side of a lawyer chat on top of JVLawyerChatFragment: it fixes the extend menu
 * to picture and camera items, wires the JVClientExtView bar and lawyer card, and drives paid
 * consultation. Voice, video, monthly package and time recharge each set currentPayType, and
 * recharge also sets rechargeTime, before calling chatViewModel.pay. The payBean observer hands
 * that type on with the bean, and a later wx_pay_result event runs the follow-up picked by c.a.
 * Emissions of rechargeResult and vipResult reload chat info, and the chatInfo result then sets
 * the title and which panels show. jvClientExtView is assigned in initView and must exist before
 * any observer callback or UI hook touches it.
 */
package com.hyphenate.easeui.jveaseui

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.jveaseui.callback.ClientExtListener
import com.hyphenate.easeui.jveaseui.dialog.CaseDetailShowPopupWindow
import com.hyphenate.easeui.jveaseui.dialog.ComplainDialog
import com.hyphenate.easeui.jveaseui.dialog.EvaluatedPopupWindow
import com.hyphenate.easeui.jveaseui.dialog.PayServicePopWindow
import com.hyphenate.easeui.jveaseui.cases.MyCaseClientActivity
import com.hyphenate.easeui.jveaseui.view.JVClientExtView
import com.hyphenate.easeui.jveaseui.view.JVClientLawyerDetailCard
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.view.ChatTitleBar

import e.a.b.b
import e.a.b.f.c as ActivityLauncher
import e.k.b.a.c.a
import e.u.c

import java.math.BigDecimal

/**
 * Registers itself as the ClientExtListener of the ext view in initView, so that view's callbacks
 * land in this fragment.
 */
class JVClientChatFragment : JVLawyerChatFragment(), ClientExtListener {

    companion object {
        /**
         * Ids matched in onExtendMenuItemClick, where each runs a placeholder handler and then
         * defers to the base class.
         */
        const val ITEM_DOC_UPLOAD = 7
        const val ITEM_VOICE_UPLOAD = 6
    }

    override fun getItemIds(): IntArray {
        // Read together with getItemStrings and getItemdrawables by position: id 2 pairs with
        // picture2 and the image icon, id 3 with carme and the camera icon, so all three arrays
        // must keep the same order and length.
        return intArrayOf(
            2,
            3
        )
    }

    override fun getItemStrings(): IntArray {
        return intArrayOf(
            com.hyphenate.easeui.R.string.picture2,
            com.hyphenate.easeui.R.string.carme
        )
    }

    override fun getItemdrawables(): IntArray {
        return intArrayOf(
            com.hyphenate.easeui.R.drawable.law_icon_chat_more_image,
            com.hyphenate.easeui.R.drawable.law_icon_chat_more_camera
        )
    }

    /**
     * The three setters discard their argument, so the getters always return the fixed arrays
     * above.
     */
    override fun setItemIds(value: IntArray) {
    }

    override fun setItemStrings(value: IntArray) {
    }

    override fun setItemdrawables(value: IntArray) {
    }

    override fun getExtViewVisible(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return com.hyphenate.easeui.R.layout.ease_client_fragment_chat
    }

    /**
     * Set only in initView; every observer callback and UI hook below reads it, and any read
     * before initView throws UninitializedPropertyAccessException.
     */
    lateinit var jvClientExtView: JVClientExtView

    override fun initView() {
        super.initView()
        // Uses view!!, so initView must run after the fragment's view exists.
        view!!.findViewById<JVClientExtView>(com.hyphenate.easeui.R.id.jv_ext_new).apply {
            jvClientExtView = this
            setListener(this@JVClientChatFragment)
        }
        // 3 为聊天室
        if (chatType == CHATTYPE_CHATROOM) {
            // Same hiding as consultWay -1 in the chatInfo observer, but with a fixed title
            // instead of group_name.
            view!!.findViewById<ChatTitleBar>(com.hyphenate.easeui.R.id.chat_title)
                .setTitleName("聊天室")
            view!!.findViewById<JVClientLawyerDetailCard>(com.hyphenate.easeui.R.id.lawyer_detail_card).visibility =
                View.GONE
            jvClientExtView.visibility = View.GONE
        }
    }

    /**
     * Stored by rechargeTime(time) when the user picks a recharge, and read again in the TIME
     * branch after a successful payment.
     */
    var rechargeTime = 0
    /**
     * Starts as ENGAGE; each pay path overwrites it right before chatViewModel.pay, because the
     * payBean observer reads whatever value it holds when the bean arrives.
     */
    private var currentPayType = b.b_2.ENGAGE
    override fun observer() {
        super.observer()
        chatViewModel.payBean.observe(viewLifecycleOwner) {
            // A fresh instance is made by reflection on each emission and cast to e.u.a; the bean
            // gets currentPayType through it.a before both go to pay.a with the host activity.
            val pay = e.u.d::class.java.newInstance() as e.u.a
            it.a(currentPayType)
            pay.a(activity!!, it)
        }

        // Observed with the fragment as owner; 0 runs the success path, and any other value takes
        // the failure branch at the end.
        LiveEventBus.get("wx_pay_result", Int::class.javaObjectType).observe(this) {
            if (it == 0) {
                a.a1(this, com.hyphenate.easeui.R.string.pay_success)
                // The branch comes from c.a, not from currentPayType; other values only get the
                // success message.
                when (c.a) {
                    b.b_2.VOICE -> {
                        // With no lawyerInfo the call is skipped silently, here and in the VIDEO
                        // branch.
                        lawyerInfo?.let { it1 ->
                            startVoiceCall(
                                it1.hxuserid, toChatUsername,
                                it1.name,
                                it1.headImage
                            )
                        }
                    }
                    b.b_2.VIDEO -> {
                        lawyerInfo?.let { it2 ->
                            startVideoCall(
                                it2.hxuserid,
                                toChatUsername, it2.name, it2.headImage
                            )
                        }
                    }
                    b.b_2.ENGAGE -> {
                        // The non-null assertions mean a null customerid or lawyerInfo throws here
                        // instead of skipping.
                        chatViewModel.addVipUser(
                            UserInfoStore.customerid!!,
                            UserInfoStore.clinetHXId, lawyerInfo!!.id, lawyerInfo!!.phone,
                            1.toString()
                        )
                        // Posts a recharge event with pay_key "0" and then clears old pay
                        // messages; the TIME branch does the same two steps in reverse order with
                        // pay_key "1".
                        sendCustomMessage(
                            mapOf("pay_key" to "0"), "recharge"
                        )
                        removePayMessage()
                    }
                    b.b_2.TIME -> {
                        getInfo()?.apply {
                            // rechargeTime is multiplied by 60 before being sent, so a stored 30
                            // goes out as "1800"; nothing is sent if getInfo() returns null.
                            chatViewModel.updateRechargeTime(
                                id.toString(),
                                (rechargeTime * 60).toString()
                            )
                        }
                        removePayMessage()
                        sendCustomMessage(mapOf("pay_key" to "1"), "recharge")
                    }
                    else -> {
                    }
                }

            } else a.a1(this, com.hyphenate.easeui.R.string.pay_fail)
        }
        // Both results only trigger getChatInfo, so the chatInfo observer below is what updates
        // the screen after a recharge or VIP change.
        chatViewModel.rechargeResult.observe(viewLifecycleOwner) {
            getChatInfo()
        }
        chatViewModel.vipResult.observe(viewLifecycleOwner) {
            getChatInfo()
        }
        chatViewModel.chatInfo.observe(viewLifecycleOwner) {
            // Stored before branching so that later click handlers and finishTimeOperation read
            // the latest info.
            info = it

            info?.let {
                // Only 2 and -1 are handled; any other consultWay leaves the panels as they are.
                when (it.consultWay) {
                    2 -> {

                        // isLawyer returns false in this class, so this block runs whenever
                        // consultWay is 2.
                        if (!isLawyer()) {
                            if (it.isExistCase) {
                                jvClientExtView.mView.findViewById<View>(com.hyphenate.easeui.R.id.ll_my_case).visibility =
                                    View.VISIBLE
                                jvClientExtView.mView.findViewById<View>(com.hyphenate.easeui.R.id.ll_my_case)
                                    .setOnClickListener {
                                        // info is read when the row is clicked, not when the
                                        // listener is set, so it uses the newest chat info.
                                        info?.let { it1 ->
                                            ActivityLauncher.b.d(
                                                MyCaseClientActivity::class.java,
                                                mapOf(
                                                    "zconsultid" to it1.group_id,
                                                    "group_name" to it1.group_name
                                                )
                                            )
                                        }
                                    }
                            } else {
                                jvClientExtView.mView.findViewById<View>(com.hyphenate.easeui.R.id.ll_my_case).visibility =
                                    View.GONE
                            }
                        }
                    }
                    -1 -> {
                        // Hides both the ext bar and the lawyer card and shows the group name,
                        // which is asserted non-null here.
                        jvClientExtView.visibility = View.GONE
                        view!!.findViewById<JVClientLawyerDetailCard>(com.hyphenate.easeui.R.id.lawyer_detail_card).visibility =
                            View.GONE
                        view!!.findViewById<ChatTitleBar>(com.hyphenate.easeui.R.id.chat_title)
                            .setTitleName(it!!.group_name)
                    }
                }
            }

        }


        // Sends the current user's id, chat id and name; the reply comes back through
        // chatViewModel.service below.
        view!!.findViewById<ImageView>(com.hyphenate.easeui.R.id.iv_service).setOnClickListener {
            chatViewModel.addServiceConsult(
                UserInfoStore.userId!!,
                UserInfoStore.userHxId,
                UserInfoStore.clientName
            )

        }

        // Each service value is handed straight to LauchWay.goChat.
        chatViewModel.service.observe(this) { it1 ->
            LauchWay.goChat(it1)
        }

        // A popup appears only when the detail is non-null and caseid is set; its callback shows
        // the my-case row and gives it the same click target as the consultWay 2 branch.
        caseViewModel.getCaseDetail.observe(viewLifecycleOwner) {
            if (!isLawyer()) {
                if (it != null) {
                    caseid?.let { it1 ->
                        CaseDetailShowPopupWindow(activity as Context, it1, it, {
                            jvClientExtView.mView.findViewById<View>(com.hyphenate.easeui.R.id.ll_my_case).visibility =
                                View.VISIBLE
                            jvClientExtView.mView.findViewById<View>(com.hyphenate.easeui.R.id.ll_my_case)
                                .setOnClickListener {
                                    info?.let { it1 ->
                                        ActivityLauncher.b.d(
                                            MyCaseClientActivity::class.java,
                                            mapOf(
                                                "zconsultid" to it1.group_id,
                                                "group_name" to it1.group_name
                                            )
                                        )
                                    }
                                }
                        }).showAtLocation(
                            requireView()
                                .findViewById<ChatTitleBar>(com.hyphenate.easeui.R.id.chat_title),
                            Gravity.BOTTOM
                        )
                    }
                }
            }
        }
    }

    override fun finishTimeOperation() {
        // Nothing opens when info is null; otherwise the popup gets the chat id and the fixed
        // value 1.
        info?.apply {
            EvaluatedPopupWindow(
                activity as Context,
                id.toString(),
                1
            ) {
                // 10086 表示选择了投诉
                if (it == 10086) {
                    // Inside info?.apply, this is the chat info object, not the fragment.
                    ComplainDialog(
                        this, activity as Context
                    ).show()
                } else {
                    a.a1(this@JVClientChatFragment, com.hyphenate.easeui.R.string.evaluate_success)
                }
            }.showAtLocation(
                requireView().findViewById<ChatTitleBar>(com.hyphenate.easeui.R.id.chat_title),
                Gravity.BOTTOM
            )
        }
    }

    override fun isLawyer(): Boolean {
        return false
    }


    override fun orderClick() {
    }

    override fun setClientTitleDismiss() {
        info?.apply {
            // With group_name "A%$#B", split gives ["A", "B"] and the title becomes "B"; with "B"
            // alone, index 1 throws and the catch falls back to the full name.
            if (!TextUtils.isEmpty(group_name))
                try {
                    var groupName = group_name.split("%$#")
                    requireView().findViewById<ChatTitleBar>(com.hyphenate.easeui.R.id.chat_title)
                        .setTitleName(groupName[1])
                } catch (e: Exception) {
                    requireView().findViewById<ChatTitleBar>(com.hyphenate.easeui.R.id.chat_title)
                        .setTitleName(group_name)
                }

        }

        // These two panels are hidden even when info is null.
        view!!.findViewById<JVClientLawyerDetailCard>(com.hyphenate.easeui.R.id.lawyer_detail_card)
            .visibility = View.GONE
        jvClientExtView.visibility = View.GONE
    }

    /**
     * 客户版下方咨询方式框的显示
     */
    override fun setClientExtUi() {
        lawyerInfo?.apply {
            // Binds lawyerInfo to the card and the ext bar and passes name and isVip to the title
            // bar; with no lawyerInfo nothing changes.
            requireView().findViewById<JVClientLawyerDetailCard>(com.hyphenate.easeui.R.id.lawyer_detail_card)
                .bindData(
                    this
                )
            requireView().findViewById<ChatTitleBar>(com.hyphenate.easeui.R.id.chat_title)
                .b(name, isVip)
            jvClientExtView.bindData(lawyerInfo)
        }


    }

    /**
     * 客户版隐藏律师卡片和包月入口
     */
    override fun setClientEnaageTitle() {
        requireView().findViewById<JVClientLawyerDetailCard>(com.hyphenate.easeui.R.id.lawyer_detail_card)
            .visibility = View.GONE
        // Hides only the engage row inside the ext bar; the ext bar itself stays visible.
        jvClientExtView.mView.findViewById<View>(com.hyphenate.easeui.R.id.ll_engage).visibility = View.GONE
    }

    override fun showServiceDialog(isSeriveing: Boolean) {
        // The lambda's chatType is the popup's choice and shadows the fragment's chatType: 0
        // starts a time recharge with value, 1 starts the monthly package, anything else does
        // nothing.
        PayServicePopWindow(lawyerInfo?.headImage, isSeriveing, activity as Context) { chatType, value ->
            when (chatType) {

                0 -> {
                    rechargeTime(value)
                }
                1 -> {
                    engage()
                }

            }
        }.apply {
            // The popup gets the text-consult price only when lawyerInfo is set.
            lawyerInfo?.let { setMoney(it.fontConsultPrice) }
        }.showAtLocation(
            requireView().findViewById<ChatTitleBar>(com.hyphenate.easeui.R.id.chat_title),
            Gravity.BOTTOM
        )
    }

    override fun cctvClick() {
        startClientVideo()
    }

    private fun startClientVideo() {
        // In a consultation, a VIP lawyer is called directly and any other one is charged
        // videoConsultPrice first; outside a consultation the conference screen opens with 4 and
        // true.
        if (isConsult()) {
            lawyerInfo?.let {
                if (it.isVip) {
                    startVideoCall(it.hxuserid, toChatUsername, it.name, it.headImage)
                } else {
                    currentPayType = b.b_2.VIDEO
                    chatViewModel.pay(
                        BigDecimal(it.videoConsultPrice),
                        "视频咨询费",
                    )
                }
            }

        } else LauchWay.goConferenceActivity(toChatUsername, 4, true)

    }

    override fun telClick() {
        startClientVoice()
    }


    private fun startClientVoice() {
        // Mirrors startClientVideo, using audioConsultPrice, asserted non-null, and the conference
        // screen with 5 and false.
        if (isConsult()) {
            lawyerInfo?.let {
                if (it.isVip) {
                    startVoiceCall(it.hxuserid, toChatUsername, it.name, it.headImage)
                } else {
                    currentPayType = b.b_2.VOICE
                    chatViewModel.pay(
                        BigDecimal(it.audioConsultPrice!!),
                        "音频咨询费"
                    )
                }

            }

        } else LauchWay.goConferenceActivity(toChatUsername, 5, false)

    }

    override fun registerListener() {
        super.registerListener()
    }

    private fun docUpload() {
        a.b1(this, "暂不支持")
    }

    private fun voiceUpload() {
        a.b1(this, "暂不支持")

    }

    /**
     * Items 6 and 7 run their placeholder first; every branch returns the base class's result.
     */
    override fun onExtendMenuItemClick(itemId: Int, view: View?): Boolean {
        return when (itemId) {

            ITEM_VOICE_UPLOAD -> {
                voiceUpload()
                super.onExtendMenuItemClick(itemId, view)
            }

            ITEM_DOC_UPLOAD -> {
                docUpload()
                super.onExtendMenuItemClick(itemId, view)
            }

            else -> {

                super.onExtendMenuItemClick(itemId, view)
            }
        }
    }

    private fun rechargeTime(time: Int) {
        // Sets both fields before paying. With fontConsultPrice 2.5 and time 30, the amount is
        // BigDecimal("75.0"); no payment starts if lawyerInfo is null.
        rechargeTime = time
        currentPayType = b.b_2.TIME
        lawyerInfo?.let {
            val moneyTime = BigDecimal((it.fontConsultPrice.toDouble() * time).toString())
            chatViewModel.pay(moneyTime, "图文咨询时长充值")
        }

    }

    override fun engage() {
        lawyerInfo?.let {
            // A VIP lawyer skips payment entirely; otherwise the monthlyPackage price is charged
            // as the ENGAGE type.
            if (!it.isVip) {
                currentPayType = b.b_2.ENGAGE
                chatViewModel.pay(BigDecimal(it.monthlyPackage), "包月费用")
            }
        }

    }

    private fun removePayMessage() {
        // Removes every custom message whose event is "pay". The removals run over the filtered
        // list, not over allMessages itself.
        conversation.allMessages.filter {
            it.type == EMMessage.Type.CUSTOM && it.body is EMCustomMessageBody && (it.body as EMCustomMessageBody).event() == "pay"
        }.toList().forEach {
            conversation.removeMessage(it.msgId)
        }
    }

}
