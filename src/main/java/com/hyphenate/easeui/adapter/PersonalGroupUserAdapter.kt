/*
 * Binds each SpellGroupUserBean row for the base adapter. Taps on the private-chat button reach
 * the adapter's child-click listener under the id tv_add_user_personal.
 */
package com.hyphenate.easeui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.SpellGroupUserBean
import com.melsaza.basecomponent.util.ImageUtils

/**
 * 群成员：头像、名称和“私聊”按钮。type 为 0 是用户，其他为客服，客服行带“客服”标签
 */
class PersonalGroupUserAdapter(private val type: Int) :
    JVBaseAdapter<SpellGroupUserBean>(R.layout.item_personal_group_user) {

    override fun convert(helper: BaseViewHolder, item: SpellGroupUserBean?) {
        if (item == null) return
        // "companyname(actname-duty)" needs all three fields, otherwise only the name is shown.
        if (!TextUtils.isEmpty(item.actname) && !TextUtils.isEmpty(item.companyname) && !TextUtils.isEmpty(item.duty)) {
            // For example, companyname "A", actname "B" and duty "C" show as "A(B-C)"; an empty
            // actname shows the name instead.
            helper.setText(R.id.tv_name, TextUtils.concat(item.companyname, "(", item.actname, "-", item.duty, ")"))
        } else {
            helper.setText(R.id.tv_name, item.name)
        }
        ImageUtils.setCommonRadiusImage(mContext, item.headimage, helper.getView<ImageView>(R.id.iv_head_image))
        helper.setText(R.id.tv_type, "客服")
        // setGone shows the view when its flag is true, so a non-zero type such as 2 shows the
        // label and 0 hides it.
        helper.setGone(R.id.tv_type, type != 0)
        helper.setText(R.id.tv_add_user_personal, "私聊")
        // Registers the button for child clicks; the host tells rows apart by adapter position.
        helper.addOnClickListener(R.id.tv_add_user_personal)
    }
}
