/*
 * Binds group members into the duty-lawyer list. Each row shows a name, a rounded avatar, a cancel
 * button wired for child clicks and an identity icon chosen from the hxid suffix.
 */
package com.hyphenate.easeui.jveaseui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.GetGroupArrgerBean
import com.melsaza.basecomponent.util.ImageUtils

class SetDutyLawyerAdapter : JVBaseAdapter<GetGroupArrgerBean>(R.layout.item_set_lawyer) {
    override fun convert(helper: BaseViewHolder, item: GetGroupArrgerBean?) {
        if (item != null) {
            helper.setText(R.id.tv_lawyer_name, item.nickname)
            ImageUtils.setCommonRadiusImage(context = mContext, imgUrl = item.imgurl, sdv = helper.getView(R.id.iv_lawyer_circle))
            helper.addOnClickListener(R.id.tv_cancel_lawyer)

            // A "y" suffix selects the user icon and an "x" suffix the lawyer icon. Any other
            // suffix sets no icon in this method.
            if (item.hxid.endsWith("y")) {
                helper.setImageResource(R.id.iv_duty_lawyer_identity, R.drawable.icon_user)
            } else if(item.hxid.endsWith("x")) {
                helper.setImageResource(R.id.iv_duty_lawyer_identity, R.drawable.icon_lawyer)
            }
        }
    }
}
