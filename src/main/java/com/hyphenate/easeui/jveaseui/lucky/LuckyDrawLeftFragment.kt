/*
 * Shows the current user's order list with paging, loaded through OrderViewModel.getAllZorder and
 * rendered by LuckyDrawLeftAdapter. The list reloads on every resume. Tapping the cancel control
 * on an item cancels or deletes that order, depending on its status.
 */
package com.hyphenate.easeui.jveaseui.lucky

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.lucky.adapter.LuckyDrawLeftAdapter
import com.hyphenate.easeui.jveaseui.store.order.viewmodel.OrderViewModel
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.bean.store.SearchbeanOrder
import com.melsaza.basecomponent.store.UserInfoStore

class LuckyDrawLeftFragment : BaseListViewFragment<OrderBean, OrderViewModel>() {

    companion object {
        fun newInstance(): LuckyDrawLeftFragment {
            return LuckyDrawLeftFragment()
        }
    }

    private var init = true
    /**
     * Built once when the fragment is created, with the current user's hx id and two empty fields,
     * and reused for every load.
     */
    private var mAPISearchBean = SearchbeanOrder(UserInfoStore.getUserHxId(), "", "")//当前环信id


    /**
     * Passes the paging flag straight through with the same search bean each time.
     */
    override fun refresh(loadMore: Boolean) {
        mViewModel.getAllZorder(loadMore, mAPISearchBean)
    }

    override fun onResume() {
        super.onResume()
        // Reloads from scratch whenever the screen returns to the foreground.
        refresh(false)
    }

    fun unInitRefresh() {
        if (!init) {
            refresh(false)
        }
    }


    override fun observe() {
        super.observe()
    }

    override fun initView() {
        super.initView()
        //取消订单
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val mBean = adapter?.getItem(position) as OrderBean
            when (view?.id) {
                R.id.tv_cancel -> {
                    // Status 0 cancels and 5 or 8 deletes. For example, shopstatus 5 calls
                    // deleteOrder with the item's ordernumber and zshoperid, while any other
                    // status is ignored.
                    when (mBean.shopstatus) {
                        0 -> {//取消订单
                            mViewModel.cancelOrder(mBean.ordernumber, mBean.zshoperid)
                        }
                        5, 8 -> {//删除订单
                            mViewModel.deleteOrder(mBean.ordernumber, mBean.zshoperid)
                        }
                    }
                }
            }
        }
    }

    override fun getAdapter(): LuckyDrawLeftAdapter {
        return LuckyDrawLeftAdapter()
    }

    override fun viewModelClass(): Class<OrderViewModel> {
        return OrderViewModel::class.java
    }

    override fun openLoadMore(): Boolean = true

}
