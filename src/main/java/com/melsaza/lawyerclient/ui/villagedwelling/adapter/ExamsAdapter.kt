/*
 * Binds each Exams item's Name into an item_exams_list row and registers a click on recvcler_item.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.Exams

/***
 * 村律通问卷调查
 * **/
class ExamsAdapter : JVBaseAdapter<Exams>(R.layout.item_exams_list) {
    override fun convert(helper: BaseViewHolder, item: Exams?) {
        item?.apply {
            helper.setText(R.id.tv_name, item.Name)
            helper.addOnClickListener(R.id.recvcler_item)
            // The item is stored as that view's tag, so a click handler can read back the Exams
            // the row belongs to.
            helper.setTag(R.id.recvcler_item,item)
        }

    }
}
