/*
 * Shows a bottom dialog whose title and confirm label come from an OperatingHint, reads the text
 * typed into et_tousu, and sends it through a ChatViewModel call chosen by the type constant.
 * Empty or whitespace-only input stops at a toast. Otherwise the trimmed text and the chat's data
 * go to complainConsult, 投诉 or 问题反馈, and the trailing lambda passed to each call shows a toast and
 * closes the dialog when the view model invokes it. tv_jump only dismisses.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.melsaza.basecomponent.bean.ChatInfo
import com.melsaza.basecomponent.bean.OperatingHint
import com.melsaza.basecomponent.dialog.FatherDialog
import com.melsaza.basecomponent.ext.showToast

/**
 * type defaults to 共享律所, so callers that omit it take the complainConsult path.
 */
class ComplainDialog(chatInfo: ChatInfo, context: Context, operation: OperatingHint, type: Int = 共享律所) :
    FatherDialog(context) {
    private val viewModel = ChatViewModel()

    override fun getContentViewId(): Int {
        return R.layout.jv_dialog_bottom_reply
    }

    companion object {
        const val 共享律所 = 0
        const val 电话机 = 1
        const val 问题反馈 = 2
    }
    init {
        findViewById<TextView>(R.id.title).text = operation.hintStr
        findViewById<TextView>(R.id.btn_confirm).text = operation.commitStr
        findViewById<TextView>(R.id.tv_jump).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // The text is trimmed before the check, so input made only of spaces counts as empty
            // and nothing is sent.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_tousu).text.trim())) {
                context.showToast(R.string.please_input_content)
                return@setOnClickListener
            }
            // A type outside 0 to 2 matches no branch, so pressing confirm with text does nothing
            // and the dialog stays open.
            when (type) {
                // This branch passes the whole ChatInfo, while the other two pass only its id as a
                // string.
                共享律所 -> {
                    viewModel.complainConsult(
                        findViewById<EditText>(R.id.et_tousu).text.trim().toString(),
                        chatInfo
                    ) {
                        context.showToast(R.string.complain_success)
                        dismiss()
                    }
                }
                电话机 -> {
                    viewModel.投诉(
                        findViewById<EditText>(R.id.et_tousu).text.trim().toString(),
                        chatInfo.id.toString()
                    ) {
                        context.showToast(R.string.complain_success)
                        dismiss()
                    }
                }
                问题反馈 -> {
                    viewModel.问题反馈(
                        findViewById<EditText>(R.id.et_tousu).text.trim().toString(),
                        chatInfo.id.toString()
                    ) {
                        context.showToast(R.string.feedback_success)
                        dismiss()
                    }
                }
            }

        }
    }
}
