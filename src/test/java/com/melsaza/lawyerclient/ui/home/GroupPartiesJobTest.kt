package com.melsaza.lawyerclient.ui.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.hyphenate.easeui.jveaseui.bean.SpecialGroupInfo
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.logInOnTheLoginScreen
import com.melsaza.lawyerclient.AppSession.nextStarted
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A group's parties: from the chat's member bar to the group's lawyers, and a private chat with one of them. */
@RunWith(RobolectricTestRunner::class)
class GroupPartiesJobTest {
    @Before
    fun loggedIn() {
        StubServer.stop()
        StubServer.start()
        logInOnTheLoginScreen()
        nextStarted()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** The group's lawyers are listed; "consult" on one opens a private chat with him. */
    @Test
    fun aPrivateChatWithAGroupsLawyer() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor(2) { null }
        app.clearNextStartedActivities()
        Bus.post("go_to_user", SpecialGroupInfo("stubhx1002", 0, 2, false))
        val intent = waitFor { app.nextStartedActivity }!!
        assertEquals(SpellGroupPagerActivity::class.java.name, intent.component!!.className)
        val parties = Robolectric.buildActivity(SpellGroupPagerActivity::class.java, intent).setup().get()
        val lawyers = waitFor {
            (parties as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SpellGroupListLawyerFragment>().firstOrNull()?.view
        }!!.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = waitFor {
            lawyers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            lawyers.layout(0, 0, 1080, 8000)
            (0 until lawyers.childCount).map { lawyers.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.tv_name) != null }.takeIf { it.size == 2 }
        }!!
        assertEquals(listOf("张明", "李娜"), rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        app.clearNextStartedActivities()
        rows[1].findViewById<View>(R.id.consultation).performClick()
        val chat = waitFor { app.nextStartedActivity }!!
        assertEquals(JVChatActivity::class.java.name, chat.component!!.className)
        assertEquals("张明-李娜", chat.getStringExtra("group_name"))
    }
}
