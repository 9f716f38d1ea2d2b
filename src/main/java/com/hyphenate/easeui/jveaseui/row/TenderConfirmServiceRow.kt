/*
 * Shows a notice that the service information has been filled in, naming the lawyer stored in
 * UserInfoStore. The name is read during view lookup and not from the message, so every row of
 * this kind shows the same name that is stored at the time it is inflated.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.view.View
import android.widget.BaseAdapter
import android.widget.TextView

import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.melsaza.basecomponent.store.UserInfoStore

/**
 *
 * 委托服务信息填写成功
 */
class TenderConfirmServiceRow : EaseChatRow,View.OnClickListener {

    constructor(context: Context, message: EMMessage, position: Int, adapter: BaseAdapter) : super(
        context,
        message,
        position,
        adapter
    )

    override fun onInflateView() {
        inflater.inflate(R.layout.tender_confirm_success, this)
    }

    override fun onFindViewById() {
        // Runs once, when the views are looked up. A later change in UserInfoStore does not reach
        // rows already on screen.
        findViewById<TextView>(R.id.tvLawyerName).text = UserInfoStore.getLawyerName()
    }

    override fun onSetUpView() {
    }

    override fun onViewUpdate(msg: EMMessage?) {

    }

    override fun onClick(view: View?) {

    }


}
