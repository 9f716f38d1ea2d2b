/*
 * Shows a two-column product grid whose filter, sort name and location all arrive through
 * LiveEventBus instead of from the host. Only the "refresh_shop_list" event triggers a reload; the
 * sort-name and location events just store values that the next refresh reads. refresh fills or
 * clears the filter's region fields based on sortName before asking the view model for goods. As a
 * result, a sort name or location posted after the filter has no effect until the next filter
 * event.
 */
package com.hyphenate.easeui.jveaseui.store.product

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.baidu.location.BDLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.jveaseui.store.product.adapter.ProductListAdapter
import com.hyphenate.easeui.jveaseui.store.product.viewmodel.ProductListViewModel
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.bean.store.SearchbeanProduct

class ProducetListNFragment  : BaseListViewFragment<ProductListBean, ProductListViewModel>() {


    /**
     * Until a posted filter supplies zdistricttypeid, refresh returns without loading.
     */
    private var product = SearchbeanProduct()
    var sortName:String = ""
    /**
     * Empty until a "baidu_location" event arrives; its empty fields fall back to fixed defaults
     * in refresh.
     */
    private var location =  BDLocation()

    override fun refresh(loadMore: Boolean) {
        if (product.zdistricttypeid == null) {
            return
        }

        // Each region field is checked on its own. For example, with the matching sort name, a
        // location province and an empty city, the province comes from the location and the city
        // takes the fixed default. Any other sort name sets all three fields to "", so the region
        // is left blank.
        if (sortName == "周边好物") {
            product.province = if (TextUtils.isEmpty(location.province)) "江苏省" else location.province

            product.city = if (TextUtils.isEmpty(location.city)) "南通市" else location.city

            product.area = if (TextUtils.isEmpty(location.district)) "崇川区" else location.district


        }else{
            product.province = ""

            product.city = ""

            product.area = ""
        }
        mViewModel.getAllZgoods(loadMore, product)
    }

     override fun observe() {
        super.observe()
        // Keeps the posted object as the filter and reloads the first page; its region fields are
        // overwritten in refresh.
        LiveEventBus.get("refresh_shop_list", SearchbeanProduct::class.java).observe(this) {
            product = it
            refresh(false)


        }
        // Stored only; it takes effect on the next refresh.
        LiveEventBus.get("refresh_shop_sort_name", String::class.java).observe(this) {
            sortName = it
        }

        LiveEventBus.get("baidu_location", BDLocation::class.java).observe(this) {
            location = it
        }
    }

    override fun initView() {
        super.initView()


    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)

        // The type check skips items that are not products before opening the detail screen.
        if (adapter?.getItem(position) is ProductListBean) {
            ProductDetailActivity.startActivity(
                (adapter.getItem(position) as ProductListBean).id,
                (adapter.getItem(position) as ProductListBean).business
            )
        }
    }

    override fun layoutManager(): GridLayoutManager = GridLayoutManager(context, 2)



    override fun getAdapter(): ProductListAdapter = ProductListAdapter()




    override fun openLoadMore(): Boolean = true

    override fun viewModelClass(): Class<ProductListViewModel> = ProductListViewModel::class.java


}
