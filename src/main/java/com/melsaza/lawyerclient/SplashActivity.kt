/*
 * Splash screen that fades in the logo, then on a background thread waits about two seconds and
 * routes the user. A user logged in to both the chat service and the app gets conversations and
 * groups preloaded and goes to the main screen unless a call screen is already on top; other users
 * see a privacy policy popup on first install or go straight to login. Accepting the policy
 * records a shared-preferences flag so the popup is not shown again.
 */
package com.melsaza.lawyerclient

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.EaseModule
import com.hyphenate.easeui.jveaseui.store.refund.CallAudioActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallSingleVideoActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallVideoActivity
import com.hyphenate.util.EasyUtils
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.PrivacyPolicyPopupWindow
import com.melsaza.basecomponent.store.isLogin
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import com.melsaza.lawyerclient.ui.main.MainActivity

@Suppress("NAME_SHADOWING")
class SplashActivity : FragmentActivity() {

    private var mAlertDialog: AlertDialog? = null
    /**
     * Non-null once the popup has been built; the background thread checks it to avoid posting a
     * second popup.
     */
    private var mPrivacyPolicyPopupWindow: PrivacyPolicyPopupWindow? = null
    /**
     * Minimum splash duration in milliseconds; preload time is subtracted from it in the logged-in
     * path.
     */
    private val sleepTime: Int = 2000 // 启动时停留的时间//延迟时间
    private lateinit var handle: Handler
    private var splashThreadStarted = false

    /**
     * 同意隐私政策
     */
    private val privacyPolicyOnClick: View.OnClickListener = View.OnClickListener { v ->
        try {
            when (v!!.id) {
                R.id.tv_privacy_policy_sure -> {
                    //同意
                    mPrivacyPolicyPopupWindow?.isShow = false
                    //保存第一次安装状态—安装过了
                    val sharedPreferences = getSharedPreferences("isFirstInstall", MODE_PRIVATE)
                    val firstInstallEditor = sharedPreferences.edit()
                    firstInstallEditor.putBoolean("flagInstallApp", true)
                    // The flag is saved before opening login, so the next launch reads true for
                    // flagInstallApp and skips the popup.
                    firstInstallEditor.apply()
                    startActivity(Intent(this@SplashActivity, LoginJavaActivity::class.java))
                    finish()
                    mPrivacyPolicyPopupWindow?.dismiss()
                }
                R.id.tv_privacy_policy_no -> {
                    //不同意
                    mPrivacyPolicyPopupWindow?.dismiss()
                    // Declining leaves the flag unset, so the popup appears again on the next
                    // launch.
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        EaseModule.getInstance().initHandler(mainLooper)
        val aniAnimation = AlphaAnimation(0.3f, 1.0f)
        aniAnimation.setDuration(1500)
        (findViewById<View>(R.id.iv) as ImageView).startAnimation(aniAnimation)
        // A handler on the main looper lets the background thread in onStart post UI work such as
        // showing the popup.
        handle = Handler(mainLooper)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible; only the first time starts the thread.
        if (splashThreadStarted) return
        splashThreadStarted = true
        Thread {
            //判断是否登录
            if (EaseModule.getInstance().isLoggedIn() && isLogin()) {
                // auto login mode, make sure all group and conversation is loaded before enter the mainActivity
                val start = System.currentTimeMillis()
                EMClient.getInstance().chatManager().loadAllConversations()
                EMClient.getInstance().groupManager().loadAllGroups()
                val costTime = System.currentTimeMillis() - start
                //wait
                if (sleepTime - costTime > 0) {
                    try {
                        Thread.sleep(sleepTime - costTime)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                val topActivityName = EasyUtils.getTopActivityName(EMClient.getInstance().context)
                // Skips opening the main screen when this activity is finishing or an audio,
                // single video or group video call screen is on top; a null top activity name
                // still opens it.
                if (!isFinishing && (topActivityName == null || topActivityName != CallSingleVideoActivity::class.java.name && topActivityName != CallAudioActivity::class.java.name && topActivityName != CallVideoActivity::class.java.name)) {
                    // jump to main page
                    ActivityHelper.start(MainActivity::class.java)
                }
                // Finishes the splash whether or not the main screen was opened.
                finish()
            } else {
                try {
                    Thread.sleep(sleepTime.toLong())
                } catch (e: InterruptedException) {
                }
                // 第一次运行进入隐私政策弹窗，选择同意进入登录界面，不同意则退出
                val sharedPreferences = getSharedPreferences("isFirstInstall", MODE_PRIVATE)
                // Defaults to false, so a fresh install shows the popup.
                val flagInstallApp = sharedPreferences.getBoolean("flagInstallApp", false)
                //隐私政策弹窗
                if (!flagInstallApp) {
                    if (mPrivacyPolicyPopupWindow == null) {
                        // The popup is a view, so it is created on the main thread through the
                        // handler rather than on this worker thread.
                        handle.post {
                            privacyPolicyPopupWindow() //弹出隐私政策弹窗
                        }
                    }
                } else {
                    // jump to login page
                    if (!isFinishing) {
                        startActivity(Intent(this@SplashActivity, LoginJavaActivity::class.java))
                        finish()
                    }
                }
            }
        }.start()
    }

    /**
     * 隐私政策弹窗
     */
    private fun privacyPolicyPopupWindow() {
        //隐私政策弹窗
        try {
            // Builds a new popup only when none exists or the current one is not showing, anchored
            // at the center of the imageView view.
            if (mPrivacyPolicyPopupWindow == null || !mPrivacyPolicyPopupWindow!!.isShowing) {
                mPrivacyPolicyPopupWindow = PrivacyPolicyPopupWindow(
                    this,
                    privacyPolicyOnClick, findViewById(R.id.imageView)
                )
                mPrivacyPolicyPopupWindow!!.showAtLocation(
                    findViewById<View>(R.id.imageView),
                    Gravity.CENTER, 0, 0
                )
                mPrivacyPolicyPopupWindow?.isShow = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
