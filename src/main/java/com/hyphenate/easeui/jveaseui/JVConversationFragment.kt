/*
 * Extends the chat SDK's conversation list screen with three additions: a reconnect prompt, a
 * countdown banner for a pending lawyer/expert match, and dot badges on a message category card.
 * For non-professor users, initView restores the match count and remaining time from UserInfoStore
 * and starts ServiceCountDown through setServiceTimePicker. Each tick writes the remaining time
 * back to the store and refreshes the banner text through setUpServiceContent. Two LiveEventBus
 * channels feed the fragment: ordinary messages refresh the list and raise the reply count, while
 * command messages are parsed into a map and, when they mark a message-center notice, light the
 * matching dot.
 */
package com.hyphenate.easeui.jveaseui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.bean.EMMessageBean
import com.hyphenate.easeui.jveaseui.view.JVMessageClassCard
import com.hyphenate.easeui.jveaseui.view.ServiceCountDown
import com.hyphenate.easeui.ui.EaseConversationListFragment
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.util.NetUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.common.JVProxyHelper
import com.melsaza.basecomponent.dialog.CommDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.ext.toDateString2
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.basecomponent.store.isLogin
import com.melsaza.basecomponent.util.getStringToMap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class JVConversationFragment : EaseConversationListFragment(), JVMessageClassCard.MessageClassCallBack {

    /**
     * Raised once for each received message whose "msg_consult_way" attribute is "1", persisted
     * after every increment, and reset to 0 whenever the countdown is switched off.
     */
    var currentMatchCount = 0
    /**
     * Remaining countdown value, overwritten by every tick; 0 means no countdown is running.
     */
    var matchTotalTime: Long = 0
    /**
     * Created on the first tap and reused afterwards, so repeated taps show the same dialog
     * instead of stacking new ones.
     */
    var myDialog: CommDialog? = null

    companion object {
        fun newInstance(): JVConversationFragment {
            return JVConversationFragment()
        }

        /**
         * Keys and value looked up in the map parsed from a command message's action string.
         */
        const val MESSAGE_TYPE: String = "type"

        //新的消息提醒
        const val MESSAGE_CENTER: String = "messagecenter"
        const val MESSAGE_CLASS: String = "messageclass"

        /**
         * 10 * 60 * 1000 = 600000, i.e. ten minutes in milliseconds.
         */
        const val MATCH_TIME: Long = 10 * 60 * 1000
    }

    var serviceLayout: View? = null
    /**
     * Mirrors the last argument to setServiceTimePicker and decides whether setUpServiceContent
     * shows or hides the banner.
     */
    var showWait: Boolean = false
    private var timer: ServiceCountDown? = null

    override fun initView() {
        super.initView()
        val errorView =
            View.inflate(activity, R.layout.em_chat_neterror_item, null) as LinearLayout
        // Professors get neither the reconnect row nor the countdown.
        if (!UserInfoStore.isProfessor()) {
            errorItemContainer.addView(errorView)
            errorView.setOnClickListener {
                checkLogin {
                    if (myDialog == null) {
                        myDialog = object :
                            CommDialog(activity, getString(R.string.re_connect_hx)) {
                            override fun onDelete() {
                                // Logs in again with the stored credentials; the toasts are
                                // wrapped in runOnUiThread so they run on the main thread.
                                EMClient.getInstance()
                                    .login(UserInfoStore.userHxId, UserInfoStore.userPsw, object : EMCallBack {
                                        override fun onSuccess() {
                                            EMClient.getInstance().groupManager().loadAllGroups()
                                            EMClient.getInstance().chatManager()
                                                .loadAllConversations()
                                            activity?.runOnUiThread { showToast("服务器重连成功") }
                                        }

                                        override fun onError(code: Int, message: String?) {
                                            activity?.runOnUiThread {
                                                showToast("服务器重连失败：code$code-$message")
                                            }
                                        }

                                        override fun onProgress(progress: Int, status: String?) {}
                                    })
                                // The dialog closes as soon as the login starts, not when its
                                // result arrives.
                                dismiss()
                            }
                        }
                    }
                    if (!myDialog!!.isShowing) {
                        myDialog!!.show()
                    }
                }
            }
            // Restores values only while the fields are still 0 and the user is logged in, so
            // values already held by this instance are not overwritten.
            if (currentMatchCount == 0 && isLogin()) {
                currentMatchCount = UserInfoStore.getMatchCount()
            }
            if (matchTotalTime == 0L && isLogin()) {
                matchTotalTime = UserInfoStore.getMatchTime()
            }
            // A non-zero stored time resumes the countdown. A zero time takes the reset path,
            // which also clears a restored match count.
            setServiceTimePicker(matchTotalTime != 0L)
        }
        val view = view
        if (view != null) {
            serviceLayout = view.findViewById(R.id.jv_service_layout)
            // The empty listener makes the banner consume taps.
            serviceLayout?.setOnClickListener({ view ->  })
        }
        serviceLayout?.let {
            // Closing hides the banner and switches the countdown off, which also wipes the stored
            // count and time.
            it.findViewById<LinearLayout>(R.id.close).setOnClickListener({ view ->
                it.visibility = View.GONE
                setServiceTimePicker(false)
            })
        }

    }

    /**
     * Always cancels any existing timer first, so at most one ServiceCountDown runs. With true it
     * counts down from matchTotalTime; with false it zeros the count and time in memory and in the
     * store.
     */
    fun setServiceTimePicker(show: Boolean) {
        showWait = show
        timer?.cancel()
        timer = null
        if (showWait) {
            // A callback type of 1 switches the countdown off and then calls setUpServiceContent
            // with showWait false, which hides the banner. Any other type refreshes the text only
            // while time remains.
            timer = ServiceCountDown(matchTotalTime, fun(type: Int, second: Long) {
                matchTotalTime = second

                // The per-tick store write is launched on GlobalScope, whereas the reset branch
                // below writes directly.
                GlobalScope.launch {
                    UserInfoStore.setMatchTime(matchTotalTime)
                }

                if (type == 1) {
                    setServiceTimePicker(false)
                    setUpServiceContent()
                } else {
                    if (matchTotalTime > 0) {
                        setUpServiceContent()
                    }
                }
            })
            timer?.start()
        } else {
            matchTotalTime = 0L
            currentMatchCount = 0
            UserInfoStore.setMatchCount(currentMatchCount)
            UserInfoStore.setMatchTime(matchTotalTime)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer only in the non-professor case, the only one in which initView starts
        // it.
        if (!UserInfoStore.isProfessor()) {
            timer?.cancel()
            timer = null
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setConversationListItemClickListener(object : EaseConversationListItemClickListener {
            override fun onListItemClicked(conversation: EMConversation?) {
                // Taps on a conversation whose id is the current user's own are ignored.
                if (conversation != null && conversation.conversationId() != EMClient.getInstance().currentUser) {
                    LauchWay.goChat(conversation)
                }
            }

            override fun onLongClick(conversation: EMConversation?) {
                // A long press deletes the conversation only after the user confirms.
                object : CommDialog(activity, getString(R.string.deletet_convaration)) {
                    override fun onDelete() {
                        conversationListView.deleteMsg(conversation)
                        dismiss()
                    }
                }.show()

            }
        })

        // Bound to viewLifecycleOwner, so the handler stops once the view is destroyed.
        LiveEventBus.get("user_message_receive", EMMessageBean::class.java).observe(viewLifecycleOwner, Observer {
            convListener.onCoversationUpdate()

            if (!UserInfoStore.isProfessor()) {
                for (message in it.messageList) {
                    val msg_consult_way = message.getStringAttribute("msg_consult_way", "")
                    // Example: a batch of three messages, two carrying "1", raises the count by 2
                    // and stores it after each increment.
                    if (!TextUtils.isEmpty(msg_consult_way) && msg_consult_way == "1") {
                        currentMatchCount++
                        UserInfoStore.setMatchCount(currentMatchCount)
                    }
                }
            }

        })

        LiveEventBus.get("user_cmd_message_receive", EMMessageBean::class.java).observe(viewLifecycleOwner, Observer {
            // Null or empty batches are skipped.
            if (it.messageList != null && !it.messageList.isEmpty()) {
                for (message in it.messageList) {
                    operationMessage(message)
                }
            }
        })
    }

    private fun operationMessage(message: EMMessage) {
        if (message.body is EMCmdMessageBody) {
            val action = (message.body as EMCmdMessageBody).action()
            // Parses the command's action string into a key/value map.
            val userDataMap = getStringToMap(action)
            if (isMessageCenterCmd(userDataMap)) {
                optDotView(userDataMap[MESSAGE_CLASS] as String)
            }
        }
    }

    private fun optDotView(type: String) {
        val view = requireView().findViewById<JVMessageClassCard>(R.id.jv_class_card)
        view.setDotView(type)

    }

    private fun isMessageCenterCmd(userDataMap: Map<String, *>): Boolean {
        // Example: a map with type=messagecenter and a messageclass entry passes; the same map
        // without messageclass fails.
        return userDataMap.containsKey(MESSAGE_TYPE) && userDataMap[MESSAGE_TYPE] == MESSAGE_CENTER
                && userDataMap.containsKey(MESSAGE_CLASS)
    }

    private fun setUpServiceContent() {
        if (!UserInfoStore.isProfessor()) {
            if (serviceLayout != null) {
                // After the finishing tick showWait is false, so this hides the banner.
                serviceLayout?.visibility = if (showWait) View.VISIBLE else View.GONE
                val contentView = serviceLayout!!.findViewById<TextView>(R.id.tv_content)
                // The second line of the text reports how many replies have arrived, or that
                // matching is still in progress when the count is 0.
                contentView.text = if (currentMatchCount != 0) {
                    "倒计时: ${matchTotalTime.toDateString2()}\n已有${currentMatchCount}位律师/专家回复"
                } else {
                    "倒计时: ${matchTotalTime.toDateString2()}\n正在为您精准匹配律师/专家"
                }
            }
        }
    }

    override fun setUpView() {
        super.setUpView()
    }

    /**
     * 连接状态重写
     */
    override fun onConnectionDisconnected() {
        super.onConnectionDisconnected()
        // Chooses the error text by whether a network is available: a server problem when one is
        // present, otherwise a network problem.
        if (NetUtils.hasNetwork(activity)) {
            requireView().findViewById<TextView>(R.id.tv_connect_errormsg)?.text = resources.getString(R.string.can_not_connect_chat_server_connection)
        } else {
            requireView().findViewById<TextView>(R.id.tv_connect_errormsg)?.text = resources.getString(R.string.the_current_network)
        }
    }

    /**
     * 消息分类点击事件
     */
    override fun click(type: Int) {
        // Each category index opens its own screen; any other value does nothing.
        when (type) {
            0 -> JVProxyHelper.startPayAdviceActivity()
            1 -> JVProxyHelper.startSystemMessageActivity()
            2 -> JVProxyHelper.startLegalConsultingActivity()
            3 -> JVProxyHelper.startPsychologicalDynamicsActivity()
        }
    }
}
