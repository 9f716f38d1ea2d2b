package com.melsaza.lawyerclient

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.location.utils.LocationUtil
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the job tests do as the user and as the host: wait on the main looper, log in on the login screen, end the process. */
object AppSession {
    const val PHONE = "13800000001"

    fun <T> waitFor(seconds: Int = 8, get: () -> T?): T? {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** The class name of the next screen that the app starts. */
    fun nextStarted() = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }?.component?.className

    /** Logs in on the login screen as a lawyer, with the code that the server sends. */
    fun logInOnTheLoginScreen(): Activity {
        val login = Robolectric.buildActivity(LoginJavaActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText(PHONE)
        login.findViewById<View>(R.id.tv_lawyer_code).performClick()
        val field = LoginJavaActivity::class.java.getDeclaredField("mVerifyCode").apply { isAccessible = true }
        val code = waitFor { field.get(login) as String? }
        assertNotNull(code)
        login.findViewById<EditText>(R.id.et_pwd).setText(code)
        login.findViewById<View>(R.id.protocol_select).performClick()
        login.findViewById<View>(R.id.ll_lawyer).performClick()
        login.findViewById<View>(R.id.login).performClick()
        return login
    }

    /** A fresh process for the next test: the singletons that outlive Robolectric's application are reset. */
    fun endTheProcess() {
        ActivityHelper.activities.clear()
        ActivityHelper.resumeActivity.clear()
        EMClient.getInstance().logout(true)
        UserInfoStore.clearUserInfo()
        LocationUtil.setProvince(null)
        LocationUtil.setCity(null)
        LocationUtil.setDistrict(null)
        LocationUtil.setProvinceSelect(null)
        LocationUtil.setCitySelect(null)
        LocationUtil.setDistrictSelect(null)
    }
}
