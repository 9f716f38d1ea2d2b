/*
 * Binds one VIP client row: a circle-cropped avatar, the name and the service start time. It then
 * shows the time left until expiry in whole days and hours, or an expired label once expiry has
 * passed.
 */
package com.melsaza.lawyerclient.ui.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.VipClientBean
import java.text.SimpleDateFormat
import java.util.Date

class VipClientAdapter : JVBaseAdapter<VipClientBean>(R.layout.item_vip_client) {
    override fun convert(helper: BaseViewHolder, item: VipClientBean) {
        helper.getView<ImageView>(R.id.iv_head_image).apply {
            loadImage(this, url = item.zcustomerimg, options = ImageOptions().apply {
                isCircleCrop = true
            })
        }
        helper.setText(R.id.tv_name, item.zcustomername)
        helper.setText(
            R.id.tv_start_time, SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                .format(Date(item.createtime)) + "  开通服务"
        )
        // Both timestamps are epoch milliseconds. For example, 190,800,000 ms left gives day = 2
        // and hours = 53 - 48 = 5, and leftover minutes are dropped by integer division. A
        // difference of zero or less counts as expired.
        var time = item.expire_time - System.currentTimeMillis()
        if (time > 0) {
            val day = time / (24 * 60 * 60 * 1000)
            val hours = time / (60 * 60 * 1000) - day * 24
            helper.setText(R.id.tv_end_time, "//#@1到期时间  //#@2${day}天${hours}小时")
        } else {
            helper.setText(R.id.tv_end_time, "//#@2已过期")
        }
        helper.addOnClickListener(R.id.tv_commit)
    }
}
