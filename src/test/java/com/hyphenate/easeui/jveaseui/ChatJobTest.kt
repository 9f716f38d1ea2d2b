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
import com.melsaza.lawyerclient.AppSession.logInOnTheLoginScreen
import com.melsaza.lawyerclient.AppSession.nextStarted
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.stubserver.StubServer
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

/** The chat: opening a group chat from LauchWay and sending a text through the chat screen into the IM stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {
    @Before
    fun loggedIn() {
        StubServer.start()
        logInOnTheLoginScreen()
        nextStarted()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    @Test
    fun aTextTypedInAGroupChatIsSentThroughTheIm() {
        LauchWay.goChat("group-1", "合同纠纷咨询群")
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(JVChatActivity::class.java.name, intent.component!!.className)
        val chat = Robolectric.buildActivity(JVChatActivity::class.java, Intent(intent)).setup().get()
        waitFor(2) { null }
        chat.findViewById<EditText>(R.id.ed_input).setText("请问合同什么时候能看完？")
        chat.findViewById<View>(R.id.tv_send).performClick()
        val sent = waitFor {
            EMClient.getInstance().chatManager().getConversation("group-1", EMConversation.EMConversationType.GroupChat, false)
                ?.allMessages?.lastOrNull()
        }!!
        assertEquals("请问合同什么时候能看完？", (sent.body as EMTextMessageBody).message)
        assertEquals(EMMessage.Direct.SEND, sent.direct())
        assertEquals(EMMessage.ChatType.GroupChat, sent.chatType)
        val list = chat.findViewById<EaseChatMessageList>(R.id.message_list).listView
        val shown = waitFor { (0 until list.adapter.count).map { list.adapter.getItem(it) }.lastOrNull { it === sent } }
        assertEquals(sent, shown)
    }

    @Test
    fun nobodyChatsWithHimself() {
        LauchWay.goChat(EMClient.getInstance().currentUser, "")
        assertNull(waitFor(1) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
    }
}
