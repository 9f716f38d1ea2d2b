/*
 * Binds each AppintedLayerInfo to an item_member_list2 row, putting the name in tv_name and the
 * circle-cropped head image in iv_head. A null item leaves the recycled row unchanged.
 */
package com.melsaza.basecomponent.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.AppintedLayerInfo
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class AppointedAdapter : JVBaseAdapter<AppintedLayerInfo>(R.layout.item_member_list2) {
    override fun convert(helper: BaseViewHolder, item: AppintedLayerInfo?) {
        item?.let {
            helper.setText(R.id.tv_name, item.name)
            helper.getView<ImageView>(R.id.iv_head).loadImage(url = item.headimage, options = ImageOptions().apply {
                circleCrop = true
                crop = true
            })
            // Clicks on item_head_img go to the adapter's child-click listener rather than the row
            // click.
            helper.addOnClickListener(R.id.item_head_img)
        }
    }

}
