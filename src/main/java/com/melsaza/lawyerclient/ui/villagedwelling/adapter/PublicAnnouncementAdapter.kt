/*
 * Renders PublicAnnouncement rows in item_public_announcement. Every row shows the same logo
 * drawable and the item's Title and CreateTime, and recvcler_item is a click target tagged with
 * the item.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.PublicAnnouncement

class PublicAnnouncementAdapter :
    JVBaseAdapter<PublicAnnouncement>(R.layout.item_public_announcement) {
    override fun convert(helper: BaseViewHolder, item: PublicAnnouncement?) {
        item?.apply {
            // The head image takes nothing from the item and uses a plain ImageOptions, unlike the
            // circular crop requested in MeetAdapter.
            helper.getView<ImageView>(R.id.iv_head_image)
                .loadImage(
                    null,
                    null,
                    R.drawable.jianlv_blue_logo,
                    ImageOptions()
                )
            helper.setText(R.id.tv_title, item.Title)
            helper.setText(R.id.tv_date, item.CreateTime)
            helper.addOnClickListener(R.id.recvcler_item)
            helper.setTag(R.id.recvcler_item, item)
        }
    }
}
