/*
 * Opens the take-case dialog for the current chat partner in the parent fragment manager.
 */
package com.hyphenate.easeui.jveaseui

import com.melsaza.basecomponent.dialog.TakeCaseDialog

class ShowTakeCaseDialog(private val fragment: JVBaseChatFragment) : () -> Unit {
    override fun invoke() {
        val dialogTakeCase = TakeCaseDialog(fragment.toChatUsername)

        dialogTakeCase.show(fragment.parentFragmentManager)
    }
}
