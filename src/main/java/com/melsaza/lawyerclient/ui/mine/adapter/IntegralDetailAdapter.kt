/*
 * Binds each points-flow entry's description, its date string unchanged and its number as text. A
 * null item leaves the row as it was.
 */
package com.melsaza.lawyerclient.ui.mine.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.IntegralFlowBean

class IntegralDetailAdapter : JVBaseAdapter<IntegralFlowBean>(R.layout.list_item_integral_detail) {
    override fun convert(helper: BaseViewHolder, item: IntegralFlowBean?) {
        item?.run {
            helper.setText(R.id.tvStatus, des)
            helper.setText(R.id.tvDate, createtime)
            helper.setText(R.id.tvAddNumber, num.toString())
        }
    }
}
