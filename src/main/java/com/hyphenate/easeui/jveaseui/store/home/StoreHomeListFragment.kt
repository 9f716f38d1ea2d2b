/*
 * Shows a shop's products as a two-column grid, with a banner header and a classification sort
 * header above it, on top of the shared list-fragment base. At startup it requests the banner and
 * the classification list. When classifications arrive, the first subtype in each is marked
 * selected, the sort header is filled and the first product page is requested. A load-error flag
 * hides the banner, and tapping a product opens its detail screen.
 */
package com.hyphenate.easeui.jveaseui.store.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.jveaseui.store.home.view.ShopBigBannerHeadCardView
import com.hyphenate.easeui.jveaseui.store.home.view.ShopSortHeadCardView
import com.hyphenate.easeui.jveaseui.store.home.viewmodel.StoreHomeListViewModel
import com.hyphenate.easeui.jveaseui.store.product.adapter.ProductListAdapter
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailActivity
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.ProductClassify
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.bean.store.SearchbeanProduct

/**
 * 店铺商品
 */
class StoreHomeListFragment : BaseListViewFragment<ProductListBean, StoreHomeListViewModel>() {

    /**
     * Search parameters sent with every product request; nothing in this class changes them, so
     * each refresh sends the same object.
     */
    private val product = SearchbeanProduct()

    /**
     * Lazy keeps its first result, so if either header is first read while the fragment has no
     * context it stays null for good.
     */
    private val shopBannerHeader: ShopBigBannerHeadCardView? by lazy {
        context?.let { ShopBigBannerHeadCardView(it) }
    }

    private val shopSortHeadCardView: ShopSortHeadCardView? by lazy {
        context?.let { ShopSortHeadCardView(it) }
    }

    override fun getHeadView(): List<View> {
        // Both headers are asserted non-null, so this must only run once the fragment is attached.
        return mutableListOf(shopBannerHeader!!, shopSortHeadCardView!!)
    }

    override fun refresh(loadMore: Boolean) {
        mViewModel.getAllZgoods(loadMore, product)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so refreshClassify is called each time the
        // fragment returns to the foreground.
        shopSortHeadCardView?.refreshClassify()
    }

    override fun observe() {
        super.observe()
        mViewModel.bannerMutableList.observe(this) {
            if (it != null) {
                shopBannerHeader?.bindData(it)
            }
        }
        mViewModel.loadError.observe(this) {
            // A true error flag hides the banner block and false shows it again.
            shopBannerHeader?.IsShow(it)
        }

        mViewModel.classify.observe(this) {
            // Null or empty lists are ignored, so no tabs are bound and no product load is started
            // from here.
            if (it.isNullOrEmpty()) return@observe
            list = it
            for (items in it) {
                // Only index 0 of each subtype list is marked selected; for example three subtypes
                // become true, false, false.
                items.zgoodstypeList.forEachIndexed { index, zgoodstype ->
                    zgoodstype.isSelect = index == 0
                }
            }
            shopSortHeadCardView?.bindData(it)
            // The first product page is requested here, with loadMore false, only after
            // classifications have arrived.
            refresh(false)
        }
    }

    override fun initView() {
        super.initView()
        mAdapter?.setOnItemChildClickListener { _, _, _ ->

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = adapter?.getItem(position)
        // Only ProductListBean rows open the detail screen, passing the product id and its
        // business value.
        if (item is ProductListBean) {
            ProductDetailActivity.startActivity(item.id, item.business)
        }
    }

    private var list: List<ProductClassify>? = null

    override fun initData() {
        super.initData()
        // Both replies reach the observers in observe(), and the classification reply is what
        // starts the first product load.
        mViewModel.getBannerList(0)
        mViewModel.getAllzdistricttype()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getAdapter() = ProductListAdapter()

    override fun layoutManager() = GridLayoutManager(context, 2)

    override fun viewModelClass() = StoreHomeListViewModel::class.java
    override fun openLoadMore(): Boolean {
        return true
    }
}
