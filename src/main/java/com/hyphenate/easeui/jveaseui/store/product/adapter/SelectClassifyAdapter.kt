/*
 * Binds a single-select list of CommBean rows: each row shows Name and mirrors isSelect as its
 * selected state, and a tap moves the selection to that row and reports its StrId.
 */
package com.hyphenate.easeui.jveaseui.store.product.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.CommBean

class SelectClassifyAdapter(val click: (type: String) -> Unit) : JVBaseAdapter<CommBean>(R.layout.item_select_classify) {

    override fun convert(helper: BaseViewHolder, item: CommBean?) {
        item?.apply {
            helper.setText(R.id.tvCommit, item.Name)
            (helper.getView<TextView>(R.id.tvCommit)).isSelected = item.isSelect
            helper.itemView.setOnClickListener {
                // Clearing every flag first keeps exactly one row selected; layoutPosition is read
                // when the tap happens, not captured at bind time.
                mData.forEachIndexed { _, bean ->
                    bean.isSelect = false
                }
                mData[helper.layoutPosition].isSelect = true
                click.invoke(item.StrId)
                notifyDataSetChanged()
            }
        }
    }
}
