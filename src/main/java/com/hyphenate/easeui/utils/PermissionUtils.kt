/*
 * Requests the given runtime permissions through PermissionX. Denials that can be explained get a
 * reason dialog, and permanent ones get a dialog pointing to system settings.
 */
package com.hyphenate.easeui.utils

import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

object PermissionUtils {

    fun requestPermission(activity: FragmentActivity, permissions: Array<String>, request: Runnable) {

        PermissionX.init(activity)
            .permissions(*permissions)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList,
                    "你需要允许以下权限才可以继续",
                    "我知道了", "我再想想")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "你需要在系统设置中,允许以下权限才可以继续", "立即设置", "我再想想")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // The callback runs only when all permissions are granted; otherwise the
                    // caller gets no signal at all.
                    request.run()
                }
            }
    }
}
