/*
 * Binds one income record per row: a circle-cropped avatar, the customer name followed by a label
 * chosen from recharge_type, the creation time, and the amount with two decimals.
 */
package com.melsaza.lawyerclient.ui.mine.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.IncomeBean

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class IncomeAdapter : JVBaseAdapter<IncomeBean>(R.layout.item_income_detail) {
    override fun convert(helper: BaseViewHolder, item: IncomeBean) {
        val imageView = helper.getView<ImageView>(R.id.img_icon)
        imageView.loadImage(
            null,
            null,
            item.headimage,
            ImageOptions().apply { circleCrop = true })
        // A recharge_type outside the listed codes gives an empty label, leaving only the name and
        // two spaces.
        helper.setText(R.id.tv_content, TextUtils.concat(item.customername, "  ", when (item.recharge_type) {
            1 -> "充值了语音咨询"
            2 -> "充值了视频咨询"
            3 -> "充值了图文咨询"
            4 -> "充值了包月咨询"
            5 -> "充值了案件委托咨询"
            6 -> "充值了团购咨询"
            11 -> "合同付费"
            else -> ""
        }))
        // Reads create_time as epoch milliseconds and formats it in the device's default time
        // zone.
        helper.setText(R.id.tv_time,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(item.create_time)))
        // "#0.00" always prints two decimals and at least one integer digit: 5 gives "5.00" and
        // 0.456 gives "0.46".
        helper.setText(R.id.tv_money, DecimalFormat("#0.00").format(item.smoney))
    }
}
