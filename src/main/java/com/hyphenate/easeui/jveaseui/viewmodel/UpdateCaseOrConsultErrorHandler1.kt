/*
 * Calls block only when the exception is an ApiException with code 1, and ignores all others.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.http.api.ApiException

internal class UpdateCaseOrConsultErrorHandler1(private val block: () -> Unit) {
    suspend operator fun invoke(e: Exception) {
        if (e is ApiException && e.code == 1) {
            block.invoke()
        }
    }
}
