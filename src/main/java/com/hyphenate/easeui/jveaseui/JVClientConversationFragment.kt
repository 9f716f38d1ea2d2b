/*
 * Client-side conversation list built on JVBaseConversationFragment, adding a consultation
 * countdown panel, a chat-server error banner with a reconnect dialog, and click routing for
 * conversations. initView restores the reply count and remaining time from UserInfoStore, then
 * starts the countdown if time remains. Each tick writes the remaining time back and refreshes the
 * panel text, while messageReceive raises the reply count. Connection callbacks show or hide the
 * error banner on the UI thread, and tapping the banner offers a re-login. Tapping a conversation
 * whose id contains "circle" asks the view model about group membership, and the observer in
 * observe opens the circle screen when isIn is 1.
 */
package com.hyphenate.easeui.jveaseui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.hyphenate.EMCallBack
import com.hyphenate.EMError
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.bean.EMMessageBean
import com.hyphenate.easeui.jveaseui.view.ServiceCountDown
import com.hyphenate.easeui.ui.CommunityCircleActivity
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.util.NetUtils
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.CommDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.ext.toDateString2
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.basecomponent.store.isLogin
import com.melsaza.basecomponent.store.UserInfoStore

import java.util.regex.Pattern

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class JVClientConversationFragment : JVBaseConversationFragment() {

    /**咨询倒计时开始*/
    var showWait = false
    var serviceLayout: View? = null

    /**当前匹配人数 */
    var currentMatchCount = 0

    /**匹配倒计时时间*/
    var matchTotalTime = 0L
    /**
     * Remembers the last showTopView argument so that initView can re-apply it when the view is
     * rebuilt.
     */
    private var showTop = false
    private var timer: ServiceCountDown? = null
    /**
     * Saved by onItemClick because the membership response handled in observe does not carry the
     * group id.
     */
    private var groupId = ""
    /**
     * Assigned in onActivityCreated; calling hideSoftKeyboard before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inputMethodManager: InputMethodManager

    companion object {
        /**
         * 匹配时间规定为10分钟， 600000ms
         */
        const val MATCH_TIME = 10 * 60 * 1000L
        fun newInstance() = JVClientConversationFragment()
    }

    public override  fun layoutRes() = R.layout.frgment_jvclient_conversation

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inputMethodManager =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun initView() {
        super.initView()
        operationErrorView()

        if (showTop) {
            showTopView(true)
        }

        // The store is read only when the in-memory value is still zero, so values kept across
        // view recreation are not overwritten.
        if (currentMatchCount == 0 && isLogin()) {
            currentMatchCount = UserInfoStore.getMatchCount()
        }
        if (matchTotalTime == 0L && isLogin()) {
            matchTotalTime = UserInfoStore.getMatchTime()
        }
        // When the value is zero, this goes to the stop branch, which also writes 0 for both the
        // count and the time to the store.
        setServiceTimePicker(matchTotalTime != 0L)

        view?.findViewById<View>(R.id.jv_service_layout)?.also {
            serviceLayout = it
            // The empty listener makes the panel consume taps instead of passing them to views
            // underneath.
            it.setOnClickListener { }
        }

        serviceLayout?.apply {
            // Closing the panel stops the countdown, which clears the stored count and time as
            // well.
            findViewById<LinearLayout>(R.id.close).setOnClickListener {
                this.visibility = View.GONE
                setServiceTimePicker(false)
            }

        }


    }

    fun showTopView(show: Boolean) {
        showTop = show
        // The HTML string is parsed only while the text is empty, so repeated calls do not reset
        // it.
        if (requireView().findViewById<TextView>(R.id.content)?.text.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.content)
                ?.setText(Html.fromHtml(activity!!.resources.getString(R.string.client_message_container)))
        }
        requireView().findViewById<LinearLayout>(R.id.wait_container)?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }


    private fun operationErrorView() {
        val view: View = View.inflate(activity, R.layout.em_chat_neterror_item, null)
        requireView().findViewById<FrameLayout>(R.id.fl_error_item).addView(view)
        view.setOnClickListener {
            checkLogin {
                // The dialog is created once, on the first tap, and reused afterward; it is shown
                // only if it is not already showing.
                if (myDialog==null) {
                    myDialog = object: CommDialog(activity, getString(R.string.re_connect_hx)){
                        override fun onDelete() {
                            reconnection()
                            dismiss()
                        }
                    }
                }
                if (!myDialog!!.isShowing) {
                    myDialog!!.show()
                }

            }
        }
    }

    internal var myDialog: CommDialog? = null

    /**
     * 重连
     */
    fun reconnection() {
        // Logs in again with the last stored account and password; on success it reloads groups
        // and conversations before the toast.
        EMClient.getInstance()
            .login(UserInfoStore.getLastAccount(), UserInfoStore.getLastPassword(), object : EMCallBack {
                //回调
                override fun onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups()
                    EMClient.getInstance().chatManager().loadAllConversations()
                    // Both toasts go through runOnUiThread, and nothing is shown if the fragment
                    // has no activity.
                    activity?.runOnUiThread {
                        showToast("服务器重连成功")
                    }
                }

                override fun onProgress(progress: Int, status: String?) {

                }

                override fun onError(code: Int, message: String?) {
                    activity?.runOnUiThread {
                        showToast("服务器重连失败：code${code}-${message}")
                    }
                }
            })
    }

    /**
     * 咨询
     */
    fun setServiceTimePicker(visibility: Boolean) {
        showWait = visibility
        // Any running timer is cancelled first, so at most one countdown ticks at a time.
        timer?.cancel()
        timer = null
        if (showWait) {
            timer = ServiceCountDown(matchTotalTime) { state, millsUntilFinished ->
                matchTotalTime = millsUntilFinished
                // Persisted on every tick, so a later initView resumes from the last reported
                // remaining time.
                GlobalScope.launch{
                    UserInfoStore.setMatchTime(matchTotalTime)
                }
                // For state 1, setServiceTimePicker(false) zeroes the time and count and clears
                // showWait, so setUpServiceContent then hides the panel.
                if (state == 1) {
                    setServiceTimePicker(false)
                    setUpServiceContent()
                } else {
                    // For other states, a non-positive remaining time leaves the panel text
                    // unchanged.
                    if (matchTotalTime<=0) {
                        return@ServiceCountDown
                    }
                    setUpServiceContent()
                }
            }.also {
                it.start()
            }
        }else{
            matchTotalTime = 0L
            currentMatchCount = 0
            UserInfoStore.setMatchCount(currentMatchCount)
            UserInfoStore.setMatchTime(matchTotalTime)
        }
    }

    /**
     * For example, with a count of 2, the second line reads 已有2位律师/专家回复; with a count of 0, the
     * matching message is shown instead. toDateString2 formats the time.
     */
    private fun setUpServiceContent() {
        serviceLayout?.apply {
            visibility = if (showWait) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_content).text =
                if (currentMatchCount != 0)
                    "倒计时: ${matchTotalTime.toDateString2()}\n已有${currentMatchCount}位律师/专家回复"
                else
                    "倒计时: ${matchTotalTime.toDateString2()}\n正在为您精准匹配律师/专家"
        }
    }


    override fun observe() {
        super.observe()
        requireView().findViewById<LinearLayout>(R.id.close)?.setOnClickListener {
            showTopView(false)
        }
        mViewModel.userIsInGroup.observe(this, Observer {
            // A null value is ignored; otherwise the code expects data.isIn and, when that is 1,
            // data.circletag.
            it ?: return@Observer
            val asJsonObject = it.get("data").asJsonObject
            if (asJsonObject.get("isIn").asInt == 1) {
                val asString = asJsonObject["circletag"].asString
                val intent = Intent(context, CommunityCircleActivity::class.java)
                intent.putExtra("groupId", groupId)
                intent.putExtra("circletag",asString.orEmpty())
                startActivity(intent)
            }
        })
    }


    /**
     * 会话管理
     */
    override fun messageReceive(emMessageBean: EMMessageBean) {
        // Only messages whose msg_consult_way is "1" count; empty or other values are skipped. The
        // panel text is not refreshed here and shows the new count only on the next tick.
        for (message in emMessageBean.messageList) {
            val stringAttribute = message.getStringAttribute("msg_consult_way", "")
            if (TextUtils.isEmpty(stringAttribute)) {
                continue
            }
            if (stringAttribute == "1") {
                currentMatchCount++
                UserInfoStore.setMatchCount(currentMatchCount)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // When isProfessor() is true, the timer is not cancelled here.
        if (!UserInfoStore.isProfessor()) {
            timer?.cancel()
            timer = null
        }
    }


    override fun onConnected() {
        // Posted to the UI thread because it changes a view.
        activity?.runOnUiThread {
            requireView().findViewById<FrameLayout>(R.id.fl_error_item).visibility = View.GONE
        }
    }

    override fun onDisconnected(error: Int) {
        // These codes mark a conflict; the banner is still shown for every disconnect.
        if (error == EMError.USER_REMOVED || error == EMError.USER_LOGIN_ANOTHER_DEVICE || error == EMError.SERVER_SERVICE_RESTRICTED || error == EMError.USER_KICKED_BY_CHANGE_PASSWORD || error == EMError.USER_KICKED_BY_OTHER_DEVICE) {
            isConflict = true
        }
        activity?.runOnUiThread {
            requireView().findViewById<FrameLayout>(R.id.fl_error_item).visibility = View.VISIBLE
            // The banner message depends on whether any network is available.
            if (NetUtils.hasNetwork(activity)) {
                requireView().findViewById<TextView>(R.id.tv_connect_errormsg)
                    ?.setText(R.string.can_not_connect_chat_server_connection)
            } else {
                requireView().findViewById<TextView>(R.id.tv_connect_errormsg)
                    ?.setText(R.string.the_current_network)
            }
        }
    }

    protected fun hideSoftKeyboard() {
         // Hides the keyboard only when the window's soft input mode is not the hidden state and
         // some view has focus.
         if (activity!!.window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
             if (activity!!.currentFocus != null) inputMethodManager.hideSoftInputFromWindow(
                 activity!!.currentFocus!!.windowToken,
                 InputMethodManager.HIDE_NOT_ALWAYS
             )
        }
    }

    override fun onItemClick(emConversation: EMConversation) {
        // A conversation with the current user's own id is ignored.
        if (emConversation.conversationId() == EMClient.getInstance().currentUser) return
        val s = emConversation.conversationId()
        if (s.contains("circle")) {
            // Every non-digit is removed, so "circle12a3" becomes "123".
            val m = Pattern.compile("[^0-9]").matcher(s)!!
            groupId = m.replaceAll("").trim()
            mViewModel.getUserIsInGroup(0, groupId)
            return
        }
        // A system conversation is marked read and opened with request code 1000; any other
        // conversation goes to LauchWay.goChat.
        if (isCompeteSystemConversation(emConversation)) {
            //点击系统消息
            emConversation.markAllMessagesAsRead()
            ActivityHelper.startResult(SystemMessageActivity::class.java, 1000)
        } else {
            LauchWay.goChat(emConversation)
        }

    }



}
