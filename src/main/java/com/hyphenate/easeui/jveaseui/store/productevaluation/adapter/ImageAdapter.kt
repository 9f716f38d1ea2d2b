/*
 * Binds rows the same way as Image2Adapter but with the item_image layout, and its listener gets
 * the backing list typed as MutableList. IMAGE_NULL rows show a resource placeholder with the
 * delete button gone, while IMAGE_URL rows load the remote image and show the delete button.
 */
package com.hyphenate.easeui.jveaseui.store.productevaluation.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.ImageUrl
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class ImageAdapter :  JVBaseAdapter<ImageUrl>(R.layout.item_image){
    private var mImageClickListener: ImageItemClickListener? = null

    companion object {
        const val IMAGE_NULL = 0
        const val IMAGE_URL = 1
    }

    /**
     * Null items and types other than 0 or 1 fall to the empty branch and leave the recycled row's
     * views and click listeners unchanged.
     */
    override fun convert(helper: BaseViewHolder, item: ImageUrl?) {
        item?.let {
            when(it.type){
                IMAGE_NULL ->{
                    helper.setImageResource(R.id.iv_images, it.resId)
                    helper.getView<ImageView>(R.id.iv_images).setOnClickListener { mImageClickListener?.tackImage(mData,-1) }
                    helper.setGone(R.id.iv_delete,false)
                }
                IMAGE_URL -> {
                    helper.getView<ImageView>(R.id.iv_images).loadImage(imageUrl = it.imageUrl, options = ImageOptions().apply {
                        circleCrop = false
                        crop = circleCrop
                    })
                    helper.getView<ImageView>(R.id.iv_images).setOnClickListener { mImageClickListener?.lookImage(mData,-1,helper.layoutPosition) }
                    // Both row callbacks pass -1 as layoutPosition and helper.layoutPosition as
                    // position, read when the tap happens; with no header rows, tapping delete on
                    // the third row sends position 2.
                    helper.getView<ImageView>(R.id.iv_delete).setOnClickListener { mImageClickListener?.delectImage(mData,-1,helper.layoutPosition) }
                    helper.setGone(R.id.iv_delete,true)
                }
                else -> {}
            }
        }
    }

    val lists:List<ImageUrl>
    get() {return mData}

    fun setImageItemClickListener(listener: ImageItemClickListener) {
        this.mImageClickListener = listener
    }
    interface ImageItemClickListener {
        fun tackImage(data : MutableList<ImageUrl>,layoutPosition: Int)
        fun delectImage(data : MutableList<ImageUrl>,layoutPosition: Int,position: Int)
        fun lookImage(data : MutableList<ImageUrl>,layoutPosition: Int,position: Int)
    }
}
