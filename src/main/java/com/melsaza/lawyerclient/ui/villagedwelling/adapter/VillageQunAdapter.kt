/*
 * Binds VillageCommunity items to item_village_square rows. HeaderImage is loaded as a circle into
 * the head image, Name fills both the name and content views, and the item is tagged on
 * recvcler_item.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.VillageCommunity

class VillageQunAdapter : JVBaseAdapter<VillageCommunity>(R.layout.item_village_square) {
    override fun convert(helper: BaseViewHolder, item: VillageCommunity?) {
        item?.apply {
            helper.getView<ImageView>(R.id.iv_head_image)
                .loadImage(null, null, item.HeaderImage,
                    ImageOptions().apply {
                        circleCrop = true
                        // crop takes the same value as circleCrop, which is true from the line
                        // above, so both options are on when the image loads.
                        crop = circleCrop
                    })
            helper.setText(R.id.tv_name, item.Name)
            helper.setText(R.id.tv_content, item.Name)
            helper.setTag(R.id.recvcler_item, item)
        }
    }
}
