/*
 * Shows published EngagePublish entries with a title, the raw createtime and a status icon chosen
 * from status.
 */
package com.melsaza.lawyerclient.ui.correctrecruit.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.EngagePublish

class EngagePublishAdapter : JVBaseAdapter<EngagePublish>(R.layout.item_engage_publish) {
    override fun convert(helper: BaseViewHolder, item: EngagePublish?) {
        item?.let {
            helper.setText(R.id.tv_title, item.title)
            // createtime is shown exactly as received, whereas MyApplyAdapter trims it.
            helper.setText(R.id.tv_date, item.createtime)
            helper.setImageResource(R.id.iv_state, getStatus(item.status))
        }
    }

    /**
     * Status 2 and 3 each select an icon. Every other status returns 0, so no icon resource is
     * supplied.
     */
    private fun getStatus(status: Int): Int {
        return when (status) {
            2 -> R.mipmap.icon_correct_lawyer_engageing
            3 -> R.mipmap.icon_correct_lawyer_engaged
            else -> 0
        }
    }
}
