/*
 * Uses the same row layout as EngagePublishAdapter, but it trims the time text and picks the icon
 * from isaccept instead of status.
 */
package com.melsaza.lawyerclient.ui.correctrecruit.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.EngagePublish

class MyApplyAdapter : JVBaseAdapter<EngagePublish>(R.layout.item_engage_publish) {
    override fun convert(helper: BaseViewHolder, item: EngagePublish?) {
        item?.let {
            helper.setText(R.id.tv_title, item.title)
            // The last three characters are cut off, so a value ending "12:05:30" shows as
            // "12:05". An empty createtime leaves tv_date unchanged.
            if (!TextUtils.isEmpty(item.createtime)){
                helper.setText(R.id.tv_date, item.createtime.subSequence(0,item.createtime.length -3).toString())
            }
            helper.setImageResource(R.id.iv_state, getState(item.isaccept))
        }
    }

    /**
     * isaccept 0 and 1 map to two different icons. Any other value returns 0.
     */
    private fun getState(status: Int): Int {
        return when (status) {
            0 -> R.mipmap.icon_correct_lawyer_applying
            1 -> R.mipmap.icon_correct_lawyer_applyed
            else -> 0
        }
    }
}
