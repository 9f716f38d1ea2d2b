/*
 * Draws a bid card for a chat message in one of two mirrored containers, picking the received or
 * the sent one by message direction. onFindViewById caches each container's child views, and
 * onSetUpView fills both sets from the message time, the ExtName and ExtIcon attributes and the
 * params of a custom body, storing the body's "id" in id_2. A tap on either container opens an
 * InvitationPopwindow anchored to business_card.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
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
import com.hyphenate.easeui.jveaseui.popwindow.InvitationPopwindow
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.util.DateUtils
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.UserInfoStore
import java.util.Date

class JVContributeCaseRecall(
    context: Context?,
    message: EMMessage?,
    position: Int,
    adapter: BaseAdapter?
) : EaseChatRow(context, message, position, adapter), View.OnClickListener {
/**
 * Its JVM setter is named setId. It is reset to empty on each custom-body setup, so onClick only
 * sees the id of the message currently bound.
 */
@set:JvmName("setId")
var id_2: String? = ""
    /**
     * Views with plain names belong to the sent container messages, and those ending in 2 belong
     * to the received container message2.
     */
    var bids: ImageView? = null
    var bids_name // 昵称
            : TextView? = null
    var bids_time // 时间
            : TextView? = null
    var tender_pay: TextView? = null
    var territory // 区域
            : TextView? = null
    var bids_heard // 头像
            : ImageView? = null
    var debt: TextView? = null
    var messages: LinearLayout? = null
    var message2: LinearLayout? = null
    var business_card: LinearLayout? = null
    var bids2: ImageView? = null
    var bids_name2 // 昵称
            : TextView? = null
    var bids_time2 // 时间
            : TextView? = null
    var territory2 // 区域
            : TextView? = null
    var bids_heard2 // 头像
            : ImageView? = null
    var debt2: TextView? = null

    override fun onInflateView() {
        inflater.inflate(
            R.layout.layout_row_zhaobiao,
            this
        )
    }

    override fun onFindViewById() {
        messages = findViewById(R.id.message_1)
        // Both containers use this row as their listener, so a tap on either one runs onClick.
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
        territory2 = message2?.findViewById(R.id.tv_city2)
        bids_heard2 = message2?.findViewById(R.id.bids_head2)
        bids_name2 = message2?.findViewById(R.id.bids_name2)
        bids_time2 = message2?.findViewById(R.id.bids_time2)
        bids2 = message2?.findViewById(R.id.bids2)
        debt2 = message2?.findViewById(R.id.debt2)
    }

    override fun onSetUpView() {
        // Only one container is visible at a time, but both are filled below, so whichever one
        // shows has data.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            message2?.visibility = VISIBLE
            messages?.visibility = GONE
        } else {
            messages?.visibility = VISIBLE
            message2?.visibility = GONE

            // For a professor user on a sent message, tender_pay is hidden.
            if (UserInfoStore.isProfessor()) {
                tender_pay?.visibility = GONE
            }
        }

        val timestampString = DateUtils.getTimestampString(Date(message.msgTime))
        bids_time?.text = timestampString
        bids_time2?.text =timestampString
        // An exception while reading the attributes or loading the avatar skips the rest of this
        // block and leaves the earlier name and avatar in place.
        try{
            val avatarurl = message.getStringAttribute("ExtIcon")
            val nickname = message.getStringAttribute("ExtName")
            bids_name?.text = nickname
            bids_heard?.let {
                it.loadImage(target = avatarurl)
            }
            bids_name2?.text = nickname
            bids_heard2?.let {
                it.loadImage(target = avatarurl)
            }
        }catch (e :Exception){}

        message.body.let {
            if (it is EMCustomMessageBody) {
                // Cleared first so that when a key is missing below, the row shows empty fields
                // instead of text left from an earlier message.
                id_2 = ""
                territory?.text = ""
                territory2?.text = ""
                debt?.text = ""
                debt2?.text = ""
                try {
                    // A missing key makes the hard cast throw NullPointerException, which is
                    // caught. A non-String value throws ClassCastException, which is not. If a key
                    // is missing, id_2 stays empty.
                    val city = it.params["city"] as String
                    val province = it.params["province"] as String
                    id_2 = it.params["id"] as String
                    // Province comes first with no separator, e.g. province "P" and city "C" show
                    // "PC".
                    territory?.text = province+city
                    territory2?.text = province+city


                    // If questiontype is missing, the cast throws here, so territory and id_2 keep
                    // their new values while debt stays empty.
                    val questionType = it.params["questiontype"] as String
                    // 没有问题类型时显示公司名称
                    val str = if (TextUtils.isEmpty(questionType)) it.params["companyname"] as String else questionType
                    debt?.text = str
                    debt2?.text = str
                } catch (e: NullPointerException) {

                }
            }
        }

    }

    override fun onViewUpdate(msg: EMMessage?) {}
    override fun onClick(v: View) {
        // A new popup is built on each tap, and business_card!! throws if the layout has no
        // business_card view.
        val popwindow = InvitationPopwindow(context, business_card!!)
        popwindow.showAtLocation(business_card, Gravity.BOTTOM, 0, 0)
        // An empty or non-numeric id such as "" or "a1" gives null and skips setMessage, while
        // "42" calls setMessage(42).
        id_2?.toIntOrNull()?.let {
            popwindow.setMessage(it)
        }

    }
}
