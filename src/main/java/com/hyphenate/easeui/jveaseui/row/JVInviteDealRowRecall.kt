/*
 * Draws an invited-deal custom message as one of two bubbles: received messages use message2 and
 * all others use messages, while business_card anchors the popups. onInflateView and
 * onFindViewById must run before onSetUpView, because that method writes into the views they look
 * up. onSetUpView sets the time and the sender's name and avatar from ext attributes. It then
 * copies the custom body's params into the deposit, caseTopTitle, caseType and id_2 fields and
 * fills both bubbles from them. onClick reads those fields to choose between ContributePopWindow,
 * used when there is a deposit, and InvitationPopwindow, used when there is none.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.popwindow.ContributePopWindow
import com.hyphenate.easeui.jveaseui.popwindow.InvitationPopwindow
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.util.DateUtils
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.UserInfoStore
import java.util.Date

/**
 * 邀约交易
 * 聊天消息中
 */
class JVInviteDealRowRecall(
    context: Context,
    message: EMMessage,
    position: Int,
    adapter: BaseAdapter
) : EaseChatRow(context, message, position, adapter), View.OnClickListener {
    /**
     * Sent-side bubble. Its child views (territory, bids_heard, bids_name, bids_time, bids, debt,
     * tender_pay, tvTagInfo) are looked up inside it, not from the row root.
     */
    var messages: LinearLayout? = null
    /**
     * Received-side bubble. It is visible only for RECEIVE messages, and its children are the
     * views whose names end in 2.
     */
    var message2: LinearLayout? = null
    /**
     * Anchor for both popups in onClick. It is looked up from the row root, and onClick
     * force-unwraps it, so the layout must contain R.id.business_card.
     */
    var business_card: LinearLayout? = null
    /**
     * Shows the deposit followed by 元 when there is one, otherwise province followed by city.
     */
    var territory: TextView? = null
    var territory2: TextView? = null
    var bids_heard: ImageView? = null
    var bids_heard2: ImageView? = null
    var bids_name: TextView? = null
    var bids_name2: TextView? = null
    var bids_time: TextView? = null
    var bids_time2: TextView? = null
    /**
     * Main label of the sent bubble. It holds questiontype or a fallback chosen in onSetUpView;
     * debt2 follows different rules for the received bubble.
     */
    var debt: TextView? = null
    var debt2: TextView? = null
    var bids2: ImageView? = null
    var bids: ImageView? = null
    /**
     * Set from each message's deposit, or null when it has none. Both the send-branch check and
     * onClick read it.
     */
    var deposit: String? = null

    /**
     * 案件模式
     */
    var caseTopTitle: String? = null

    /**
     * 案件类型
     */
    var caseType: String? = null

    /**
     * 消息中的 id
     */
    @set:JvmName("setId")
    var id_2: String = ""

    /**
     * 底部标签
     */
    var tv_bottom_tag: TextView? = null

    /**
     * 订单标签
     */
    var tvTagInfo: TextView? = null

    /**
     * 待付款提示
     */
    var tender_pay: TextView? = null

    /**
     * Inflates into this row itself, so the findViewById calls that follow search this layout.
     */
    override fun onInflateView() {
        inflater.inflate(R.layout.layout_row_invite_deal, this)
    }

    override fun onFindViewById() {
        // Both bubbles register this row as their listener, so a tap on either one reaches
        // onClick.
        messages = findViewById<View>(R.id.message_1) as LinearLayout?
        messages?.setOnClickListener(this)
        message2 = findViewById<View>(R.id.message_2) as LinearLayout?
        message2?.setOnClickListener(this)
        business_card = findViewById<View>(R.id.business_card) as LinearLayout?
        territory = messages?.findViewById<View>(R.id.tv_city) as TextView?
        tender_pay = messages?.findViewById<View>(R.id.tender_pay) as TextView?
        bids_heard = messages?.findViewById<View>(R.id.bids_head) as ImageView?
        bids_name = messages?.findViewById<View>(R.id.bids_name) as TextView?
        bids_time = messages?.findViewById<View>(R.id.bids_time) as TextView?
        bids = messages?.findViewById<View>(R.id.bids) as ImageView?
        debt = messages?.findViewById<View>(R.id.debt) as TextView?
        tvTagInfo = messages?.findViewById<View>(R.id.tv_tag_info) as TextView?


        territory2 = message2?.findViewById<View>(R.id.tv_city2) as TextView?
        bids_heard2 = message2?.findViewById<View>(R.id.bids_head2) as ImageView?
        bids_name2 = message2?.findViewById<View>(R.id.bids_name2) as TextView?
        bids_time2 = message2?.findViewById<View>(R.id.bids_time2) as TextView?
        bids2 = message2?.findViewById<View>(R.id.bids2) as ImageView?
        debt2 = message2?.findViewById<View>(R.id.debt2) as TextView?
        tv_bottom_tag = message2?.findViewById<View>(R.id.tv_bottom_tag) as TextView?
    }

    /**
     * Runs on every bind. Any field that a branch below does not write keeps the value from the
     * previous message shown in this row.
     */
    override fun onSetUpView() {
        // 发出和接收布局切换
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            message2?.visibility = View.VISIBLE
            messages?.visibility = View.GONE

        } else {
            messages?.visibility = View.VISIBLE
            message2?.visibility = View.GONE
            // The role comes from UserInfoStore. If neither flag is true, tender_pay keeps
            // whatever state it was left in.
            if (UserInfoStore.isProfessor) {//律师
                if (!TextUtils.isEmpty(deposit)) {//悬赏不为空时
                    tender_pay?.setTextColor(Color.parseColor("#2496FF"))
                    tender_pay?.text = "案件委托相关信息已确认，待用户付款~"
                    tender_pay?.visibility = View.GONE
                } else {// 悬赏为空时  隐藏
                    tender_pay?.visibility = View.GONE
                }
            } else if (UserInfoStore.isClient) { //用户
                tender_pay?.visibility = View.GONE
            }
        }
        // Both bubbles get the same timestamp string because only one of them is visible.
        var messagesDateFormatStr = DateUtils.getTimestampString(Date(message.msgTime))
        bids_time?.text = messagesDateFormatStr
        bids_time2?.text = messagesDateFormatStr
        // Both attributes are read before any view is touched. If either lookup throws, no name or
        // avatar is written and the views keep their old content.
        try {
            var ExtIcon = message.getStringAttribute("ExtIcon")
            var ExtName = message.getStringAttribute("ExtName")
            bids_name?.text = ExtName
            bids_heard?.loadImage(url = ExtIcon)
            bids_name2?.text = ExtName
            bids_heard2?.loadImage(url = ExtIcon)
        } catch (e: Exception) {
        }
        // Only custom bodies carry params. For any other body type the fields and texts below are
        // left as they were.
        var mess = message.body
        if (mess is EMCustomMessageBody) {
            // Only a NullPointerException is swallowed; any other exception escapes onSetUpView.
            try {
                // Cleared when the key is absent or empty.
                if (!TextUtils.isEmpty(mess.params["deposit"])) {//悬赏不为空时
                    deposit = mess.params["deposit"]
                } else {
                    deposit = null
                }
                // Stays null unless the questiontype param is present, so debt2 can end up with
                // null text in the no-deposit branch.
                var questiontype: String? = null
                // Empty strings are turned into null so that the later ?: "" fallbacks produce an
                // empty string rather than the word null.
                var city: String? =
                    if (TextUtils.isEmpty(mess.params["city"])) null else mess.params["city"]
                var province: String? =
                    if (TextUtils.isEmpty(mess.params["province"])) null else mess.params["province"]
                // This local shadows the field. The sent bubble (territory) uses the local. The
                // received bubble and debt2 use the field, which holds the same value.
                var deposit: String? =
                    if (TextUtils.isEmpty(mess.params["deposit"])) null else mess.params["deposit"]
                if (!TextUtils.isEmpty(mess.params["casemodel"])) {
                    caseTopTitle = mess.params["casemodel"]
                } else {
                    caseTopTitle = null
                }
                if (!TextUtils.isEmpty(mess.params["casetype"])) {
                    caseType = mess.params["casetype"]
                } else {
                    caseType = null
                }
                // Left empty when the param is absent, so toIntOrNull in onClick gives null and no
                // id reaches the popup.
                if (!TextUtils.isEmpty(mess.params["id"])) {
                    id_2 = mess.params["id"].toString()
                } else {
                    id_2 = ""
                }

                var companyname: String? =
                    if (TextUtils.isEmpty(mess.params["companyname"])) null else mess.params["companyname"]
                // Example: deposit "500" gives "500元". With no deposit, province "A" and city "B"
                // give "AB", and if all three are missing the text is "".
                if (!TextUtils.isEmpty(deposit)) {//悬赏不为空时
                    territory?.text = "${deposit}" + "元"
                } else {//悬赏为空时
                    territory?.text = "${province ?: ""}" + "${city ?: ""}"
                }
                // tv_bottom_tag is written only when there is a deposit. Otherwise it keeps its
                // previous text.
                if (!TextUtils.isEmpty(this@JVInviteDealRowRecall.deposit)) {//悬赏不为空时
                    territory2?.text = "${this@JVInviteDealRowRecall.deposit}" + "元"
                    tv_bottom_tag?.text = caseTopTitle
                } else {//悬赏为空时
                    territory2?.text = "${province ?: ""}" + "${city ?: ""}"
                }
                // When questiontype is present, debt shows it and tvTagInfo is left untouched
                // here. When it is absent, debt falls back to casetype for 案件委托, then
                // companyname, then casemodel.
                if (!TextUtils.isEmpty(mess.params["questiontype"])) {
                    questiontype = mess.params["questiontype"]
                    debt?.text = questiontype
                } else if (TextUtils.isEmpty(questiontype)) {
                    if (TextUtils.isEmpty(questiontype)) {
                        // 没有问题类型时按案件模式展示
                        if (caseTopTitle == "案件委托") {
                            debt?.text = caseType
                            tvTagInfo?.text = caseTopTitle
                        } else if (!TextUtils.isEmpty(companyname)) {
                            debt?.text = companyname
                        } else {
                            debt?.text = caseTopTitle
                            tvTagInfo?.text = caseTopTitle
                        }
                    } else {
                        debt?.text = questiontype
                    }
                }
                // 用户区分案件
                if (!TextUtils.isEmpty(this@JVInviteDealRowRecall.deposit)) {//悬赏不为空时--出现案件方式
                    if (!TextUtils.isEmpty(caseType)) {
                        // casetype takes priority over casemodel. If both are empty, debt2 keeps
                        // its old text.
                        debt2?.text = caseType
                    } else if (!TextUtils.isEmpty(caseTopTitle)) {
                        debt2?.text = caseTopTitle
                    }
                } else {
                    //悬赏为空时展示问题类型
                    debt2?.text = questiontype
                }
            } catch (e: NullPointerException) {

            }
        }

    }

    /**
     * Does nothing, so status updates to the message do not change this row.
     */
    override fun onViewUpdate(msg: EMMessage?) {

    }

    /**
     * Chooses the popup from the deposit field as it was left by the last onSetUpView, not by
     * re-reading the message.
     */
    override fun onClick(v: View?) {
        var mess = message.body
        // With a deposit, only the three listed models open a popup. Any other or missing value
        // does nothing.
        if (!TextUtils.isEmpty(deposit)) {
            // The when maps each recognised casemodel to itself and anything else to "", which
            // falls through to the empty else branch below.
            var code =
                when ((mess as EMCustomMessageBody).params["casemodel"]) {
                    "法律顾问" -> "法律顾问"
                    "文书撰写" -> "文书撰写"
                    "案件委托" -> "案件委托"
                    else -> ""
                }
            when (code) {
                "法律顾问", "文书撰写", "案件委托" -> {
                    // Receives the full params map plus the matched model, so it can show the
                    // whole deal.
                    var moveToLawyerPopUp: ContributePopWindow =
                        ContributePopWindow(
                            context,
                            mess.params,
                            business_card!!,
                            code
                        )
                    // Shown at the bottom of the anchor's window with zero offsets.
                    moveToLawyerPopUp.showAtLocation(business_card, Gravity.BOTTOM, 0, 0)
                }
                else -> {
                }
            }
        } else {
            // 律师悬赏详情弹窗
            var invitationPopWindow =
                InvitationPopwindow(
                    context,
                    business_card!!
                )
            invitationPopWindow.showAtLocation(business_card, Gravity.BOTTOM, 0, 0)
            // The id is passed in only when id_2 parses as a decimal Int. The popup is already
            // shown when the id is passed in.
            id_2.toIntOrNull()?.let { invitationPopWindow.setMessage(it) }
        }
    }
}
