/*
 * Shows a paged two-column grid of products filtered by a SearchbeanProduct that this fragment
 * owns, with a tab header card above it. The host activity's product supplies the district type
 * and type used to request the header tabs through getCustom. When productThreeSortBean delivers
 * those tabs, they are stored and bound to the header. Picking a tab puts that tab's id into the
 * filter and reloads from the first page. A "refresh_shop_list" bus event replaces the whole
 * filter and asks for the tabs again, and tapping a product opens one of two detail screens.
 */
package com.hyphenate.easeui.jveaseui.store.product

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.jveaseui.store.product.adapter.ProductListAdapter
import com.hyphenate.easeui.jveaseui.store.product.view.ShopThreeTypeHeadCardView
import com.hyphenate.easeui.jveaseui.store.product.viewmodel.ProductListViewModel
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailActivity
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailLoveActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.bean.store.SearchbeanProduct
import com.melsaza.basecomponent.bean.store.ShopThreeSortBean

class ShopListLoveFragment : BaseListViewFragment<ProductListBean, ProductListViewModel>() {

    /**
     * Copied into the filter only once, in initView, so it must be assigned before the view is
     * initialised.
     */
    var zdistricttypeid = 0
    private var product = SearchbeanProduct()
    private var mActivity: ProductClassifyActivity? = null
    private var list: List<ShopThreeSortBean>? = null

    override fun viewModelClass(): Class<ProductListViewModel> {
        return ProductListViewModel::class.java
    }

    override fun initView() {
        super.initView()
        // The safe-cast target is nullable, so a missing activity gives null, but a host of any
        // other activity type throws ClassCastException.
        mActivity = activity as ProductClassifyActivity?
        product.zdistricttypeid = zdistricttypeid
        shopThreeTypeHeadCardView?.setClickTabLayoutListener(object : ShopThreeTypeHeadCardView.ClickTabLayoutListener {
            override fun onTabLayoutIndex(position: Int) {
                Log.d("okhttp", "position:$position")
                // Looks up the tab by position in the list stored from productThreeSortBean, so
                // the tabs must have arrived before the first click.
                product.zcustomid = list?.get(position)!!.id
                // Passing false reloads from the first page rather than appending.
                mViewModel.getAllZgoods(false, product)
            }

            override fun onFiltrateTab() {
            }
        })
        val activityProduct = mActivity?.product
        if (activityProduct != null) {
            // Both zdistricttypeid and type are unwrapped with !!, and type must parse as an Int.
            mViewModel.getCustom(activityProduct.zdistricttypeid!!,
                    activityProduct.type!!.toInt()
            )
        }
    }

    /**
     * Built on first access and stays null while the fragment has no context; getHeadView unwraps
     * it with !!, so it must first be read after attach.
     */
    private val shopThreeTypeHeadCardView: ShopThreeTypeHeadCardView? by lazy {
        context?.let {
            ShopThreeTypeHeadCardView(it)
        }
    }

    override fun getHeadView(): MutableList<View>? {
        return mutableListOf(shopThreeTypeHeadCardView!!)
    }

    override fun observe() {
        super.observe()
        mViewModel.productThreeSortBean.observe(this, Observer {
            if (it != null) {
                // Kept so that a tab position can later be mapped back to its id.
                list = it
                shopThreeTypeHeadCardView?.bindData(it)
            }
        })
        LiveEventBus.get("refresh_shop_list", SearchbeanProduct::class.java).observe(this, Observer<SearchbeanProduct> {
            // The event's object replaces the filter entirely, so any tab id chosen earlier is
            // dropped unless the sender carries it.
            product = it
            val activityProduct = mActivity?.product
            if (activityProduct != null) {
                mViewModel.getCustom(activityProduct.zdistricttypeid!!,
                        activityProduct.type!!.toInt()
                )
            }
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = adapter?.getItem(position)
        if (item is ProductListBean) {
            // Items in this one named zone open the separate detail screen, and every other zone
            // opens the regular one.
            if (item.zdistricttypename == "爱心扶贫") {
                ProductDetailLoveActivity.startActivity(item.id, item.business)
            } else {
                ProductDetailActivity.startActivity(item.id, item.business)
            }
        }
    }

    override fun getAdapter() = ProductListAdapter()

    override fun openLoadMore() = true

    override fun refresh(loadMore: Boolean) {
        // Each page request, first or further, reuses the current filter object.
        mViewModel.getAllZgoods(loadMore, product)
    }

    override fun layoutManager(): GridLayoutManager {
        return GridLayoutManager(context, 2)
    }
}
