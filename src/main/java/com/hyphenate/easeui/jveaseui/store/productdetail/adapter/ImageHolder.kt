/*
 * Holds a banner page's view and looks up its R.id.image once, for BannerAdapter to load into.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R

class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image = itemView.findViewById<ImageView>(R.id.image)
}
