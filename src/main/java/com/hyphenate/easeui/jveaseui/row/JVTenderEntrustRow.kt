/*
 * Shows a delegation message as a chat row holding a lawyer name, and opens a group chat when the
 * row's group area is tapped. The lawyer name and group id come from the custom message's
 * parameters during setup. groupId starts as an empty string and holds the id from setup until a
 * click reads it.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.view.View
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

/**
 * 委托特别版
 */
class JVTenderEntrustRow(context: Context?, message: EMMessage?, position: Int, adapter: BaseAdapter?)
    : EaseChatRow(context, message, position, adapter), View.OnClickListener {
    private var lawyerName: TextView? = null
    private var groupId: String? = ""

    override fun onInflateView() {
        inflater.inflate(R.layout.jv_row_tender_entrust_row,this)
    }

    override fun onFindViewById() {
        // The listener is attached once, to the whole group area. It reads groupId only when
        // tapped, so it uses whatever the latest setup stored.
        findViewById<LinearLayout>(R.id.ll_group).setOnClickListener(this)
        lawyerName = findViewById<TextView>(R.id.lawyerName)
    }

    override fun onSetUpView() {
        val itemBody = message.body
        if(itemBody is EMCustomMessageBody){
            try{
                val lawyername = itemBody.params["lawyername"] as String
                groupId = itemBody.params["groupid"] as String
                lawyerName?.let {
                    it.setText(lawyername)
                }
            } catch (e: NullPointerException) {
            }
        }

    }

    override fun onClick(v: View?) {
        LauchWay.goChat(groupId!!,"")
    }

    override fun onViewUpdate(msg: EMMessage?) {

    }
}
