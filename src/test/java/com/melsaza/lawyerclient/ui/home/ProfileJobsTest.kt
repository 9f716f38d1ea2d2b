package com.melsaza.lawyerclient.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.hyphenate.easeui.jveaseui.JVLawyerChatFragmentNew
import com.hyphenate.easeui.jveaseui.bean.SpecialGroupInfo
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.view.BigDataCart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Lawyers' profiles: a private chat from a profile, the service records and the judgment big-data card; a group's lawyers and a private chat with one. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    @Before
    fun loggedIn() = AppSession.freshServerAndMainScreen()

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** The texts of a view id in the rows of the screen's list. */
    private fun texts(screen: Activity, id: Int): List<String>? = waitFor {
        val list = (screen as FragmentActivity).supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list?.layout(0, 0, 1080, 8000)
        list?.let { (0 until it.childCount).mapNotNull { i -> it.getChildAt(i).findViewById<TextView>(id)?.text?.toString() } }?.takeIf { it.isNotEmpty() }
    }

    /** "More" on a lawyer's service-record card lists the services he finished, the latest first, with the client's rating. */
    @Test
    fun aLawyersServiceRecordsAreListed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ServiceRecordActivity::class.java).putExtra("data_id", 101)
        val screen = Robolectric.buildActivity(ServiceRecordActivity::class.java, intent).setup().get()
        assertEquals(listOf("完成一次案件委托", "完成一次劳动纠纷的咨询"), texts(screen, R.id.service_detail))
        assertEquals(listOf("用户评价:  一般", "用户评价:  满意"), texts(screen, R.id.eva))
    }

    /** The texts of all the views of an id under a view. */
    private fun texts(v: View, id: Int): List<String> = when {
        v.id == id && v is TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun names(v: View) = texts(v, R.id.tv_name)

    /** A lawyer opened from a group's lawyers shows his profile; "consult" opens a private chat with him. */
    @Test
    fun aConsultFromALawyersProfileOpensAPrivateChat() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LawyerDescsActivity::class.java)
            .putExtra("id", "102").putExtra("type", 0).putExtra("hxid", "13800000002x").putExtra("phone", "13800000002")
            .putExtra("isgroup", true).putExtra("group_id", "stubhx1002").putExtra("vipCard", 0).putExtra("companyname", "")
        val profile = Robolectric.buildActivity(LawyerDescsActivity::class.java, intent).setup().get()
        val list = profile.findViewById<RecyclerView>(R.id.recyclerView)
        val name = waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            names(list).firstOrNull { it.isNotEmpty() }
        }
        assertEquals("李娜", name)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        profile.findViewById<View>(R.id.tv_consult).performClick()
        val chat = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(JVChatActivity::class.java.name, chat.component!!.className)
        assertEquals("张明-李娜", chat.getStringExtra("group_name"))
        assertEquals(true, chat.getStringExtra("userId")!!.startsWith("stubpt"))
    }

    /** From a VIP group's chat (its lawyer list opens the profile with the group's card and company), "consult" goes through the
     *  company's small group: a lawyer who serves it opens its chat, another gets the dialog with the company's main lawyers. */
    @Test
    fun aConsultFromAVipGroupGoesThroughTheCompanysSmallGroup() {
        fun consult(id: String, phone: String): FragmentActivity {
            val profile = AppSession.open(LawyerDescsActivity::class.java, mapOf("id" to id, "show" to false, "type" to 0,
                "hxid" to "${phone}x", "phone" to phone, "isgroup" to true, "vipCard" to 10, "group_id" to "stubhx1003",
                "companyname" to "深圳某贸易有限公司", "lawyername" to "")) as FragmentActivity
            val list = profile.findViewById<RecyclerView>(R.id.recyclerView)
            waitFor { AppSession.rows(list).flatMap { names(it) }.firstOrNull { it.isNotEmpty() } }
            profile.findViewById<View>(R.id.tv_consult).performClick()
            return profile
        }
        consult("102", "13800000002") // seed-mine: 李娜 serves VIP group 3, whose company 深圳某贸易有限公司 has small group stubhx1003a
        assertEquals("stubhx1003a", AppSession.startedIntent(JVChatActivity::class.java.name).getStringExtra("userId"))
        // the profile also consults on its own once its detail has come: that consult opens the same chat
        assertEquals(emptyList<String>(), AppSession.startedAll(2).filter { it.component?.className == JVChatActivity::class.java.name }
            .map { it.getStringExtra("userId") }.filter { it != "stubhx1003a" })

        val other = consult("121", "13800000021")
        val dialog = waitFor { other.supportFragmentManager.findFragmentByTag("GroupDialog")?.view }!!
        assertEquals(listOf("李娜"), waitFor { AppSession.rows(dialog.findViewById(R.id.rc_head)).flatMap { texts(it, R.id.tv_lawyer_name) }.takeIf { it.isNotEmpty() } })
    }

    /** The service tab of a group's parties lists its customer service; "沟通" starts a consultation with him and opens his chat. */
    @Test
    fun aConsultWithTheGroupsCustomerService() {
        val parties = parties()
        parties.findViewById<ViewPager>(R.id.viewpager).currentItem = 2
        val row = waitFor {
            parties.supportFragmentManager.fragments.filterIsInstance<SpellGroupListFragment>()
                .firstNotNullOfOrNull { f -> f.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { AppSession.rowWith(it, "群客服周敏") } }
        }!!
        assertEquals("沟通", row.findViewById<TextView>(R.id.consultation).text.toString())
        row.findViewById<View>(R.id.consultation).performClick()
        val chat = AppSession.started(JVChatActivity::class.java)
        assertEquals("13800000011x", chat.intent.getStringExtra("userId"))
        assertEquals(1, chat.intent.getIntExtra("chatType", 0))
    }

    /** The row's shown name (the first name view with a text). */
    private fun name(v: View): String? = when {
        v.id == R.id.tv_name && v is TextView -> v.text.toString().takeIf { it.isNotEmpty() }
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { name(v.getChildAt(it)) }
        else -> null
    }

    /** A group's parties (lawyers, users, customer service), opened as the chat's member bar asks the main screen (Bus go_to_user). */
    private fun parties(): FragmentActivity {
        AppSession.mainScreen()
        Bus.post("go_to_user", SpecialGroupInfo("stubhx1002", 0, 2, false))
        return AppSession.started(SpellGroupPagerActivity::class.java) as FragmentActivity
    }

    /** The group's lawyers are listed; "consult" on one opens a private chat with him. */
    @Test
    fun aPrivateChatWithAGroupsLawyer() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val parties = parties()
        val lawyers = waitFor {
            (parties as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SpellGroupListLawyerFragment>().firstOrNull()?.view
        }!!.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = waitFor {
            lawyers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            lawyers.layout(0, 0, 1080, 8000)
            (0 until lawyers.childCount).map { lawyers.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.tv_name) != null }.takeIf { it.size == 2 }
        }!!
        assertEquals(listOf("张明", "李娜"), rows.map { name(it) })
        app.clearNextStartedActivities()
        rows[1].findViewById<View>(R.id.consultation).performClick()
        val chat = waitFor { app.nextStartedActivity }!!
        assertEquals(JVChatActivity::class.java.name, chat.component!!.className)
        assertEquals("张明-李娜", chat.getStringExtra("group_name"))
        // the chat opens on the new consultation's info
        val screen = Robolectric.buildActivity(JVChatActivity::class.java, Intent(chat)).setup().get()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<JVLawyerChatFragmentNew>().single()
        assertEquals("张明-李娜", waitFor { fragment.mChatInfo }!!.group_name)
    }

    /** A psychologist opened from a group's members shows his profile as a psychology expert. */
    @Test
    fun aPsychologistsProfileIsShown() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PsyDescsActivity::class.java)
            .putExtra("id", "401").putExtra("type", 1).putExtra("hxid", "13800000005p").putExtra("phone", "13800000005").putExtra("isgroup", true)
        val profile = Robolectric.buildActivity(PsyDescsActivity::class.java, intent).setup().get()
        val list = profile.findViewById<RecyclerView>(R.id.recyclerView)
        val name = waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            names(list).firstOrNull { it.isNotEmpty() }
        }
        assertEquals("周静", name)
        assertEquals("心理专家", texts(list, R.id.tv_daran).firstOrNull { it.isNotEmpty() })
    }

    /** The first view of the type under a view. */
    private fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type) }
        else -> null
    }

    /** A lawyer's profile opened as the home's lawyer card opens it, and its judgment big-data card once it shows rows. */
    private fun bigDataCardOfAProfile(): BigDataCart {
        val list = AppSession.open(LawyerDescsActivity::class.java, mapOf("id" to "101", "type" to 0, "hxid" to "13800000001x"))
            .findViewById<RecyclerView>(R.id.recyclerView)
        return waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            find(list, BigDataCart::class.java)?.takeIf { it.visibility == View.VISIBLE && rowTitles(it, R.id.recyclerView, R.id.title).isNotEmpty() }
        }!!
    }

    /** The titles of the rows of a list under the view, laid out. */
    private fun rowTitles(v: View, list: Int, title: Int): List<Pair<View, String>> {
        val rows = v.findViewById<RecyclerView>(list)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.mapNotNull { row -> texts(row, title).firstOrNull()?.let { row to it } }
    }

    /** Taps the row of the card's list whose title starts with the text and returns the judgments screen that it opens. */
    private fun tapRow(card: BigDataCart, title: String): Activity {
        rowTitles(card, R.id.recyclerView, R.id.title).first { it.second.startsWith(title) }.first.performClick()
        // the profile may have started its consult chat before
        return AppSession.started(BigDatalistActivity::class.java)
    }

    /** A lawyer's profile counts his judgments by year on its big-data card; a year opens his judgments of that year. */
    @Test
    fun theBigDataCardOfAProfileOpensTheJudgmentsOfAYear() {
        val card = bigDataCardOfAProfile()
        val years = rowTitles(card, R.id.recyclerView, R.id.title)
        assertEquals(listOf("总案件数", "2023", "2022"), years.map { it.second }.take(3))
        assertEquals(listOf("2件"), texts(years[1].first, R.id.num))
        val judgments = tapRow(card, "2022")
        assertEquals("2022年案件", judgments.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("王某与某贸易公司买卖合同纠纷一审民事判决书"), texts(judgments, R.id.title))
    }

    /** The card's courts tab counts his judgments by court; a court opens his judgments at that court. */
    @Test
    fun theBigDataCardOfAProfileOpensTheJudgmentsAtACourt() {
        val card = bigDataCardOfAProfile()
        rowTitles(card, R.id.tab_rv, R.id.tv_goodat).first { it.second == "涉及法院" }.first.performClick()
        assertEquals(true, "深圳市中级人民法院\t\t1件" in rowTitles(card, R.id.recyclerView, R.id.title).map { it.second })
        val judgments = tapRow(card, "深圳市中级人民法院")
        assertEquals("深圳市中级人民法院", judgments.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("刘某与某物业公司租赁合同纠纷二审民事判决书"), texts(judgments, R.id.title))
        // pulled to refresh on this tab, the card's years tab shows the reloaded years too
        AppSession.serverRows("judgments").first { it.get("_hxuserid").asString == "13800000001x" && it.get("_year").asString == "2022" }
            .apply { addProperty("_year", "2021"); addProperty("slfy_name", "深圳市福田区人民法院") }
        val swipe = card.rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertNotNull(waitFor { rowTitles(card, R.id.recyclerView, R.id.title).firstOrNull { it.second.startsWith("深圳市福田区人民法院") } })
        rowTitles(card, R.id.tab_rv, R.id.tv_goodat).first { it.second == "案件统计" }.first.performClick()
        assertNotNull(waitFor { rowTitles(card, R.id.recyclerView, R.id.title).firstOrNull { it.second == "2021" } })
    }

    /** The card's litigation-type tab counts his judgments by trial procedure; one opens his judgments of that procedure. */
    @Test
    fun theBigDataCardOfAProfileOpensTheJudgmentsOfATrialProcedure() {
        val card = bigDataCardOfAProfile()
        rowTitles(card, R.id.tab_rv, R.id.tv_goodat).first { it.second == "诉讼类型" }.first.performClick()
        val procedures = rowTitles(card, R.id.recyclerView, R.id.title)
        assertEquals(listOf("2件"), texts(procedures.first { it.second == "一审" }.first, R.id.num))
        val judgments = tapRow(card, "一审")
        assertEquals("一审", judgments.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("陈某与某科技公司劳动争议一审民事判决书", "王某与某贸易公司买卖合同纠纷一审民事判决书"), texts(judgments, R.id.title))
    }
}
