/*
 * Int action that does nothing, whatever type it receives.
 */
package com.hyphenate.easeui.jveaseui

object NoOpIntActionA : (Int) -> Unit {
    override fun invoke(type: Int) {
    }
}
