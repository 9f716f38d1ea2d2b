/*
 * Shows a two-column grid of shops loaded through StoreListViewModel. The host sets
 * zdistricttypeid before initView, which copies it into the initial filter. Each
 * "refresh_shop_list" event replaces the filter, sets zcustomid to 0 and reloads the first page.
 * Tapping a shop goes through checkLogin before ShopServiceActivity is opened with the shop's id,
 * type and name.
 */
package com.hyphenate.easeui.jveaseui.store.product

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.jveaseui.store.product.adapter.StoreListAdapter
import com.hyphenate.easeui.jveaseui.store.product.viewmodel.StoreListViewModel
import com.hyphenate.easeui.jveaseui.store.shop.ShopServiceActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.SearchbeanProduct
import com.melsaza.basecomponent.bean.store.Zshopers
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.checkLogin

class ShopListFragment  : BaseListViewFragment<Zshopers, StoreListViewModel>() {


    /**
     * Read into the filter only once, in initView, but read again on every click for TYPE_ID, so a
     * later change affects navigation but not loading.
     */
    var zdistricttypeid = 0

    private var product = SearchbeanProduct()

    override fun refresh(loadMore: Boolean) {
        // Has no guard, unlike the product lists, so it loads with whatever filter is current.
        mViewModel.getShoperList(loadMore, product)
    }

    override fun observe() {
        super.observe()

    }

    override fun initView() {
        super.initView()

        // The posted filter at 348 replaces this object, so this value survives only if the
        // sender's filter carries it.
        product.zdistricttypeid = zdistricttypeid


        LiveEventBus.get("refresh_shop_list", SearchbeanProduct::class.java).observe(this) {
            product = it
            // zcustomid is set to 0 on each posted filter before loading, whatever the sender set.
            product.zcustomid = 0
            refresh(false)
        }


    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)

        if (adapter?.getItem(position) is Zshopers) {

            // The shop screen is opened only from inside checkLogin's block.
            checkLogin {
                // The shop id is passed as a string, and TYPE_ID comes from this fragment's field,
                // not from the current filter.
                ActivityHelper.start(ShopServiceActivity::class.java, mapOf(
                    ShopServiceActivity.SHOP_ID to (adapter.getItem(position) as Zshopers).id.toString(),
                    ShopServiceActivity.TYPE_ID to zdistricttypeid,
                    ShopServiceActivity.SHOP_NAME to (adapter.getItem(position) as Zshopers).shopname
                ))
            }

        }

    }

    override fun layoutManager(): GridLayoutManager = GridLayoutManager(context, 2)



    override fun getAdapter(): StoreListAdapter = StoreListAdapter()




    override fun openLoadMore(): Boolean = true

    override fun viewModelClass(): Class<StoreListViewModel> = StoreListViewModel::class.java


}
