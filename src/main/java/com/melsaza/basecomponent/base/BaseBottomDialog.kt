/*
 * Base bottom sheet dialog fragment that gives each subclass a ViewModel and a fixed setup order.
 * onViewCreated creates the ViewModel first and then calls observe, initView and initData, so all
 * three hooks can use mViewModel. onStart sizes the sheet to getHeight, opens it fully expanded,
 * and dismisses it as soon as it collapses. The default observe turns an invalid-login signal from
 * the ViewModel into false on the login-state event bus.
 */
package com.melsaza.basecomponent.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.util.PermissionUtils
import com.melsaza.basecomponent.bus.USER_LOGIN_STATE_CHANGED

/**
 * BottomSheetDialog
 */
abstract class BaseBottomDialog<VM : BaseViewModel> : BottomSheetDialogFragment() {

    protected lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the style to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog)
        isCancelable = true
    }

    open interface OnItemClickListener {
        fun onItemClick(vararg ids: Int)
    }

    /**
     * This stays null until setOnItemClickListener is called, so subclasses must check it before
     * use. How many ids are passed, and what they mean, is left to each subclass.
     */
    protected var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(l: OnItemClickListener) {
        mListener = l
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resize mode shrinks the dialog window when the soft keyboard opens, so input fields stay
        // visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The two-argument inflate attaches the view to container whenever container is non-null.
        return inflater.inflate(layoutRes(), container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment. It must be assigned before observe, which
        // reads the lateinit mViewModel.
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        observe()
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // The cast assumes the dialog was built as a BottomSheetDialog, as
        // BottomSheetDialogFragment does unless onCreateDialog is overridden.
        val dialog: BottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet: FrameLayout? =
            dialog.delegate.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val layoutParams: CoordinatorLayout.LayoutParams =
                bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            // A subclass returning a pixel height such as 800 gets a sheet 800 high with an 800
            // peek, so the collapsed and expanded positions both show the whole sheet.
            layoutParams.height = getHeight()
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(getHeight())
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Dragging the sheet down to the collapsed state closes the dialog instead of leaving it
        // partly visible.
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                dismiss()
            } else Unit

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * TAG固定为show?
     */
    open fun show(manager: FragmentManager) {
        // Exceptions from show, such as one raised after state is saved, are printed and
        // swallowed, so the dialog simply does not appear.
        try {
            super.show(manager, "show?")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * [permissions]权限名单
     * [block]false代表拒绝
     */
    fun requestPermission(permissions: List<String>, block: (Boolean) -> Unit) {
        PermissionUtils.request(activity, permissions, block)
    }

    abstract fun layoutRes(): Int

    abstract fun initView()

    abstract fun viewModelClass(): Class<out VM>

    open fun initData() = Unit

    open fun observe() {
        // false is posted whatever value is emitted. A subclass that overrides observe must call
        // super to keep this forwarding.
        mViewModel.loginStatusInvalid.observe(viewLifecycleOwner) {
            LiveEventBus.get(USER_LOGIN_STATE_CHANGED, Boolean::class.javaObjectType).post(false)
        }
    }
}
