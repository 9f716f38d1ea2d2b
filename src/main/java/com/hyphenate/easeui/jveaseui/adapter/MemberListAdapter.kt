/*
 * Binds Member rows into the member list layout, one row per convert call from the base adapter.
 * Each row gets a name label, a circular avatar and a colored tag chosen by istype. The companion
 * constants are the istype values that select the tag, and any other value hides it.
 */
package com.hyphenate.easeui.jveaseui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.Member
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class MemberListAdapter : JVBaseAdapter<Member>(R.layout.item_member_list2) {

    /**
     * These values are compared against Member.istype in convert. Values 1–3 each pick one tag
     * text, color and background.
     */
    companion object {
        // 律师
        const val IS_LAWYER = 1

        // 心理
        const val IS_XINLI = 2

        // 客服
        const val IS_SERVICE = 3
    }

    override fun convert(helper: BaseViewHolder, item: Member?) {
        if (item != null) {
            // The combined "company(actname-duty)" label is used only when all three fields are
            // non-empty. For example, "A", "B" and "C" give "A(B-C)". If any of them is empty, the
            // row falls back to nickname.
            if (!TextUtils.isEmpty(item.actname) && !TextUtils.isEmpty(item.companyname) && !TextUtils.isEmpty(item.duty)){
                helper.setText(R.id.tv_name, TextUtils.concat(item.companyname, "(", item.actname, "-", item.duty, ")"))
            } else {
                helper.setText(R.id.tv_name, item.nickname)
            }

            // An istype of -2 makes the avatar invisible, which keeps its space in the layout. The
            // image load below still runs for that row.
            helper.setVisible(R.id.iv_head, item.istype != -2)
            helper.getView<ImageView>(R.id.iv_head).loadImage(imgurl = item.imgurl, options = ImageOptions().apply {
                circleCrop = true
                crop = true
            })
            // The three tag branches set the same four properties each time, so a recycled row
            // never keeps another type's colors.
            when (item.istype) {
                IS_LAWYER -> {
                    helper.setVisible(R.id.tv_tag, true)
                    helper.setTextColor(R.id.tv_tag, mContext.getColor(R.color.blue_249))
                    helper.setText(R.id.tv_tag, "律师")
                    helper.setBackgroundRes(R.id.tv_tag, R.drawable.lawyer_tag_bg_r10)
                }
                IS_XINLI -> {
                    helper.setVisible(R.id.tv_tag, true)
                    helper.setText(R.id.tv_tag, "心理学家")
                    helper.setTextColor(R.id.tv_tag,mContext.getColor(R.color.yellow_20))
                    helper.setBackgroundRes(R.id.tv_tag, R.drawable.xinli_tag_bg_r10)
                }
                IS_SERVICE -> {
                    helper.setVisible(R.id.tv_tag, true)
                    helper.setText(R.id.tv_tag, "客服")
                    helper.setTextColor(R.id.tv_tag,mContext.getColor(R.color.green_83))
                    helper.setBackgroundRes(R.id.tv_tag, R.drawable.service_tag_bg_r10)
                }
                else -> {
                    // With a false flag, setGone removes the tag from layout. This covers every
                    // istype outside 1–3, including -2.
                    helper.setGone(R.id.tv_tag, false)
                }
            }
        }
    }
}
