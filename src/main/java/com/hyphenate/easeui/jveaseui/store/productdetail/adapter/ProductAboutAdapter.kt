/*
 * Shows each string in tv_name of item_product_about. A null item leaves a recycled row's earlier
 * text in place.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter

class ProductAboutAdapter : JVBaseAdapter<String>(R.layout.item_product_about) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        item?.let {
            helper.getView<TextView>(R.id.tv_name).text = item
        }
    }
}
