/*
 * Collects complaint text in a bottom dialog retitled "投诉意见" and sends it through
 * ChatViewModel.updateCaseOrConsult with the case-complaint type. On success it copies the text
 * into the caller's contentView, shows a toast and closes.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.melsaza.basecomponent.dialog.FatherDialog
import com.melsaza.basecomponent.ext.showToast

/**
 * 对案件 caseId 提交投诉意见；提交成功后把内容显示到 contentView 并关闭
 */
class ComplainCaseDialog(caseId: String, context: Context, contentView: TextView) : FatherDialog(context) {
    private val viewModel = ChatViewModel()

    override fun getContentViewId(): Int {
        return R.layout.jv_dialog_bottom_reply
    }

    init {
        findViewById<TextView>(R.id.title).text = "投诉意见"
        // The skip button closes the dialog without sending anything.
        findViewById<TextView>(R.id.tv_jump).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // The text is trimmed before the check, so input of only spaces counts as empty and
            // gets the prompt toast.
            val content = findViewById<EditText>(R.id.et_tousu).text.trim().toString()
            if (TextUtils.isEmpty(content)) {
                context.showToast(R.string.please_input_content)
                return@setOnClickListener
            }
            viewModel.updateCaseOrConsult(ChatViewModel.EVALUATE_CASE_COMPLAINTS, caseId, content) {
                contentView.text = content
                context.showToast(R.string.complain_success)
                dismiss()
            }
        }
    }
}
