/*
 * Card that fills a header view from a ZlawyerLawyer with a portrait, the name, a years-and-firm
 * line and the goodat text, using card_big_data_head. It has no listeners and no setup beyond
 * binding.
 */
package com.melsaza.lawyerclient.ui.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.ZlawyerLawyer
import com.melsaza.lawyerclient.utils.BigDataUtil

class BigDataHeadCard(context: Context) : JVBaseCard<ZlawyerLawyer>(context) {
    @SuppressLint("SetTextI18n")
    override fun bindData(t: ZlawyerLawyer) {
        // When BigDataUtil.contains matches the url, a bundled default icon is shown and no image
        // load starts; otherwise the url is loaded circle-cropped.
        if (BigDataUtil.contains(t.url)) {
            findViewById<ImageView>(R.id.ivHead).setImageResource(R.mipmap.icon_big_data_def)
        } else {
            findViewById<ImageView>(R.id.ivHead).loadImage(url = t.url, options = ImageOptions().apply {
                circleCrop = true
                crop = true
            })
        }
        findViewById<TextView>(R.id.tvName).text = t.lawyername
        // Joins the two values with tab, bar, tab, so practiceyear "5" and lvsuo "X" show as
        // "5\t|\tX".
        findViewById<TextView>(R.id.tvDesc).text = t.practiceyear + "\t|\t" + t.lvsuo
        findViewById<TextView>(R.id.tvGoodAt).text = t.goodat
    }

    override fun getLayoutId() = R.layout.card_big_data_head

    override fun initView() {
    }

    override fun registerListener() {
    }
}
