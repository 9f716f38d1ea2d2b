/*
 * Drives the community-correction screens end to end under Robolectric. Each test gets a fresh
 * server, logs in through the login screen, builds the module home directly, then clicks through
 * to the screens it starts and checks what they show. The helpers at the bottom act as the user's
 * hands: laidOut forces a phone-width layout so lists create their rows, all flattens the view
 * tree, and texts, titles and row read or find rows by their visible text. Lists fill after
 * asynchronous loads, so each waitFor lambda returns null through takeIf until the expected value
 * is there.
 */
package com.melsaza.lawyerclient.ui.correct

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.logInOnTheLoginScreen
import com.melsaza.lawyerclient.AppSession.started
import com.melsaza.lawyerclient.AppSession.rows
import com.melsaza.lawyerclient.AppSession.startedIntent
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.correctrecruit.CorrectLawyerActivity
import com.melsaza.lawyerclient.ui.correctrecruit.MyApplyActivity
import com.melsaza.lawyerclient.ui.courseware.CoursewareDetailActivity
import com.melsaza.lawyerclient.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The community-correction module, its recruitment and its courseware, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CorrectJobsTest {
    /**
     * Gives every test a new server, so sign-ins and sent resumes from one test are not seen by
     * the next.
     */
    @Before
    fun server() = AppSession.freshServer()

    /**
     * Runs after every test so that no AppSession state carries into the next one.
     */
    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** The module's home as the Mine item community_corrections opens it, after logging in with this phone. */
    private fun correctHome(phone: String = AppSession.PHONE): Activity {
        // Logs in with the given phone, which decides whether the lawyer is a correction lawyer.
        logInOnTheLoginScreen(phone)
        // Takes the MainActivity intent that the login starts; the module home is then built
        // directly instead of through the Mine menu.
        startedIntent(MainActivity::class.java.name)
        return Robolectric.buildActivity(CorrectModuleActivity::class.java).setup().get()
    }

    /** The module home lists the lawyer's courseware; a lawyer who is not a correction lawyer may not sign in. */
    @Test
    fun moduleHomeWithCoursewareAndTheSignInCheck() {
        val home = correctHome()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for exactly two titles means the comparison sees the full loaded list, not a
        // partial one.
        assertEquals(listOf("社区矫正法要点", "矫正谈话技巧"), waitFor { titles(list).takeIf { it.size == 2 } })
        // The sign-day label is empty until the month's sign-ins load, and the wait skips that
        // empty state.
        assertEquals("本月已签到0天", waitFor { home.findViewById<TextView>(R.id.tv_sign_day).text.toString().takeIf { it.isNotEmpty() } })
        home.findViewById<View>(R.id.tv_sign).performClick()
        // The default phone's lawyer is not a correction lawyer, so the tap only shows this toast.
        assertEquals("您不是矫正律师，不能签到", ShadowToast.getTextOfLatestToast())
    }

    /** A correction lawyer signs in for today; the calendar card counts the day. */
    @Test
    fun aCorrectionLawyerSignsIn() {
        // Logs in with a phone whose lawyer is a correction lawyer.
        val home = correctHome("13800000061")
        // Waits for the loaded zero count first, so the change from 0 to 1 below can only come
        // from the click.
        waitFor { home.findViewById<TextView>(R.id.tv_sign_day).text.toString().takeIf { it == "本月已签到0天" } }
        home.findViewById<View>(R.id.tv_sign).performClick()
        assertEquals("本月已签到1天", waitFor { home.findViewById<TextView>(R.id.tv_sign_day).text.toString().takeIf { it == "本月已签到1天" } })
        assertEquals("已签到", home.findViewById<TextView>(R.id.tv_sign).text.toString())
        // A successful sign-in also opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog() != null)
    }

    /** Recruitment notices: send the resume to an open post once; a closed post takes none. */
    @Test
    fun recruitmentNoticeApply() {
        val home = correctHome()
        // Opens the recruitment screen through the header item labelled with the correct_lawyer
        // string.
        headItem(home, home.getString(R.string.correct_lawyer))
        val lawyer = started(CorrectLawyerActivity::class.java)
        // The screen may hold several RecyclerViews; the first one whose rows have titles is the
        // notice list.
        val list = waitFor { lawyer.laidOut().findViewsWithRecycler().firstOrNull { titles(it).isNotEmpty() } }!!
        assertEquals(listOf("社区矫正律师招募", "矫正心理辅导律师"), titles(list))
        row(list, "社区矫正律师招募").performClick()
        val detail = started(DetailActivity::class.java)
        assertTrue(texts(detail.laidOut()).containsAll(listOf("招聘详情", "招聘部门：南通市司法局")))
        val send = detail.findViewById<TextView>(R.id.tv_send)
        assertEquals("投递简历", send.text.toString())
        send.performClick()
        // After a send the button changes its text and is disabled, so the same post takes one
        // resume only.
        assertEquals("已投简历", waitFor { send.text.toString().takeIf { it == "已投简历" } })
        assertFalse(send.isEnabled)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("简历投递成功！"))

        // The notice list still belongs to the live recruitment activity, so its second row can be
        // clicked after the detail screen was built.
        row(list, "矫正心理辅导律师").performClick()
        val closed = started(DetailActivity::class.java).findViewById<TextView>(R.id.tv_send)
        // A closed post's send button is disabled as soon as the detail opens.
        assertFalse(closed.isEnabled)
    }

    /** The correction chats: subjects under 矫正咨询, the office under 矫正沟通; a conversation opens its chat. */
    @Test
    fun correctionMessages() {
        val home = correctHome()
        // Sends one message to a correction subject and one to the office; the ExtName attribute
        // carries the name each list shows in tv_name.
        for ((to, name) in listOf("corr5j" to "矫正对象甲", "office1g" to "司法所")) {
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("本周学习情况如何？", to).apply { setAttribute("ExtName", name) })
        }
        headItem(home, "矫正咨询")
        val consult = started(CorrectMsgActivity::class.java)
        val list = consult.findViewById<RecyclerView>(R.id.recyclerView)
        // Only the subject's conversation is listed under this entry; the office's conversation is
        // left out.
        assertEquals(listOf("矫正对象甲"), waitFor { rows(list).map { it.findViewById<TextView>(R.id.tv_name).text.toString() }.takeIf { it.isNotEmpty() } })
        row(list, "矫正对象甲").performClick()
        // Clicking a conversation starts JVChatActivity with the conversation's user id in the
        // userId extra.
        assertEquals("corr5j", startedIntent(JVChatActivity::class.java.name).getStringExtra("userId"))

        // Reuses the same home; the second entry opens another CorrectMsgActivity that lists only
        // the office.
        headItem(home, "矫正沟通")
        val office = started(CorrectMsgActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("司法所"), waitFor { rows(office).map { it.findViewById<TextView>(R.id.tv_name).text.toString() }.takeIf { it.isNotEmpty() } })
    }

    /** The correction notices; one opens in the detail screen. */
    @Test
    fun noticeAndItsDetail() {
        headItem(correctHome(), "通知公告")
        val notices = started(NoticePublishActivity::class.java)
        val list = notices.findViewById<RecyclerView>(R.id.recyclerView)
        // row does not wait, so the list must have rows before it is searched.
        waitFor { rows(list).takeIf { it.isNotEmpty() } }
        row(list, "社区矫正工作会议通知").performClick()
        val detail = started(DetailActivity::class.java)
        val shown = texts(detail.laidOut())
        // The shown texts are the failure message, so a failed check prints everything on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("通知详情", "发布部门：司法局", "本周五下午召开矫正工作会议。")))
    }

    /** Courseware detail: a text courseware with its learning notes, a video courseware playing its video. */
    @Test
    fun textAndVideoCourseware() {
        val home = correctHome()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { titles(list).takeIf { it.size == 2 } }
        // The detail opens from the row's look_over view, not from the row itself.
        row(list, "社区矫正法要点").findViewById<View>(R.id.look_over).performClick()
        val text = started(CoursewareDetailActivity::class.java)
        // The learning notes arrive after the title, so the wait is on the notes text.
        val shown = waitFor { texts(text.laidOut()).takeIf { it.contains("学习了监督管理的规定。") } }!!
        assertTrue(shown.toString(), shown.containsAll(listOf("社区矫正法要点", "社区矫正对象的监督管理。")))

        row(list, "矫正谈话技巧").findViewById<View>(R.id.look_over).performClick()
        val video = started(CoursewareDetailActivity::class.java)
        // The VideoView exists only once the video courseware's detail has loaded; find returns
        // null until then.
        val player = waitFor { video.laidOut().find(VideoView::class.java) }!!
        // The player shadow records the URI the VideoView was given, which must be this
        // courseware's file on the local server.
        assertEquals("http://127.0.0.1:8089/files/talk.mp4", shadowOf(player).videoURIString)
        assertTrue(waitFor { texts(video.laidOut()).takeIf { it.contains("谈话要点记下了。") } } != null)
    }

    /** My applications: the posts the lawyer sent a resume to. */
    @Test
    fun myApplications() {
        // No resume is sent in this test, so the listed application comes from the fresh server's
        // starting data.
        logInOnTheLoginScreen(AppSession.PHONE)
        startedIntent(MainActivity::class.java.name)
        val mine = Robolectric.buildActivity(MyApplyActivity::class.java).setup().get()
        val list = waitFor { mine.laidOut().findViewsWithRecycler().firstOrNull { titles(it).isNotEmpty() } }!!
        assertEquals(listOf("矫正心理辅导律师"), titles(list))
    }

    // ---- the user's hands ----

    private fun headItem(home: Activity, name: String) {
        // Header items appear after the home loads; the item is the view with id item_ whose texts
        // include the label.
        val item = waitFor { home.laidOut().all().firstOrNull { it.id == R.id.item_ && texts(it).contains(name) } }!!
        item.performClick()
    }

    /**
     * Rows without a tv_title view are skipped by mapNotNull instead of failing.
     */
    private fun titles(list: RecyclerView) = rows(list).mapNotNull { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() }

    /**
     * On a miss, the error lists every row's texts so a failure shows what the list held.
     */
    private fun row(list: RecyclerView, text: String): View =
        rows(list).firstOrNull { texts(it).contains(text) } ?: throw AssertionError("no row with $text in ${rows(list).map { texts(it) }}")

    /** The screen laid out as on a phone, so that lists have their rows. */
    private fun Activity.laidOut(): View = window.decorView.apply {
        // An exact 1080 by 8000 measure makes the RecyclerView lay out every row, not only those
        // that fit a screen height.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
    }

    /**
     * Depth-first, each parent before its children, the root included.
     */
    private fun View.all(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun View.findViewsWithRecycler(): List<RecyclerView> = all().filterIsInstance<RecyclerView>()

    private fun <T : View> View.find(cls: Class<T>): T? = all().filterIsInstance(cls).firstOrNull()

    /**
     * Covers every TextView subclass, such as buttons and edit fields; trimming lets labels with
     * padding spaces still match.
     */
    private fun texts(v: View): List<String> = v.all().filterIsInstance<TextView>().map { it.text.toString().trim() }
}
