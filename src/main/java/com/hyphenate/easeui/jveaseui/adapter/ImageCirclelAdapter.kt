/*
 * Shows each string item as an image address loaded into the row's single ImageView, passing null
 * ImageOptions where the other adapters request circle cropping.
 */
package com.hyphenate.easeui.jveaseui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.loadImage

class ImageCirclelAdapter :
    JVBaseAdapter<String>(R.layout.item_image_circle) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        loadImage(helper.getView<ImageView>(R.id.img_circle), imgurl = item, imageOptions = null)
    }
}
