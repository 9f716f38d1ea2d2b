/*
 * Base fragment that inflates the subclass layout and offers permission requests plus a single
 * reusable progress dialog. Permission requests go through PermissionUtils with the host activity
 * rather than the fragment. The progress dialog instance is created on first use and kept for
 * later calls.
 */
package com.melsaza.basecomponent.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.melsaza.basecomponent.common.ProgressDialogFragment
import com.melsaza.basecomponent.util.PermissionUtils

/**
 * 说明：基类，做通用操作
 */
abstract class BaseFragment : Fragment() {

    private var progressDialogFragment: ProgressDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A layoutRes of 0 means the fragment has no view of its own, and a nonzero layout is
        // inflated unattached to container.
        return if (layoutRes() == 0) {
            null
        } else inflater.inflate(layoutRes(), container, false)
    }

    /**
     * [permissions]权限名单
     * [block]false代表拒绝
     */
    fun requestPermission(
        permissions: List<String>,
        block: ((Boolean) -> Unit)? = null
    ) {
        // The short form passes no second callback, so only block hears the result.
        requestPermission(permissions, block, null)
    }

    /**
     * [permissions]权限名单
     * [block]false代表拒绝
     */
    fun requestPermission(
        permissions: List<String>,
        block: ((Boolean) -> Unit)?,
        block2: ((Boolean, List<String>) -> Unit)?
    ) {
        PermissionUtils.request(activity, permissions, block, block2)
    }

    /**
     * As BaseActivity's, on this fragment's child fragment manager.
     * @param isCancel touch outside is cancel
     */
    fun showProgressDialog(@StringRes message: Int, isCancel: Boolean = true) {
        if (progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment.newInstance()
        }
        // The isAdded check makes a repeated call while the dialog is still shown do nothing.
        if (!progressDialogFragment!!.isAdded) {
            progressDialogFragment!!.show(childFragmentManager, message, isCancel)
        }
    }

    fun dismissProgressDialog() {
        // Only a visible dialog is dismissed, and state loss is allowed so this still works after
        // state is saved.
        if (progressDialogFragment != null && progressDialogFragment!!.isVisible) {
            progressDialogFragment!!.dismissAllowingStateLoss()
        }
    }

    abstract fun layoutRes(): Int
}
