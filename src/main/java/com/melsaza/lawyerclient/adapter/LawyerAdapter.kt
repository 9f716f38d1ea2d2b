/*
 * Binds a lawyer card: avatar, party badge, name, rating, service time, location, price, years of
 * practice, an action button and a horizontal list of specialty tags. Whether BigDataUtil treats
 * isBigdata as big-data, with null passed as an empty string, decides the avatar fallback, the
 * years text, the button label and which optional views show. Taps on the button go to the
 * adapter's child-click listener, with the bean stored as the button's tag.
 */
package com.melsaza.lawyerclient.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.utils.BigDataUtil

class LawyerAdapter(var type: Int) :
    JVBaseAdapter<RecommendLawerBean>(R.layout.list_item_main) {

    companion object {
        const val TYPE_CONSULT = 1
        const val TYPE_ENGAGE = 2
    }

    override fun convert(helper: BaseViewHolder, item: RecommendLawerBean?) {
        item?.let { it ->
            if (BigDataUtil.isBigData(it.isBigdata ?: "") && TextUtils.isEmpty(it.headImage)) {
                helper.setImageResource(R.id.headImage, R.mipmap.icon_big_data_def)
            } else {
                if (BigDataUtil.contains(it.headImage)) {
                    helper.getView<ImageView>(R.id.headImage)
                        .setImageResource(R.mipmap.icon_big_data_def)
                } else {
                    helper.getView<ImageView>(R.id.headImage)
                        .loadImage(url = it.headImage, options = ImageOptions().apply {
                            circleCrop = true
                            crop = true
                        })
                }
            }
            helper.getView<View>(R.id.party)?.let {
                // The badge shows only when politicalOutlook equals 中共党员 exactly.
                it.visibility = when (item.politicalOutlook) {
                    "中共党员" -> View.VISIBLE
                    else -> View.GONE
                }
            }
            helper.setText(R.id.tv_name, it.name)
            helper.setText(
                R.id.goodEvaluate, TextUtils.concat(
                    it.goodEvaluate.toString(), "人好评"
                )
            )
            helper.setText(
                R.id.serverTime,
                TextUtils.concat("共计服务", it.serverTime.toString(), "分")
            )
            // The separator before lawFirm is added only when lawFirm is non-empty; otherwise the
            // line ends after province, two spaces and city.
            helper.setText(
                R.id.addressLawFirm,
                TextUtils.concat(
                    it.province,
                    "  ",
                    it.city,
                    if (TextUtils.isEmpty(it.lawFirm)) "" else " | ",
                    it.lawFirm
                )
            )
            helper.setText(
                R.id.fontConsultPrice,
                TextUtils.concat(
                    "¥",
                    item.fontConsultPrice,
                    "起"
                )
            )
            // Lets the consultation click handler read this card's bean from the view tag.
            helper.setTag(R.id.consultation, it)
            helper.setText(
                R.id.professionalYears,
                TextUtils.concat(
                    "执业",
                    when {
                        BigDataUtil.isBigData(it.isBigdata ?: "") -> "-"
                        TextUtils.isEmpty(it.professionalYears) -> "0"
                        TextUtils.equals(it.professionalYears, "0") -> "小于1"
                        else -> it.professionalYears
                    },
                    "年"
                )
            )
            // Big-data lawyers get find_lawyer whatever the type; otherwise TYPE_CONSULT gets
            // consult and any other type gets click_connect.
            helper.setText(
                R.id.consultation, when {
                    BigDataUtil.isBigData(it.isBigdata ?: "") -> R.string.find_lawyer
                    type == TYPE_CONSULT -> R.string.consult
                    else -> R.string.click_connect
                }
            )
            // The price shows only for non-big-data lawyers in TYPE_CONSULT.
            helper.setGone(R.id.fontConsultPrice, !BigDataUtil.isBigData(it.isBigdata ?: "") && type == TYPE_CONSULT)
            helper.setGone(
                R.id.goodatList,
                !BigDataUtil.isBigData(it?.isBigdata ?: "")
            )
            // A new layout manager and a new GoodAtAdapter2 are attached on every bind. The fresh
            // adapter has no RecyclerView yet, so its bindToRecyclerView guard does not skip.
            helper.getView<RecyclerView>(R.id.goodatList).run {
                layoutManager =
                    LinearLayoutManager(
                        ActivityHelper.topAct, RecyclerView.HORIZONTAL, false
                    )
            }
            helper.addOnClickListener(R.id.consultation)
            GoodAtAdapter2().run {
                bindToRecyclerView(helper.getView<RecyclerView>(R.id.goodatList))
                setNewData(it.goodAts)
            }
        }
    }
}
