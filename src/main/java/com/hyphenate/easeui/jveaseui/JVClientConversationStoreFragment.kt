/*
 * Shows a client conversation list with a matching countdown panel, a connection-error bar that
 * offers a reconnect, and routing for taps on conversations. The remaining match time and the
 * reply count live both in fields and in UserInfoStore. initView restores them from the store, and
 * setServiceTimePicker either starts a ServiceCountDown that writes the time back on each callback
 * or resets both values to zero. Incoming messages flagged with msg_consult_way "1" raise the
 * count, which setUpServiceContent shows on the next timer callback. onConnected and
 * onDisconnected switch the error bar on the UI thread.
 */
package com.hyphenate.easeui.jveaseui

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.bean.EMMessageBean
import com.hyphenate.easeui.jveaseui.view.ServiceCountDown
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.easeui.widget.EaseTitleBar
import com.hyphenate.util.NetUtils
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.CommDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.ext.toDateString2
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.basecomponent.store.isLogin

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class JVClientConversationStoreFragment : JVBaseConversationFragment() {
    private lateinit var inputMethodManager: InputMethodManager

    /**
     * Holds the last flag passed to setServiceTimePicker, and setUpServiceContent uses it to
     * decide whether the panel is visible.
     */
    var showWait = false
    /**
     * Remaining match time handed to ServiceCountDown, where zero means no countdown is running.
     */
    var matchTotalTime : Long = 0
    var currentMatchCount = 0
    private var timer: ServiceCountDown? = null
    var myDialog: CommDialog? = null
    var serviceLayout: View? = null
    private var showTop = false

    override fun layoutRes() = R.layout.frgment_jvclient_conversation


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // inputMethodManager is lateinit, so hideSoftKeyboard must not run before this assignment.
        inputMethodManager =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }


    override fun initView() {
        super.initView()
        view!!.findViewById<EaseTitleBar>(R.id.title_bar).visibility = View.GONE
        // Adds the error bar into fl_error_item, which onConnected and onDisconnected later show
        // or hide.
        operationErrorView()
        // Values are restored from the store only while the field is still zero and a user is
        // logged in, so a value already set on the field is kept.
        if (currentMatchCount == 0 && isLogin()) {
            currentMatchCount = UserInfoStore.matchCount
        }

        if (matchTotalTime == 0L && isLogin()) {
            matchTotalTime = UserInfoStore.matchTime
        }
        // A nonzero restored time resumes the countdown, while zero takes the reset path and
        // clears the stored count and time.
        setServiceTimePicker(matchTotalTime != 0L)
        view?.apply {
            serviceLayout = findViewById<View>(R.id.jv_service_layout)
            // The empty listener makes the panel clickable, so taps on it are consumed rather than
            // passed to the views behind it.
            serviceLayout?.setOnClickListener { }
        }
        serviceLayout?.let { layout ->
            layout.findViewById<LinearLayout>(R.id.close).setOnClickListener {
                layout.visibility = View.GONE
                // Closing the panel also cancels the timer and resets the count and time, both in
                // the fields and in UserInfoStore.
                setServiceTimePicker(false)
            }
        }
    }

    override fun refresh(loadMore: Boolean) {
        mViewModel.getEMConversationBeanStore(loadMore)
    }

    fun showTopView(show: Boolean) {
        showTop = show
        // The HTML text is set only once, the first time the content view is still empty.
        if (view!!.findViewById<TextView>(R.id.content)?.text.isNullOrEmpty()) {
            view!!.findViewById<TextView>(R.id.content)?.text =
                Html.fromHtml(activity!!.resources.getString(R.string.client_message_container))
        }
        view!!.findViewById<LinearLayout>(R.id.wait_container)?.visibility =
            if (show) View.VISIBLE else View.GONE

    }

    //连接错误提示条，点击后弹窗确认重连服务器
    private fun operationErrorView() {
        val errItemView: View = View.inflate(activity, R.layout.em_chat_neterror_item, null) as LinearLayout
        requireView().findViewById<FrameLayout>(R.id.fl_error_item).addView(errItemView)
        errItemView.setOnClickListener {
            checkLogin {
                // The dialog is created lazily and reused, and the isShowing check keeps it from
                // being shown twice.
                if (null == myDialog) {
                    myDialog = object : CommDialog(
                        activity,
                        getString(R.string.re_connect_hx)
                    ) {
                        // The dialog's onDelete callback starts the reconnect and then closes the
                        // dialog.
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

    fun reconnection() {
        // Logs in again with the last stored account and password, and the result toasts are
        // posted to the UI thread.
        EMClient.getInstance()
            .login(UserInfoStore.lastAccount, UserInfoStore.lastPassword, object : EMCallBack {
                override fun onSuccess() {
                    // After a successful login, groups and conversations are reloaded before
                    // success is reported.
                    EMClient.getInstance().groupManager().loadAllGroups()
                    EMClient.getInstance().chatManager().loadAllConversations()
                    activity?.runOnUiThread {
                        showToast("服务器重连成功")
                    }
                }

                override fun onError(code: Int, string: String?) {
                    activity?.runOnUiThread {
                        showToast("服务器重连失败：code$code-$string")
                    }
                }

                override fun onProgress(flag: Int, string: String?) {}
            })
    }


    fun setServiceTimePicker(visibility: Boolean) {
        showWait = visibility
        // Any previous timer is cancelled first, so at most one countdown runs at a time.
        timer?.cancel()
        timer = null
        if (showWait) {
            timer = ServiceCountDown(matchTotalTime) { result, total ->
                matchTotalTime = total
                GlobalScope.launch {
                    UserInfoStore.matchTime = matchTotalTime
                }
                // A result of 1 ends matching: setServiceTimePicker(false) zeroes the time and
                // count and sets showWait to false, so the following setUpServiceContent hides the
                // panel.
                if (result == 1) {
                    setServiceTimePicker(false)
                    setUpServiceContent()
                } else {
                    // For any other result, the text is refreshed only while the remaining time is
                    // still positive.
                    if (matchTotalTime <= 0) return@ServiceCountDown
                    setUpServiceContent()
                }
            }
            timer?.start()
        } else {
            matchTotalTime = 0
            currentMatchCount = 0
            UserInfoStore.matchCount = currentMatchCount
            UserInfoStore.matchTime = matchTotalTime
        }
    }

    private fun setUpServiceContent() {
        serviceLayout?.let {
            it.visibility = if (showWait) View.VISIBLE else View.GONE
            // With a count of 3, the second line reports three replies; with a count of 0, it says
            // matching is still in progress. In both cases the countdown comes from toDateString2.
            val text = if (currentMatchCount != 0) {
                "倒计时: " + matchTotalTime.toDateString2() + "\n已有" + currentMatchCount + "位律师/专家回复"
            } else {
                "倒计时: " + matchTotalTime.toDateString2() + "\n正在为您精准匹配律师/专家"
            }
            it.findViewById<TextView>(R.id.tv_content).text = text
        }
    }

    override fun observe() {
        super.observe()
    }

    override fun messageReceive(emMessageBean: EMMessageBean) {
        var isAd: String
        emMessageBean.messageList.forEach { message ->
            isAd = message.getStringAttribute("msg_consult_way", "")
            // Only the exact string "1" counts, and every flagged message in the batch adds one,
            // persisted immediately.
            if (!TextUtils.isEmpty(isAd) && isAd == "1") {
                currentMatchCount++
                UserInfoStore.matchCount = currentMatchCount
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped only when the user is not a professor, so for a professor the
        // countdown keeps running after the fragment is destroyed.
        if (!UserInfoStore.isProfessor) {
            timer?.cancel()
            timer = null
        } //律师端不需要销毁

    }

    override fun onConnected() {
        activity?.runOnUiThread {
            requireView().findViewById<FrameLayout>(R.id.fl_error_item).visibility = View.GONE
        }
    }

    override fun onDisconnected(error: Int) {
        // These codes also set isConflict, while any other code only shows the error bar.
        if (error == 206
            || error == 207
            || error == 216
            || error == 217
            || error == 305
        ) {
            isConflict = true
        }
        activity?.runOnUiThread {
            requireView().findViewById<FrameLayout>(R.id.fl_error_item).visibility = View.VISIBLE
            // The bar text differs depending on whether a network is available at that moment.
            if (NetUtils.hasNetwork(activity)) {
                requireView().findViewById<TextView>(R.id.tv_connect_errormsg)?.text =
                    resources.getString(R.string.can_not_connect_chat_server_connection)
            } else {
                requireView().findViewById<TextView>(R.id.tv_connect_errormsg)?.text =
                    resources.getString(R.string.the_current_network)
            }
        }
    }

    protected fun hideSoftKeyboard() {
        // The keyboard is hidden only when the soft input mode is not already
        // SOFT_INPUT_STATE_HIDDEN and some view currently holds focus.
        if (activity!!.window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity!!.currentFocus != null) inputMethodManager.hideSoftInputFromWindow(
                activity!!.currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }


    override fun onItemClick(emConversation: EMConversation) {
        // Taps on a conversation whose id equals the current user are ignored.
        if (emConversation.conversationId() == EMClient.getInstance().currentUser) {
            return
        }

        // A system conversation is marked as read before SystemMessageActivity starts with request
        // code 1000, and every other conversation opens a chat.
        if (isCompeteSystemConversation(emConversation)) {
            emConversation.markAllMessagesAsRead()
            ActivityHelper.startResult(SystemMessageActivity::class.java, 1000)
        } else {

            LauchWay.goChat(emConversation)

        }

    }

    companion object {
        /**
         * 10 × 60 × 1000 = 600000 milliseconds, which is ten minutes.
         */
        const val MATCH_TIME = (10 * 60 * 1000).toLong()
        fun newInstance(): JVClientConversationStoreFragment {
            return JVClientConversationStoreFragment()
        }
    }

}
