/*
 * Handles an Int result: 10086 opens ComplainDialog for chatInfo with an extra argument of 1, and
 * any other value shows the evaluate_success toast.
 */
package com.hyphenate.easeui.jveaseui

import android.content.Context
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.dialog.ComplainDialog
import com.melsaza.basecomponent.bean.ChatInfo
import com.melsaza.basecomponent.bean.OperatingHint
import com.melsaza.basecomponent.ext.showToast

class OnClickEvaluateResultHandler(
    val chatInfo: ChatInfo,
    val fragment: JVClientFragmentNew
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {

        if (p1 == 10086) {//投诉
            // Casting activity to Context throws when the fragment has no activity, so the
            // fragment must be attached before this runs.
            ComplainDialog(
                chatInfo,
                fragment.activity as Context,
                OperatingHint(0, "投诉律师", "确定并提交"),
                1
            ).show()
        } else {
            fragment.showToast(R.string.evaluate_success)
        }
    }
}
