/*
 * Builds the same item_lawyer_list row as the other lawyer list adapter, but reads the lowercase
 * fields of RecommendLawerHomeBean. The avatar is circle-cropped, each * separated piece of goodat
 * becomes a gray tag, and the price and practice years get fixed prefix and suffix text. A null
 * favourablenum shows as 0次 rather than reaching the string conversion. ll_chat carries the bean
 * as its tag and reports taps through the adapter's item-child click listener.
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
import com.melsaza.basecomponent.bean.RecommendLawerHomeBean
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R

class LawyerIntroduceAdapter : JVBaseAdapter<RecommendLawerHomeBean>(R.layout.item_lawyer_list) {
    override fun convert(helper: BaseViewHolder, item: RecommendLawerHomeBean?) {
        item?.let {
            helper.getView<ImageView>(R.id.headImage).loadImage(url = it.headimage, options = ImageOptions().apply {
                circleCrop = true
                crop = true
            })
            helper.setText(R.id.tv_name, it.name)
            helper.setText(
                R.id.tv_goodEvaluate,
                if (it.favourablenum != null) concat(it.favourablenum?.toString()?.replace(".0", ""), "次") else "0次"
            )
            helper.setText(R.id.tv_serviceNum, concat(it.servicenum, "次"))
            helper.setText(R.id.tv_address, concat(it.province, "  ", it.city))
            var taglin = helper.getView<LinearLayout>(R.id.tags_container)
            // The tag container is cleared first because recycled rows would otherwise show stale
            // tags.
            taglin.removeAllViews()
            if (!TextUtils.isEmpty(it.goodat)) {
                val goodAts = it.goodat?.split("*")
                goodAts?.let {
                    for (i in goodAts.indices) {


                        // Each tag gets WRAP_CONTENT size and a right margin of dp_12, converted
                        // to pixels and truncated to an int, so tags line up horizontally with
                        // fixed gaps.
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
            helper.setText(R.id.tv_price, concat("¥", it.fontconsultprice, "起"))
            // The click handler for ll_chat can read this bean back from the view tag rather than
            // looking it up by position.
            helper.setTag(R.id.ll_chat, it)
            // An empty or missing professionalyears falls back to "0".
            helper.setText(R.id.tv_years, concat("执业", if (TextUtils.isEmpty(it.professionalyears)) "0" else it.professionalyears, "年"))
            helper.addOnClickListener(R.id.ll_chat)
        }
    }
}
