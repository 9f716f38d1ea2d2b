/*
 * Binds group members to item_member_list3 rows, showing a display name, an avatar, a role tag
 * chosen by istype and a remove button. The remove button appears only when the current user's
 * nickname contains "客服", and never on a service member's row. Tapping it posts a
 * DelGroupMemberEvent on the default EventBus, so whatever deletes the member must subscribe
 * there. Every istype branch sets the visibility of both tv_tag and tvRemove, because rows are
 * recycled and would otherwise keep the last member's state.
 */
package com.melsaza.basecomponent.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.Member2
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.event.DelGroupMemberEvent
import com.melsaza.basecomponent.store.UserInfoStore
import org.greenrobot.eventbus.EventBus

class GroupMemberListAdapter : JVBaseAdapter<Member2>(R.layout.item_member_list3) {
    companion object {
        /**
         * These values of Member2.istype select the tag branch below; any other value, such as 0,
         * gets no tag.
         */
        const val IS_LAWYER = 1
        const val IS_XINLI = 2
        const val IS_SERVICE = 3
    }

    override fun convert(helper: BaseViewHolder, item: Member2?) {
        // The listener is set before the null check, so a tap on a row bound to a null item posts
        // nothing.
        helper.getView<TextView>(R.id.tvRemove).setOnClickListener {
            item?.let {
                // A lawyer or psychologist puts userid in the third argument and any other istype,
                // such as 0 for a user, puts it in the second.
                if (it.istype == IS_LAWYER || it.istype == IS_XINLI) {
                    EventBus.getDefault().post(
                        DelGroupMemberEvent(it.id,0, it.userid))
                }else{
                    EventBus.getDefault().post(
                        DelGroupMemberEvent(it.id,it.userid, 0))
                }

            }
        }
        item?.let {
            // The composed name is used only when all three parts are non-empty; for example,
            // company "A", act "B" and duty "C" give "A(B-C)", and an empty duty falls back to
            // nickname.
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
            // An istype of -2 makes the avatar invisible while keeping its space, but the image is
            // still loaded into it.
            helper.setVisible(R.id.iv_head, it.istype != -2)
            helper.getView<ImageView>(R.id.iv_head).loadImage(url = it.imgurl, options = ImageOptions().apply {
                circleCrop = true
                crop = true
            })

            when (it.istype) {
                IS_LAWYER -> {
                    helper.setVisible(R.id.tv_tag,true)
                    // The check reads the logged-in user's nickname on every bind, so a nickname
                    // change shows up only when rows are rebound.
                    if (UserInfoStore.getNickName().contains("客服")) {
                        helper.setVisible(R.id.tvRemove, true)
                    } else {
                        helper.setVisible(R.id.tvRemove, false)
                    }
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
                    if (UserInfoStore.getNickName().contains("客服")) {
                        helper.setVisible(R.id.tvRemove, true)
                    } else {
                        helper.setVisible(R.id.tvRemove, false)
                    }
                    helper.setTextColor(R.id.tv_tag, mContext.getColor(R.color.yellow_20))
                    helper.setBackgroundRes(
                        R.id.tv_tag,
                        R.drawable.xinli_tag_bg_r10
                    )
                }
                IS_SERVICE -> {
                    helper.setVisible(R.id.tv_tag, true)
                    // Service members can never be removed from the list, whoever is viewing it.
                    helper.setVisible(R.id.tvRemove, false)
                    helper.setText(R.id.tv_tag, "客服")
                    helper.setTextColor(R.id.tv_tag, mContext.getColor(R.color.green_83))
                    helper.setBackgroundRes(
                        R.id.tv_tag,
                        R.drawable.service_tag_bg_r10
                    )
                }
                else -> {
                    // setGone with false removes the tag from the layout entirely, whereas the
                    // branches above use visible or invisible.
                    helper.setGone(R.id.tv_tag, false)
                    if (UserInfoStore.getNickName().contains("客服")) {
                        helper.setVisible(R.id.tvRemove, true)
                    } else {
                        helper.setVisible(R.id.tvRemove, false)
                    }
                }
            }
        }
    }

}
