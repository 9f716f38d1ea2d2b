/*
 * Binds each AppintedLayerInfo row of item_member_list2. The name goes to tv_name, and headimage
 * is loaded into iv_head with circle and crop options. Taps on item_head_img are reported through
 * the adapter's child-click listener. A null item leaves the row unchanged.
 */
package com.hyphenate.easeui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.AppintedLayerInfo
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class AppointedAdapter() : JVBaseAdapter<AppintedLayerInfo>(R.layout.item_member_list2) {
    override fun convert(helper: BaseViewHolder, item: AppintedLayerInfo?) {
        item?.let {
            helper.setText(R.id.tv_name, item.name)
            helper.getView<ImageView>(R.id.iv_head).loadImage(url = item.headimage, options = ImageOptions().also { it.isCircleCrop = true;it.isCrop = true })
            helper.addOnClickListener(R.id.item_head_img)
        }
    }

}
