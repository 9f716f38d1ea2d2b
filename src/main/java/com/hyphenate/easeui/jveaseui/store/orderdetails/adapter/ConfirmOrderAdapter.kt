package com.hyphenate.easeui.jveaseui.store.orderdetails.adapter

import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

/**
 * One block per shop on the confirm-order page: shop head, its goods (customparameters lines when
 * the order has them, otherwise goodslist) and the remark, which is written back to the order.
 */
class ConfirmOrderAdapter : JVBaseAdapter<OrderBean>(R.layout.item_confirm_order) {
    override fun convert(helper: BaseViewHolder, item: OrderBean?) {
        item ?: return
        bindShop(helper, item)
        helper.getView<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = if (!item.customparameters.isNullOrEmpty()) {
                ConfirmOrderItemMoreAdapter().apply { setNewData(item.customparameters) }
            } else {
                ConfirmOrderItemAdapter().apply { setNewData(item.goodslist) }
            }
        }
    }
}

/**
 * Shop head and remark of a confirm-order block, shared with ConfirmOrderJFAdapter.
 */
internal fun bindShop(helper: BaseViewHolder, item: OrderBean) {
    helper.getView<ImageView>(R.id.ivHead).loadImage(url = item.shopimg, options = ImageOptions().apply {
        setCircleCrop(true)
        setCrop(true)
    })
    helper.setText(R.id.tv_name, item.shopname)
    // The watcher of the row's previous order is removed before the text is set.
    val remark = helper.getView<EditText>(R.id.et_remark)
    (remark.tag as? TextWatcher)?.let { remark.removeTextChangedListener(it) }
    remark.setText(item.remarks)
    remark.tag = remark.doAfterTextChanged { item.remarks = it?.toString() ?: "" }
}
