/*
 * Shows a titled screen hosting a new PaperListFragment, backed by a plain BaseViewModel. initData
 * stores the customer and test ids passed in the intent.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.service

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.fragment.PaperListFragment

/**
 * @描述 法治体检
 */
class MedicalListActivity :HasTitleActivity<BaseViewModel>(){

    /**
     * Extra keys that initData reads; callers must put the ids under these names.
     */
    companion object {
        const val CUSTOMERID = "customerid"
        const val TESTID = "testid"
    }

    var customerid:String? = null
    var testid:String? = null

    override fun initData() {
        customerid = intent.getStringExtra(CUSTOMERID)
        testid = intent.getStringExtra(TESTID)
    }

    override fun getFragment(): PaperListFragment = PaperListFragment()

    override fun getTitleString(): String ="法治体检"

    override fun observe() {
    }


    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
