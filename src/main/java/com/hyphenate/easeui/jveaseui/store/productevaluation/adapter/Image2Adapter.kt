/*
 * Binds each ImageUrl to a row of item_image2, showing either a local placeholder resource (type
 * IMAGE_NULL) or a remote image with a delete button (type IMAGE_URL). Taps are passed to the one
 * registered ImageItemClickListener along with the adapter's whole backing list, so the listener
 * decides how to add, view or remove images.
 */
package com.hyphenate.easeui.jveaseui.store.productevaluation.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.ImageUrl
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class Image2Adapter :  JVBaseAdapter<ImageUrl>(R.layout.item_image2){
    /**
     * Stays null until setImageItemClickListener runs; the click lambdas read it when the tap
     * happens, so taps before then do nothing.
     */
    private var mImageClickListener: ImageItemClickListener? = null

    companion object {
        const val IMAGE_NULL = 0
        const val IMAGE_URL = 1
    }

    override fun convert(helper: BaseViewHolder, item: ImageUrl?) {
        item?.let {
            when(it.type){
                IMAGE_NULL ->{
                    helper.setImageResource(R.id.iv_images, it.resId)
                    // A placeholder tap passes -1 as layoutPosition and no row index.
                    helper.getView<ImageView>(R.id.iv_images).setOnClickListener { mImageClickListener?.tackImage(mData,-1) }
                    helper.setGone(R.id.iv_delete,false)
                }
                IMAGE_URL -> {
                    // circleCrop is set to false and then copied into crop, so both end up false
                    // and the image is shown uncropped.
                    helper.getView<ImageView>(R.id.iv_images).loadImage(imageUrl = it.imageUrl, options = ImageOptions().apply {
                        circleCrop = false
                        crop = circleCrop
                    })
                    helper.getView<ImageView>(R.id.iv_images).setOnClickListener { mImageClickListener?.lookImage(mData,-1,helper.layoutPosition) }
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
        fun tackImage(data : List<ImageUrl>, layoutPosition: Int)
        fun delectImage(data: List<ImageUrl>, layoutPosition: Int, position:Int)
        fun lookImage(data : List<ImageUrl>, layoutPosition: Int, position: Int)
    }
}
