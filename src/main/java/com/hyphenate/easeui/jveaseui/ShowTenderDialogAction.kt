/*
 * Opens a TenderDialog for the chat's other account, shown through the fragment's parent fragment
 * manager.
 */
package com.hyphenate.easeui.jveaseui

import com.melsaza.basecomponent.dialog.TenderDialog

class ShowTenderDialogAction(private val fragment: JVBaseChatFragment):()->Unit {
override fun invoke()
{
    val toAccountId = fragment.accessToChatUsername()
    val tenderDialog = TenderDialog(toAccountId)
    tenderDialog.show(fragment.parentFragmentManager)
}

}
