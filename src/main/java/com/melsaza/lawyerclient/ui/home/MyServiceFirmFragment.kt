/*
 * Builds a two-tab pager of SpellGroupListFragment pages, one of TYPE_USER and one of
 * TYPE_SERVICE, for the group id and vip passed in the arguments. The tab layout is then linked to
 * the pager. If the arguments or "group_id" are missing, fragments stays null and the pager gets
 * no adapter.
 */
package com.melsaza.lawyerclient.ui.home

import androidx.fragment.app.Fragment

import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.lawyerclient.R
import kotlinx.android.synthetic.main.my_server_firm_group_viewpager.*

class MyServiceFirmFragment : BaseVmFragment<BaseViewModel>() {

    override fun layoutRes(): Int = R.layout.my_server_firm_group_viewpager

    override fun viewModelClass() = BaseViewModel::class.java

    private var fragments: List<Fragment>? = null

    override fun initData() {
        // The titles are listed in the same order as the fragments, so each tab gets the matching
        // title.
        val titles = listOf(
            getString(R.string.my_firm),
            getString(R.string.participation_firm)
        )
        arguments?.let {
            it.getString("group_id")?.let { g_id ->
                val vip = arguments?.getInt("vip")
                fragments = listOf(
                    SpellGroupListFragment(g_id, SpellGroupListFragment.TYPE_USER, vip!!),
                    SpellGroupListFragment(g_id, SpellGroupListFragment.TYPE_SERVICE, vip)
                )
            }
        }
        fragments?.let { mfragments ->
            val adapter = SimpleFragmentPagerAdapter(
                childFragmentManager,
                mfragments,
                titles
            )
            viewpager.adapter = adapter
            // The limit equals the page count (2), so both pages stay alive while the user
            // switches tabs.
            viewpager.offscreenPageLimit = mfragments.size
            tab_layout.setupWithViewPager(viewpager)
        }
    }
}
