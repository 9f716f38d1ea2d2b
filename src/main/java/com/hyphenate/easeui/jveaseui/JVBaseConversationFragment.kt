/*
 * Shows the conversation list from JVMessageViewModel and reloads it on resume, when it becomes
 * visible again, and when the bus reports a new message. Bus command messages that carry an engage
 * status are stored as a tag for their conversation, and then the list is redrawn. A click opens
 * the chat, and a long press shows DeleteConversationDialog, which calls back into
 * deleteConversation. The connection listener is added in observe and removed in onDestroy. A
 * saved isConflict flag makes onActivityCreated return before the base setup runs.
 */
package com.hyphenate.easeui.jveaseui

import android.os.Bundle

import com.hyphenate.EMConnectionListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.adapter.JVConversationAdapter
import com.hyphenate.easeui.jveaseui.adapter.JVConversationListAdapter
import com.hyphenate.easeui.jveaseui.bean.EMConversationBean
import com.hyphenate.easeui.jveaseui.bean.EMMessageBean
import com.hyphenate.easeui.jveaseui.viewmodel.JVMessageViewModel
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.easeui.utils.MessageUtils
import com.hyphenate.easeui.widget.EaseTitleBar
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.Tag
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.getStringToMap

open class JVBaseConversationFragment : BaseListViewFragment<EMConversationBean, JVMessageViewModel>(),
    JVConversationAdapter.ListCallBack, EMConnectionListener {
    /**
     * Last value from onHiddenChanged, which lets onResume skip reloading a list that is not
     * shown.
     */
    private var hidden = false
    /**
     * While true, onHiddenChanged does not reload, and onSaveInstanceState writes the flag to the
     * saved state.
     */
    protected var isConflict = false

    override fun viewModelClass() = JVMessageViewModel::class.java

    override fun refresh(loadMore: Boolean) {
        // Every call in this class passes false.
        mViewModel.getEMConversationBean(loadMore)
    }

    override fun getAdapter() = JVConversationAdapter()

    override fun observe() {
        super.observe()
        // Both connection callbacks are empty here; the listener is removed again in onDestroy.
        EMClient.getInstance().addConnectionListener(this)
        //点击标题拦返回事件
        view!!.findViewById<EaseTitleBar>(R.id.title_bar).setLeftLayoutClickListener {
            Bus.post("return_home", Unit::class.java)
        }
        //有未读消息通知刷新会话列表
        Bus.observe<EMMessageBean>("user_message_receive", this) {
            // Reloads first and then passes the message to messageReceive, a hook that does
            // nothing unless a subclass overrides it.
            refresh(false)
            messageReceive(it)
        }
        Bus.observe<EMMessageBean>("user_cmd_message_receive", this) {
            for (message in it.messageList) {
                if (message.body is EMCmdMessageBody) {
                    // Only command messages whose action MessageUtils treats as an engage command
                    // are parsed.
                    if (MessageUtils.isEngageCmdMsg((message.body as EMCmdMessageBody).action())) {
                        val map = getStringToMap((message.body as EMCmdMessageBody).action())
                        // The tag is keyed by the message's recipient id; the status entry must
                        // hold an integer string, otherwise toInt throws NumberFormatException.
                        setEngageTag(message.to, map["status"].toString().toInt())
                    }
                }
            }

        }
    }

    //保存会话的标签状态并刷新列表
    private fun setEngageTag(groupId: String, status: Int) {
        UserInfoStore.putTags(
            Tag(
                groupId,
                status.toString()
            )
        )
        // Redraws every row after the tag is stored.
        mAdapter?.notifyDataSetChanged()
    }




    open fun messageReceive(emMessageBean: EMMessageBean) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // When a conflict was saved, the base onActivityCreated is skipped entirely.
        if (savedInstanceState?.getBoolean("isConflict", false) == true) return
        super.onActivityCreated(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        // Pull-to-refresh is turned off, so reloads here come from lifecycle and bus events.
        mSwipeRefreshLayout.isEnabled = false
        (mAdapter as JVConversationAdapter?)?.setListCallBack(this)
    }

    /**
     * item点击事件
     */
    override fun onItemClick(emConversation: EMConversation) {
        //判断username是否是当前用户
        if (emConversation.conversationId() == EMClient.getInstance().currentUser) {
            // A conversation whose id equals the signed-in user's id is never opened.
            return;
        }
        LauchWay.goChat(emConversation)
    }

    /**
     * item长按事件
     * @param adapter
     * @param position
     */
    override fun onItemLongClick(adapter: JVConversationListAdapter, position: Int) {
        // The dialog receives the adapter and position so it can call deleteConversation and then
        // remove that row.
        DeleteConversationDialog(
            adapter,
            position,
            this,
            activity,
            getString(R.string.deletet_convaration)
        ).show()
    }

    fun deleteConversation(emConversation: EMConversation) {
        // Messages are marked read before deletion, and user_message_unread is posted so that
        // unread counters update; passing false to deleteConversation keeps the stored messages.
        emConversation.markAllMessagesAsRead()

        Bus.post("user_message_unread", Unit::class.java)
        EMClient.getInstance().chatManager().deleteConversation(emConversation.conversationId(), false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EMClient.getInstance().removeConnectionListener(this)
    }

    override fun onConnected() {

    }

    override fun onDisconnected(errorCode: Int) {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        // Becoming visible triggers a reload, except during a conflict.
        if (!hidden && !isConflict) {
            refresh(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming while hidden skips the reload; onHiddenChanged reloads later when the fragment
        // is shown.
        if (!hidden) {
            refresh(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (isConflict) {
            // Only true is written; a missing key reads back as false in onActivityCreated.
            outState.putBoolean("isConflict", true)
        }
    }

}
