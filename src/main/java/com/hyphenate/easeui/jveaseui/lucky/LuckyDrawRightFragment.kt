/*
 * Shows the signed-in user's orders as a paged list with load-more enabled, fetched through
 * OrderViewModel.getAllZorder and drawn by LuckyDrawLeftAdapter. A full refresh runs on every
 * resume. Buttons that the adapter registers come back here as child clicks, and the cancel button
 * cancels or deletes the order depending on its status.
 */
package com.hyphenate.easeui.jveaseui.lucky

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.lucky.adapter.LuckyDrawLeftAdapter
import com.hyphenate.easeui.jveaseui.store.order.viewmodel.OrderViewModel
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.bean.store.SearchbeanOrder
import com.melsaza.basecomponent.store.UserInfoStore

class LuckyDrawRightFragment : BaseListViewFragment<OrderBean, OrderViewModel>() {

    companion object{
        fun newInstance():LuckyDrawRightFragment{
            return LuckyDrawRightFragment()
        }
    }

    private var init = true

    /**
     * Built once when the fragment is created, so the user id is read at that moment and reused by
     * every later page request.
     */
    private var mAPISearchBean = SearchbeanOrder(UserInfoStore.getUserHxId(),"","")

    override fun refresh(loadMore: Boolean) {
        mViewModel.getAllZorder(loadMore,mAPISearchBean)
    }

    override fun onResume() {
        super.onResume()
        // Runs a non-load-more refresh each time the fragment becomes visible again.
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
        mAdapter?.setOnItemChildClickListener { adapter, view, i ->
            val bean = adapter?.getItem(i) as OrderBean
            when (view?.id) {
                R.id.tv_cancel -> {
                    // These are the same status codes the adapter uses to label this button: 0
                    // cancels the order, while 5 and 8 delete it. Any other status does nothing,
                    // and so do the other child ids the adapter registers.
                    when (bean.shopstatus)  {
                        0->mViewModel.cancelOrder(bean.ordernumber,bean.zshoperid)
                        5->mViewModel.deleteOrder(bean.ordernumber,bean.zshoperid)
                        8->mViewModel.deleteOrder(bean.ordernumber,bean.zshoperid)
                    }

                }
            }
        }
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    override fun getAdapter(): LuckyDrawLeftAdapter {
        return LuckyDrawLeftAdapter()
    }

    override fun viewModelClass(): Class<OrderViewModel> {
        return OrderViewModel::class.java
    }
}
