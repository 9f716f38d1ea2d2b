/*
 * Loads each image URL into the row's image view. A tap posts that URL on the LiveEventBus key
 * "show_big_image", so whatever observes that key must use the exact same string to receive it. A
 * null item is skipped.
 */
package com.hyphenate.easeui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.loadImage

class BookImageAdapter : JVBaseAdapter<String>(R.layout.item_book_image) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        item?.let {
            helper.getView<ImageView>(R.id.image).loadImage(url = item)
            helper.getView<ImageView>(R.id.image).setOnClickListener {
                LiveEventBus
                        .get<String>("show_big_image")
                        .post(item);
            }
        }
    }


}
