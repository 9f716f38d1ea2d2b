/*
 * Binds SystemMessage rows by copying createtime, title and tcontent into three text views as
 * given, without formatting.
 */
package com.hyphenate.easeui.jveaseui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.SystemMessage

class SystemMessageAdapter : JVBaseAdapter<SystemMessage>(R.layout.item_system_message) {
    override fun convert(helper: BaseViewHolder, item: SystemMessage?) {
        if (item != null) {
            helper.setText(R.id.tvDate, item.createtime)
            helper.setText(R.id.tv_sys_title, item.title)
            helper.setText(R.id.tv_sys_content, item.tcontent)
        }
    }
}
