/*
 * Renders each Specificationsmodel as a row with a spec name, price text, a quantity and a
 * subtotal. It uses the pifa fields when type is 0 and xiajia otherwise. Taps on the minus and
 * plus icons are only forwarded to the listener from setListener, and the adapter never changes
 * shuliang itself. The owner must update it and refresh the row for the count and subtotal to
 * change. With no listener set, the taps do nothing.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Specificationsmodel

class AddCartMoreModelAdapter(var type: Int) :
    JVBaseAdapter<Specificationsmodel>(R.layout.item_add_cart_more_model) {

    private var mListener: ClickItemListener? = null

    interface ClickItemListener {
        fun subtract(bean: Specificationsmodel)
        fun add(bean: Specificationsmodel)
    }

    override fun convert(helper: BaseViewHolder, item: Specificationsmodel?) {
        item?.let {
            helper.getView<TextView>(R.id.tv_model).text = item.guige
            // Type 0 shows tier text: pifanum "10", danwei "箱" and pifa "5" give "10箱以上:  ￥5/箱".
            if (type == 0) {
                helper.getView<TextView>(R.id.tv_num).text = TextUtils.concat(
                    item.pifanum,
                    item.danwei,
                    "以上:", "  ￥", item.pifa, "/",
                    item.danwei
                )
            } else {
                helper.getView<TextView>(R.id.tv_num).text =
                    TextUtils.concat(item.xiajia, "/", item.danwei
                    )
            }
            helper.getView<ImageView>(R.id.ic_subtract).setOnClickListener {
                mListener?.subtract(item)
            }
            helper.getView<ImageView>(R.id.ic_add).setOnClickListener {
                mListener?.add(item)
            }
            var price = ""
            if (type == 0) {
                price =
                    (item.shuliang * item.pifa.toDouble()).toString()
            } else {
                price =
                    (item.shuliang * item.xiajia.toDouble()).toString()
            }
            helper.getView<TextView>(R.id.tv_total_money)
                .text = TextUtils.concat(
                "小计：￥", price
            )
            helper.getView<TextView>(R.id.tv_count).text =
                item.shuliang.toString()
        }
    }

    fun setListener(listener: ClickItemListener) {
        mListener = listener
    }
}
