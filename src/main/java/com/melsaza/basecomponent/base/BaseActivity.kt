/*
 * Base activity that locks the screen to portrait, inflates the subclass layout, and shares
 * helpers for a progress dialog and for permission requests. One ProgressDialogFragment is created
 * lazily and reused across every show and dismiss. Every touch passes through dispatchTouchEvent,
 * which hides the soft keyboard on a press outside the focused EditText before the event goes on
 * to the views.
 */
package com.melsaza.basecomponent.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.os.IBinder
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.melsaza.basecomponent.common.ProgressDialogFragment
import com.melsaza.basecomponent.util.PermissionUtils

/**
 * 说明：已经集成通用方法
 */
abstract class BaseActivity : AppCompatActivity() {

    private var previousTimeMillis: Long = 0
    private var progressDialogFragment: ProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is set before super.onCreate so the request is in place before the
        // window and content are set up.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        // A layoutRes of 0 means no layout is set here. layoutRes is called twice, so it must
        // return the same value each time.
        if (layoutRes() != 0) {
            setContentView(layoutRes())
        }
    }

    /**
     * @param isCancel touch outside is cancel
     */
    fun showProgressDialog(@StringRes message: Int, isCancel: Boolean = true) {
        // The instance is kept after dismissal. The isAdded check makes a second call while the
        // dialog is still shown do nothing, instead of adding it twice.
        if (progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment.newInstance()
        }
        if (!progressDialogFragment!!.isAdded) {
            progressDialogFragment!!.show(supportFragmentManager, message, isCancel)
        }
    }

    fun dismissProgressDialog() {
        // Only a visible dialog is dismissed, and allowing state loss lets this run even after the
        // activity has saved its state.
        if (progressDialogFragment != null && progressDialogFragment!!.isVisible) {
            progressDialogFragment!!.dismissAllowingStateLoss()
        }
    }

    /**
     * [permissions]权限名单
     * [block]false代表拒绝
     */
    fun requestPermission(
        permissions: List<String>,
        block: ((Boolean) -> Unit)? = null
    ) {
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
        PermissionUtils.request(this, permissions, block, block2)
    }

    /**
     * 请在自己类中显示和隐藏布局，或者其他你想要的操作
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // "来自Activity" 调用Android系统的输入法
        if (me.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // This acts only on ACTION_DOWN, so a drag or a release never hides the keyboard. The
            // event is passed on below either way, so the touched view still receives it.
            if (isShouldHideKeyboard(v, me)) {
                hideKeyboard(v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(me)
    }

    // 判定是否需要隐藏
    open fun isShouldHideKeyboard(
        v: View?,
        event: MotionEvent
    ): Boolean {
        // The touch is compared with the EditText's bounds in window coordinates. For example, a
        // field at left 100, top 200, 300 wide and 50 high covers x 100..400 and y 200..250, so a
        // tap at (150, 220) returns false and a tap at (50, 220) returns true. The comparisons are
        // strict, so a tap exactly on an edge counts as outside. A null or non-EditText focus
        // returns false.
        if (v != null && (v is EditText)) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    // 隐藏软键盘
    open fun hideKeyboard(token: IBinder?) {
        // A null token, as when nothing has focus, skips the call.
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    abstract fun layoutRes(): Int
}
