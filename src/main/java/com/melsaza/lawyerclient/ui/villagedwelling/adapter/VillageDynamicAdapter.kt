/*
 * Shows VillageDynamic items in item_village_dynamic rows with Title and CreateTime. Each item is
 * also stored as the tag of recvcler_item.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.VillageDynamic

class VillageDynamicAdapter : JVBaseAdapter<VillageDynamic>(R.layout.item_village_dynamic) {
    override fun convert(helper: BaseViewHolder, item: VillageDynamic?) {
        item?.let {
            helper.setText(R.id.tv_title, it.Title)
            helper.setText(R.id.tv_date, it.CreateTime)
            // The tag lets code that handles this row look up its VillageDynamic.
            helper.setTag(R.id.recvcler_item, it)
        }
    }
}
