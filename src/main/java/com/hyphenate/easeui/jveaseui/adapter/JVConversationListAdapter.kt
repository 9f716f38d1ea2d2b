/*
 * Fills one conversation row with the conversation id as name, the default avatar, and a digest
 * and time of the last message. It then asks a user helper for cached or fetched profile data and,
 * when the answer comes back for the same row, replaces the name and avatar. Group conversations
 * use the group operation and all others the single-user one.
 */
package com.hyphenate.easeui.jveaseui.adapter

import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.userutils.JVEaseUserHelper
import com.hyphenate.easeui.jveaseui.userutils.JVEaseUserOperation
import com.hyphenate.easeui.jveaseui.userutils.JVGroupEaseUserOperation
import com.hyphenate.easeui.utils.EaseUserUtils
import com.hyphenate.util.DateUtils
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.util.ImageUtils
import java.util.Date

/**
 * 会话行：头像、名称、最后一条消息和时间。名称和头像取自本地缓存的资料，没有时从网络获取
 */
class JVConversationListAdapter : JVBaseAdapter<EMConversation>(R.layout.item_jv_conversation_list) {

    override fun convert(helper: BaseViewHolder, item: EMConversation?) {
        if (item == null) return
        val id = item.conversationId()
        // The id and default avatar are written first, so a recycled row never shows the previous
        // conversation's name or picture while the profile is pending.
        helper.setText(R.id.tv_name, id)
        helper.getView<ImageView>(R.id.iv_avatar).setImageResource(R.drawable.ease_default_avatar)
        val lastMessage = item.lastMessage
        if (lastMessage != null) {
            helper.setText(R.id.tv_message, messageDigest(lastMessage))
            helper.setText(R.id.tv_time, DateUtils.getTimestampString(Date(lastMessage.msgTime)))
        }
        // The row remembers its conversation so that a late reply for a recycled row is dropped.
        helper.itemView.tag = id
        val userHelper = JVEaseUserHelper(if (item.isGroup) JVGroupEaseUserOperation() else JVEaseUserOperation())
        userHelper.setmViewHolder2(helper)
        userHelper.getEaseUserInfo(id, false, EaseUserUtils.EaseUserCallBack { user ->
            val holder = userHelper.viewHolder2
            if (user == null || holder.itemView.tag != id) return@EaseUserCallBack
            // A profile without a nickname keeps the conversation id as the name.
            holder.setText(R.id.tv_name, user.nickname ?: id)
            ImageUtils.setCommonRadiusImage(mContext, firstAvatar(user.avatar), holder.getView<ImageView>(R.id.iv_avatar))
        })
    }

    /**
     * 群资料的头像是 JSON 数组，取第一个
     */
    private fun firstAvatar(avatar: String?): String? {
        // Anything not starting with "[" is returned unchanged as a single URL. For example,
        // ["a.png","b.png"] yields "a.png" and "[]" yields null.
        if (avatar == null || !avatar.startsWith("[")) return avatar
        val array = JSON.parseArray(avatar)
        return if (array.isEmpty()) null else array.getString(0)
    }

    private fun messageDigest(message: EMMessage): String = when (message.type) {
        // Text messages show their own text. Each other listed type gets a bracketed label, and
        // unlisted types get "[消息]".
        EMMessage.Type.TXT -> (message.body as EMTextMessageBody).message
        EMMessage.Type.IMAGE -> "[图片]"
        EMMessage.Type.VOICE -> "[语音]"
        EMMessage.Type.VIDEO -> "[视频]"
        EMMessage.Type.FILE -> "[文件]"
        EMMessage.Type.LOCATION -> "[位置]"
        else -> "[消息]"
    }
}
