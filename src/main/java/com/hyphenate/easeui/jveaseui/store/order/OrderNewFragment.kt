/*
 * Builds six OrderFragment pages, one per order type, and binds them with matching titles to a
 * ViewPager under scrollable tabs. When this fragment is shown again after being hidden, it asks
 * the page currently in view to refresh.
 */
package com.hyphenate.easeui.jveaseui.store.order

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment

/**
 * Store orders: one OrderFragment page per order state under tabs.
 */
class OrderNewFragment : BaseVmFragment<BaseViewModel>() {

    /**
     * The pages are created once with the fragment. Each page's index matches its title in titles
     * and the pager's currentItem.
     */
    private val fragments = listOf(
        OrderFragment.newInstance(OrderFragment.TYPE_ALL),
        OrderFragment.newInstance(OrderFragment.TYPE_STAY_PAY),
        OrderFragment.newInstance(OrderFragment.TYPE_STAY_EXPRESS),
        OrderFragment.newInstance(OrderFragment.TYPE_STAY_RECEIVE),
        OrderFragment.newInstance(OrderFragment.TYPE_STAY_EVALUATE),
        OrderFragment.newInstance(OrderFragment.TYPE_CANCELED)
    )
    private val titles: List<CharSequence> = listOf("全部", "待付款", "待发货", "待收货", "待评价", "已取消")

    override fun layoutRes() = R.layout.fragment_order_new

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
        viewPager.adapter = SimpleFragmentPagerAdapter(childFragmentManager, fragments, titles)
        // All six pages are retained at once, so tabs switch without rebuilding.
        viewPager.offscreenPageLimit = fragments.size
        requireView().findViewById<TabLayout>(R.id.tab_layout).apply {
            // Scrollable mode lets the six titles keep their width instead of being squeezed into
            // the screen.
            tabMode = TabLayout.MODE_SCROLLABLE
            setupWithViewPager(viewPager)
        }
    }

    /**
     * Shown again as the store's order tab: the current page reloads once it has loaded before.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // view is null before the view exists or after it is destroyed, and in that case
            // nothing refreshes.
            view?.let { fragments[it.findViewById<ViewPager>(R.id.viewpager).currentItem].unInitRefresh() }
        }
    }
}
