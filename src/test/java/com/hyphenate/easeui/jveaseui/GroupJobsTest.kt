package com.hyphenate.easeui.jveaseui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.ui.ModifyGroupNameActivity
import com.hyphenate.easeui.utils.EaseSharedUtils
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import com.melsaza.stubserver.StubServer
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.melsaza.lawyerclient.R as AppR

/** Group jobs: the member list, the group settings, voice history, lucky draw, the client's cases, system messages. */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {
    @Before
    fun freshServer() {
        StubServer.stop()
        StubServer.start()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** Waits as AppSession.waitFor does, letting the app's clock run on (its lists reload after delays). */
    private fun <T> waitFor(seconds: Int = 8, get: () -> T?): T? {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Logs in on the login screen with the given phone, as AppSession does for its own phone. */
    private fun logIn(phone: String = AppSession.PHONE) {
        val login = Robolectric.buildActivity(LoginJavaActivity::class.java).setup().get()
        login.findViewById<EditText>(AppR.id.et_phone).setText(phone)
        login.findViewById<View>(AppR.id.tv_lawyer_code).performClick()
        val field = LoginJavaActivity::class.java.getDeclaredField("mVerifyCode").apply { isAccessible = true }
        login.findViewById<EditText>(AppR.id.et_pwd).setText(waitFor { field.get(login) as String? })
        login.findViewById<View>(AppR.id.protocol_select).performClick()
        login.findViewById<View>(AppR.id.ll_lawyer).performClick()
        login.findViewById<View>(AppR.id.login).performClick()
        assertNotNull(waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
    }

    /** Opens a screen as the program does (ActivityHelper.start with its extras) and returns it, set up. */
    private fun <T : Activity> open(screen: Class<T>, extras: Map<String, Any?>): T {
        ActivityHelper.start(screen, extras)
        return started(screen)
    }

    private fun <T : Activity> started(screen: Class<T>): T {
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, Intent(intent)).setup().get()
    }

    private fun names(list: RecyclerView, id: Int = R.id.tv_name): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    private fun row(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name)?.text == name }

    /** The group's service lawyer adds a client to the group by phone and removes him again. */
    @Test
    fun aMemberIsAddedByPhoneAndRemoved() {
        logIn("13800000011")
        val screen = open(GroupMemberActivity::class.java, mapOf("data_group_id" to "stubhx1001", "ext" to 1))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertNotNull(waitFor { names(list).takeIf { "陈先生" in it } })
        screen.findViewById<View>(R.id.tvInvitePeopleToGroup).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input_phone_num).setText("13900000011")
        dialog.findViewById<View>(R.id.llUser).performClick()
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertNotNull(waitFor { names(list).takeIf { "黄女士" in it } })
        row(list, "黄女士").findViewById<View>(R.id.tvRemove).performClick()
        assertNotNull(waitFor { names(list).takeIf { "黄女士" !in it && "陈先生" in it } })
    }

    /** Posts a JSON body to the backend stand-in as the app does and returns the answer. */
    private fun server(path: String, body: String): String {
        val c = java.net.URL("http://127.0.0.1:8089$path").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    private fun serverMembers() = server("/appLawer/getGroupMemberList", """{"indexPage":1,"pageSize":50,"searchbean":{"groupid":"stubhx1001"}}""")

    /** Group settings: the message switch is kept, the group is renamed, and the lawyer leaves it. */
    @Test
    fun theGroupIsMutedRenamedAndLeft() {
        logIn()
        val extras = mapOf("data_group_id" to "stubhx1001", "group_hx_id" to 1, "vipCard" to 0, "companyname" to "",
            "ismain" to "", "chatType" to 2, "groupName" to "科技园企业法律服务群")
        val settings = open(GroupSetActivity::class.java, extras)
        val ring = settings.findViewById<SwitchButton>(R.id.switch_button)
        assertFalse(ring.isChecked)
        ring.isChecked = true
        assertTrue(open(GroupSetActivity::class.java, extras).findViewById<SwitchButton>(R.id.switch_button).isChecked)

        settings.findViewById<View>(R.id.rl_modify_group_name).performClick()
        val rename = started(ModifyGroupNameActivity::class.java)
        val field = rename.findViewById<EditText>(R.id.et_group_name)
        assertEquals("科技园企业法律服务群", field.text.toString())
        field.setText(" 科技园法律顾问群 ")
        rename.findViewById<View>(R.id.ll_tips).performClick()
        assertTrue(rename.isFinishing)
        assertNotNull(waitFor { server("/appLawer/getLawyerZGroupList", """{"indexPage":1,"pageSize":10,"searchbean":{"lawyerhxid":"13800000001x"}}""")
            .takeIf { "科技园法律顾问群" in it } })

        settings.findViewById<View>(R.id.exit_group).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertNotNull(waitFor { settings.takeIf { it.isFinishing } })
        assertFalse("13800000001x" in serverMembers())
    }
}
