/*
 * Feeds a youth banner with image paths. It inflates item_product_banner for each page and loads
 * the page's path into the ImageHolder's image view.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.core.loadImage

class BannerAdapter(data: List<String>?) :
    com.youth.banner.adapter.BannerAdapter<String, ImageHolder>(data) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        return ImageHolder(
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_product_banner, parent, false)
        )
    }

    override fun onBindView(holder: ImageHolder?, data: String?, position: Int, size: Int) {
        // A null holder or image view skips the load without any error.
        holder?.image?.apply {
            loadImage(imagePath = data)
        }
    }

}
