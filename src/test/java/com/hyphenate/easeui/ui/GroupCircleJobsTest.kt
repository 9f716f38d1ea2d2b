package com.hyphenate.easeui.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import com.melsaza.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.melsaza.lawyerclient.R as AppR

/** Group jobs in easeui.ui: duty lawyers and managers, the group circle. */
@RunWith(RobolectricTestRunner::class)
class GroupCircleJobsTest {
    @Before
    fun loggedIn() {
        StubServer.stop()
        StubServer.start()
        val login = Robolectric.buildActivity(LoginJavaActivity::class.java).setup().get()
        login.findViewById<EditText>(AppR.id.et_phone).setText(AppSession.PHONE)
        login.findViewById<View>(AppR.id.tv_lawyer_code).performClick()
        val field = LoginJavaActivity::class.java.getDeclaredField("mVerifyCode").apply { isAccessible = true }
        login.findViewById<EditText>(AppR.id.et_pwd).setText(waitFor { field.get(login) as String? })
        login.findViewById<View>(AppR.id.protocol_select).performClick()
        login.findViewById<View>(AppR.id.ll_lawyer).performClick()
        login.findViewById<View>(AppR.id.login).performClick()
        assertNotNull(waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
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

    /** Opens a screen as the program does (ActivityHelper.start with its extras). */
    private fun <T : Activity> open(screen: Class<T>, extras: Map<String, Any?>): ActivityController<T> {
        ActivityHelper.start(screen, extras)
        return started(screen)
    }

    private fun <T : Activity> started(screen: Class<T>): ActivityController<T> {
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, Intent(intent)).setup()
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of the list that shows the text, or null. */
    private fun rowWith(list: RecyclerView, text: String): View? {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
    }

    private fun server(path: String, body: String): String {
        val c = java.net.URL("http://127.0.0.1:8089$path").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    private fun arrangement(group: String) =
        server("/appLawer/getGroupArrgerList", """{"indexPage":1,"pageSize":20,"searchbean":{"groupid":"$group"}}""")

    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()

    /** A lawyer found in the lawyer search becomes the group's duty lawyer and is cancelled again. */
    @Test
    fun aDutyLawyerIsAddedFromTheSearchAndCancelled() {
        val duty = open(SetDutyLawyerActivity::class.java, mapOf("groupId" to "stubhx1001"))
        duty.get().findViewById<View>(R.id.right_add_lawyer).performClick()
        val search = started(AddLawyerSearchActivity::class.java).get()
        val found = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rowWith(found, "李娜") }!!.findViewById<View>(R.id.consultation).performClick()
        assertTrue(search.isFinishing)
        assertNotNull(waitFor { arrangement("stubhx1001").takeIf { "13800000002x" in it } })
        assertTrue("13800000002x" in server("/appLawer/getGroupMemberList", """{"indexPage":1,"pageSize":50,"searchbean":{"groupid":"stubhx1001"}}"""))
        duty.pause().resume()
        val list = duty.get().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rowWith(list, "李娜") }!!.findViewById<View>(R.id.tv_cancel_lawyer).performClick()
        confirm()
        assertNotNull(waitFor { list.takeIf { rowWith(it, "李娜") == null } })
        assertTrue("13800000002x" !in arrangement("stubhx1001"))
    }

    /** The duty lawyer is made a manager, and a client of the group is added as a manager. */
    @Test
    fun aLawyerAndAClientBecomeManagers() {
        val managers = open(SetManagerActivity::class.java, mapOf("groupId" to "stubhx1002"))
        val list = managers.get().findViewById<RecyclerView>(R.id.recyclerView)
        val lawyer = waitFor { rowWith(list, "李娜") }!!
        assertEquals("设为管理员", lawyer.findViewById<TextView>(R.id.tv_cancel_admin).text.toString())
        lawyer.findViewById<View>(R.id.tv_cancel_admin).performClick()
        confirm()
        assertEquals("取消管理员", rowWith(list, "李娜")!!.findViewById<TextView>(R.id.tv_cancel_admin).text.toString())
        assertNotNull(waitFor { arrangement("stubhx1002").takeIf { "\"admintype\":1" in it } })

        managers.get().findViewById<View>(R.id.right_add_manager).performClick()
        val add = started(AddAdminActivity::class.java).get() as FragmentActivity
        val users = add.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<AddAdminUserListFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rowWith(users, "陈先生") }!!.findViewById<View>(R.id.tv_add_user).performClick()
        assertTrue(add.isFinishing)
        val after = waitFor { arrangement("stubhx1002").takeIf { "13900000001y" in it } }!!
        assertTrue(after.contains(Regex("\"hxid\":\"13900000001y\",\"utype\":0,\"admintype\":1")))
        managers.pause().resume()
        assertNotNull(waitFor { rowWith(list, "陈先生") })
    }
}
