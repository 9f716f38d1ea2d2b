package com.melsaza.lawyerclient

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.location.utils.LocationUtil
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * What the job tests do as the user and as the host: wait on the main looper, log in on the login screen,
 * open screens as the app starts them, read lists and texts, ask the backend stand-in, end the process.
 */
object AppSession {
    const val PHONE = "13800000001"

    /** Waits for get() to answer while the main looper runs; with a clock step the app's clock runs on as well (delayed reloads, timers). */
    fun <T> waitFor(seconds: Int = 8, clockStep: Duration = Duration.ZERO, get: () -> T?): T? {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            if (clockStep.isZero) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(clockStep)
            get()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** The class name of the next screen that the app starts. */
    fun nextStarted() = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }?.component?.className

    /** Logs in on the login screen with the code that the server sends, as a lawyer unless another role's button is given. */
    fun logInOnTheLoginScreen(phone: String = PHONE, role: Int = R.id.ll_lawyer): Activity {
        val login = Robolectric.buildActivity(LoginJavaActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.tv_lawyer_code).performClick()
        val field = LoginJavaActivity::class.java.getDeclaredField("mVerifyCode").apply { isAccessible = true }
        val code = waitFor { field.get(login) as String? }
        assertNotNull(code)
        login.findViewById<EditText>(R.id.et_pwd).setText(code)
        login.findViewById<View>(R.id.protocol_select).performClick()
        login.findViewById<View>(role).performClick()
        login.findViewById<View>(R.id.login).performClick()
        return login
    }

    /** The screen that the app started last, checked to be of this class and set up from the app's Intent. */
    fun <T : Activity> startedController(screen: Class<T>): ActivityController<T> {
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertNotNull("${screen.simpleName} not started", intent)
        assertEquals(screen.name, intent!!.component!!.className)
        return Robolectric.buildActivity(screen, Intent(intent)).setup()
    }

    fun <T : Activity> started(screen: Class<T>): T = startedController(screen).get()

    /** Opens a screen as the program does (ActivityHelper.start with its extras) and returns it, set up. */
    fun <T : Activity> open(screen: Class<T>, extras: Map<String, Any?> = emptyMap()): T {
        ActivityHelper.start(screen, extras)
        return started(screen)
    }

    /** Every text shown under the view. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list's own rows, laid out as on a phone: not its header, footer, loading or empty views. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 10000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .filter { list.getChildViewHolder(it).itemViewType !in setOf(0x111, 0x222, 0x333, 0x555) }
    }

    /** The row of the list that shows the text, or null. */
    fun rowWith(list: RecyclerView, text: String): View? = rows(list).firstOrNull { text in texts(it) }

    /** What the backend stand-in answers to a JSON POST on one of its plain-HTTP paths. */
    fun server(path: String, body: String): String {
        val c = URL("http://127.0.0.1:8089$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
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
