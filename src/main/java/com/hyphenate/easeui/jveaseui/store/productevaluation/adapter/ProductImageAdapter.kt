/*
 * Binds each URL string to one ImageView through the loadImage extension with its default options,
 * and it fills the photo strip inside each review row.
 */
package com.hyphenate.easeui.jveaseui.store.productevaluation.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.loadImage

class ProductImageAdapter : JVBaseAdapter<String>(R.layout.item_product_image) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        item?.let {
            val iv = helper.getView<ImageView>(R.id.image)
            iv.loadImage(imageUrl = it)
        }
    }

}
