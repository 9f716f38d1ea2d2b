package com.hyphenate.easeui.jveaseui.store.orderdetails.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.OrderBean

/**
 * Confirm-order block for points redemption: the same shop head and remark as ConfirmOrderAdapter,
 * with the goods shown by ConfirmOrderItemJFAdapter.
 */
class ConfirmOrderJFAdapter : JVBaseAdapter<OrderBean>(R.layout.item_confirm_order) {
    override fun convert(helper: BaseViewHolder, item: OrderBean?) {
        item ?: return
        bindShop(helper, item)
        helper.getView<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = ConfirmOrderItemJFAdapter().apply { setNewData(item.goodslist) }
        }
    }
}
