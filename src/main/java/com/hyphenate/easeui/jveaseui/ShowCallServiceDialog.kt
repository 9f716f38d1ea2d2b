/*
 * Shows the call-service dialog, then asks for the permissions it hands back and dials a fixed
 * number once they are granted.
 */
package com.hyphenate.easeui.jveaseui

import com.melsaza.basecomponent.dialog.CallServiceDialog

class ShowCallServiceDialog(private val fragment: JVBaseChatFragment) : () -> Unit {
    override fun invoke() {
        val dialogCallService = CallServiceDialog()
        dialogCallService.show(fragment.parentFragmentManager, 1)
        // The listener is attached after show, and the call is placed only if every requested
        // permission is granted.
        dialogCallService.setListener { permissions ->
            fragment.requestPermission(permissions) { isAllGranted ->
                if (isAllGranted) {
                    fragment.callPhone("13000000000")
                }
            }
        }
    }
}
