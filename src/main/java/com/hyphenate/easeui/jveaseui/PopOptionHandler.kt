/*
 * Passes a selected popup option index on to the fragment's doOpt.
 */
package com.hyphenate.easeui.jveaseui

class PopOptionHandler(private val fragment: JVBaseChatFragment) : (Int) -> Unit {
    override fun invoke(it: Int) = fragment.doOpt(it)
}
