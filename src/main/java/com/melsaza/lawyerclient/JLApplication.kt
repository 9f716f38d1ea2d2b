/*
 * Application class that sets up logging, toasts, the HTTP base URL and shared components at
 * startup, then listens on the default EventBus for app-wide events. Order in onCreate matters:
 * the static instance is set first because later setup reads it, and the base URL is overridden
 * from a properties file before components start. Call events from the chat module each schedule a
 * call screen launch through delay(3500), and lawyer profile events are cached in a companion
 * field for other screens to read.
 */
package com.melsaza.lawyerclient

import android.content.Intent
import android.text.TextUtils

import com.easemob.livedemo.DemoApplication
import com.google.gson.Gson
import com.hyphenate.easeui.EaseModule
import com.hyphenate.easeui.bean.ShowBiddingDetailEvent
import com.hyphenate.easeui.event.CallSingleVideoActEvent
import com.hyphenate.easeui.event.CallVideoActEvent
import com.hyphenate.easeui.event.JumpToCallAudioActEvent
import com.hyphenate.easeui.jveaseui.store.refund.CallAudioActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallSingleVideoActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallVideoActivity
import com.hyphenate.easeui.utils.ApplicationUtils
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.bean.LawyerHeadInfo
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.isLogin
import com.melsaza.basecomponent.util.delay
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.util.XToast
import com.melsaza.basecomponent.util.isMainProcess
import com.melsaza.http.api.Host
import com.melsaza.lawyerclient.ui.order.CompetitionOrderInfoActivity
import com.melsaza.lawyerclient.utils.AppUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JLApplication : DemoApplication() {

    override fun onCreate() {
        // Set before anything else because instance is lateinit; reading it earlier throws, and
        // LibraryComponent.init below is passed it.
        instance = this
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, hence the isRegistered
            // check.
            EventBus.getDefault().register(this)
        }
        ApplicationUtils.application = this
        XLog.init(false)
        XToast.init(this)
        val pros = AppUtil.getProperty("url.properties")//找到配置文件
        if (pros.containsKey("HTTP_URL")) {//看看这个配置里面有没有字段
            // Without HTTP_URL in url.properties, Host.BASE_URL keeps whatever value it already
            // had.
            Host.BASE_URL = pros["HTTP_URL"].toString()//有就配置上
        }
        //如果是主进程就执行这个代码块里面的内容
        if (isMainProcess(this)) {
            //组件初始化
            LibraryComponent.init(
                instance,
                "YOUR_APP_ID", LibraryComponent.ClientType.LAWYER
            )
            //调用初始化
            if (isLogin()) {
                // Chat module init happens here only for a user already logged in at launch.
                EaseModule.getInstance().init(this, false)
            }
            // The parent onCreate runs only in the main process, after component setup.
            super.onCreate()
        }
    }

    companion object {
        lateinit var instance: JLApplication

        /**
         * Stays null until a LawyerHeadInfo event arrives; each later event replaces the stored
         * value.
         */
        var appLawyerHeadInfo: LawyerHeadInfo? = null

    }

    /**
     * 跳转抢单订单详情
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLawyerShowBiddingDetailMainThread(event: ShowBiddingDetailEvent) {
        // TextUtils.isEmpty is true for a null or empty groupid, so only events carrying a group
        // id open the order detail, which receives the whole params map as one JSON string under
        // the "bean" key.
        if (!TextUtils.isEmpty(event.toJson.params["groupid"])) {
            val content = Gson().toJson(event.toJson.params)
            ActivityHelper.start(CompetitionOrderInfoActivity::class.java, mapOf("bean" to content))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JumpToCallAudioActEvent) {
        delay(3500) {
            Intent(
                applicationContext,
                CallAudioActivity::class.java
            ).also {

                // The new-task flag is set for every account.
                if (UserInfoStore.isProfessor()) {
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK,
                // since there is no calling task for it to join.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Only the exact event name UserMakeSingleCallMSG marks the call as single; any
                // other name, including null, gives false.
                if (event.event == "UserMakeSingleCallMSG") {
                    it.putExtra("isSingle", true)
                } else {
                    it.putExtra("isSingle", false)
                }
                it.putExtra("roomId", event.roomId);
                it.putExtra("type", 2);
                it.putExtra("GroupName", event.chatConversationName)
                applicationContext.startActivity(it)
            }
        }
    }


    /**
     * EventBus picks among the onEventMainThread overloads by event type; this one launches the
     * group video screen the same way, without an isSingle extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CallVideoActEvent) {
        delay(3500) {
            Intent(
                applicationContext,
                CallVideoActivity::class.java
            ).also {

                if (UserInfoStore.isProfessor()) {
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                it.putExtra("roomId", event.roomId);
                it.putExtra("type", 2);
                it.putExtra("GroupName", event.chatConversationName)
                applicationContext.startActivity(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CallSingleVideoActEvent) {
        delay(3500) {
            Intent(
                applicationContext,
                CallSingleVideoActivity::class.java
            ).also {
                if (UserInfoStore.isProfessor()) {
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                it.putExtra("roomId", event.roomId);
                it.putExtra("type", 2);
                it.putExtra("GroupName", event.chatConversationName)
                applicationContext.startActivity(it)
            }
        }
    }

    /**
     * 传递律师信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLawyerHeadInfoMainThread(info: LawyerHeadInfo) {
        try {
            appLawyerHeadInfo = info
        } catch (e: Exception) {
        }
    }
}
