/*
 * Binds each CommBean in the list to an item_chat_more row by showing its Name in tvName; a null
 * item leaves the recycled row as it was.
 */
package com.hyphenate.easeui.jveaseui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.CommBean

class ChatMoreAdapter : JVBaseAdapter<CommBean>(R.layout.item_chat_more){
    override fun convert(helper: BaseViewHolder, item: CommBean?) {
        item?.apply {
            helper.setText(R.id.tvName,Name)
        }
    }
}
