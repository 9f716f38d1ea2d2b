/*
 * Lists product sections, each holding a zone name and its own nested two-column product grid. A
 * tap on a nested product is routed by its zdistricttypename: one zone opens the shop service
 * screen with an id read from local storage, one opens the special detail screen, and all others
 * open the regular detail screen.
 */
package com.hyphenate.easeui.jveaseui.store.product.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailActivity
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailLoveActivity
import com.hyphenate.easeui.jveaseui.store.shop.ShopServiceActivity
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.AllTypeProductListBean
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.util.localStorage

class ProductAllTypeAdapter() :
        JVBaseAdapter<AllTypeProductListBean>(R.layout.item_all_product_type) {

    override fun convert(helper: BaseViewHolder, item: AllTypeProductListBean?) {
        if (item == null) return
        helper.setText(R.id.tv_sort, item.zdistricttypename)
        // The section title row is hidden for the first section only and shown for every later
        // one.
        if(helper.layoutPosition == 0){
            helper.setGone(R.id.ll_title, false)
        }else {
            helper.setGone(R.id.ll_title, true)
        }
        // Sections without a product list stop here and bind only their title.
        if (item.productListBeans == null) return
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        // Each bind makes a new layout manager and a new adapter for the nested grid.
        recyclerView.layoutManager = GridLayoutManager(mContext,2)
        val productAdapter =ProductListAdapter()
        recyclerView.adapter = productAdapter
        productAdapter.setNewData(item.productListBeans)
        // 进入详情
        productAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter?.getItem(position)
            if (item is ProductListBean) {
                when (item.zdistricttypename) {
                    "诚信服务" -> {
                        // The stored "Id" value becomes the service type id through toInt, so it
                        // must be a numeric string or the tap throws NumberFormatException.
                        val quotationNo = localStorage.getSettingNote(mContext, "local", "Id")
                        ActivityHelper.start(ShopServiceActivity::class.java, mapOf(ShopServiceActivity.SHOP_ID to item.id.toString(),
                            ShopServiceActivity.TYPE_ID to quotationNo.toInt()))
                    }
                    "爱心扶贫" -> {
                        ProductDetailLoveActivity.startActivity(item.id, item.business)
                    }
                    else -> {
                        ProductDetailActivity.startActivity(item.id, item.business)
                    }
                }
            }
        }
    }
}
