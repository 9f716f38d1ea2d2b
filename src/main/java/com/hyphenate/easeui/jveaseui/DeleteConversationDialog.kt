/*
 * Confirmation dialog for a long-pressed conversation row: on delete it removes the conversation
 * through the fragment, drops the row from the adapter, then closes.
 */
package com.hyphenate.easeui.jveaseui

import androidx.fragment.app.FragmentActivity

import com.hyphenate.easeui.jveaseui.adapter.JVConversationListAdapter
import com.melsaza.basecomponent.dialog.CommDialog

class DeleteConversationDialog(
    private val adapter: JVConversationListAdapter,
    private val position: Int,
    private val fragment: JVBaseConversationFragment,
    activity: FragmentActivity?, s: String,
) : CommDialog(activity, s) {

    override fun onDelete() {
        // With no item at position, nothing is deleted, but the dialog is still dismissed.
        adapter.getItem(position)?.let {
            fragment.deleteConversation(it)
            adapter.remove(position)
        }
        dismiss()
    }
}
