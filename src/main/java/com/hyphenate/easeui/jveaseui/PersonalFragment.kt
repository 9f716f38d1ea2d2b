/*
 * Shows two tabs, specialist and user person, each backed by a fragment built from the group id,
 * user id, member list and company name passed in the arguments. initData builds both pages only
 * when group_id and userHxId are present, then wires a ViewPager and a TabLayout to them. When
 * either is missing, the list stays null and no adapter is set.
 */
package com.hyphenate.easeui.jveaseui

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.store.GroupPtUserBean

class PersonalFragment : BaseVmFragment<BaseViewModel>() {
    /**
     * Null until initData builds the pages; it stays null when the required arguments are missing,
     * and that skips all pager setup.
     */
    private var fragments: List<Fragment>?=null
    override fun layoutRes() = R.layout.activity_person_layout

    override fun initView() {
        super.initView()
    }

    override fun observe() {
        super.observe()
    }

    override fun initData() {
        super.initData()
        // Tab titles, in the same order as the fragments below: specialist first, user person
        // second.
        val mTitleDataList = listOf(
            getString(R.string.specialist), getString(R.string.user_person)
        )

       if(arguments!=null)
           if(arguments?.getString("group_id")!=null)
            {
                val companyName = arguments?.getString("companyName")
                // Both pages receive this same member list object and the same group id, user id
                // and company name.
                val dataX = arguments?.getSerializable("dataX") as ArrayList<GroupPtUserBean>
                arguments?.getString("userHxId")?.let {
                    val it1 = companyName!!
                    fragments =
                        listOf <Fragment>(
                            SpecialFragment(arguments?.getString("group_id")!!,
                                it,dataX,
                                it1)
                            ,
                            SpecialUserFragment(arguments?.getString("group_id")!!,
                                it,dataX,
                                it1
                            )
                        )
                }
            }
        if (fragments!=null)
        {
            val viewPager: ViewPager = requireView().findViewById(R.id.viewpager)
            // This fragment's child fragment manager owns both pages.
            viewPager.adapter = SimpleFragmentPagerAdapter(
                childFragmentManager, fragments ?: arrayListOf(),
                mTitleDataList
            )
            // An offscreen limit equal to the page count (two) keeps both pages alive, so
            // switching tabs does not recreate them.
            requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = fragments!!.size
            val tabLayout: TabLayout = requireView().findViewById(R.id.tab_layout)
            // Tabs are built from the pager's adapter, so they follow the page order set above.
            tabLayout.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
        }
    }

    override fun viewModelClass() = BaseViewModel::class.java
}
