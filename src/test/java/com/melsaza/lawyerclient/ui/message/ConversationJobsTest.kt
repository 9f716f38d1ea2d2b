package com.melsaza.lawyerclient.ui.message

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.hyphenate.easeui.jveaseui.SystemMessageActivity
import com.hyphenate.easeui.jveaseui.adapter.JVConversationListAdapter
import com.melsaza.basecomponent.common.JVProxyHelper
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.lawyerclient.ui.order.CompetitionActivity
import com.melsaza.lawyerclient.ui.order.DocumentServiceActivity
import com.melsaza.lawyerclient.ui.order.RobOrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The message tab: the IM conversations listed, opened and deleted; the special ones open their order lists; the common phrases. */
@RunWith(RobolectricTestRunner::class)
class ConversationJobsTest {
    @Before
    fun loggedIn() {
        AppSession.freshServerAndLogIn()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** A conversation with a message in the IM stand-in (as the IM keeps it). */
    private fun conversationWith(id: String, type: EMMessage.ChatType = EMMessage.ChatType.Chat) {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", id).apply { chatType = type })
    }

    /** MainActivity with its message tab tapped; returns the list of the newest conversations. */
    private fun messageTab(): JVConversationListAdapter {
        val main = AppSession.mainScreen().visible().get()
        main.findViewById<View>(R.id.message).performClick()
        val tab = waitFor { (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<JVLawyerConversationFragment>().firstOrNull() }!!
        return waitFor {
            val outer = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            outer.measure(0, 0); outer.layout(0, 0, 1080, 1920)
            (outer.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.listView)?.adapter as JVConversationListAdapter?)
                ?.takeIf { it.data.isNotEmpty() }
        }!!
    }

    private fun JVConversationListAdapter.rowOf(id: String): View {
        val list = recyclerView
        val at = data.indexOfFirst { it.conversationId() == id }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    private fun started() = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** Tapping a group conversation on the message tab opens its chat. */
    @Test
    fun aConversationOnTheMessageTabOpensItsChat() {
        conversationWith("group-7", EMMessage.ChatType.GroupChat)
        messageTab().rowOf("group-7").performClick()
        val intent = started()!!
        assertEquals(JVChatActivity::class.java.name, intent.component!!.className)
        assertEquals("group-7", intent.getStringExtra("userId"))
        assertEquals(2, intent.getIntExtra("chatType", 0))
    }

    /** A long press and the dialog's confirm delete the conversation from the IM and the list. */
    @Test
    fun aConversationIsDeletedAfterTheConfirm() {
        conversationWith("13900000002")
        conversationWith("13900000003")
        val list = messageTab()
        list.rowOf("13900000002").performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertNull(EMClient.getInstance().chatManager().getConversation("13900000002", EMConversation.EMConversationType.Chat, false))
        assertEquals(listOf("13900000003"), list.data.map { it.conversationId() })
    }

    /** The order, enquiry, document-order and system conversations open their lists instead of a chat. */
    @Test
    fun specialConversationsOpenTheirLists() {
        val screens = mapOf(
            "robordersend" to RobOrderActivity::class.java,
            "competeordersend" to CompetitionActivity::class.java,
            "robordersendwenshu" to DocumentServiceActivity::class.java,
            "systemnotice" to SystemMessageActivity::class.java
        )
        screens.keys.forEach { conversationWith(it) }
        val list = messageTab()
        screens.forEach { (id, screen) ->
            list.rowOf(id).performClick()
            assertEquals(id, screen.name, started()?.component?.className)
        }
    }

    /** The common phrases screen, opened through the module proxy as the chat's phrase panel does, adds a phrase from its bottom button (an empty one is refused and the editor stays); tapping the phrase edits it. */
    @Test
    fun aCommonPhraseIsAddedAndEdited() {
        AppSession.mainScreen() // the main screen is the module proxy
        JVProxyHelper.startCommLanActivity()
        val phrases = AppSession.started(CommLanActivity::class.java)
        val add = phrases.findViewById<View>(R.id.fl_bottom).findViewById<TextView>(R.id.tv_content)
        assertEquals(phrases.getString(R.string.add_comm_lan), add.text.toString())
        add.performClick()
        val edit = AppSession.started(EditCommLanActivity::class.java)
        edit.findViewById<View>(R.id.second_title).performClick()
        assertEquals(edit.getString(R.string.please_input_lan), ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
        edit.findViewById<EditText>(R.id.ed_comm).setText("您好，请把合同发给我看看")
        edit.findViewById<View>(R.id.second_title).performClick()
        val row = waitFor { AppSession.rowWith(phrases.findViewById(R.id.recyclerView), "您好，请把合同发给我看看") }!!
        row.findViewById<View>(R.id.tv_content).performClick()
        val change = AppSession.started(EditCommLanActivity::class.java)
        assertEquals("您好，请把合同发给我看看", change.findViewById<EditText>(R.id.ed_comm).text.toString())
        change.findViewById<EditText>(R.id.ed_comm).setText("您好，请把合同和发票发给我")
        change.findViewById<View>(R.id.second_title).performClick()
        assertNotNull(waitFor { AppSession.rowWith(phrases.findViewById(R.id.recyclerView), "您好，请把合同和发票发给我") })
        assertNull(AppSession.rowWith(phrases.findViewById(R.id.recyclerView), "您好，请把合同发给我看看"))
    }
}
