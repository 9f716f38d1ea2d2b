package com.melsaza.basecomponent.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.melsaza.basecomponent.R

/**
 * Fragment with a ViewModel of class viewModelClass(), created once the view exists; then
 * observe(), initView() and initData() run, and lazyLoadData() runs on the first onResume.
 */
abstract class BaseVmFragment<VM : BaseViewModel> : BaseFragment() {

    @get:JvmName("mViewModelValue")
    @set:JvmName("mViewModelSet")
    protected lateinit var mViewModel: VM

    private var lazyLoaded = false

    fun getMViewModel(): VM = mViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this).get(viewModelClass()!!)
        mViewModel.loadingDialog.observe(viewLifecycleOwner) {
            if (it) showProgressDialog(R.string.loading) else dismissProgressDialog()
        }
        // A new view (e.g. back from the back stack) loads its data again.
        lazyLoaded = false
        observe()
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            lazyLoadData()
        }
    }

    protected abstract fun viewModelClass(): Class<out VM>?

    open fun initView() {}

    open fun initData() {}

    open fun observe() {}

    /**
     * The first load of the data, once the fragment is first shown.
     */
    open fun lazyLoadData() {}
}
