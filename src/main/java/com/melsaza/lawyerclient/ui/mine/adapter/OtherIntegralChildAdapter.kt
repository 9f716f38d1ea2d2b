/*
 * Fills one points-detail row with the item's description, creation time and point count; null
 * items are skipped.
 */
package com.melsaza.lawyerclient.ui.mine.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.ChildItem

class OtherIntegralChildAdapter : JVBaseAdapter<ChildItem>(R.layout.list_item_integral_detail) {
    override fun convert(helper: BaseViewHolder, item: ChildItem?) {
        item?.let {
            helper.setText(R.id.tvStatus, it.des)
            helper.setText(R.id.tvDate, it.createtime)
            // toString avoids setText's Int overload, which takes a string resource id.
            helper.setText(R.id.tvAddNumber, it.num.toString())
        }
    }
}
