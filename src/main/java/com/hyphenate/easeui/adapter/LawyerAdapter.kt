package com.hyphenate.easeui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.utils.BigDataUtil
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

/**
 * type is compared only with TYPE_CONSULT in convert; any other value takes the non-consult
 * branches.
 */
class LawyerAdapter(var type: Int) : JVBaseAdapter<RecommendLawerBean>(R.layout.list_item_main) {

    companion object {
        const val TYPE_CONSULT = 1
        const val TYPE_ENGAGE = 2
    }

    override fun convert(helper: BaseViewHolder, item: RecommendLawerBean?) {
        item?.let {
            // A missing isBigdata counts as "". A big-data lawyer with no headImage, or a
            // headImage that BigDataUtil.contains matches, gets the default drawable; any other
            // headImage is loaded circle-cropped.
            if (BigDataUtil.isBigData(item.isBigdata?:"") && TextUtils.isEmpty(item.headImage)) {
                helper.setImageResource(R.id.headImage, R.drawable.icon_big_data_def)
            } else {
                if (BigDataUtil.contains(item.headImage)) {
                    helper.getView<ImageView>(R.id.headImage).setImageResource(R.drawable.icon_big_data_def)
                } else {
                    helper.getView<ImageView>(R.id.headImage).loadImage(
                            url = item.headImage,
                            options = ImageOptions().also {
                                it.circleCrop = true
                                it.crop = true
                            })
                }
            }

            helper.getView<View?>(R.id.party)?.let {
                // Shown only when politicalOutlook exactly equals this literal; any other value,
                // including null, hides the view.
                it.visibility = if ("中共党员" == item.politicalOutlook) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            helper.setText(R.id.tv_name, item.name)
            helper.setText(R.id.goodEvaluate, TextUtils.concat(item.goodEvaluate.toString(), "人好评"))
            helper.setText(R.id.serverTime, TextUtils.concat("共计服务", item.serverTime.toString(), "分"))
            // The " | " separator is added only when lawFirm is non-empty; for example province
            // "A", city "B" and an empty lawFirm give "A  B", while lawFirm "C" gives "A  B | C".
            helper.setText(R.id.addressLawFirm, TextUtils.concat(item.province, "  ", item.city, if (TextUtils.isEmpty(item.lawFirm)) "" else " | ", item.lawFirm))
            helper.setText(R.id.fontConsultPrice, TextUtils.concat("¥", item.fontConsultPrice, "起"))
            // Stores the whole bean on the consultation view, so its click handler can get the
            // lawyer from the tag.
            helper.setTag(R.id.consultation, item)
            helper.setText(R.id.professionalYears, TextUtils.concat("执业", if (BigDataUtil.isBigData(item.isBigdata?:"")){
                "-"
            } else {
                // Big-data lawyers show "-". Otherwise an empty value shows "0", "0" shows the
                // less-than-one label, and any other value, such as "7", is shown as it is between
                // the prefix and suffix.
                if (TextUtils.isEmpty(item.professionalYears)) "0" else ("" + if (TextUtils.equals(item.professionalYears, "0")) "小于1" else item.professionalYears)
            }, "年"))

            helper.setText(R.id.consultation, if (BigDataUtil.isBigData(item.isBigdata?:"")){
                R.string.add_lawyer
            } else if (type == TYPE_CONSULT) {
                R.string.add_lawyer
            } else {
                R.string.add_lawyer
            })
            // The boolean means visible: the price shows only for a lawyer who is not big-data
            // when the adapter was built with TYPE_CONSULT, and is hidden in every other case.
            helper.setGone(R.id.fontConsultPrice,!BigDataUtil.isBigData(item.isBigdata?:"") && type == TYPE_CONSULT)
            // The expertise list is shown only for lawyers who are not big-data.
            helper.setGone(R.id.goodatList,!BigDataUtil.isBigData(item.isBigdata?:""))

            // A new horizontal layout manager is created on each bind, using ActivityHelper.topAct
            // as its context.
            helper.getView<RecyclerView>(R.id.goodatList).layoutManager = LinearLayoutManager(ActivityHelper.topAct, LinearLayoutManager.HORIZONTAL, false)
            helper.addOnClickListener(R.id.consultation)
            // A fresh GoodAtAdapter is built per bind and must be attached to this row's list
            // before setNewData fills it with the lawyer's goodAts.
            val goodAtAdapter = GoodAtAdapter()
            goodAtAdapter.bindToRecyclerView(helper.getView(R.id.goodatList))
            goodAtAdapter.setNewData(item.goodAts)
        }

    }

}
