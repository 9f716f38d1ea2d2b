/*
 * Shows a list of image URL strings, each loaded uncropped into iv_images. getLists exposes the
 * backing data list. A listener for opening, taking and deleting images can be set, but convert
 * registers no clicks.
 */
package com.melsaza.lawyerclient.ui.order.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.ImageUrl
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R

class ImageAdapter : JVBaseAdapter<String>(R.layout.item_image_lawyer) {

    private var mImageClickListener: ImageItemClickListener? = null

    /**
     * A null URL leaves the recycled image view as it was.
     */
    override fun convert(helper: BaseViewHolder, item: String?) {
        item?.apply {
            helper.getView<ImageView>(R.id.iv_images).loadImage(
                url = item,
                options = ImageOptions().apply {
                    circleCrop = false
                    crop = circleCrop
                }
            )
        }
    }

    /**
     * Returns the adapter's own data list, not a copy.
     */
    fun getLists(): List<String> {
        return mData
    }

    /**
     * Each callback carries ImageUrl data with a layout position. lookImage and delectImage also
     * pass the index of the image.
     */
    interface ImageItemClickListener {
        // 打开图片
        fun lookImage(data: List<ImageUrl>, layoutPosition: Int, position: Int)

        //拍照
        fun tackImage(data: List<ImageUrl>, layoutPosition: Int)

        //删除图片
        fun delectImage(data: List<ImageUrl>, layoutPosition: Int, position: Int)
    }

    fun setImageItemClickListener(listener: ImageItemClickListener) {
        mImageClickListener = listener
    }
}
