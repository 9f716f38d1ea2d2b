/*
 * Binds a lawyer row with a round avatar, a name and a rating line, and routes taps on the commit
 * view to the adapter's child-click listener.
 */
package com.melsaza.lawyerclient.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.Lawyers

class LawyersAdapter : JVBaseAdapter<Lawyers>(R.layout.item_lawyers) {
    override fun convert(helper: BaseViewHolder, item: Lawyers?) {
        item?.let {
            helper.getView<ImageView>(R.id.headImage)
                .loadImage(url = it.lawyerHeadImage, options = ImageOptions().apply {
                    circleCrop = true
                    crop = true
                })
            helper.setText(R.id.name, it.lawyerName)
            // %% prints a literal percent sign: a praiseRate of 98 and a serviceNum of 12 give
            // 好评率：98%, a tab, then 服务次数： 12次.
            helper.setText(
                R.id.desc, String.format(
                    "好评率：%s%%" + "\t" + "服务次数： %s次 ",
                    it.praiseRate,
                    it.serviceNum
                )
            )
            helper.addOnClickListener(R.id.commit)
        }
    }
}
