/*
 * Shows a tender payment message in chat, choosing its layout by message direction and switching
 * between two reminder views by a status flag. Setup reads the message's id and vstatus parameters
 * and stores the id in id_2. It also attaches a click handler that opens an invitation popup
 * anchored to the pay view. The view fields are filled in onFindViewById and used in onSetUpView,
 * and the null-safe calls skip any view that was not found.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.popwindow.InvitationPopwindow
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

/**
 * 招标支付自定消息
 */

class JVTenderMoneyRow(context: Context?, message: EMMessage?, position: Int, adapter: BaseAdapter?) : EaseChatRow(context, message, position, adapter){

    private var tv_click: TextView? = null
    private var tv_reminder: TextView? = null
    var bids_reminder: LinearLayout? = null
    private var pay: LinearLayout? = null
    /**
     * Java callers see the setter of id_2 as setId.
     */
    @set:JvmName("setId")
    var id_2: String? = ""

    override fun onInflateView() {
        // Received messages use jv_row_tender_pay_row, while sent messages and any other direction
        // use jv_row_tender_pay_row_lv.
        inflater.inflate(if(message.direct() == EMMessage.Direct.RECEIVE) R.layout.jv_row_tender_pay_row else R.layout.jv_row_tender_pay_row_lv,this)
    }

    override fun onFindViewById() {
        tv_click = findViewById<TextView>(R.id.tv_click)
        pay = findViewById<LinearLayout>(R.id.pay)
        bids_reminder = findViewById<LinearLayout>(R.id.bids_reminder)
        tv_reminder = findViewById<TextView>(R.id.tv_reminder)
    }

    override fun onSetUpView() {
        val itemBody = message.body
        if(itemBody is EMCustomMessageBody){
            try {
                id_2 = itemBody.params["id"] as String
                val vstatus1 = itemBody.params["vstatus"] as String
                // A vstatus of "1" shows tv_reminder and hides bids_reminder. Any other number,
                // such as "0" or "2", does the reverse.
                val vstatus = vstatus1.toInt()
                if(vstatus == 1){
                    tv_reminder?.let {
                        it.visibility = View.VISIBLE
                    }
                    bids_reminder?.let {
                        it.visibility = View.GONE
                    }
                }else{
                    tv_reminder?.let {
                        it.visibility = View.GONE
                    }
                    bids_reminder?.let {
                        it.visibility = View.VISIBLE
                    }
                }

            } catch (e: NullPointerException) {
            }
        }
        tv_click?.let {it.setOnClickListener {
            var mWindow = InvitationPopwindow((context),pay!!)
            mWindow.showAtLocation(pay, Gravity.BOTTOM, 0, 0)
            // id_2 is parsed at click time, and a null or non-numeric id_2 skips setMessage.
            id_2?.toIntOrNull()?.let { it1 -> mWindow.setMessage(it1) }
        } }
    }

    override fun onViewUpdate(msg: EMMessage?) {

    }
}
