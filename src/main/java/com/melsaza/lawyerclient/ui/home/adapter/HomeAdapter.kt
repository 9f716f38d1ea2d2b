/*
 * Binds each LawyerTools item into an item_lawyer_tools row, loading its icon with cropping and
 * writing its title into the name text.
 */
package com.melsaza.lawyerclient.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.LawyerTools

class HomeAdapter : JVBaseAdapter<LawyerTools>(R.layout.item_lawyer_tools) {

    override fun convert(helper: BaseViewHolder, item: LawyerTools?) {
        item?.let {
            // A fresh ImageOptions is built on every bind, so crop settings never leak between
            // rows; a null item skips the bind and the recycled row keeps what it showed before.
            helper.getView<ImageView>(R.id.iv_icon).loadImage(url = it.icon, options = ImageOptions().apply {
                crop = true
            })
            helper.setText(R.id.tv_name, it.title)
        }
    }
}
