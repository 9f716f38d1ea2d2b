/*
 * Holds the ImageView with id bannnerItem from an inflated banner page. It is null when the layout
 * has no such id, and loading is then skipped.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melsaza.lawyerclient.R

class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // 这里可以是图片，可以是你自定义的布局，也可以是其它任意你想返回的View，都行。
    val bannerBean:ImageView? = itemView.findViewById(R.id.bannnerItem)
}
