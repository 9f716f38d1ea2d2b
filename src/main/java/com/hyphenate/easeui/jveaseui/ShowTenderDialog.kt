/*
 * Opens the tender dialog for the current chat partner in the parent fragment manager.
 */
package com.hyphenate.easeui.jveaseui

import com.melsaza.basecomponent.dialog.TenderDialog

class ShowTenderDialog(private val fragment: JVBaseChatFragment) : () -> Unit {
    override fun invoke() {
        val dialogTakeCase = TenderDialog(fragment.toChatUsername)

        dialogTakeCase.show(fragment.parentFragmentManager)
    }
}
