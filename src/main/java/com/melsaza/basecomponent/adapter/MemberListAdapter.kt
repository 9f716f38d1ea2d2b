/*
 * Binds Member items to item_member_list2 rows with a display name, an avatar and a colored role
 * tag chosen by istype. The name is the nickname unless company, act name and duty are all
 * non-empty, in which case it reads company(act-duty). Nothing here handles clicks. Each branch
 * sets the tag's visibility, because rows are recycled.
 */
package com.melsaza.basecomponent.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.Member
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class MemberListAdapter : JVBaseAdapter<Member>(R.layout.item_member_list2) {
    /**
     * These values of Member.istype pick the lawyer, psychologist or service tag; any other value
     * hides the tag.
     */
    companion object {
        const val IS_LAWYER = 1
        const val IS_XINLI = 2
        const val IS_SERVICE = 3
    }

    override fun convert(helper: BaseViewHolder, item: Member?) {
        item?.let {
            // Example: company "A", act name "B" and duty "C" give "A(B-C)", and if any of the
            // three is empty the nickname is shown instead.
            if (TextUtils.isEmpty(it.actname) || TextUtils.isEmpty(it.companyname) || TextUtils.isEmpty(it.duty)) {
                helper.setText(R.id.tv_name, it.nickname)
            } else {
                helper.setText(
                    R.id.tv_name,
                    TextUtils.concat(
                        it.companyname ,"(",
                        it.actname ,"-",
                        it.duty ,")"
                    )
                )
            }
            // An istype of -2 keeps the avatar's space but makes it invisible, and the image load
            // below still runs.
            helper.setVisible(R.id.iv_head, it.istype != -2)
            helper.getView<ImageView>(R.id.iv_head).loadImage(url = it.imgurl, options = ImageOptions().apply {
                circleCrop = true
                crop = true
            })

            // Each tag branch sets the text, color and background together, so a recycled row
            // cannot keep another role's look.
            when (it.istype) {
                IS_LAWYER -> {
                    helper.setVisible(R.id.tv_tag,true)
                    helper.setTextColor(R.id.tv_tag, mContext.getColor(R.color.blue_249))
                    helper.setText(R.id.tv_tag, "律师")
                    helper.setBackgroundRes(
                        R.id.tv_tag,
                        R.drawable.lawyer_tag_bg_r10
                    )
                }
                IS_XINLI -> {
                    helper.setVisible(R.id.tv_tag, true)
                    helper.setText(R.id.tv_tag, "心理学家")
                    helper.setTextColor(R.id.tv_tag, mContext.getColor(R.color.yellow_20))
                    helper.setBackgroundRes(
                        R.id.tv_tag,
                        R.drawable.xinli_tag_bg_r10
                    )
                }
                IS_SERVICE -> {
                    helper.setVisible(R.id.tv_tag, true)
                    helper.setText(R.id.tv_tag, "客服")
                    helper.setTextColor(R.id.tv_tag, mContext.getColor(R.color.green_83))
                    helper.setBackgroundRes(
                        R.id.tv_tag,
                        R.drawable.service_tag_bg_r10
                    )
                }
                else -> {
                    // The tag is made GONE, so it takes no space in rows without a recognised
                    // role.
                    helper.setGone(R.id.tv_tag, false)
                }
            }
        }
    }

}
