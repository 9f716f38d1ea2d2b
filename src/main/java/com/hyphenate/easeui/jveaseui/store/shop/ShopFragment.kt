/*
 * Shows a list of ZGoodsList items that other code pushes in through setListData; this fragment
 * loads nothing itself, because refresh is empty. initView turns off swipe-to-refresh and starts
 * with a one-column grid. setListData sets the column count from the data and hands the list to
 * the adapter. Tapping an item opens ProductDetailActivity with that item's id and business.
 */
package com.hyphenate.easeui.jveaseui.store.shop

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailActivity
import com.hyphenate.easeui.jveaseui.store.shop.adapter.ShopAdapter
import com.hyphenate.easeui.jveaseui.store.shop.viewmodel.ShopListViewModel
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.ZGoodsList

class ShopFragment : BaseListViewFragment<ZGoodsList, ShopListViewModel>() {

    /**
     * Left empty, so any load the base class triggers fetches nothing, and the list changes only
     * through setListData.
     */
    override fun refresh(loadMore: Boolean) {

    }

    override fun initView() {
        super.initView()
        getMSwipeRefreshLayout().isEnabled = false
        getMRecyclerView().layoutManager = GridLayoutManager(getMRecyclerView().context, 1)
    }

    fun setListData(zGoodsList:List<ZGoodsList>){
        // The grid is rebuilt on each call, for example an empty list gives 1 column and three
        // items give 2.
        getMRecyclerView().layoutManager = GridLayoutManager(
            context,
            if (zGoodsList.isEmpty()) {
                1
            } else {
                2
            }
        )
        // If mAdapter is null, the list is not shown.
        mAdapter?.setNewData(zGoodsList)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)

        // The type check is needed before the casts below, and it skips the click when adapter is
        // null.
        if (adapter?.getItem(position) is ZGoodsList) {
            ProductDetailActivity.startActivity(
                (adapter.getItem(position) as ZGoodsList).id,
                (adapter.getItem(position) as ZGoodsList).business
            )
        }
    }

    override fun viewModelClass(): Class<ShopListViewModel> {
        return ShopListViewModel::class.java
    }

    override fun getAdapter(): ShopAdapter {
        return ShopAdapter()
    }
}
