/*
 * Loads a shop's service list through ServiceListViewModel, filtered by one SearchServiceProduct
 * query object that initView, refresh and the event-bus observers all change. The caller sets the
 * public fields before initView runs. initView copies them into the query, binds the header's sort
 * labels once and asks for the first load. Each event-bus message changes one query field and
 * calls refresh(false). refresh copies the shop id and district type into the query again before
 * each request. A tap on the tv_ljck child view opens BrowseTransferActivity with the item's name.
 */
package com.hyphenate.easeui.jveaseui.store.shop

import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.shop.adapter.ShopServiceAdapter
import com.hyphenate.easeui.jveaseui.store.shop.view.StoreProductHeadCard
import com.hyphenate.easeui.jveaseui.store.shop.viewmodel.ServiceListViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.SearchServiceProduct
import com.melsaza.basecomponent.bean.store.ServiceBean
import com.melsaza.basecomponent.bean.store.ZGoodsList
import com.melsaza.basecomponent.core.ActivityHelper

class ShopNFragment : BaseListViewFragment<ServiceBean, ServiceListViewModel>() {

    /**
     * Copied into product in both initView and refresh, so a later change takes effect on the next
     * refresh.
     */
    var shopId: String? = null
    var shopName: String? = null

    var zdistricttypeid = 0

    private var isShow: Boolean = false
    /**
     * Fields stay set between requests, so a search text set earlier stays in place when a later
     * sort event reloads.
     */
    private val product = SearchServiceProduct()

    //搜索关键字
    var searchtextS = ""

    //排序条件
    var sortS = ""

    private var goodLists: MutableList<ZGoodsList> = arrayListOf()
    private var sortTypes: MutableList<String> = arrayListOf()
    /**
     * Never cleared, so a label added once is never added to sortTypes again.
     */
    private var sortName: MutableList<String> = arrayListOf()

    var sortLists: List<String> = arrayListOf()
    /**
     * Built on first use; it is null if the fragment has no context at that moment.
     */
    private val mProductHeadCard by lazy {
        context?.let {
            StoreProductHeadCard(it)
        }
    }

    override fun refresh(loadMore: Boolean) {
        product.id = shopId
        product.zdistricttypeid = zdistricttypeid
        // Set on every refresh; the first load from initView does not set it.
        product.typename = "产品专区"
        mViewModel.getShoperByDistrictType(loadMore, product)
    }

    override fun observe() {
        super.observe()
        LiveEventBus.get("refresh_shop_product", String::class.java).observe(this) {

            // "全部" clears the custom category filter, and any other value is used as is, so "全部"
            // gives "" and "A" gives "A".
            if ("全部" == it) {
                product.zcustomname = ""
            } else {
                product.zcustomname = it
            }

            // false reloads from the start instead of adding a page.
            refresh(false)
        }
        //搜索关键字
        LiveEventBus.get("refresh_shop_search", String::class.java).observe(this) {
            product.searchtext = it
            refresh(false)
        }
        //排序
        LiveEventBus.get("refresh_shop_sort", String::class.java).observe(this) {
            product.sort = it
            refresh(false)
        }
    }

    override fun initView() {
        super.initView()
        //id
        product.id = shopId
        //一级分类
        product.zdistricttypeid = zdistricttypeid
        //自定义二级分类
        product.zcustomname = ""
        //搜索关键字
        product.searchtext = searchtextS
        //排序条件
        product.sort = sortS

        getMSwipeRefreshLayout().isEnabled = false
        getMRecyclerView().layoutManager = GridLayoutManager(getMRecyclerView().context, 1)

        // isShow keeps the header bind to one time per fragment instance, even if initView runs
        // again.
        if (!this.isShow) {
            isShow = true
            this.sortTypes.clear()
            // Removes duplicates and keeps the order, so ["a","b","a"] gives sortTypes ["a","b"].
            sortLists.forEach {
                if (!sortName.contains(it)) {
                    sortName.add(it)
                    sortTypes.add(it)
                }
            }
            Log.d("okhttp", "bindData"+sortTypes.size)
            mProductHeadCard?.bindData(sortTypes)

        }
        // This call passes no loadMore flag, unlike refresh.
        mViewModel.getShoperByDistrictType(product)

        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            // Reacts only to the tv_ljck child on a ServiceBean item; other child clicks do
            // nothing.
            if (view.id == R.id.tv_ljck && item is ServiceBean) {
                // 转交
                ActivityHelper.start(
                    BrowseTransferActivity::class.java,
                    mapOf("name" to item.name)
                )
            }
        }
    }

    override fun viewModelClass(): Class<ServiceListViewModel> {
        return ServiceListViewModel::class.java
    }

    override fun getAdapter(): ShopServiceAdapter {
        return ShopServiceAdapter()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
    }

    override fun getHeadView(): List<View> {
        return mutableListOf<View>(
            mProductHeadCard!!
        )
    }
}
