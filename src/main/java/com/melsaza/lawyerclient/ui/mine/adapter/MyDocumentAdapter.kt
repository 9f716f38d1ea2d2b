/*
 * Binds document orders: the avatar, nickname, creation date, price in 元, delivery date, document
 * type, and a colored status label chosen from isconfirm. Clicks on cl_item are registered as
 * child clicks, so they are handled by the listener set on the adapter.
 */
package com.melsaza.lawyerclient.ui.mine.adapter

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.SparseArray
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.MyDocumentBean

class MyDocumentAdapter : JVBaseAdapter<MyDocumentBean>(R.layout.item_lawyer_my_documents) {
    companion object {
        //0进行中,1生成待确认单,2已完成
        const val ORDER_WAIT = "0"
        const val ORDER_INITVITATE = "1"
        const val ORDER_SUCCESS = "2"
    }

    var requestTime: Long = 0L

    val tempTime: Long = 0L

    private val countDownMap: SparseArray<CountDownTimer> = SparseArray()

    override fun convert(helper: BaseViewHolder, item: MyDocumentBean?) {
        item?.let { bean ->
            helper.getView<ImageView>(R.id.iv_head_image).loadImage(
                null,
                null,
                bean.headimage,
                ImageOptions().apply { circleCrop = true; crop = circleCrop }
            )
            helper.setText(R.id.tv_name, bean.nickname)
            // toDateTime formats the creation time with the given day-only pattern, and the
            // delivery date below uses it the same way.
            helper.setText(R.id.tv_describle, TextUtils.concat("创建日期：", bean.createtime.toDateTime("yyyy-MM-dd")))
            helper.setText(R.id.tv_price, "${bean.psychologicalprice}元")
            helper.setText(R.id.tv_time, bean.deliverydate.toDateTime("yyyy-MM-dd"))
            helper.setText(R.id.tv_type, bean.documenttype)
            helper.getView<TextView>(R.id.tv_state).run {
                // isconfirm is compared as a string. A value other than "0", "1" or "2" leaves
                // tv_state with the text and color of its recycled view.
                when (bean.isconfirm) {
                    ORDER_WAIT -> {
                        text = "进行中"
                        setTextColor(mContext.getColor(R.color.orange_fdb))
                    }
                    ORDER_INITVITATE -> {
                        text = "已发送确认单"
                        setTextColor(mContext.getColor(R.color.blue_4ca))
                    }
                    ORDER_SUCCESS -> {
                        text = "已完成"
                        setTextColor(mContext.getColor(R.color.red_ff2))
                    }
                }
            }
            helper.addOnClickListener(R.id.cl_item)
        }
    }
}
