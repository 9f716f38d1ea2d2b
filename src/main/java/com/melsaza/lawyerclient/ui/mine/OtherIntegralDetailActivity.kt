/*
 * Passes the "title" extra it was started with to OtherIntegralDetailListFragment as an argument,
 * and also shows it as the screen title.
 */
package com.melsaza.lawyerclient.ui.mine

import android.os.Bundle
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class OtherIntegralDetailActivity : HasTitleActivity<BaseViewModel>() {
    override fun getFragment() = OtherIntegralDetailListFragment()
    override fun initData() {
    }

    override fun initView() {
        super.initView()
        val bundle = Bundle()
        bundle.putString("title", intent.getStringExtra("title"))
        // mFragment comes from the base class. If it is still null here, the fragment gets no
        // title and cannot build its query.
        mFragment?.arguments = bundle
    }

    override fun getTitleString() = intent.getStringExtra("title")
    override fun observe() {

    }

    override fun viewModelClass() = BaseViewModel::class.java
}
