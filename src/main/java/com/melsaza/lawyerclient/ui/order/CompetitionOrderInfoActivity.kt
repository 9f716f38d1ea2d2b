/*
 * Shows a CompetitionOrderInfoFragment in fl_container and copies the launching intent's extras
 * into its arguments, using the same layout as CompetionOrderActivity. Unlike the sibling screens,
 * it sets no result on back.
 */
package com.melsaza.lawyerclient.ui.order

import androidx.fragment.app.Fragment

import com.easemob.livedemo.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.lawyerclient.ui.order.competiton.CompetitionOrderInfoFragment

class CompetitionOrderInfoActivity : BaseVmActivity<BaseViewModel>() {

    companion object{
        /**
         * Key that CompetitionOrderListFragment pairs with the Gson JSON of the chosen
         * EnquiryServiceBean when it starts this screen.
         */
        const val BEAN ="bean"
    }

    var mFragment:Fragment? =null
    override fun initView() {
        mFragment = CompetitionOrderInfoFragment()
        mFragment?.let {
            // The whole extras bundle, including the BEAN entry, becomes the fragment's arguments.
            supportFragmentManager.beginTransaction().add(R.id.fl_container,it).commit()
            intent.extras?.let { bundle ->
                it.arguments = bundle
            }
        }
    }

    override fun initData() {
    }

    override fun observe() {

    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun layoutRes(): Int  = com.melsaza.lawyerclient.R.layout.activity_competition_order_info
}
