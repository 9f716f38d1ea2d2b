/*
 * Base dialog fragment that inflates the subclass layout, forwards permission requests to
 * PermissionUtils, and removes itself when cancelled.
 */
package com.melsaza.basecomponent.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.melsaza.basecomponent.util.PermissionUtils

/**
 * 说明：基类，做通用操作
 */
abstract class BaseDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A layoutRes of 0 yields no view, leaving the content to onCreateDialog. Otherwise the
        // layout is inflated unattached, because the fragment adds the view itself.
        return if (layoutRes() == 0) {
            null
        } else inflater.inflate(layoutRes(), container, false)
    }

    /**
     * [permissions]权限名单
     * [block]false代表拒绝
     */
    fun requestPermission(permissions: List<String>, block: (Boolean) -> Unit) {
        PermissionUtils.request(activity, permissions, block)
    }


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling, by a back press or a touch outside, also dismisses the fragment.
        dismiss()
    }

    abstract fun layoutRes(): Int
}
