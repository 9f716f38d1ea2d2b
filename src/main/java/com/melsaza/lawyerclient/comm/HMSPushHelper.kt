package com.melsaza.lawyerclient.comm

import android.app.Activity
import com.melsaza.basecomponent.util.XLog

/**
 * Huawei (HMS) push token helper. The HMS push service is not part of this build, so no token is
 * ever obtained or sent to the IM server.
 */
class HMSPushHelper private constructor() {

    fun getHMSToken(activity: Activity) {
        XLog.d("HMSPushHelper", "HMS push is not available, no token")
    }

    companion object {
        private val instance = HMSPushHelper()

        @JvmStatic
        fun getInstance(): HMSPushHelper = instance
    }
}
