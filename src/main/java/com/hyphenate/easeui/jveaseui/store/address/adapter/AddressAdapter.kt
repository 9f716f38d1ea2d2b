/*
 * Binds each ShoppingAddress to an item_address row, marking the default address (isuse 1) and
 * registering the row's edit, right and content views for child clicks, which the adapter's owner
 * handles.
 */
package com.hyphenate.easeui.jveaseui.store.address.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.ShoppingAddress

class AddressAdapter : JVBaseAdapter<ShoppingAddress>(R.layout.item_address) {
    override fun convert(helper: BaseViewHolder, item: ShoppingAddress?) {
        if (item != null) {
            helper.getView<ImageView>(R.id.iv_loc).isSelected = item.isuse != null && item.isuse == 1
            helper.setText(R.id.tv_name, item.username)
            helper.setText(R.id.tv_phone, item.phone)
            // The flag here means visible, so the default tag shows only when isuse is 1.
            helper.setGone(R.id.tv_default, item.isuse != null && item.isuse == 1)
            // The four parts are joined with no separator.
            helper.setText(R.id.tv_address, item.province + item.city + item.area + item.address)
            helper.addOnClickListener(R.id.iv_edit, R.id.right, R.id.content)
        }
    }
}
