/*
 * Binds each YJServiceBean row to the item_tel_yjfw layout and turns a tap on its service button
 * into a "go_chat" event on LiveEventBus, which YJServiceListFragment observes to start a
 * consultation.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.yjfw.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterpriselaw.YJServiceBean

class YJServiceListAdapter : JVBaseAdapter<YJServiceBean>(R.layout.item_tel_yjfw) {

    override fun convert(helper: BaseViewHolder, item: YJServiceBean?) {
        // A null item sets nothing, so the recycled row keeps whatever views it showed before.
        item?.let {
            helper.setText(R.id.tv_company_name, it.companyname)
            helper.setText(R.id.tv_name, it.name)
            helper.getView<ImageView>(R.id.img_head).loadImage(
                null,
                null,
                it.headimage,
                ImageOptions().apply {
                    circleCrop = true
                    // crop copies circleCrop, so both flags end up true and the head image is
                    // loaded as a circle.
                    crop = circleCrop
                })
            helper.getView<View>(R.id.tv_yjfw).setOnClickListener {
                LiveEventBus.get("go_chat", YJServiceBean::class.java).post(item)
            }
        }

    }

}
