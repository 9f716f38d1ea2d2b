/*
 * Fills item_village_counselor rows from Meet items. The same one_meet mipmap is shown as a
 * circular head image on every row, and Title, CreateBy and CreateTime go into the name, content
 * and date views.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.Meet

class MeetAdapter : JVBaseAdapter<Meet>(R.layout.item_village_counselor) {
    override fun convert(helper: BaseViewHolder, item: Meet?) {
        item?.apply {
            helper.getView<ImageView>(R.id.iv_head_image)
                .loadImage(
                    null,
                    null,
                    R.mipmap.one_meet,
                    ImageOptions().apply { circleCrop = true }
                )

            helper.setText(R.id.tv_name, item.Title)
            helper.setText(R.id.tv_content, item.CreateBy)
            helper.setText(R.id.tv_date, item.CreateTime)
            // With this adapter library, a tap on recvcler_item goes to the adapter's child-click
            // listener, which can fetch the Meet from the tag set below.
            helper.addOnClickListener(R.id.recvcler_item)
            helper.setTag(R.id.recvcler_item, item)
        }
    }
}
