/*
 * Loads each image URL into item_image by calling loadImage with only the URL argument set. It
 * also holds an ImageItemClickListener that is replaced by setImageItemClickListener. A null item
 * is skipped.
 */
package com.hyphenate.easeui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.loadImage

class SendCircleImageAdapter : JVBaseAdapter<String>(R.layout.item_image_circlesend) {
    private var mImageClickListener: ImageItemClickListener? = null
    override fun convert(helper: BaseViewHolder, item: String?) {
        item?.let {
            helper.getView<ImageView>(R.id.item_image).loadImage(null, null, item, null)
        }


    }

    /**
     * Callback that receives the index of an image.
     */
    interface ImageItemClickListener {
        fun lookImage(index: Int)
    }

    fun setImageItemClickListener(listener: ImageItemClickListener) {
        mImageClickListener = listener
    }
}
