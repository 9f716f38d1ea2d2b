/*
 * Runs the callback only for an ApiException with code 1, and ignores every other exception.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.http.api.ApiException

internal class ComplainConsultErrorHandler(private val callBack: () -> Unit) {
    suspend operator fun invoke(e: Exception) {
        if (e is ApiException && e.code == 1) {
            callBack.invoke()
        }
    }
}
