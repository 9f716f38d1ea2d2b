/*
 * Binds a list of ImageUrl entries into a grid of image cells, where each entry's type chooses
 * between an add-image placeholder and a loaded remote image with a delete button. Every tap is
 * forwarded to one ImageItemClickListener, which must be set through setImageItemClickListener
 * before taps do anything. Each callback gets the whole backing list, so the listener can change
 * it and refresh the adapter.
 */
package com.melsaza.lawyerclient.ui.personaldata.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.ImageUrl
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R

class ImagePersonalAdapter : JVBaseAdapter<ImageUrl>(R.layout.item_image_personal) {
    private var mImageClickListener: ImageItemClickListener? = null

    override fun convert(helper: BaseViewHolder, item: ImageUrl?) {
        // A null item binds nothing. Types other than the two constants also leave the views as a
        // recycled holder last had them.
        item?.let {
            when (it.type) {
                IMAGE_NULL -> {
                    helper.setImageResource(R.id.iv_images, it.resId)
                    helper.getView<ImageView>(R.id.iv_images).setOnClickListener {
                        // Passes -1 as the layoutPosition argument, so the listener only gets the
                        // list.
                        mImageClickListener?.tackImage(mData, -1)
                    }
                    // With false, setGone hides the delete icon, so the placeholder cannot be
                    // deleted.
                    helper.setGone(R.id.iv_delete, false)
                }
                IMAGE_URL -> {
                    helper.getView<ImageView>(R.id.iv_images).loadImage(
                        null,
                        null,
                        it.imageUrl,
                        ImageOptions().apply {
                            circleCrop = false
                            // crop copies circleCrop, which was just set, so both options end up
                            // false.
                            crop = circleCrop
                        })
                    helper.getView<ImageView>(R.id.iv_images).setOnClickListener {
                        // layoutPosition is read when the tap happens, not at bind time, so it
                        // stays correct after rows shift.
                        mImageClickListener?.lookImage(mData, -1, helper.layoutPosition)
                    }
                    helper.getView<ImageView>(R.id.iv_delete).setOnClickListener {
                        mImageClickListener?.delectImage(mData, -1, helper.layoutPosition)
                    }
                    helper.setGone(R.id.iv_delete, true)

                }
                else -> {}
            }
        }
    }

    fun setImageItemClickListener(listener: ImageItemClickListener) {
        this.mImageClickListener = listener
    }


    interface ImageItemClickListener {
        fun lookImage(data: List<ImageUrl>, layoutPosition: Int, position: Int)
        fun tackImage(data: List<ImageUrl>, layoutPosition: Int)
        fun delectImage(data: List<ImageUrl>, layoutPosition: Int, position: Int)
    }


    /**
     * Exposes the adapter's live backing list.
     */
    val lists: List<ImageUrl>
        get() = mData

    companion object {
        const val IMAGE_NULL = 0
        const val IMAGE_URL = 1
    }

}
