/*
 * Fills an item_lawyer_list row from a RecommendLawerBean: a circle-cropped avatar, the name,
 * counts with a 次 suffix, province and city, gray tag views built from goodat, a starting price
 * and years in practice. Rows are recycled, so each bind rebuilds the tag container from scratch.
 * The ll_chat view gets the whole bean as its tag and is registered as a child click target, so
 * the adapter's item-child click listener can read the tapped lawyer from the view.
 */
package com.melsaza.lawyerclient.ui.home.adapter

import android.text.TextUtils
import android.text.TextUtils.concat
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R

class LawyerIntroduce2Adapter : JVBaseAdapter<RecommendLawerBean>(R.layout.item_lawyer_list) {
    override fun convert(helper: BaseViewHolder, item: RecommendLawerBean?) {
        item?.let {
            helper.getView<ImageView>(R.id.headImage).loadImage(url = it.headImage, options = ImageOptions().apply {
                circleCrop = true
                crop = true
            })
            helper.setText(R.id.tv_name, it.name)
            // The number's string form has the text .0 removed, so 12.0 shows as 12次.
            helper.setText(
                R.id.tv_goodEvaluate,
                concat(it.goodEvaluate.toString().replace(".0", ""), "次")
            )
            helper.setText(R.id.tv_serviceNum, concat(it.serviceNum, "次"))
            helper.setText(R.id.tv_address, concat(it.province, "  ", it.city))
            var taglin = helper.getView<LinearLayout>(R.id.tags_container)
            // Without this, a recycled row would keep the previous lawyer's tags and append the
            // new ones after them.
            taglin.removeAllViews()
            if (!TextUtils.isEmpty(it.goodat)) {
                // goodat is split on *, so "a*b" gives two tags, while a trailing or doubled *
                // yields a tag with empty text.
                val goodAts = it.goodat?.split("*")
                goodAts?.let {
                    for (i in goodAts.indices) {


                        // The view is inflated without a parent, so its XML layout params are
                        // dropped and the width, height and right margin are set by hand below.
                        val tagView = FrameLayout.inflate(
                            mContext, R.layout.textview_tag_gray, null
                        )
                        val lps = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                        lps.setMargins(
                            0, 0, tagView.context.resources.getDimension(R.dimen
                                .dp_12
                            ).toInt(), 0
                        )
                        tagView.layoutParams = lps
                        (tagView as? TextView)?.text = goodAts[i]
                        taglin.addView(tagView)

                    }
                }
            }
            helper.setText(R.id.tv_price, concat("¥", it.fontConsultPrice, "起"))
            helper.setTag(R.id.ll_chat, it)
            // A null or empty professionalYears is shown as 0 years.
            helper.setText(R.id.tv_years, concat("执业", if (TextUtils.isEmpty(it.professionalYears)) "0" else it.professionalYears, "年"))
            helper.addOnClickListener(R.id.ll_chat)
        }
    }
}
