/*
 * Builds a three-tab pager of MyEnterpriseFragment pages for the group id passed in the "groupId"
 * argument. With no group id, fragments stays null and no pager adapter or tabs are set up.
 * initData needs the fragment's view to exist, because requireView throws otherwise.
 */
package com.melsaza.lawyerclient.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.lawyerclient.R

class MyEnterFragment : BaseVmFragment<BaseViewModel>() {


    override fun viewModelClass() = BaseViewModel::class.java
    override fun layoutRes() = R.layout.my_firm_group_viewpager


    private var fragments: List<Fragment>? = null

    /**
     * Titles are paired with fragments by index, so both lists must keep the same length and
     * order.
     */
    override fun initData() {
        val titles = listOf<CharSequence>(
            getString(R.string.type_customer),
            getString(R.string.my_counselor),
            getString(R.string.type_counselor)
        )
        // Each page receives the group id as its second constructor argument.
        arguments?.getString("groupId")?.apply {
            fragments = listOf<Fragment>(MyEnterpriseFragment(MyEnterpriseFragment.TYPE_COUNSELOR, this),
                MyEnterpriseFragment(MyEnterpriseFragment.MY_CUSTOMER, this),
                MyEnterpriseFragment(MyEnterpriseFragment.TYPE_CUSTOMER, this)
            )
        }

        fragments?.run {
            // The pages are nested fragments, so this fragment's child manager owns them.
            requireView().findViewById<ViewPager>(R.id.viewpager).adapter =
                SimpleFragmentPagerAdapter(
                    childFragmentManager,
                    fragments = this,
                    titles = titles
                )
            // A limit equal to the page count (3) keeps every page alive, so switching tabs does
            // not recreate them.
            requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = this.size
            // setupWithViewPager builds the tabs from the adapter's titles.
            requireView().findViewById<TabLayout>(R.id.tab_layout)
                .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
        }
    }
}
