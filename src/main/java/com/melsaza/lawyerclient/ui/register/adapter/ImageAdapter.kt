/*
 * Renders a grid of image tiles in two forms, chosen by ImageUrl.type: an add tile showing a
 * drawable resource, and a photo tile loaded from a URL with a delete badge. Clicks are not acted
 * on here. Each one is forwarded to the single ImageItemClickListener along with the adapter's
 * whole backing list, so the owner decides what picking, viewing or deleting does.
 */
package com.melsaza.lawyerclient.ui.register.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.ImageUrl
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R

class ImageAdapter : JVBaseAdapter<ImageUrl>(R.layout.item_image_lawyer) {

    private var mImageClickListener: ImageItemClickListener? = null
    override fun convert(helper: BaseViewHolder, item: ImageUrl?) {
        item?.let {
            when (it.type) {
                IMAGE_NULL -> {
                    // An add tile must carry a resId, or the !! throws. It passes -1 to the
                    // listener and hides the delete badge.
                    helper.setImageResource(R.id.iv_images, it.resId!!)
                    helper.getView<ImageView>(R.id.iv_images).setOnClickListener { _ ->
                        mImageClickListener?.tackImage(mData, -1)
                    }
                    helper.setGone(R.id.iv_delete, false)
                }

                IMAGE_URL -> {
                    // circleCrop is set to false first, so crop copies false too and the photo is
                    // shown uncropped.
                    helper.getView<ImageView>(R.id.iv_images).loadImage(url = it.imageUrl, options = ImageOptions().apply {
                        circleCrop = false
                        crop = circleCrop
                    })
                    // Both photo callbacks pass layoutPosition as the index into the list. The -1
                    // in the second argument is fixed and is not a position.
                    helper.getView<ImageView>(R.id.iv_images).setOnClickListener { _ ->
                        mImageClickListener?.lookImage(mData, -1, helper.layoutPosition)
                    }
                    helper.getView<ImageView>(R.id.iv_delete).setOnClickListener { _ ->
                        mImageClickListener?.delectImage(mData, -1, helper.layoutPosition)
                    }
                    helper.setGone(R.id.iv_delete, true)
                }
                else -> {}
            }
        }

    }

    fun getLists(): List<ImageUrl> {
        return mData
    }

    fun setImageItemClickListener(listener: ImageItemClickListener) {
        this.mImageClickListener = listener
    }

    interface ImageItemClickListener {

        fun tackImage(data: List<ImageUrl>, layoutPosition: Int)

        fun lookImage(data: List<ImageUrl>, layoutPosition: Int, position: Int)

        fun delectImage(data: List<ImageUrl>, layoutPosition: Int, position: Int)
    }

    companion object {
        const val IMAGE_URL = 1
        const val IMAGE_NULL = 0
    }
}
