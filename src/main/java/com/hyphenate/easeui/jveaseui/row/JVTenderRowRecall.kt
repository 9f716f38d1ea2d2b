/*
 * Renders a chat row for a custom tender message, and opens a popup or posts an event when the row
 * is tapped. onInflateView loads one layout holding two cards. onFindViewById binds the sent card
 * (message_1) and the received card (message_2) and registers this row as the click listener for
 * both. onSetUpView shows one card according to the message direction. It fills both cards from
 * the ExtIcon/ExtName attributes and the custom body's params, and stores deposit, jumpType,
 * casemodel, casetype and id in fields. onClick reads those fields together with the body's params
 * again, so it depends on onSetUpView having already bound the same message.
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
import com.hyphenate.easeui.bean.EmptyEvent
import com.hyphenate.easeui.bean.ShowBiddingDetai2lEvent
import com.hyphenate.easeui.bean.ShowBiddingDetailEvent
import com.hyphenate.easeui.jveaseui.popwindow.ContributePopWindow
import com.hyphenate.easeui.jveaseui.popwindow.InvitationPopwindow
import com.hyphenate.easeui.jveaseui.popwindow.WantTakeCasePopwindow
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.util.DateUtils
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.asLawyer
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * Implements View.OnClickListener so that onFindViewById can register the row itself on both
 * cards.
 */
class JVTenderRowRecall(context: Context, message: EMMessage, position: Int, adapter: BaseAdapter) : EaseChatRow(context, message, position, adapter), View.OnClickListener {
    /**
     * Card shown for sent messages; the views without a 2 suffix are looked up inside it.
     */
    var messages: LinearLayout? = null


    var territory: TextView? = null
    var tender_pay: TextView? = null
    var bids_heard: ImageView? = null

    var bids_name: TextView? = null
    var bids_time: TextView? = null
    var bids: ImageView? = null
    var debt: TextView? = null


    var tvTagInfo: TextView? = null


    /**
     * The setter is exposed to Java under the name setId. onSetUpView fills it from the id param,
     * or sets null when that param is empty.
     */
    @set:JvmName("setId")
    var id_2: String? = ""

    var caseType: String? = null

    var caseTopTitle: String? = null

    /**
     * Holds the last deposit param read by onSetUpView; onClick checks it before it opens any
     * popup.
     */
    var deposit: String? = null
    var jumpType: String? = null


    /**
     * Card shown for received messages; the views ending in 2 are looked up inside it.
     */
    var message2: LinearLayout? = null


    var territory2: TextView? = null

    var bids_heard2: ImageView? = null

    var bids_time2: TextView? = null


    var bids_name2: TextView? = null
    var bids2: ImageView? = null
    var debt2: TextView? = null

    var tv_bottom_tag: TextView? = null

    /**
     * Parent view passed to showAtLocation with Gravity.BOTTOM and zero offsets for every popup
     * that onClick opens.
     */
    var business_card: LinearLayout? = null


    override fun onInflateView() {
        inflater.inflate(R.layout.layout_row_zhaobiao, this)

    }

    /**
     * Each view is looked up inside its own card. If a card is absent from the layout, its child
     * fields stay null, and every later use of them is skipped through ?.
     */
    override fun onFindViewById() {
        messages = findViewById(R.id.message_1)
        messages?.setOnClickListener(this)
        message2 = findViewById(R.id.message_2)
        message2?.setOnClickListener(this)
        business_card = findViewById(R.id.business_card)
        territory = messages?.findViewById(R.id.tv_city)
        tender_pay = messages?.findViewById(R.id.tender_pay)

        bids_heard = messages?.findViewById(R.id.bids_head)
        bids_name = messages?.findViewById(R.id.bids_name)
        bids_time = messages?.findViewById(R.id.bids_time)
        bids = messages?.findViewById(R.id.bids)
        debt = messages?.findViewById(R.id.debt)
        tvTagInfo = messages?.findViewById(R.id.tv_tag_info)

        territory2 = message2?.findViewById(R.id.tv_city2)

        bids_heard2 = message2?.findViewById(R.id.bids_head2)

        bids_name2 = message2?.findViewById(R.id.bids_name2)
        bids_time2 = message2?.findViewById(R.id.bids_time2)
        bids2 = message2?.findViewById(R.id.bids2)
        debt2 = message2?.findViewById(R.id.debt2)
        tv_bottom_tag = message2?.findViewById(R.id.tv_bottom_tag)

    }


    override fun onSetUpView() {

        // Received messages show message_2 and all other directions show message_1, but the text
        // below is written to both cards either way.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            message2?.visibility = View.VISIBLE
            messages?.visibility = View.GONE
        } else {
            messages?.visibility = View.VISIBLE
            message2?.visibility = View.GONE

            // The tender_pay banner is set only for sent messages and depends on the role; a user
            // who is neither professor nor client leaves its visibility unchanged.
            if (UserInfoStore.isProfessor()) {
                // deposit and jumpType are read here straight from this message's body.
                val bodyParams = (message.body as? EMCustomMessageBody)?.params
                // Example: deposit "500" with no jumpType shows the blue awaiting-payment notice;
                // adding any jumpType, or leaving deposit empty, hides it.
                if (!TextUtils.isEmpty(bodyParams?.get("deposit"))) {
                    if (!TextUtils.isEmpty(bodyParams?.get("jumpType"))) {
                        tender_pay?.visibility = View.GONE

                    } else {


                        tender_pay?.setTextColor(Color.parseColor("#2496FF"))
                        tender_pay?.text = "案件委托相关信息已确认，待用户付款~"

                        tender_pay?.visibility = View.VISIBLE

                    }
                } else {
                    tender_pay?.visibility = View.GONE
                }

            } else if (UserInfoStore.isClient()) {
                //用户端
                tender_pay?.visibility = View.VISIBLE
            }
        }
        // Date treats msgTime as milliseconds, and the SDK's DateUtils formats it; both cards get
        // the same string.
        val msgTime = Date(message.msgTime)
        val mTime = DateUtils.getTimestampString(msgTime)
        bids_time?.text = mTime
        bids_time2?.text = mTime
        // A missing ExtIcon or ExtName is read as empty, so both layouts are always refreshed.
        try {
            val extIcon =
                message.getStringAttribute("ExtIcon", "")//获取用户名片头像
            val extName =
                message.getStringAttribute("ExtName", "")//获取用户名片名字

            bids_name?.text = extName
            bids_heard?.loadImage(imgUrl = extIcon)

            bids_name2?.text = extName
            bids_heard2?.loadImage(imgUrl = extIcon)


        } catch (ignored: java.lang.Exception) {
        }

        // Everything below runs only for custom bodies; for any other body type the fields keep
        // the values they held before.
        val messageBody1 = message.body
        if (messageBody1 is EMCustomMessageBody) {
            // A NullPointerException inside this block is swallowed silently, and views and fields
            // set before it keep their new values.
            try {

                // These fields take this message's params; an empty or absent param sets null.
                deposit =
                    if (!TextUtils.isEmpty(messageBody1.params["deposit"])) messageBody1.params["deposit"] else null
                jumpType =
                    if (!TextUtils.isEmpty(messageBody1.params["jumpType"])) messageBody1.params["jumpType"] else null


                val city_1 =
                    if (!TextUtils.isEmpty(messageBody1.params["city"])) messageBody1.params["city"] else null
                val provice_1 = if (!TextUtils.isEmpty(messageBody1.params["province"])) messageBody1.params["province"] else null
                // This local shadows the deposit field and holds the same value.
                val deposit =
                    if (!TextUtils.isEmpty(messageBody1.params["deposit"])) messageBody1.params["deposit"] else null

                caseTopTitle =
                    if (!TextUtils.isEmpty(messageBody1.params["casemodel"])) messageBody1.params["casemodel"] else null
                caseType =
                    if (!TextUtils.isEmpty(messageBody1.params["casetype"])) messageBody1.params["casetype"] else null
                id_2 =
                    if (!TextUtils.isEmpty(messageBody1.params["id"])) messageBody1.params["id"] else null

                val companyname =
                    if (!TextUtils.isEmpty(messageBody1.params["companyname"])) messageBody1.params["companyname"] else null


                // Sent card example: deposit "500" gives "500元". With no deposit, province "A" and
                // city "B" give "AB", and with both missing the text is empty.
                if (!TextUtils.isEmpty(deposit)) {
                    territory?.text = deposit + "元"
                } else {
                    territory?.text = (provice_1 ?: "") + (city_1 ?: "")
                }

                // The received card shows the bare deposit plus the casemodel tag. Without a
                // deposit, only the location is set and tv_bottom_tag is left untouched.
                if (!TextUtils.isEmpty(this.deposit)) {
                    territory2?.text = this.deposit


                    tv_bottom_tag?.text = caseTopTitle
                } else {
                    territory2?.text = (provice_1 ?: "") + (city_1 ?: "")
                }



                // debt takes the first available of these: questiontype; casetype when casemodel
                // is "案件委托"; companyname; casemodel. tvTagInfo is set to casemodel only when debt
                // shows casetype or casemodel.
                var city: String? = null
                if (!TextUtils.isEmpty(messageBody1.params["questiontype"])) {
                    city = messageBody1.params["questiontype"]

                    debt?.text = city

                } else {
                    if (TextUtils.isEmpty(city)) {

                        if (TextUtils.isEmpty(city)) {

                            if (caseTopTitle == "案件委托") {

                                debt?.text = caseType
                                tvTagInfo?.text = caseTopTitle

                            } else {
                                if (!TextUtils.isEmpty(companyname)) {
                                    debt?.text = companyname
                                } else {
                                    debt?.text = caseTopTitle

                                    tvTagInfo?.text = caseTopTitle
                                }
                            }


                        } else {

                            debt?.text = city
                        }
                    }
                }

                // Received card: shows casetype when a deposit exists, otherwise the questiontype
                // value, which is null when that param is empty.
                if (!TextUtils.isEmpty(this.deposit)) {


                    debt2?.text = caseType


                } else {

                    debt2?.text = city

                }


            } catch (arrExpt: NullPointerException) {
            }


        }

    }

    /**
     * Status updates redraw nothing; all content is set in onSetUpView.
     */
    override fun onViewUpdate(msg: EMMessage) {


    }

    /**
     * Both cards route here. The popup branch needs both the deposit field and the body's deposit
     * param to be non-empty. It then returns, even when casemodel matches none of the three known
     * values and nothing opens.
     */
    override fun onClick(v: View?) {

        if (!TextUtils.isEmpty(deposit)) {


            if (!TextUtils.isEmpty((message.body as EMCustomMessageBody).params["deposit"])) {
                if (!TextUtils.isEmpty((message.body as EMCustomMessageBody).params["casemodel"])) {
                    // Each known casemodel opens the same ContributePopWindow, passing the full
                    // params map and that casemodel as its label.
                    when ((message.body as EMCustomMessageBody).params["casemodel"]) {
                        "案件委托" -> {
                            ContributePopWindow(
                                context,
                                (message.body as EMCustomMessageBody).params,
                                business_card!!,
                                "案件委托"
                            ).showAtLocation(business_card, Gravity.BOTTOM, 0, 0)
                        }
                        "法律顾问" -> {

                            ContributePopWindow(
                                context,
                                (message.body as EMCustomMessageBody).params,
                                business_card!!,
                                "法律顾问"
                            ).showAtLocation(business_card, Gravity.BOTTOM, 0, 0)

                        }

                        "文书撰写" -> {


                            ContributePopWindow(
                                context,
                                (message.body as EMCustomMessageBody).params,
                                business_card!!,
                                "文书撰写"
                            ).showAtLocation(business_card, Gravity.BOTTOM, 0, 0)


                        }


                    }
                } else {

                    // Without a casemodel the invitation popup opens. id_2 is passed only when it
                    // parses as an Int.
                    val invitationPopwindow = InvitationPopwindow(context, business_card!!)
                    invitationPopwindow.showAtLocation(business_card, Gravity.BOTTOM, 0, 0)
                    id_2?.toIntOrNull()?.let { invitationPopwindow.setMessage(it) }
                }

                return
            }
        }


        // Outside the deposit branch, a non-empty jumpType param posts ShowBiddingDetailEvent
        // carrying the body for a subscriber to handle.
        if (!TextUtils.isEmpty((message.body as EMCustomMessageBody).params["jumpType"])) {
            EventBus.getDefault()
                .post(ShowBiddingDetailEvent(message.body as EMCustomMessageBody))//点击了查看详情
        } else {

            // When asLawyer() is false and the name param equals the client name, only EmptyEvent
            // is posted. In every other case, WantTakeCasePopwindow opens and
            // ShowBiddingDetai2lEvent is posted.
            if (!asLawyer()) {
                if ((message.body as EMCustomMessageBody).params["name"] == UserInfoStore.getClientName()) {//如果是本人发的，只显示查看详情


                    EventBus.getDefault()
                        .post(EmptyEvent())//点击了查看详情

                } else {
                    WantTakeCasePopwindow(context, business_card!!).showAtLocation(business_card, Gravity.BOTTOM, 0, 0)

                    EventBus.getDefault()
                        .post(ShowBiddingDetai2lEvent(message.body as EMCustomMessageBody))//点击了查看详情
                }


            } else {

                WantTakeCasePopwindow(context, business_card!!).showAtLocation(business_card, Gravity.BOTTOM, 0, 0)

                EventBus.getDefault()
                    .post(ShowBiddingDetai2lEvent(message.body as EMCustomMessageBody))//点击了查看详情


            }
        }
    }
}
