/*
 * Shows a CompetionOrderFragment inside the fl_container view of the
 * activity_competition_order_info layout and gives the fragment the launching intent's extras as
 * its arguments. It uses a plain BaseViewModel and does no data loading or observing of its own.
 */
package com.melsaza.lawyerclient.ui.order

import androidx.fragment.app.Fragment

import com.easemob.livedemo.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.lawyerclient.ui.order.competiton.CompetionOrderFragment
import android.app.Activity

class CompetionOrderActivity : BaseVmActivity<BaseViewModel>() {

    var mFragment:Fragment? =null
    override fun initView() {
       mFragment = CompetionOrderFragment()
        mFragment?.let {
            // commit() only schedules the transaction, so the arguments set just below still reach
            // the fragment before it is attached; if the intent has no extras, the fragment gets
            // no arguments.
            supportFragmentManager.beginTransaction().add(R.id.fl_container,it).commit()
            intent.extras?.let { bundle ->
                it.arguments = bundle
            }
        }

    }

    override fun initData() {
    }

    override fun onBackPressed() {
        // The caller sees success even on a plain back press.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun observe() {

    }

    /**
     * No screen-specific view model; the hosted fragment does the work.
     */
    override fun viewModelClass(): Class<BaseViewModel> =BaseViewModel::class.java

    override fun layoutRes(): Int = com.melsaza.lawyerclient.R.layout.activity_competition_order_info
}
