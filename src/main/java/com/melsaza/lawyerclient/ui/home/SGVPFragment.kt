/*
 * Hosts a tabbed ViewPager of group member and service lists, and the vip argument decides which
 * tabs appear. initData reads vip and group_id from the arguments and picks a title list and a
 * matching fragment list. It then wires both into a SimpleFragmentPagerAdapter and links the
 * TabLayout to the pager. Titles and pages are paired by position, so the two lists must keep the
 * same order and length.
 */
package com.melsaza.lawyerclient.ui.home

import androidx.fragment.app.Fragment
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.lawyerclient.R
import kotlinx.android.synthetic.main.fragment_spell_group_viewpager.*

class SGVPFragment : BaseVmFragment<BaseViewModel>() {

    companion object {
        const val MODE_LIST = 0 //全部拼团列表
        const val MODE_MY = 1 //我的拼团列表

    }

    /**
     * 跳转类型
     */
    var vip = 0

    private var fragments: List<Fragment>? = null

    /**
     * titles值
     */
    private var tabTitles: List<CharSequence> = listOf()

    private var gid: Int? = null

    private var fragmentData: List<Fragment> = listOf()

    override fun layoutRes(): Int = R.layout.fragment_spell_group_viewpager

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
        // Requires arguments to be set, because the !! throws when they are absent. A missing vip
        // key yields 0, which falls to the three-tab branch.
        vip = arguments?.getInt("vip")!!
        // These six vip values give four tabs, and every other value, 0 included, gives three.
        if (vip == 10 || vip == 11 || vip == 18 || vip == 20 || vip == 23 || vip == 24) {
            tabTitles =
                listOf(getString(R.string.type_customer), getString(R.string.my_counselor),
                    getString(R.string.type_counselor), getString(R.string.type_service))
            // Without a group_id string, fragmentData stays an empty list, so the pager gets no
            // pages even though titles are still passed.
            arguments?.getString("group_id")?.let {
                fragmentData = listOf(
                    MyEnterpriseFragment(MyEnterpriseFragment.TYPE_COUNSELOR, it),
                    MyEnterpriseFragment(MyEnterpriseFragment.MY_CUSTOMER, it),
                    MyEnterpriseFragment(MyEnterpriseFragment.TYPE_CUSTOMER, it),
                    SpellGroupListFragment(it, SpellGroupListFragment.TYPE_SERVICE, vip))
            }
        } else {
            tabTitles =
                listOf(getString(R.string.type_lawyer),
                    getString(R.string.type_user),
                    getString(R.string.type_service))
            arguments?.getString("group_id")?.let {
                // getInt returns 0 when the id key is missing, so gid is non-null here and the !!
                // below holds.
                gid = arguments?.getInt("id")
                companyname = ""
                fragmentData =
                    listOf(SpellGroupListLawyerFragment(it,
                        gid!!,
                        vip,
                        ""),
                        SpellGroupListFragment(it, SpellGroupListFragment.TYPE_USER, vip),
                        SpellGroupListFragment(it, SpellGroupListFragment.TYPE_SERVICE, vip))
            }
        }
        val titles = tabTitles
        fragments = fragmentData
        if (fragments != null) {
            // The hosting context must be a BaseActivity, otherwise this cast throws.
            viewpager.adapter = SimpleFragmentPagerAdapter((context as BaseActivity).supportFragmentManager,
                fragmentData,
                titles)
            // Keeps every page alive at once, so switching tabs does not rebuild the lists.
            viewpager.offscreenPageLimit = fragmentData.size
            tab_layout.setupWithViewPager(viewpager)
        }
    }


    var companyname = ""
}
