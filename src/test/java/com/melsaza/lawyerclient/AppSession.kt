package com.melsaza.lawyerclient

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.hyphenate.easeui.location.utils.LocationUtil
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.ui.home.HomeFragment
import com.melsaza.lawyerclient.ui.home.viewmodel.HomeViewModel
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.stubserver.StubServer
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.netease.lava.nertc.sdk.NERtc
import com.netease.lava.nertc.sdk.NERtcCallback
import com.netease.lava.nertc.sdk.NERtcOption
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * What the job tests do as the user and as the host: wait on the main looper, log in on the login screen,
 * open screens as the app starts them, read lists and texts, ask the backend stand-in, end the process.
 */
object AppSession {
    const val PHONE = "13800000001"

    /** Waits for get() to answer while the main looper runs; with a clock step the app's clock runs on as well (delayed reloads, timers).
     *  The default is longer than the app's own 10 s call timeout, so a slow machine's answers still come. */
    fun <T> waitFor(seconds: Int = 30, clockStep: Duration = Duration.ZERO, get: () -> T?): T? {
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

    /** A fresh backend stand-in, its store as seeded, as at the start of each test. */
    fun freshServer() {
        StubServer.stop()
        StubServer.start()
    }

    /** A fresh backend stand-in and a lawyer logged in on the login screen; gives the screen that the login opens. */
    fun freshServerAndLogIn(phone: String = PHONE): String? {
        freshServer()
        logInOnTheLoginScreen(phone)
        return nextStarted()
    }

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

    /** A fresh backend stand-in; logs in and waits until the login ends on the main screen (screens started before it are passed over). */
    fun freshServerAndMainScreen(phone: String = PHONE) {
        freshServer()
        logInOnTheLoginScreen(phone)
        startedIntent(MainActivity::class.java.name)
    }

    /** Builds the main screen that the login started and lets its home tab's auto-grab end: on resume the home tab grabs the first
     *  waiting hall order and opens its chat (and its call). Those screens are taken off the queue, so the ones that the test opens come next. */
    fun mainScreen(): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
        if (home != null && waitFor { ViewModelProvider(home)[HomeViewModel::class.java].orderList.value }?.firstOrNull()?.status == "0") {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            waitFor { generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == JVChatActivity::class.java.name } }
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        return main
    }

    /** The screens that the app starts within these seconds, in order (the intents are taken off the queue). */
    fun startedAll(seconds: Int = 3): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val out = mutableListOf<Intent>()
        waitFor(seconds) { null }
        while (true) out += app.nextStartedActivity ?: break
        return out
    }

    /** The next screen of this class that the app starts, set up from the app's Intent; screens that the app opens before it
     *  on its own (the home tab's auto-grab opens a chat) are passed over. */
    fun <T : Activity> startedController(screen: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(screen, Intent(startedIntent(screen.name))).setup()

    fun <T : Activity> started(screen: Class<T>): T = startedController(screen).get()

    /** The next Intent that the app starts and that passes the test; the ones that it starts before that one are passed over. */
    fun startedIntent(test: (Intent) -> Boolean): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return waitFor { generateSequence { app.nextStartedActivity }.firstOrNull(test) } ?: throw AssertionError("not started")
    }

    /** The Intent of the next screen of this class that the app starts. */
    fun startedIntent(name: String): Intent = startedIntent { it.component?.className == name }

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

    /** The list laid out as on a phone, so that it has its rows. */
    fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 10000)
        return this
    }

    /** The list's own rows, laid out: not its header, footer, loading or empty views. */
    fun rows(list: RecyclerView): List<View> = list.laidOut().let { (0 until it.childCount).map { i -> it.getChildAt(i) } }
        .filter { list.getChildViewHolder(it).itemViewType !in setOf(0x111, 0x222, 0x333, 0x555) }

    /** The one fragment of this class on the screen. */
    inline fun <reified F : Fragment> fragmentOf(screen: Activity): F {
        waitFor(1) { null }
        return (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** The row of the list that shows the text, or null. */
    fun rowWith(list: RecyclerView, text: String): View? = rows(list).firstOrNull { text in texts(it) }

    fun row(list: RecyclerView, text: String): View =
        rowWith(list, text) ?: throw AssertionError("no row with $text in ${rows(list).map { texts(it) }}")

    /** The rows of a table of the backend stand-in. */
    @Suppress("UNCHECKED_CAST")
    fun serverRows(table: String): List<JsonObject> {
        val store = StubServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val tables = store.javaClass.getDeclaredField("tables").apply { isAccessible = true }.get(store) as Map<String, List<JsonObject>>
        return synchronized(store) { tables[table]?.toList() ?: emptyList() }
    }

    /** What the backend stand-in answers to a JSON POST on one of its plain-HTTP paths. */
    fun server(path: String, body: String): String {
        val c = URL("http://127.0.0.1:8089$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /** Another device's NERtc engine in a call, that joins and leaves as that device's app does. */
    fun otherDevice(): NERtc = NERtc().apply {
        val quiet = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NERtcCallback::class.java)) { _, _, _ -> null } as NERtcCallback
        init(RuntimeEnvironment.getApplication(), "other-app", quiet, NERtcOption())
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
