/*
 * Singleton factory that builds a new ExceptionalDialog on each invocation.
 */
package com.hyphenate.easeui.jveaseui

import com.melsaza.basecomponent.dialog.ExceptionalDialog

object ExceptionalDialogFactory : () -> ExceptionalDialog {
    override fun invoke(): ExceptionalDialog {
        return ExceptionalDialog()
    }
}
