/*
 * Renders product categories as a single-choice list. Tapping a row clears every selection flag,
 * marks that row, passes its Zgoodstype to the callback, and redraws all rows.
 */
package com.hyphenate.easeui.jveaseui.store.product.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Zgoodstype

/**
 * 产品分类列表适配器
 */
class ClassifyAdapter constructor(val callBack:(Zgoodstype) ->Unit) : JVBaseAdapter<Zgoodstype>(R.layout.item_product_sort) {

    override fun convert(helper: BaseViewHolder, item: Zgoodstype?) {
        if (item == null) return
        helper.setText(R.id.tv_sort, item.name)
        // The indicator view is visible only for the selected row and gone otherwise.
        helper.setGone(R.id.view, item.isSelect)
        helper.setTextColor(R.id.tv_sort, Color.parseColor(if (item.isSelect) "#ff333333" else "#AEAEAE"))
        helper.itemView.setOnClickListener {
            // Clearing all flags before setting one keeps exactly one row selected, and redrawing
            // the whole list removes the highlight from the row chosen before.
            mData.forEach { it.isSelect = false }
            item.isSelect = true
            callBack.invoke(item)
            notifyDataSetChanged()
        }
    }
}
