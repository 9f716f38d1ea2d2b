/*
 * Holds a single item view and caches its banner ImageView, found once at construction.
 */
package com.hyphenate.easeui.jveaseui.store.product.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R

class ImageHolder : RecyclerView.ViewHolder {
    val bannerBean: ImageView

    constructor(itemView: View) : super(itemView) {
        bannerBean = itemView.findViewById(R.id.bannnerItem)
    }
}
