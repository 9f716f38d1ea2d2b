/*
 * Lists SignBean sign-in records in item_village_sign_record rows, each showing its content,
 * address and formatted sign time.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.SignBean

class VillageSignRecordAdapter : JVBaseAdapter<SignBean>(R.layout.item_village_sign_record) {
    override fun convert(helper: BaseViewHolder, item: SignBean?) {
        item?.apply {
            helper.setText(R.id.tv_content,item.content)
            helper.setText(R.id.tv_address,item.address)
            // signtime is turned into text with the pattern yyyy-MM-dd HH:mm, which gives year,
            // month and day followed by a 24-hour time to the minute.
            helper.setText(R.id.tv_sign_time,item.signtime.toDateTime("yyyy-MM-dd HH:mm"))
        }
    }
}
