/*
 * Binds LawyerTrainBean items into item_train rows. Only the Title is shown, and recvcler_item is
 * tagged with the item for its click handler.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.LawyerTrainBean

class TrainAdapter : JVBaseAdapter<LawyerTrainBean>(R.layout.item_train) {
    override fun convert(helper: BaseViewHolder, item: LawyerTrainBean?) {
        item?.apply {
            // A null item skips every call here, so the row keeps whatever it last showed.
            helper.addOnClickListener(R.id.recvcler_item)
            helper.setTag(R.id.recvcler_item, item)
            helper.setText(R.id.tv_name, item.Title)
        }
    }
}
