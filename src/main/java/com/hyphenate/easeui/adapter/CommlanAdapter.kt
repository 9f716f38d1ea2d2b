/*
 * Writes each string item into tv_title of item_ext_comm_lan with no null check, unlike the other
 * adapters here.
 */
package com.hyphenate.easeui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter

class CommlanAdapter : JVBaseAdapter<String>(R.layout.item_ext_comm_lan) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_title, item)
    }

}
