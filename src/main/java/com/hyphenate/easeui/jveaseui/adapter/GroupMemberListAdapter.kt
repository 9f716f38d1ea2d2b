/*
 * Binds one group member row: a display label, a round avatar, a role tag and a remove button.
 * Clicking remove posts a DelGroupMemberEvent on the default EventBus and leaves the actual
 * removal to its subscribers. The istype field picks the tag text, colour and background. Together
 * with the logged-in user's nickname from UserInfoStore, it also decides whether remove is shown.
 */
package com.hyphenate.easeui.jveaseui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.Member2
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.event.DelGroupMemberEvent
import com.melsaza.basecomponent.store.UserInfoStore
import org.greenrobot.eventbus.EventBus

class GroupMemberListAdapter : JVBaseAdapter<Member2>(R.layout.item_member_list2) {


    override fun convert(helper: BaseViewHolder, item: Member2?) {

        // The listener is set again on each bind and captures this bind's item, so a recycled row
        // posts the member it now shows; a null item posts nothing.
        helper.getView<TextView>(R.id.tvRemove).setOnClickListener {
            if (item != null) {

                if (item.istype == IS_LAWYER || item.istype == IS_XINLI) {
                    // Which slot holds userid tells the event's receiver the member kind: third
                    // slot for lawyers and psychologists, second for istype 0 and any other type.
                    EventBus.getDefault().post(DelGroupMemberEvent(item.id, 0, item.userid))
                } else {
                    EventBus.getDefault().post(DelGroupMemberEvent(item.id, item.userid, 0))
                }
            }
            //存在以下任意一个为空，只显示用户名称
        }
        item?.let {

            // All three fields must be non-empty, and TextUtils.isEmpty counts null as empty. For
            // example, company X, actname Y and duty Z give X(Y-Z); if any is missing, only the
            // nickname is shown.
            if (!TextUtils.isEmpty(it.actname) && !TextUtils.isEmpty(it.companyname) && !TextUtils.isEmpty(it.duty)) {

                helper.setText(R.id.tv_name,"${it.companyname}(${it.actname}-${it.duty})")
            } else {
                helper.setText(R.id.tv_name,it.nickname)
            }

            // istype -2 hides the avatar but keeps its space, since setVisible switches between
            // VISIBLE and INVISIBLE; the image is still loaded into it.
            helper.setVisible(R.id.iv_head,it.istype != -2)
            loadImage(helper.getView<ImageView>(R.id.iv_head),imgurl = it.imgurl,imageOptions = ImageOptions().apply {
                circleCrop = true
                crop = true
            })
            // Every branch sets tv_tag and tvRemove explicitly, so a recycled row never keeps a
            // previous member's state. Service rows never show remove; all other rows show it only
            // when the current nickname contains 客服.
            when(it.istype){
                IS_LAWYER ->{
                    helper.setVisible(R.id.tv_tag, true)
                    if (UserInfoStore.getNickName().contains("客服")){
                        helper.setVisible(R.id.tvRemove, true)
                    }else{
                        helper.setVisible(R.id.tvRemove, false)
                    }
                    helper.setTextColor(R.id.tv_tag, mContext.getColor(R.color.blue_249))
                    helper.setText(R.id.tv_tag, "律师")
                    helper.setBackgroundRes(R.id.tv_tag, R.drawable.lawyer_tag_bg_r10)
                }
               IS_SERVICE ->{
                   helper.setVisible(R.id.tv_tag, true)
                   helper.setVisible(R.id.tvRemove, false)

                   helper.setText(R.id.tv_tag, "客服")
                   helper.setTextColor(R.id.tv_tag, mContext.getColor(R.color.green_83))
                   helper.setBackgroundRes(R.id.tv_tag, R.drawable.service_tag_bg_r10)
                }

                IS_XINLI ->{
                    helper.setVisible(R.id.tv_tag, true)
                    helper.setText(R.id.tv_tag, "心理学家")
                    if (UserInfoStore.getNickName().contains("客服")){
                        helper.setVisible(R.id.tvRemove, true)
                    }else{
                        helper.setVisible(R.id.tvRemove, false)
                    }
                    helper.setTextColor(R.id.tv_tag, mContext.getColor(R.color.yellow_20))
                    helper.setBackgroundRes(R.id.tv_tag, R.drawable.xinli_tag_bg_r10)
                }
                else ->{
                    // Collapses the tag to GONE for istype 0, -2 or any value without its own
                    // branch.
                    helper.setGone(R.id.tv_tag, false)

                    if (UserInfoStore.getNickName().contains("客服")){
                        helper.setVisible(R.id.tvRemove, true)
                    }else{
                        helper.setVisible(R.id.tvRemove, false)
                    }
                }
            }

        }
    }

    companion object {
        const val IS_SERVICE = 3
        const val IS_XINLI = 2
        const val IS_LAWYER = 1

    }
}
