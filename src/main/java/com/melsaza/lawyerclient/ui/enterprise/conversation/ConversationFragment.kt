/*
 * Shows the chat conversation list narrowed to one category, hosted on top of
 * EaseConversationListFragment with its own layout. loadConversationList takes every conversation
 * from the chat manager, drops empty ones and sorts them newest first. It then keeps only those
 * whose latest message from others has BanKuai and MessageType attributes equal to the host
 * ConversationListActivity's fields. A network-error banner offers a re-login with stored
 * credentials. A tap opens the chat, a long press asks before deleting, and each
 * "user_message_receive" event refreshes the list.
 */
package com.melsaza.lawyerclient.ui.enterprise.conversation

import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.jveaseui.bean.EMMessageBean
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.hyphenate.easeui.ui.EaseConversationListFragment
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.util.NetUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.dialog.CommDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import java.util.ArrayList
import java.util.Collections

class ConversationFragment : EaseConversationListFragment() {

    val chatViewMode = ChatViewModel()

    companion object {
        // No arguments are passed; the category filter is read from the host activity when the
        // list loads.
        fun newInstance() = ConversationFragment().apply {

        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_conversation_list
    }

    override fun initView() {
        super.initView()
        val errorView = View.inflate(
            activity,
            R.layout.chat_neterror_item, null
        ) as LinearLayout
        // 添加网络错误提示布局
        errorItemContainer.addView(errorView)
        // The re-login only runs from the confirming dialog's onDelete override, not from the
        // banner tap itself.
        errorView.setOnClickListener {

            val dialog = object : CommDialog(activity, getString(R.string.re_connect_hx)) {
                override fun onDelete() {
                    // Login results are posted back through runOnUiThread before any toast; if the
                    // fragment is detached, activity is null and no toast appears.
                    EMClient.getInstance().login(
                        UserInfoStore.professorHXId, UserInfoStore.professorPSW,
                        object :
                            EMCallBack {
                            override fun onSuccess() {
                                // After a successful login, groups and conversations are loaded
                                // into memory so the list has data to read again.
                                EMClient.getInstance().groupManager().loadAllGroups()
                                EMClient.getInstance().chatManager().loadAllConversations()
                                activity?.runOnUiThread {
                                    showToast("环信断线重连成功")
                                }
                            }

                            override fun onProgress(progress: Int, status: String?) {

                            }

                            override fun onError(code: Int, message: String?) {
                                activity?.runOnUiThread {
                                    showToast("环信断线重连失败：code$code-$message")
                                }
                            }
                        }
                    )
                    // The dialog closes as soon as login starts; it does not wait for the
                    // callback.
                    dismiss()
                }
            }
            dialog.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 点击进入聊天界面要做的事情
        setConversationListItemClickListener(object : EaseConversationListItemClickListener {
            override fun onListItemClicked(conversation: EMConversation?) {
                if (conversation != null)
                    // A conversation whose id is the logged-in user's own id is never opened.
                    if (conversation.conversationId() != EMClient.getInstance().currentUser)
                        LauchWay.goChat(conversation)
            }

            override fun onLongClick(conversation: EMConversation?) {
                val dialog = object : CommDialog(activity, getString(R.string.deletet_convaration)) {
                    override fun onDelete() {
                        // Deletion happens only after the dialog's onDelete fires; the
                        // conversation is handed on exactly as received, including null.
                        conversationListView.deleteMsg(conversation)
                        dismiss()
                    }
                }
                dialog.show()
            }
        })

        // The observer is bound to this fragment's lifecycle; the event payload is ignored and any
        // message just triggers a full reload.
        LiveEventBus.get("user_message_receive", EMMessageBean::class.java)
            .observe(this@ConversationFragment, Observer<EMMessageBean> {
                convListener.onCoversationUpdate()
            })
    }

    override fun onConnectionDisconnected() {
        super.onConnectionDisconnected()
        // The banner text depends on device connectivity: with a network the chat server is
        // reported unreachable, otherwise the local network is blamed. view!! throws if the view
        // is already gone.
        if (NetUtils.hasNetwork(activity)) {
            view!!.findViewById<TextView>(R.id.tv_connect_errormsg)
                .setText(R.string.can_not_connect_chat_server_connection)
        } else {
            view!!.findViewById<TextView>(R.id.tv_connect_errormsg)
                .setText(R.string.the_current_network)
        }
    }

    override fun loadConversationList(): List<EMConversation> {
        val conversations = EMClient.getInstance().chatManager().allConversations
        val sortList: MutableList<Pair<Long, EMConversation>> = ArrayList<Pair<Long, EMConversation>>()

        // Collect last message times while holding the map's lock
        synchronized(conversations) {
            for (conversation: EMConversation in conversations.values) {
                // Conversations without in-memory messages are skipped, since lastMessage is read
                // right after.
                if (conversation.allMessages.size != 0) {
                    sortList.add(Pair<Long, EMConversation>(conversation.lastMessage.msgTime, conversation))
                }
            }
        }

        // A sorting failure is only printed; the list is then used in whatever order it holds.
        try {
            sortConversationByLastChatTime(sortList)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        val filterMailList: MutableList<EMConversation> = ArrayList<EMConversation>()
        for (pair in sortList) {
            // Filtering uses the latest message from others, not the last message, so a
            // conversation where only the current user has written yields null and is dropped.
            val message = pair.second.latestMessageFromOthers
            if (message != null) {
                var banKuai = message.getStringAttribute("BanKuai","")
                var messageType = message.getStringAttribute("MessageType","")
                if(!TextUtils.isEmpty(banKuai) && !TextUtils.isEmpty(messageType)){
                    // Both values must match the activity's fields exactly; a null field makes
                    // equals false, and any other host activity leaves the list empty.
                    if (activity is ConversationListActivity && banKuai.equals((activity as ConversationListActivity).bankuai) && messageType.equals((activity as ConversationListActivity).messageType)) {
                        filterMailList.add(pair.second)
                    }
                }
            }
        }
        return filterMailList
    }

     /**
      * Sorts the passed list in place, newest first. Example: times 100, 300, 200 give 300, 200,
      * 100; for con1=100 and con2=200 compare returns 1, so con1 goes after. Equal times return 0
      * and keep their previous order.
      */
     private fun sortConversationByLastChatTime(conversationList: List<Pair<Long, EMConversation>>) {
        Collections.sort(conversationList, object : Comparator<Pair<Long, EMConversation>> {
            override fun compare(
                con1: Pair<Long, EMConversation>,
                con2: Pair<Long, EMConversation>
            ): Int {
                return if (con1.first.equals(con2.first)) {
                    0
                } else if (con2.first > con1.first) {
                    1
                } else {
                    -1
                }
            }
        })
    }


}
