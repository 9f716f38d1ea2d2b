/*
 * Shows the store home as a list that cannot be pulled to refresh. A lazily built
 * StoreHomeHeadCard is supplied as the only header, and CommodityHomeAdapter renders the rows.
 * Item clicks route by position: position 0 opens the classify screen, and position 1 opens the
 * order screen after a login check.
 */
package com.hyphenate.easeui.jveaseui.store.home

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.home.adapter.CommodityHomeAdapter
import com.hyphenate.easeui.jveaseui.store.home.decoration.StoreHomeDecoration
import com.hyphenate.easeui.jveaseui.store.home.view.StoreHomeHeadCard
import com.hyphenate.easeui.jveaseui.store.home.viewmodel.CommodityHomeViewModel
import com.hyphenate.easeui.jveaseui.store.order.OrderActivity
import com.hyphenate.easeui.jveaseui.store.product.ProductClassifyActivity
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.checkLogin

class CommodityHomeFragment : BaseListViewFragment<CommBean, CommodityHomeViewModel>() {
    override fun refresh(loadMore: Boolean) {
        // Ignores loadMore and replaces the adapter contents with whatever mViewModel.data
        // currently holds; no request is made here.
        mAdapter?.setNewData(mViewModel.data)
    }

    override fun initView() {
        super.initView()
        mSwipeRefreshLayout.isEnabled = false
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
        // Both spacings are read from dimen resources through the top activity, and toInt
        // truncates them to whole pixels, so 36.75 becomes 36.
        mRecyclerView.addItemDecoration(StoreHomeDecoration(ActivityHelper.topAct.resources.getDimension(R.dimen.dp_12).toInt(), ActivityHelper.topAct.resources.getDimension(R.dimen.dp_50).toInt()))
    }

    private val mStoreHomeHeadCard: StoreHomeHeadCard? by lazy { context?.let { StoreHomeHeadCard(it) } }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // Only positions 0 and 1 act; any other position gets just the base handling.
        when (position) {
            0 -> ActivityHelper.start(ProductClassifyActivity::class.java)

            1 -> checkLogin { ActivityHelper.start(OrderActivity::class.java) }
        }
    }

    override fun getHeadView(): List<View> {
        // The header is created on first access and needs a context; the !! throws if the fragment
        // has none at that moment.
        return mutableListOf(mStoreHomeHeadCard!!)
    }

    override fun getAdapter() = CommodityHomeAdapter()

    override fun viewModelClass(): Class<CommodityHomeViewModel> {
        return CommodityHomeViewModel::class.java
    }

}
