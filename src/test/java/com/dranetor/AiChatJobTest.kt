/*
 * Drives the AI lawyer flow on Robolectric against a fresh server with a lawyer already logged in.
 * A group chat is opened, and its AI lawyer entry starts the AI chat. Questions are typed and sent
 * there, and the chat's lines are read both from the activity's private list and from the
 * RecyclerView adapter. Each started activity is taken from the application's shadow and built by
 * hand.
 */
package com.dranetor

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.waitFor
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
import org.robolectric.shadows.ShadowToast

/** The AI lawyer: opened from a group chat, a question goes to the server's bot and its answer shows in the list. */
@RunWith(RobolectricTestRunner::class)
class AiChatJobTest {
    @Before
    fun loggedIn() {
        AppSession.freshServerAndLogIn()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /**
     * Waits until the application has recorded a started activity; the !! fails the test if none
     * comes.
     */
    private fun started() = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!

    /** The AI lawyer entry of a group chat opens the AI chat, where the bot's answer follows the question. */
    @Test
    fun theBotAnswersAQuestionAndRefusalsShowTheFailureText() {
        LauchWay.goChat(702, "stubhx2001", "打官司群·陈先生", false)
        val chat = Robolectric.buildActivity(JVChatActivity::class.java, Intent(started())).setup().get()
        chat.findViewById<View>(R.id.ll_ai_lawyer_item).performClick()
        val intent = started()
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        val ai = Robolectric.buildActivity(ChatActivity::class.java, Intent(intent)).setup().visible().get()
        val lines = ai.findViewById<RecyclerView>(R.id.rc_chatlist)
        fun ask(question: String) {
            ai.findViewById<EditText>(R.id.rc_et_input).setText(question)
            ai.findViewById<View>(R.id.rc_btn_send).performClick()
        }
        fun said(): List<Chatlist> {
            // The activity's chat lines are private, so they are read by reflection; toList copies
            // them, so later assertions work on a fixed snapshot.
            val f = ChatActivity::class.java.getDeclaredField("chatlists").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            return (f.get(ai) as List<Chatlist>).toList()
        }

        ask("公司拖欠工资三个月怎么办？")
        // Index 1 exists only once the bot's reply has been appended after the question at index
        // 0.
        val answer = waitFor { said().getOrNull(1) }!!
        assertEquals("公司拖欠工资三个月怎么办？", said()[0].speakContent)
        assertEquals("明法AI律师", answer.speakerName)
        assertEquals("（替身回答）这是测试替身，不是AI律师。您的问题：公司拖欠工资三个月怎么办？", answer.speakContent)
        // takeIf keeps the wait going until the adapter shows both lines, not just the question.
        assertEquals(2, waitFor { lines.adapter!!.itemCount.takeIf { it == 2 } })

        // the server takes questions of up to 500 characters
        ask("问".repeat(501))
        assertNotNull(waitFor { ShadowToast.showedToast(ai.getString(R.string.ai_chat_failed)).takeIf { it } })
        // The over-long question is still added as a line, but no answer follows it: two lines
        // plus one make 3.
        assertEquals(3, said().size)
    }
}
