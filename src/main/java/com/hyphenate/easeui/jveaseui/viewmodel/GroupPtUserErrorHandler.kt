/*
 * Takes an exception and does nothing with it, so invoking it has no effect.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

internal class GroupPtUserErrorHandler {
    suspend operator fun invoke(e: Exception) {
    }
}
