package com.melsaza.lawyerclient.ui.order

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class CompetitionActivity : HasTitleActivity<BaseViewModel>() {

    override fun initData() {

    }

    /**
     * The order list fragment supplies all of this screen's content.
     */
    override fun getFragment(): CompetitionOrderListFragment =CompetitionOrderListFragment.newInstance()

    override fun observe() {

    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun onBackPressed() {
        // -1 is Activity.RESULT_OK, so the caller gets success on back.
        setResult(-1)
        super.onBackPressed()
    }

    override fun getTitleString(): String =  "竞单广场"
}
