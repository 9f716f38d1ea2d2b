package com.melsaza.basecomponent.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melsaza.basecomponent.R

/**
 * Activity with a ViewModel of class viewModelClass(), created in onCreate after the layout is
 * set; then observe(), initView() and initData() run, in that order.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : BaseActivity() {

    @get:JvmName("mViewModelValue")
    @set:JvmName("mViewModelSet")
    protected lateinit var mViewModel: VM

    fun getMViewModel(): VM = mViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(viewModelClass()!!)
        mViewModel.loadingDialog.observe(this) {
            if (it) showProgressDialog(R.string.loading) else dismissProgressDialog()
        }
        observe()
        initView()
        initData()
    }

    protected abstract fun viewModelClass(): Class<out VM>?

    open fun initView() {}

    open fun initData() {}

    open fun observe() {}

    /**
     * The fragment of this class already held by the fragment manager, or a new one made with
     * its no-argument constructor.
     */
    open fun createFragment(clazz: Class<out Fragment>): Fragment =
        supportFragmentManager.fragments.firstOrNull { it.javaClass == clazz } ?: clazz.newInstance()

    /**
     * Adds the fragment to the container the first time and shows it again after hideFragment.
     */
    fun addFragment(fragment: Fragment, @IdRes containerId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(containerId, fragment)
        transaction.commitAllowingStateLoss()
    }

    fun hideFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }
}
