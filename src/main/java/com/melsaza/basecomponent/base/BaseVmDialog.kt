/*
 * A dialog base class that gets its ViewModel in onViewCreated, mirrors the ViewModel's
 * loadingDialog flag with a progress dialog shown as a child fragment, then calls observe,
 * initView and initData. The ViewModel is scoped to this dialog, so it outlives a recreated view.
 */
package com.melsaza.basecomponent.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.common.ProgressDialogFragment

/**
 * Dialog with a ViewModel of class viewModelClass(), created once the view exists; then
 * observe(), initView() and initData() run.
 */
abstract class BaseVmDialog<VM : BaseViewModel> : BaseDialog() {

    @get:JvmName("mViewModelValue")
    @set:JvmName("mViewModelSet")
    protected lateinit var mViewModel: VM

    private var progressDialogFragment: ProgressDialogFragment? = null

    fun getMViewModel(): VM = mViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this).get(viewModelClass()!!)
        mViewModel.loadingDialog.observe(viewLifecycleOwner) {
            if (it) {
                // One progress fragment is kept and reused; the isAdded check stops a repeated
                // true from showing it a second time.
                val progress = progressDialogFragment ?: ProgressDialogFragment.newInstance()
                progressDialogFragment = progress
                if (!progress.isAdded) progress.show(childFragmentManager, R.string.loading)
            } else {
                progressDialogFragment?.dismissAllowingStateLoss()
            }
        }
        observe()
        initView()
        initData()
    }

    protected abstract fun viewModelClass(): Class<out VM>?

    open fun initView() {}

    open fun initData() {}

    open fun observe() {}
}
