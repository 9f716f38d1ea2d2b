/*
 * Opens the service dialog only for non-lawyer users, and ignores the selected type.
 */
package com.hyphenate.easeui.jveaseui

class ShowServiceDialogIfNotLawyer(private val fragment: JVBaseChatFragment) : (Int) -> Unit {
    override fun invoke(selectedType: Int) {
        if (!fragment.isLawyer()) {
            fragment.showServiceDialog(true)
        }
    }
}
