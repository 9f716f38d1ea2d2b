/*
 * Opens the case ask-price dialog for the current chat partner in the parent fragment manager.
 */
package com.hyphenate.easeui.jveaseui

import com.hyphenate.easeui.dialog.CaseAskPriceDialog

class ShowCaseAskPriceDialog(private val fragment: JVBaseChatFragment) : () -> Unit {
    override fun invoke() {
        val askPriceDialog = CaseAskPriceDialog(fragment.toChatUsername)
        askPriceDialog.show(fragment.parentFragmentManager)
    }
}
