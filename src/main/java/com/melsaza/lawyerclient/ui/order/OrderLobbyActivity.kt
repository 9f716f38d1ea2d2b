/*
 * Hosts two order list fragments in a pager and keeps the app bar's title selection in step with
 * the current page. Tapping a title calls onclick, which jumps to that page without animation;
 * swiping updates the bar's selectIndex. Order types requested in initData are bound to the bar. A
 * chat-finish event closes the activity and posts a return_message event.
 */
package com.melsaza.lawyerclient.ui.order

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.comm.OrderTitleObserve
import com.melsaza.lawyerclient.ui.home.view.RobOrderAppBar
import com.melsaza.lawyerclient.ui.order.viewmodel.OrderViewModel
import kotlinx.android.synthetic.main.activity_order_lobby.*

class OrderLobbyActivity : BaseVmActivity<OrderViewModel>(),
    OrderTitleObserve {
    override fun onclick(selectIndex: Int) {
        viewpager.setCurrentItem(selectIndex,false)
    }

    override fun layoutRes(): Int {
        return R.layout.activity_order_lobby
    }

    override fun viewModelClass(): Class<OrderViewModel> {
        return OrderViewModel::class.java
    }

    override fun initView() {
        viewpager.adapter =
            SimpleFragmentPagerAdapter(supportFragmentManager, mutableListOf<BaseListViewFragment<*, *>>().apply {
                add(CompetitionOrderListFragment.newInstance())
                add(OrderListFragment.newInstance())
            })
        appbar_layout.orderTitleObserve = this
        appbar_layout.setTitleSelect(false)
    }

    override fun observe() {
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Page changes made by swiping are pushed back to the bar so that its selected
                // title matches the visible page.
                appbar_layout.orderFiltrate.selectIndex = position
                appbar_layout.setTitleSelect(true)
            }

        })
        // The bar's filter content comes from the same getOrderType request made in initData.
        mViewModel.orderTypes.observe(this, {
            appbar_layout.bindData(it)
        })
        LiveEventBus.get("jv_chat_finish", Boolean::class.java).observe(this, Observer {
            this@OrderLobbyActivity.finish()
            LiveEventBus.get("return_message", Boolean::class.java).post(true)
        })
    }

    override fun initData() {
        mViewModel.getOrderType()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears the bar's callbacks when the activity is destroyed; the bar was given this
        // activity as its orderTitleObserve in initView.
        appbar_layout.clearCallBack()
    }
    companion object {
        const val DATA_INDEX = "data_index"
    }
}
