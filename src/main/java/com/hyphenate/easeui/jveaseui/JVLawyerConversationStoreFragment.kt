/*
 * Shows the lawyer-side conversation list with the shared title bar hidden. Pages load through the
 * view model's store query, and taps go either to the system message screen or to a chat.
 */
package com.hyphenate.easeui.jveaseui

import android.view.View
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.R
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.easeui.widget.EaseTitleBar
import com.melsaza.basecomponent.core.ActivityHelper

/**
 * 律师端的会话Fragment
 */

class JVLawyerConversationStoreFragment : JVBaseConversationFragment() {
    companion object {
        fun newInstance() = JVLawyerConversationStoreFragment()
    }


    /**
     * Runs the base setup first so the view exists before the title bar is looked up and hidden.
     */
    override fun initView() {
        super.initView()
        requireView().findViewById<EaseTitleBar>(R.id.title_bar).visibility = View.GONE
    }

    override fun refresh(loadMore: Boolean) {
        // loadMore passes straight through, so the view model decides whether to append a page or
        // reload.
        mViewModel.getEMConversationBeanStore(loadMore)
    }

    override fun onItemClick(emConversation: EMConversation) {
        // Tapping the conversation whose id equals the logged-in user's own id does nothing.
        if (emConversation.conversationId() == EMClient.getInstance().currentUser) {
            return
        }
        //比较当前的会话是否是 系统会话记录
        if (isCompeteSystemConversation(emConversation)) {
            //清理系统的未读数据
            emConversation.markAllMessagesAsRead()
            // Opens the system message screen for a result with request code 1000, after its
            // unread messages were cleared above.
            ActivityHelper.startResult(SystemMessageActivity::class.java, 1000)
        } else {
            LauchWay.goChat(emConversation)
        }
    }


    override fun layoutRes() = R.layout.jv_lawyer_conversation_fragment


    override fun observe() {
        super.observe()
    }
}
