/*
 * Logs the user out of EMClient and reports the result through the view model's loginOut value:
 * true on success, false on error.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.melsaza.basecomponent.base.BaseActivity

internal class ChatViewModelLogout(
    private val activity: BaseActivity,
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        // The result is set from the callback below, not from the return of this call.
        EMClient.getInstance().logout(true, object : EMCallBack {
            override fun onSuccess() {
                // Callbacks may arrive off the main thread, so loginOut is set on the UI thread.
                activity.runOnUiThread {
                    viewModel.loginOut.value = true
                }
            }

            override fun onError(p0: Int, p1: String) {
                activity.runOnUiThread {
                    viewModel.loginOut.value = false
                }
            }

            // Progress reports are ignored, so only success or error changes loginOut.
            override fun onProgress(p0: Int, p1: String) {
            }
        })
    }
}
