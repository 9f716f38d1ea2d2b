/*
 * Shows each CompanyLgInfo as a circle-cropped head image and an "actname-duty" label, and
 * registers chat_at as a child click target.
 */
package com.melsaza.lawyerclient.ui.home.adapter

import android.text.TextUtils.concat
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.CompanyLgInfo

class MycompanyLgAdapter : JVBaseAdapter<CompanyLgInfo>(R.layout.item_name) {
    override fun convert(helper: BaseViewHolder, item: CompanyLgInfo?) {
        item?.let {

            // Name and duty are joined with a hyphen, so "A" and "B" display as "A-B".
            helper.setText(R.id.tv_name, concat(it.actname, "-", it.duty))
            helper.getView<ImageView>(R.id.head).loadImage(url = it.headimage, options = ImageOptions().apply {
                circleCrop = true
                crop = true
            })

            helper.addOnClickListener(R.id.chat_at)


        }
    }
}
