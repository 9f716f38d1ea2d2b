/*
 * Shows an attachment grid where each FileUrl's type picks between a placeholder tile and a file
 * tile. Taps go to the single ImageItemClickListener set through setImageItemClickListener; with
 * none set, taps do nothing.
 */
package com.melsaza.lawyerclient.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.FileUrl
import com.melsaza.lawyerclient.R

class FileAdapter : JVBaseAdapter<FileUrl>(R.layout.item_file) {

    companion object {
        const val IMAGE_NULL = 0
        const val IMAGE_URL = 1
    }

    /**
     * Exposes the adapter's live backing list, not a copy.
     */
    val lists: MutableList<FileUrl>
        get() = mData

    private var mImageClickListener: ImageItemClickListener? = null

    override fun convert(helper: BaseViewHolder, item: FileUrl?) {
        item?.run {
            when (this.type) {
                IMAGE_NULL -> {
                    // The placeholder tile is hidden when it lands at layout position 3, for
                    // example after three file tiles, and is shown at any other position.
                    if (helper.layoutPosition == 3) {
                        helper.setGone(R.id.item_layout,false)
                    }else{
                        helper.setGone(R.id.item_layout,true)
                    }
                    helper.setImageResource(R.id.iv_images, resId)
                    // A tap on the placeholder passes the whole list and -1 to tackImage.
                    helper.getView<ImageView>(R.id.iv_images).setOnClickListener { mImageClickListener?.tackImage(mData, -1) }
                    helper.setGone(R.id.iv_delete, false)
                    helper.setGone(R.id.tv_file_name, false)
                }
                IMAGE_URL -> {
                    helper.setImageResource(R.id.iv_images, R.drawable.ease_chat_item_file)
                    // layoutPosition is read when the delete icon is tapped, so it reflects the
                    // row's position at that moment; -1 fills the layoutPosition argument.
                    helper.getView<ImageView>(R.id.iv_delete).setOnClickListener { mImageClickListener?.delectImage(mData, -1, helper.layoutPosition) }
                    helper.setGone(R.id.iv_delete, true)
                    helper.setGone(R.id.tv_file_name, true)
                    helper.setText(R.id.tv_file_name, name)
                }
                else -> {}
            }
        }
    }

    interface ImageItemClickListener {
        fun lookImage(data: List<FileUrl>, layoutPosition: Int, position: Int)

        fun delectImage(data: List<FileUrl>, layoutPosition: Int, position: Int)

        fun tackImage(data: List<FileUrl>, layoutPosition: Int)
    }

    fun setImageItemClickListener(listener: ImageItemClickListener) {
        mImageClickListener = listener
    }
}
