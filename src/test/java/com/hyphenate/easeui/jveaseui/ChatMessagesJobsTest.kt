/*
 * Robolectric tests for the chat input's other paths, one test per kind of input. Each test opens
 * the consult chat, or a group chat, through LauchWay and acts on the input views or answers the
 * picker the chat started. It then finds the sent message in the IM client's conversation and in
 * the chat's list, and sometimes the row the server recorded. openChat, pick, lastSent and
 * assertShown are the shared steps, called in that order: open, trigger, pick if asked, then
 * check.
 */
package com.hyphenate.easeui.jveaseui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMFileMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.EMVoiceMessageBody
import com.hyphenate.easeui.R
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.easeui.widget.EaseChatMessageList
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.serverRows
import com.melsaza.lawyerclient.AppSession.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Base64

/** The chat's input: pictures, files, voice clips, common phrases and @ mentions, through the chat screen into the IM and the server's chat record. */
@RunWith(RobolectricTestRunner::class)
class ChatMessagesJobsTest {
    /**
     * The seeded consultation's client; the private conversation with them is keyed by this id.
     */
    private val client = "13900000001"

    @Before
    fun loggedIn() {
        AppSession.freshServerAndLogIn()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** The chat screen the launch call starts, once the consultation info has come. */
    private fun openChat(launch: () -> Unit): Pair<JVChatActivity, JVLawyerChatFragmentNew> {
        launch()
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        val chat = Robolectric.buildActivity(JVChatActivity::class.java, Intent(intent)).create().start().postCreate(null).resume().get()
        // The fragment is returned with the activity; single() fails if the activity holds none or
        // several.
        val fragment = chat.supportFragmentManager.fragments.filterIsInstance<JVLawyerChatFragmentNew>().single()
        // Returns only once mChatInfo is set, so the chat's consultation info has loaded before
        // any tap.
        waitFor { fragment.mChatInfo }
        return chat to fragment
    }

    /**
     * Polls the private conversation, or the group one when group is true, for its newest message
     * of the given type, without creating it. Messages of other types are skipped, so after a file
     * and then a voice clip a FILE lookup still finds the file.
     */
    private fun lastSent(id: String, type: EMMessage.Type, group: Boolean = false) = waitFor {
        EMClient.getInstance().chatManager()
            .getConversation(id, if (group) EMConversation.EMConversationType.GroupChat else EMConversation.EMConversationType.Chat, false)
            ?.allMessages?.lastOrNull { it.type == type }
    }!!

    /**
     * Fails unless the chat list's adapter comes to hold this very EMMessage object, compared by
     * identity.
     */
    private fun assertShown(chat: Activity, message: EMMessage) {
        val list = chat.findViewById<EaseChatMessageList>(R.id.message_list).listView
        assertEquals(message, waitFor { (0 until list.adapter.count).map { list.adapter.getItem(it) }.lastOrNull { it === message } })
    }

    /** Picks a file in the picker the chat opened (as the user would). */
    private fun pick(chat: Activity, action: String, file: File) {
        // nextStartedActivityForResult pops the oldest request the chat made for a result; its
        // intent is what receiveResult matches the answer to.
        val asked = waitFor { shadowOf(chat).nextStartedActivityForResult }!!
        // The action tells which picker the chat asked for: ACTION_PICK for the gallery,
        // ACTION_GET_CONTENT for files.
        assertEquals(action, asked.intent.action)
        // The chat's result handler gets RESULT_OK and the file's Uri as data, under the request
        // code it started the picker with.
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** A picture picked from the gallery goes to the client, shows in the list, and its upload is recorded in the consultation. */
    @Test
    fun aPickedPictureIsSentAndRecorded() {
        val (chat, _) = openChat { LauchWay.goChat(client) }
        // The image entry must start a gallery pick, which pick then answers.
        chat.findViewById<View>(R.id.ll_image).performClick()
        // Real PNG bytes are written so the chat gets a readable image file; they come from the
        // Base64 text.
        val picture = File(chat.cacheDir, "contract.png").apply {
            writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="))
        }
        pick(chat, Intent.ACTION_PICK, picture)
        val sent = lastSent(client, EMMessage.Type.IMAGE)
        // The image body must carry the picked file's Uri as its local Uri.
        assertEquals(Uri.fromFile(picture), (sent.body as EMFileMessageBody).localUri)
        assertShown(chat, sent)
        // The server's newest chat record must be this upload, typed image under consultation 701,
        // with its content holding a path under /files/.
        val record = waitFor { serverRows("chatRecords").lastOrNull() }!!
        assertEquals("image", record["tcontenttype"].asString)
        assertEquals(701, record["zconsultid"].asInt)
        assertTrue(record["tcontent"].asString, record["tcontent"].asString.contains("/files/"))
    }

    /** A file from the extend menu and a voice clip held for two seconds go to the client and show in the list. */
    @Test
    fun aPickedFileAndAHeldVoiceClipAreSent() {
        val (chat, _) = openChat { LauchWay.goChat(client) }
        chat.findViewById<View>(R.id.ll_more).performClick()
        // The file entry is taken as the fourth child, index 3, of the extend menu, so reordering
        // the menu's entries changes what this taps.
        val fileItem = chat.findViewById<android.view.ViewGroup>(R.id.extend_menu).getChildAt(3)
        fileItem.performClick()
        // The file only needs to exist for the pick; its content is a bare PDF header.
        val contract = File(chat.cacheDir, "劳动合同.pdf").apply { writeText("%PDF-1.4") }
        pick(chat, Intent.ACTION_GET_CONTENT, contract)
        val file = lastSent(client, EMMessage.Type.FILE)
        assertEquals(Uri.fromFile(contract), (file.body as EMFileMessageBody).localUri)
        assertShown(chat, file)

        // Granted before the press so the permission check passes when the hold starts recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val hold = chat.findViewById<View>(R.id.input_menu).findViewById<View>(R.id.ll_voice)
        // Down at event time 0 and up at 2000 ms, with the main looper's clock moved two seconds
        // in between, makes a two-second hold, and the voice body must report a length of 2.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val voice = lastSent(client, EMMessage.Type.VOICE)
        assertEquals(2, (voice.body as EMVoiceMessageBody).length)
        assertShown(chat, voice)
    }

    /** A common phrase tapped in the phrases panel is sent as a text and recorded in the consultation. */
    @Test
    fun aCommonPhraseIsSent() {
        val (chat, _) = openChat { LauchWay.goChat(client) }
        // Opens the phrases panel; tapping its ll_text2 entry sends that phrase at once, without
        // the send button.
        chat.findViewById<View>(R.id.tvCommonUsedExpression).performClick()
        chat.findViewById<View>(R.id.ll_text2).performClick()
        val sent = lastSent(client, EMMessage.Type.TXT)
        assertEquals("请简单描述你遇到的问题", (sent.body as EMTextMessageBody).message)
        assertShown(chat, sent)
        // The same phrase must be the newest chat record's content on the server.
        assertEquals("请简单描述你遇到的问题", waitFor { serverRows("chatRecords").lastOrNull() }!!["tcontent"].asString)
    }

    /** Typing "@" in a group chat opens the group's member list; the member picked is put into the input. */
    @Test
    fun anAtOpensTheMembersAndPutsThePickedOneIntoTheInput() {
        // Opens the group chat whose id the member picker must then receive as data_group_id.
        val (chat, _) = openChat { LauchWay.goChat(702, "stubhx2001", "打官司群·陈先生", false) }
        val input = chat.findViewById<EditText>(R.id.ed_input)
        // typed as the keyboard does: each character at the cursor
        input.text.insert(input.selectionStart, "请")
        // The @ typed after other text must start the member picker for this group.
        input.text.insert(input.selectionStart, "@")
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(ATMemberActivity::class.java.name, intent.component!!.className)
        assertEquals("stubhx2001", intent.getStringExtra("data_group_id"))
        // visible() attaches the window, so the member list can be laid out and its rows clicked.
        val members = Robolectric.buildActivity(ATMemberActivity::class.java, Intent(intent)).setup().visible().get()
        val fragment = members.supportFragmentManager.fragments.filterIsInstance<ATMemberFragment>().single()
        val list = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val at = waitFor {
            // The member is found by nickname in the adapter's data and its position used for the
            // view holder; with the list laid out 1920 pixels tall, a member past that height has
            // no holder and the !! below fails.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            @Suppress("UNCHECKED_CAST")
            ((list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<com.melsaza.basecomponent.bean.Member, *>).data)
                .indexOfFirst { it.nickname == "陈先生" }.takeIf { it >= 0 }
        }!!
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        // Polls until the input differs from the typed text; the picked nickname must follow the @
        // with one trailing space.
        assertEquals("请@陈先生 ", waitFor { input.text.toString().takeIf { it != "请@" } })
    }
}
