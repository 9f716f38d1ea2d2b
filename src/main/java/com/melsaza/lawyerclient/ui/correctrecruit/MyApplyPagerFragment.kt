/*
 * Fills the shared pager layout with two tabs, my-apply and apply-record. initData runs the base
 * setup first, then creates both pages and gives them with their titles to
 * SimpleFragmentPagerAdapter. It keeps both pages loaded and links the TabLayout to the ViewPager.
 */
package com.melsaza.lawyerclient.ui.correctrecruit

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.correctrecruit.viewpager.ApplyRecordFragment
import com.melsaza.lawyerclient.ui.correctrecruit.viewpager.MyApplyFragment

class MyApplyPagerFragment : BaseVmFragment<BaseViewModel>() {
    private var fragments: List<Fragment>? = null

    override fun initData() {
        super.initData()
        // Titles and fragments are passed as parallel lists, so their orders must match.
        val titles = listOf(
            getString(R.string.my_apply), getString(R.string.apply_record)
        )
        fragments = listOf<Fragment>(MyApplyFragment(), ApplyRecordFragment())
        // fragments was assigned on the line above, so this block always runs.
        fragments?.let {
            // view!! needs initData to run after the view exists. The offscreen limit equals
            // the page count so both tabs stay loaded.
            view!!.findViewById<ViewPager>(R.id.viewpager).adapter =
                SimpleFragmentPagerAdapter(
                    childFragmentManager,
                    it,
                    titles
                )
            //预加载
            view!!.findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = it.size
            //关联
            view!!.findViewById<TabLayout>(R.id.tab_layout)
                .setupWithViewPager(view!!.findViewById<ViewPager>(R.id.viewpager))
        }
    }

    /**
     * Same layout as CorrectLawyerPagerFragment; it must contain the viewpager and tab_layout ids.
     */
    override fun layoutRes(): Int = R.layout.fragment_correct_vp

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
