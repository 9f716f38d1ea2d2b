/*
 * Binds review entries to item_evaluate: a circle-cropped avatar, the nickname, a review-type
 * badge, the text and a formatted creation time. Both branches of the badge check set colour and
 * background, so a recycled row never keeps the previous row's style.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Evaluate
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.toDateTime

class EvaluateAdapter : JVBaseAdapter<Evaluate>(R.layout.item_evaluate) {

    override fun convert(helper: BaseViewHolder, item: Evaluate?) {
        item?.let {
            helper.getView<ImageView>(R.id.iv_head_image)
                .loadImage(imagePath = it.headimage, options = ImageOptions().apply {
                    circleCrop = true
                    crop = true
                })
            helper.setText(R.id.tv_name, it.nickname)
            val evaluate = helper.getView<TextView>(R.id.evaluate)
            evaluate.text = it.type
            // Only an exact match of "差评" gets the red style. Any other value, null included,
            // falls to blue.
            if (it.type == "差评") {
                evaluate.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff7))
                evaluate.setBackgroundResource(R.drawable.shape_bk_red_ff7_r24)
            } else {
                evaluate.setTextColor(ContextCompat.getColor(mContext, R.color.blue_249))
                evaluate.setBackgroundResource(R.drawable.shape_bk_blue_249_r24)
            }
            helper.setText(R.id.tv_content, it.tcontent)
            // createtime is rendered with the full date-and-time pattern shown.
            helper.setText(R.id.tv_date, it.createtime.toDateTime("yyyy-MM-dd HH:mm:ss"))
        }
    }

}
