/*
 * Sets up two tab pages over one ViewPager, with the draw list first and the drawn list second.
 * The titles list pairs with the fragments list by index.
 */
package com.hyphenate.easeui.jveaseui.lucky

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment

/**
 * Body of LuckyDrawActivity: the draw list and the drawn list as two tab pages.
 */
class LuckyDrawFragment : BaseVmFragment<BaseViewModel>() {

    override fun layoutRes() = R.layout.fragment_lucky_draw

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        val fragments = listOf(LuckyDrawLeftFragment.newInstance(), LuckyDrawRightFragment.newInstance())
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
        viewPager.adapter = SimpleFragmentPagerAdapter(childFragmentManager, fragments, listOf("抽礼物", "已抽中"))
        // A limit equal to the page count keeps both pages alive, so switching tabs does not
        // rebuild them.
        viewPager.offscreenPageLimit = fragments.size
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(viewPager)
    }
}
