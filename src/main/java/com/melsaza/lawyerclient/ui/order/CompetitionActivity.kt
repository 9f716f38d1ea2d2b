/*
 * A titled screen showing "竞单广场" above a new CompetitionOrderListFragment, and it reports
 * RESULT_OK when the user backs out.
 */
package com.melsaza.lawyerclient.ui.order

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import android.app.Activity

class CompetitionActivity : HasTitleActivity<BaseViewModel>() {

    override fun initData() {

    }

    /**
     * A new fragment is built on each call, with no arguments.
     */
    override fun getFragment(): CompetitionOrderListFragment =CompetitionOrderListFragment.newInstance()

    override fun observe() {

    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun onBackPressed() {
        // The caller gets success on back.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun getTitleString(): String =  "竞单广场"
}
