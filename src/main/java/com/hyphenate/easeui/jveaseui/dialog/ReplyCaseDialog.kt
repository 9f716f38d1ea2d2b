/*
 * A bottom dialog that shows a case description and sends the user's typed reply for one feedback
 * id through ChatViewModel. The id and text arrive through the constructor. onCreate restores them
 * from the Bundle that onSaveInstanceState filled, because a recreated instance starts with the
 * empty defaults. On confirm, the input is checked and then sent with updateCaseOrConsult. The
 * success callback shows a toast and closes the dialog.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.melsaza.basecomponent.base.BaseBottomDialog
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.ext.showToast

/**
 * Opened as a bottom dialog; `content` is shown as the description and `feedback_id` is sent with
 * the reply. Both are kept in the saved state.
 */
class ReplyCaseDialog(private var feedback_id: String = "", private var content: String = "") :
    BaseBottomDialog<BaseViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // The elvis fallback keeps the constructor value when the Bundle lacks the key, so a
            // missing entry never blanks a valid id.
            feedback_id = it.getString("feedback_id") ?: feedback_id
            content = it.getString("content") ?: content
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("feedback_id", feedback_id)
        outState.putString("content", content)
    }

    /**
     * A separate ChatViewModel is built directly for this dialog. It is not the BaseViewModel
     * named by viewModelClass, and all reply traffic goes through this field.
     */
    private val viewModel = ChatViewModel()

    override fun layoutRes(): Int = R.layout.jv_dialog_reply

    override fun initView() {
        view!!.findViewById<TextView>(R.id.tv_jump).setOnClickListener { dismiss() }
        view!!.findViewById<TextView>(R.id.tv_des).text = content
        view!!.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // Empty or whitespace-only text stops here. Text that passes is sent trimmed.
            if (TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_tousu).text.trim())) {
                context?.showToast(R.string.please_input_content)
                return@setOnClickListener
            }

            // The field is read and trimmed again here, so the sent text matches what passed the
            // check above. The toast and dismiss run only inside the callback that
            // updateCaseOrConsult invokes.
            viewModel.updateCaseOrConsult(3, feedback_id, view!!.findViewById<EditText>(R.id.et_tousu).text.trim().toString()) {
                context?.showToast(R.string.complain_success)
                dismiss()
            }
        }
    }

    /**
     * WRAP_CONTENT lets the sheet take the height of its layout rather than a fixed size.
     */
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
