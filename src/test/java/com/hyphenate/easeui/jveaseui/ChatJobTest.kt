/*
 * Robolectric tests that drive the chat screens end to end. A launch call through LauchWay starts
 * an activity, and the test catches the intent from the shadow application and builds that
 * activity itself. It then types and taps through the views and reads the outcome back from the IM
 * client's conversations, the toasts or the server's rows. Every test begins with loggedIn's fresh
 * server and login and ends with endTheProcess. Waiting is done by polling with waitFor, whose
 * non-null result is what the tests go on with.
 */
package com.hyphenate.easeui.jveaseui

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.R
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.easeui.widget.EaseChatMessageList
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.serverRows
import com.melsaza.lawyerclient.AppSession.texts
import com.melsaza.lawyerclient.AppSession.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.melsaza.basecomponent.dialog.LawyerCaseReportDialog
import com.melsaza.basecomponent.dialog.LookOutDialog
import org.junit.Assert.assertFalse
import java.time.Duration
import org.junit.Assert.assertTrue

/** The chat: opening a group chat from LauchWay and sending a text through the chat screen into the IM stand-in; the square's chat room; reporting a case lead and the conversation. */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {
    /**
     * Runs before every test, so each test starts from the same seeded server rows with the app
     * already logged in.
     */
    @Before
    fun loggedIn() {
        AppSession.freshServerAndLogIn()
    }

    /**
     * Runs after every test, whether it passed or failed, as JUnit's After does.
     */
    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /**
     * Launching the chat only records an intent under Robolectric, so the test checks the intent's
     * target class and then builds JVChatActivity from a copy of it.
     */
    @Test
    fun aTextTypedInAGroupChatIsSentThroughTheIm() {
        LauchWay.goChat("group-1", "合同纠纷咨询群")
        // nextStartedActivity pops the oldest started intent the test has not read yet, so a later
        // call in the same test sees only newer starts.
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(JVChatActivity::class.java.name, intent.component!!.className)
        // setup() drives the activity through create, start, postCreate, resume and visible with
        // the copied intent's extras.
        val chat = Robolectric.buildActivity(JVChatActivity::class.java, Intent(intent)).setup().get()
        // The block never yields a value, so this call only lets two seconds of polling pass while
        // the chat finishes loading before the input is touched.
        waitFor(2) { null }
        val send = chat.findViewById<View>(R.id.tv_send)
        assertEquals(View.GONE, send.visibility) // shown only once there is a text
        // Setting text fires the input's text watchers, and the next assertion expects that to
        // flip the send button to VISIBLE; clicking while it is GONE would test nothing.
        chat.findViewById<EditText>(R.id.ed_input).setText("请问合同什么时候能看完？")
        assertEquals(View.VISIBLE, send.visibility)
        send.performClick()
        // Sending may finish off the main thread, so the conversation is polled; false means the
        // lookup does not create it, so the poll keeps going until the send has made it.
        val sent = waitFor {
            EMClient.getInstance().chatManager().getConversation("group-1", EMConversation.EMConversationType.GroupChat, false)
                ?.allMessages?.lastOrNull()
        }!!
        assertEquals("请问合同什么时候能看完？", (sent.body as EMTextMessageBody).message)
        assertEquals(EMMessage.Direct.SEND, sent.direct())
        assertEquals(EMMessage.ChatType.GroupChat, sent.chatType)
        // The adapter is searched by identity (===), so the row shown must be the very EMMessage
        // object the IM client stored, not an equal copy.
        val list = chat.findViewById<EaseChatMessageList>(R.id.message_list).listView
        val shown = waitFor { (0 until list.adapter.count).map { list.adapter.getItem(it) }.lastOrNull { it === sent } }
        assertEquals(sent, shown)
    }

    /** The main screen's square tab opens the public chat room; a text sent there goes to the room; back on the main screen the room is left. */
    @Test
    fun theSquareTabOpensThePublicChatRoom() {
        // mainScreen gives the activity controller rather than the activity, which is what lets
        // the test pause and resume it at the end.
        val main = AppSession.mainScreen()
        // Setting selectedItemId runs the navigation's selection listener as a tap would, and that
        // listener is what starts the chat screen caught next.
        main.get().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.melsaza.lawyerclient.R.id.bottomNavigationView)
            .selectedItemId = com.melsaza.lawyerclient.R.id.square
        val intent = AppSession.startedIntent(JVChatActivity::class.java.name)
        // The extra must be 3; getIntExtra gives the default 0 when the extra is absent, so a
        // missing extra also fails here.
        assertEquals(3, intent.getIntExtra("chatType", 0))
        val room = Robolectric.buildActivity(JVChatActivity::class.java, Intent(intent)).setup().get()
        waitFor(2) { null }
        room.findViewById<EditText>(R.id.ed_input).setText("大家好，我是张明律师")
        room.findViewById<View>(R.id.tv_send).performClick()
        val sent = waitFor {
            // The room's conversation is looked up by ChatRoom type without creating it, so the
            // poll ends only once the send has put a message in it.
            EMClient.getInstance().chatManager().getConversation("272373200781324", EMConversation.EMConversationType.ChatRoom, false)
                ?.allMessages?.lastOrNull()
        }!!
        assertEquals(EMMessage.ChatType.ChatRoom, sent.chatType)
        assertEquals("大家好，我是张明律师", (sent.body as EMTextMessageBody).message)

        // Running the main screen's pause and resume path again must remove the room's
        // conversation from the chat manager, which the lookup without creating checks.
        main.pause().resume()
        assertNull(EMClient.getInstance().chatManager().getConversation("272373200781324", EMConversation.EMConversationType.ChatRoom, false))
    }

    /**
     * Launching a chat with the logged-in user's own id must start no activity; the one-second
     * wait gives any start time to happen, and the assertion expects waitFor to come back with
     * null.
     */
    @Test
    fun nobodyChatsWithHimself() {
        LauchWay.goChat(EMClient.getInstance().currentUser, "")
        assertNull(waitFor(1) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
    }

    /** The consultation chat with client 13900000001 (seed consult 701), once its info has come. */
    private fun consultChat(): JVChatActivity {
        LauchWay.goChat("13900000001")
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        // The lifecycle is stepped by hand up to resume, without making the window visible.
        val chat = Robolectric.buildActivity(JVChatActivity::class.java, Intent(intent)).create().start().postCreate(null).resume().get()
        // single() fails the test if the activity holds no JVLawyerChatFragmentNew or more than
        // one.
        val fragment = chat.supportFragmentManager.fragments.filterIsInstance<JVLawyerChatFragmentNew>().single()
        // Returns only once mChatInfo is non-null, so callers get a chat whose consultation data
        // has loaded before they tap anything.
        waitFor { fragment.mChatInfo }
        return chat
    }

    /** Taps the row of the popup list (laid out first) whose text is [text]. */
    private fun pickInLatestPopup(listId: Int, text: String) {
        val list = waitFor {
            // Only a popup that is still showing counts, so a list left over from an earlier,
            // dismissed popup is never picked.
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<RecyclerView>(listId)
        }!!
        val row = waitFor {
            // Each poll measures the list and lays it out at 1080 by 1920 pixels so its rows exist
            // as child views; a row that would lie below that height is never created and cannot
            // be picked.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).contains(text) }
        }!!
        row.performClick()
    }

    /** The report button of the chat title opens the case lead form; filled in (area, preference, case type, reason, advice) it reaches the server; empty it only shows the hint. */
    @Test
    fun aCaseLeadIsReportedFromTheChatTitle() {
        val chat = consultChat()
        chat.findViewById<View>(R.id.ll_report).performClick()
        // The report dialog is found by its TAG; casting to a nullable type keeps the poll going
        // while the fragment is not yet added.
        val dialog = waitFor { chat.supportFragmentManager.findFragmentByTag(LawyerCaseReportDialog.TAG) as LawyerCaseReportDialog? }!!
        // The form's views exist only after the dialog fragment has created its view, hence the
        // second wait.
        val form = waitFor { dialog.view }!!

        // Confirming the empty form must only bring up the LookOutDialog hint; the single() check
        // on the server's lead rows below also proves this click sent no lead.
        form.findViewById<View>(R.id.confirm).performClick()
        assertEquals(true, waitFor { chat.supportFragmentManager.fragments.any { it is LookOutDialog } })

        // The area is picked level by level, five names deep. Each tap is expected to bring the
        // next level's list into a popup, and the joined names end up in tv_report_area.
        form.findViewById<View>(R.id.ll_report_select_area).performClick()
        for (name in listOf("广东省", "深圳市", "南山区", "粤海街道", "科技园社区")) {
            Thread.sleep(510) // the area list drops taps less than 500 ms apart
            pickInLatestPopup(R.id.location_listview, name)
            // Draining the main looper runs the work the tap posted, so the next level's popup is
            // in place before the loop picks from it.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("广东省深圳市南山区粤海街道科技园社区", form.findViewById<TextView>(R.id.tv_report_area).text.toString())
        form.findViewById<View>(R.id.et_select_case_preference).performClick()
        pickInLatestPopup(R.id.recyclerView, "良好")
        form.findViewById<View>(R.id.ll_report_case_type).performClick()
        pickInLatestPopup(R.id.recyclerView, "劳动纠纷")
        form.findViewById<EditText>(R.id.et_report_case_desc).setText("公司拖欠三个月工资，客户想起诉")
        form.findViewById<EditText>(R.id.et_report_suggestions_for_platform).setText("请尽快安排律师跟进")
        form.findViewById<View>(R.id.confirm).performClick()

        assertEquals("您已上报此案件", waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "您已上报此案件" } })
        // Exactly one lead must exist: none from the empty confirm, one from the filled form.
        val lead = serverRows("caseLeads").single()
        assertEquals("13900000001", lead["groupid"].asString)
        assertEquals("13800000001x", lead["lawyerhxusrid"].asString)
        assertEquals("劳动纠纷", lead["casetype"].asString)
        // Of the five picked names only the city level, the second, lands in the city column,
        // while the form showed all five joined.
        assertEquals("深圳市", lead["city"].asString)
        assertEquals("公司拖欠三个月工资，客户想起诉", lead["reason"].asString)
        // A successful report must also have removed the dialog from its activity.
        assertFalse(dialog.isAdded)
    }

    /** The chat title's more button opens the chat's more list, whose report entry takes a text and confirms, also when the app
     *  went to the background meanwhile; an empty text is refused. */
    @Test
    fun theConversationIsReportedFromTheMoreScreen() {
        val chat = consultChat()
        chat.findViewById<View>(R.id.ll_more1).performClick()
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(ChatMoreActivity::class.java.name, intent.component!!.className)
        // The controller is kept, not only the activity, so the lifecycle can be stepped later
        // while the report is under way.
        val screen = Robolectric.buildActivity(ChatMoreActivity::class.java, Intent(intent)).setup()
        val more = screen.get()
        val list = more.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is laid out by hand so position 0 gets a view holder; the poll ends once the
        // adapter has its first entry.
        val entry = waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0) }!!
        // Blank TextViews in the row are dropped, leaving the report label as the entry's only
        // text.
        assertEquals(listOf("举报"), texts(entry.itemView).filter { it.isNotEmpty() })
        entry.itemView.performClick()
        // The report dialog is taken as the first DialogFragment the more screen holds; its view
        // is polled because the fragment creates it after the click.
        val report = waitFor { more.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view }!!
        // Committing with no text must only toast the prompt; the dialog stays, which the next
        // steps rely on.
        report.findViewById<View>(R.id.commit).performClick()
        assertEquals("请输入要举报的内容", ShadowToast.getTextOfLatestToast())
        report.findViewById<EditText>(R.id.etContent).setText("对方发布广告")
        report.findViewById<View>(R.id.commit).performClick()
        // Right after the commit the screen is paused, its state saved and stopped, so the
        // server's answer comes while the app is in the background. Three seconds on the main
        // looper's clock give it time to come.
        screen.pause().saveInstanceState(android.os.Bundle()).stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Back in the foreground, the success toast must have shown and no ReportDialog may still
        // be added.
        screen.start().resume()
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast())
        assertEquals(null, more.supportFragmentManager.fragments.filterIsInstance<com.hyphenate.easeui.jveaseui.dialog.ReportDialog>().firstOrNull { it.isAdded })
    }

    /** A text from the client arrives through the IM (the stand-in has no sender, so it is laid in its conversation). */
    private fun receive(from: String, text: String) {
        // The constructor taking a type and a direction is reached by reflection with access
        // forced, which builds a received text message without going through a send.
        val message = EMMessage::class.java.getDeclaredConstructor(EMMessage.Type::class.java, EMMessage.Direct::class.java)
            .apply { isAccessible = true }.newInstance(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE)
        message.addBody(EMTextMessageBody(text))
        // setFrom is reached the same way; the sender id set here is also the key of the
        // conversation the message is put into below.
        EMMessage::class.java.getDeclaredMethod("setFrom", String::class.java).apply { isAccessible = true }.invoke(message, from)
        message.setTo(EMClient.getInstance().currentUser)
        // true creates the one-to-one conversation when none exists, as none does before the chat
        // is opened.
        val conversation = EMClient.getInstance().chatManager().getConversation(from, EMConversation.EMConversationType.Chat, true)
        // appendMessage puts the message into the conversation without sending anything, so the
        // chat screen opened afterwards has it as history.
        EMConversation::class.java.getDeclaredMethod("appendMessage", EMMessage::class.java).apply { isAccessible = true }.invoke(conversation, message)
    }

    /** On a phone's screen the consult chat shows, under its title and above the input, the client's message and the answer sent. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theConsultChatShowsItsMessagesOnTheScreen() {
        // The client's message is put in before the chat opens, so it must show as loaded history,
        // while the answer is sent from the screen.
        receive("13900000001", "律师您好，我想问一下房屋租赁押金不退怎么办？")
        val chat = consultChat()
        chat.findViewById<EditText>(R.id.ed_input).setText("请把租赁合同发给我看看")
        chat.findViewById<View>(R.id.tv_send).performClick()
        val screen = chat.window.decorView
        // The qualifiers ask for 360 by 640 dp at xxhdpi, whose scale of 3 gives 1080 by 1920
        // pixels for the window to be measured at.
        val (width, height) = chat.resources.displayMetrics.let { it.widthPixels to it.heightPixels }
        val list = chat.findViewById<EaseChatMessageList>(R.id.message_list).listView
        // Sums the top of the view and of every parent up the tree, giving its vertical offset
        // inside the decor view.
        fun top(v: View) = generateSequence(v) { it.parent as? View }.sumOf { it.top }
        val title = chat.findViewById<View>(R.id.tv_name)
        val input = chat.findViewById<View>(R.id.ed_input)
        for (text in listOf("律师您好，我想问一下房屋租赁押金不退怎么办？", "请把租赁合同发给我看看")) {
            val row = waitFor {
                // Each poll measures and lays out the whole window at exactly the screen size, so
                // the list creates rows only for what fits and the row found is one on the screen.
                screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                screen.layout(0, 0, width, height)
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            }!!
            // The row must have a height and lie wholly between the title's bottom and the input's
            // top; the text is the failure message, so a failure names the row.
            assertTrue(text, row.height > 0 && top(title) + title.height <= top(row) && top(row) + row.height <= top(input))
        }
        // The input must have a height and end within the screen's height.
        assertTrue(input.height > 0 && top(input) + input.height <= height)
    }
}
