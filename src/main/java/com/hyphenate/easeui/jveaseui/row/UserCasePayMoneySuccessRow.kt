/*
 * Shows a paid amount from a custom message and opens LawyerSendCasePayDialog when the amount is
 * tapped. onFindViewById must run before onSetUpView, because onSetUpView writes into tv_money.
 * The case id and group id saved there are what the dialog is given on click.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.view.View
import android.widget.BaseAdapter
import android.widget.TextView

import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.dialog.LawyerSendCasePayDialog
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.melsaza.basecomponent.base.BaseVmActivity

class UserCasePayMoneySuccessRow :EaseChatRow, View.OnClickListener {
    private var tv_money:TextView ?=null
    /**
     * Stays empty when the body is not custom or the "id" read fails.
     */
    private var caseId = ""
    private var groupId = ""

    constructor(
        context: Context,
        message: EMMessage,
        position: Int,
        adapter: BaseAdapter
    ) : super(context, message, position, adapter)

    override fun onInflateView() {
        inflater.inflate(R.layout.layout_user_case_pay_money_success, this)

    }

    override fun onFindViewById() {
        tv_money = findViewById(R.id.tv_money)
        tv_money?.setOnClickListener(this)

    }

    override fun onSetUpView() {
        val msgBody = message.body
        // The message's recipient is taken as the group id.
        groupId = message.to
        if (msgBody is EMCustomMessageBody) {
            // If reading "id" throws, the money line is skipped, so tv_money keeps whatever text
            // it had before.
            try {
                caseId = msgBody.params.get("id") as String
                tv_money?.text = msgBody.params.get("money") as String
            } catch (e: NullPointerException) {

            }
        }
    }

    override fun onClick(v: View?) {
        var dialog = LawyerSendCasePayDialog(caseId, groupId, false)
        // The row's context must be a BaseVmActivity, or this cast throws when the amount is
        // tapped.
        dialog.show((context as BaseVmActivity<*>).supportFragmentManager)
    }

    override fun onViewUpdate(msg: EMMessage?) {

    }

}
