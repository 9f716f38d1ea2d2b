/*
 * Shows a fixed prompt saying the order was grabbed, with the trailing 点击回拨 made clickable. A tap
 * reads lawyername and Chat_CallType from the custom message body and posts a
 * LawyerGrabOrderCallBackEvent on the default EventBus, where a subscriber handles the callback.
 * onSetUpView and onViewUpdate do nothing, so every message shows the same text.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.graphics.Color
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.event.LawyerGrabOrderCallBackEvent
import com.hyphenate.easeui.utils.ClickableSpanStringUtil
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import org.greenrobot.eventbus.EventBus

/**
 * 抢单成功后提示点击回拨的聊天消息
 */
class JVLawyerGrabOrderCallBackRow(
    context: Context?,
    message: EMMessage?,
    position: Int,
    adapter: BaseAdapter?
) : EaseChatRow(context, message, position, adapter) {

    var tvCallBack: TextView? = null

    override fun onInflateView() {
        inflater.inflate(com.hyphenate.easeui.R.layout.layout_lawyer_grab_order_call_back, this)
    }

    override fun onFindViewById() {
        tvCallBack = findViewById<TextView>(com.hyphenate.easeui.R.id.tv_call_back)
        tvCallBack.let {
                val tag = it!!
                val content = "用户在设备上发起了视频咨询，您已抢单成功如需继续沟通，请 点击回拨"
                // The span text keeps its leading space so that it matches the end of content.
                ClickableSpanStringUtil.setSpannableString(tag, " 点击回拨", content, Color.parseColor("#5CAFFC")){
                    // Runs at click time against the row's current message. Both params are cast
                    // to non-null String, so a body missing either key throws instead of posting.
                    val lawyerNumber: String = (message.body as EMCustomMessageBody).params["lawyername"] as String
                    val CallType: String = (message.body as EMCustomMessageBody).params["Chat_CallType"] as String
                    // The event takes the call type first and the lawyer name second.
                    EventBus.getDefault().post(LawyerGrabOrderCallBackEvent(CallType,lawyerNumber))
                }
        }
    }

    override fun onSetUpView() {
    }

    override fun onViewUpdate(msg: EMMessage?) {
    }


}
