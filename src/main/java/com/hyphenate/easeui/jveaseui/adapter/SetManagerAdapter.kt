/*
 * Binds group members into the admin-setting list. Each row gets a name, avatar and identity icon
 * like the duty-lawyer rows. An admintype switch then decides whether the admin badge shows and
 * whether the toggle button offers removal or promotion.
 */
package com.hyphenate.easeui.jveaseui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.GetGroupArrgerBean
import com.melsaza.basecomponent.util.ImageUtils

class SetManagerAdapter : JVBaseAdapter<GetGroupArrgerBean>(R.layout.item_set_admin) {
    override fun convert(helper: BaseViewHolder, item: GetGroupArrgerBean?) {
        if (item != null) {
            helper.setText(R.id.tv_lawyer_name, item.nickname)
            ImageUtils.setCommonRadiusImage(context = mContext, imgUrl = item.imgurl, sdv = helper.getView(R.id.iv_lawyer_circle))
            // Taps on the toggle button go to the adapter's child-click listener. The label set
            // below tells the user which action it offers.
            helper.addOnClickListener(R.id.tv_cancel_admin)

            // Only the "y" and "x" hxid suffixes set an icon, and other suffixes leave it
            // untouched.
            if (item.hxid.endsWith("y")) {
                helper.setImageResource(R.id.iv_duty_lawyer_identity, R.drawable.icon_user)
            } else if(item.hxid.endsWith("x")) {
                helper.setImageResource(R.id.iv_duty_lawyer_identity, R.drawable.icon_lawyer)
            }

            // Only admintype 1 and 0 are handled. Any other value changes neither the badge nor
            // the button in this method.
            if (item.admintype == 1) {
                // 是管理员
                helper.setVisible(R.id.iv_admin, true)
                helper.setText(R.id.tv_cancel_admin, "取消管理员")
                helper.setBackgroundRes(R.id.tv_cancel_admin, R.drawable.selector_red_bg_color)
            } else if (item.admintype == 0) {
                // 普通成员
                helper.setVisible(R.id.iv_admin, false)
                helper.setText(R.id.tv_cancel_admin, "设为管理员")
                helper.setBackgroundRes(R.id.tv_cancel_admin, R.drawable.selector_blue_bg_color)
            }
        }
    }
}
