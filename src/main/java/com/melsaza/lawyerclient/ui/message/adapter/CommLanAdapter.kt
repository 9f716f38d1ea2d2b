/*
 * Shows each string as the text of one row and reports clicks on that text and on the row's delete
 * area as child clicks.
 */
package com.melsaza.lawyerclient.ui.message.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R

class CommLanAdapter : JVBaseAdapter<String>(R.layout.item_comm_lan){
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_content,item)
            .addOnClickListener(R.id.tv_content,R.id.ll_delete)
    }


}
