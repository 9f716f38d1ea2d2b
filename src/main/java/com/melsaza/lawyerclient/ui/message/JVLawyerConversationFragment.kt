/*
 * Lawyer-side conversation list built on the shared chat conversation fragment. It supplies its
 * own layout, makes the status bar transparent above the title bar, and routes a tapped
 * conversation. Special conversations for grabbing orders, competing orders, system notices and
 * booked document orders open their own screens instead of the chat. All other conversations open
 * the normal chat view.
 */
package com.melsaza.lawyerclient.ui.message

import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.jveaseui.JVBaseConversationFragment
import com.hyphenate.easeui.jveaseui.SystemMessageActivity
import com.hyphenate.easeui.jveaseui.isCompeteBookOrderConversation
import com.hyphenate.easeui.jveaseui.isCompeteOrderConversation
import com.hyphenate.easeui.jveaseui.isCompeteSystemConversation
import com.hyphenate.easeui.jveaseui.isRobOrderConversation
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.order.CompetitionActivity
import com.melsaza.lawyerclient.ui.order.DocumentServiceActivity
import com.melsaza.lawyerclient.ui.order.RobOrderActivity

class JVLawyerConversationFragment :
    JVBaseConversationFragment() {
    override fun layoutRes(): Int = R.layout.jv_lawyer_conversation_fragment

    companion object {
        fun newInstance(): JVLawyerConversationFragment {
            return JVLawyerConversationFragment()
        }
    }

    override fun initView() {
        super.initView()
        // The title bar gets a top margin the height of the status bar, so with the transparent
        // bar the title is not drawn under the status icons. The dark font setting makes those
        // icons dark.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true, 0.2f)
            titleBarMarginTop(R.id.title_bar)
        }.init()
    }

    override fun observe() {
        super.observe()
    }


    override fun onItemClick(emConversation: EMConversation) {
        // A conversation whose id equals the logged-in user's own id is ignored.
        if (emConversation.conversationId() == EMClient.getInstance().currentUser) {
            return
        }
        // 判断是否接单消息
        if (isRobOrderConversation(emConversation)) {
            // The checks run in order and the first match wins. Its messages are marked read
            // before the screen opens, and each screen is started for a result with request code
            // 1000.
            emConversation.markAllMessagesAsRead()
            ActivityHelper.startResult(RobOrderActivity::class.java,1000)
            return
        }
        if (isCompeteOrderConversation(emConversation)) {
            emConversation.markAllMessagesAsRead()
            ActivityHelper.startResult(CompetitionActivity::class.java,1000)
            return
        }
        if (isCompeteSystemConversation(emConversation)) {
            emConversation.markAllMessagesAsRead()
            ActivityHelper.startResult(SystemMessageActivity::class.java,1000)
            return
        }
        if (isCompeteBookOrderConversation(emConversation)) {
            emConversation.markAllMessagesAsRead()
            ActivityHelper.startResult(DocumentServiceActivity::class.java,1000)
            return
        }
        LauchWay.goChat(emConversation)
    }

}
