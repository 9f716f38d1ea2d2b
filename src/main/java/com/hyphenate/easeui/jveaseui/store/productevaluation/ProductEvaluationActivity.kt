/*
 * Shows a screen titled for product evaluations, with a header row of four filter tabs above a
 * ProductEvaluationFragment. Tapping a tab highlights only that tab and tells the fragment to
 * reload with the matching filter.
 */
package com.hyphenate.easeui.jveaseui.store.productevaluation

import android.widget.TextView
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class ProductEvaluationActivity: HasTitleActivity<BaseViewModel>() {

    companion object {
        const val PRODUCT_ID = "product_id"
    }

    /**
     * Starting at -1 means the first tap, even on the preselected "all" tab, is not ignored and
     * does trigger a reload.
     */
    private var currentTab = -1

    override fun getTitleString() = "商品评价"

    override fun getFragment() = ProductEvaluationFragment()

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initData() {

    }

    override fun observe() {

    }

    override fun initView() {
        super.initView()
        addTopView(R.layout.layout_product_evaluation_head)
        // The "all" tab looks selected from the start, even though currentTab is still -1.
        findViewById<TextView>(R.id.tv_all).isSelected = true
        findViewById<TextView>(R.id.tv_all).setOnClickListener {
            changeTab(0)
        }
        findViewById<TextView>(R.id.tv_good).setOnClickListener {
            changeTab(1)
        }
        findViewById<TextView>(R.id.tv_general).setOnClickListener {
            changeTab(2)
        }
        findViewById<TextView>(R.id.tv_poor).setOnClickListener {
            changeTab(3)
        }
    }

    private fun changeTab(tab: Int) {
        // Tapping the tab that is already active does nothing and does not reload.
        if (currentTab == tab) {
            return
        }
        findViewById<TextView>(R.id.tv_all).isSelected = tab == 0
        findViewById<TextView>(R.id.tv_good).isSelected = tab == 1
        findViewById<TextView>(R.id.tv_general).isSelected = tab == 2
        findViewById<TextView>(R.id.tv_poor).isSelected = tab == 3
        currentTab = tab
        // It is copied into a local so the is-check can smart-cast it.
        val fragment = mFragment
        if (fragment is ProductEvaluationFragment) {
            // Tab 0 means no filter (null). Tabs 1 to 3 are sent as strings, so tab 2 becomes "2".
            fragment.setType(if (tab == 0) null else tab.toString())
        }
    }
}
