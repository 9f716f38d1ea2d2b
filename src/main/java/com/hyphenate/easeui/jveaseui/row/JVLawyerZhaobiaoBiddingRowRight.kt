/*
 * Renders a custom chat message about a bid as a chat row, showing the sender's avatar and name
 * from the message extensions, a price range and lawyer details from the custom body params, and
 * the send time. onFindViewById locates the views and registers the row as click listener on two
 * of them. onSetUpView fills the views and caches lawyerid, groupid, price and zenquiryremark for
 * onClick. A click on business_card posts the message body on the default EventBus; other clicks
 * open an activity in another package with the cached ids.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.bean.ShowBiddingDetailEvent
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.util.DateUtils
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.UserInfoStore
import org.greenrobot.eventbus.EventBus
import java.util.Date

class JVLawyerZhaobiaoBiddingRowRight : EaseChatRow, View.OnClickListener {

    var bids_time: TextView? = null
    /**
     * The setter is exposed to Java callers under the name setId.
     */
    @set:JvmName("setId")
    var id_2: String? = ""
    var lawyerid = ""
    var price = ""
    var zenquiryremark = ""
    var groupid = ""
    var business_card: LinearLayout? = null
    var zenquiryprice: TextView? = null
    var bids_heard: ImageView? = null
    var bids_name: TextView? = null
    var bids: ImageView? = null
    var debt: TextView? = null

    constructor(context: Context?, message: EMMessage?, position: Int, adapter: BaseAdapter?) : super(context,message, position, adapter)

    override fun onInflateView() {
        inflater.inflate(R.layout.jv_invite_deal_no_buttom_tag_right, this)

    }


    override fun onFindViewById() {
        business_card = findViewById<View>(R.id.business_card) as LinearLayout?
        business_card?.setOnClickListener(this)
        zenquiryprice = findViewById<View>(R.id.zenquiryprice) as TextView?
        bids_heard = findViewById<View>(R.id.bids_head) as ImageView?
        bids_name = findViewById<View>(R.id.bids_name) as TextView?
        bids_time = findViewById<View>(R.id.bids_time) as TextView?

        bids = findViewById<View>(R.id.bids) as ImageView?
        bids?.setOnClickListener(this)
        debt = findViewById<View>(R.id.debt) as TextView?
    }

    override fun onSetUpView() {
        val message_deal = message.ext()
        bids_time?.text = DateUtils.getTimestampString(Date(message.msgTime))
        // Any missing key or non-String value makes an `as String` cast throw, which skips every
        // later step. Fields are cleared first, but the views may be left partly filled.
        lawyerid = ""
        groupid = ""
        price = ""
        zenquiryremark = ""
        try {
            val Icon = message_deal["ExtIcon"] as String
            val Name = message_deal["ExtName"] as String
            groupid = (message.body as EMCustomMessageBody).params["groupid"] as String
            price = (message.body as EMCustomMessageBody).params["zenquiryprice"] as String  + "-" +(message.body as EMCustomMessageBody).params["zenquirypricemax"] as String
            zenquiryremark = (message.body as EMCustomMessageBody).params["zenquiryremark"] as String
            lawyerid = message_deal["ExtLawyerId"] as String
            bids_name?.text = Name

            if (bids_heard != null) {
                bids_heard?.loadImage(
                    null, null, Icon, ImageOptions().apply {
                        isCircleCrop = true
                    }
                )
            }

            // toString on a missing param gives the text "null" instead of throwing, so this line
            // never reaches the catch because a key is absent.
            bids?.loadImage(null, null, (message.body as EMCustomMessageBody).params["lawyerIcon"].toString())

            if (debt != null) {
                // Uses the lowercase "lawyername" key when it is non-empty, else falls back to
                // "lawyerName"; if both are absent the text becomes null.
                debt?.setText(if(TextUtils.isEmpty((message.body as EMCustomMessageBody).params["lawyername"])) (message.body as EMCustomMessageBody).params["lawyerName"]  else (message.body as EMCustomMessageBody).params["lawyername"])
            }
            zenquiryprice?.text = "预估报价: ${price}元"
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing: every view is filled in onSetUpView.
     */
    override fun onViewUpdate(msg: EMMessage?) {}

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.business_card) {
            EventBus.getDefault().post(ShowBiddingDetailEvent(message.body as EMCustomMessageBody))
        } else {
            // When UserInfoStore.isProfessor() reports true, clicks on the lawyer image do
            // nothing.
            if(UserInfoStore.isProfessor()){
                return
            }
            var intent = Intent()
            intent.component = ComponentName("com.melsaza.client", "com.melsaza.client.ui.lawyerdesc.LawyerDescsActivity")
            intent.putExtra("id",lawyerid);
            intent.putExtra("group_id",groupid);
            intent.putExtra("isBids",true);
            context.startActivity(intent);
        }
    }
}
