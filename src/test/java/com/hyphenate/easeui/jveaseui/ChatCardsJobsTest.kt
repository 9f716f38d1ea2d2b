package com.hyphenate.easeui.jveaseui

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.CUSTOM_ONECALL_NOSUCCESS
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.INVITATION_FOR_BIDS
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.LAWYER_SUCCESS_GRAB_ORDER_CALL_BACK
import com.hyphenate.easeui.jveaseui.JVClientFragmentNew.Companion.USER_MAKE_SINGLE_CALL_MSG
import com.hyphenate.easeui.jveaseui.dialog.InviteCooperateDialog
import com.hyphenate.easeui.jveaseui.store.refund.CallAudioActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallSingleVideoActivity
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.easeui.widget.EaseChatMessageList
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.server
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.basecomponent.dialog.ChatCaseDialog
import com.melsaza.basecomponent.event.ContributeCaseEvent
import com.melsaza.basecomponent.popwindow.SelectAreaPopwindow
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** The card messages of the chat: each card's row shows in the message list and its button acts. */
@RunWith(RobolectricTestRunner::class)
class ChatCardsJobsTest {
    private val client = "13900000001"

    @Before
    fun loggedIn() {
        AppSession.freshServerAndLogIn()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** The consultation chat with the client (seed consult 701), shown, once its info has come. */
    private fun consultChat(): JVChatActivity {
        LauchWay.goChat(client)
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        val chat = Robolectric.buildActivity(JVChatActivity::class.java, Intent(intent)).setup().get()
        val fragment = chat.supportFragmentManager.fragments.filterIsInstance<JVLawyerChatFragmentNew>().single()
        waitFor { fragment.mChatInfo }
        return chat
    }

    private fun sentCard(event: String) = waitFor {
        EMClient.getInstance().chatManager().getConversation(client, EMConversation.EMConversationType.Chat, false)
            ?.allMessages?.lastOrNull { (it.body as? EMCustomMessageBody)?.event() == event }
    }!!

    /** The view with this id in the shown message list (laid out first). */
    private fun <T : View> inList(chat: JVChatActivity, id: Int): T = waitFor {
        val list = chat.findViewById<EaseChatMessageList>(R.id.message_list).listView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<T>(id) }
    }!!

    /** After a grab, the call-back card goes into the chat; its "点击回拨" calls the client back by video: the call card is sent and the call screen opens. */
    @Test
    fun theGrabOrderCallBackCardCallsTheClientBack() {
        val chat = consultChat()
        // what the grab of a device video order posts to the open chat
        LiveEventBus.get("LawyerSuccessfulOrderGrabbingShowCallBack", MutableMap::class.java)
            .post(mutableMapOf("lawyername" to "13800000001", "Chat_CallType" to "2"))
        sentCard(LAWYER_SUCCESS_GRAB_ORDER_CALL_BACK)
        val text = inList<TextView>(chat, R.id.tv_call_back)
        assertTrue(text.text.toString(), text.text.endsWith("点击回拨"))
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)

        val call = sentCard(USER_MAKE_SINGLE_CALL_MSG).body as EMCustomMessageBody
        assertEquals("2", call.params["Chat_CallType"])
        assertEquals(client, call.params["Chat_CallRoomId"])
        assertEquals("701", call.params["Chat_CallConsultId"])
        val screen = waitFor { shadowOf(chat).nextStartedActivity }!!
        assertEquals(CallSingleVideoActivity::class.java.name, screen.component!!.className)
        assertEquals(client, screen.getStringExtra("roomId"))

        // the client had paid for the video call; his joining connects it and uses it up
        server("/appcustomer/updateConsultStaus", """{"consultid":"701","status":1,"type":2}""")
        val app = RuntimeEnvironment.getApplication()
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.laidan}"), ShadowMediaPlayer.MediaInfo(3000, 0))
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        Robolectric.buildActivity(CallSingleVideoActivity::class.java, screen).setup()
        val callee = AppSession.otherDevice().apply { joinChannel(null, client, 7) }
        assertNotNull(waitFor { server("/appcustomer/getConsultInfo", """{"group_id":"","customer_phone":"$client","lawyer_phone":"13800000001x"}""")
            .takeIf { "\"isvideo\":0" in it } })
        callee.release()
    }

    /** The consultation shows its lawyer's card with "invite to a deal"; the client's missed voice call, in the chat before it opens,
     *  is called back from its card, as the client is the lawyer's VIP (seed-mine.json): the call card is sent and the call opens. */
    @Test
    fun theLawyerCardShowsAndAMissedCallIsCalledBack() {
        val missed = EMMessage::class.java.getDeclaredConstructor(EMMessage.Type::class.java, EMMessage.Direct::class.java)
            .apply { isAccessible = true }.newInstance(EMMessage.Type.CUSTOM, EMMessage.Direct.RECEIVE)
        missed.addBody(EMCustomMessageBody(CUSTOM_ONECALL_NOSUCCESS).apply { params = mapOf("callType" to "0") })
        EMMessage::class.java.getDeclaredMethod("setFrom", String::class.java).apply { isAccessible = true }.invoke(missed, client)
        missed.setTo(EMClient.getInstance().currentUser)
        val conversation = EMClient.getInstance().chatManager().getConversation(client, EMConversation.EMConversationType.Chat, true)
        EMConversation::class.java.getDeclaredMethod("appendMessage", EMMessage::class.java).apply { isAccessible = true }.invoke(conversation, missed)

        val chat = consultChat()
        val card = chat.findViewById<View>(R.id.lawyer_detail_card)
        assertNotNull(waitFor { card.takeIf { it.visibility == View.VISIBLE } })
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.llInviteDeal).visibility)
        val callBack = inList<TextView>(chat, R.id.tv_name)
        assertEquals("用户发起了语音咨询，未接起，立即回拨", callBack.text.toString())
        callBack.performClick()
        assertEquals("1", (sentCard(USER_MAKE_SINGLE_CALL_MSG).body as EMCustomMessageBody).params["Chat_CallType"])
        assertEquals(client, AppSession.startedIntent(CallAudioActivity::class.java.name).getStringExtra("roomId"))
    }

    /** The call buttons of a consultation's bar call the client: the phone by voice, the camera by video; each call card goes into the chat
     *  and its call screen opens on the consultation's room. */
    @Test
    fun theChatsCallButtonsCallTheClientByVoiceAndVideo() {
        val chat = consultChat()
        for ((button, type, screen) in listOf(Triple(R.id.ll_tel, "1", CallAudioActivity::class.java), Triple(R.id.ll_cctv, "2", CallSingleVideoActivity::class.java))) {
            chat.findViewById<View>(R.id.jv_ext_new).findViewById<View>(button).performClick()
            val call = waitFor { sentCard(USER_MAKE_SINGLE_CALL_MSG).takeIf { (it.body as EMCustomMessageBody).params["Chat_CallType"] == type } }!!
            assertEquals("701", (call.body as EMCustomMessageBody).params["Chat_CallConsultId"])
            val intent = AppSession.startedIntent(screen.name)
            assertEquals(client, intent.getStringExtra("roomId"))
        }
    }

    /** The tender card (a case entrusted, with its deposit) shows in the chat; tapping it opens the tender's details in a popup. */
    @Test
    fun theTenderCardOpensItsDetails() {
        val chat = consultChat()
        // what the take-case dialog posts when the lawyer sends a tender
        LiveEventBus.get("LawyerSendZhaoBiaoInfo", Map::class.java).post(
            mapOf(
                "id" to "9", "casemodel" to "案件委托", "casetype" to "劳动纠纷", "deposit" to "500", "money" to "3000",
                "zcustomername" to "陈先生", "decribe" to "追讨三个月工资", "province" to "广东省", "city" to "深圳市"
            )
        )
        val card = sentCard(INVITATION_FOR_BIDS)
        assertEquals(EMMessage.Direct.SEND, card.direct())
        val row = inList<ViewGroup>(chat, R.id.message_1)
        assertEquals("500元", row.findViewById<TextView>(R.id.tv_city).text.toString())
        row.performClick()
        val popup = waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }!!
        val details = popup.contentView
        assertEquals("案件委托", details.findViewById<TextView>(R.id.entrust_state).text.toString())
        assertEquals("陈先生", details.findViewById<TextView>(R.id.tv_contribute_name).text.toString())
        assertEquals("3000元", details.findViewById<TextView>(R.id.tv_contribute_bide).text.toString())
        assertEquals("500", details.findViewById<TextView>(R.id.tv_contribute_money).text.toString())
    }

    /** The card of a tender saved in the tender form (it has no deposit yet) opens the take-case popup, filled in from the tender. */
    @Test
    fun aTendersCardOpensTheTakeCasePopup() {
        val chat = consultChat()
        // what the tender form (TenderDialog) posts once the server has saved the tender
        LiveEventBus.get("Bidding_information", Map::class.java).post(
            mapOf(
                "id" to "9", "groupid" to client, "name" to "陈先生", "questiontype" to "劳动纠纷", "question" to "追讨三个月工资",
                "price" to "3000", "province" to "广东省", "city" to "深圳市", "area" to "南山区"
            )
        )
        sentCard(INVITATION_FOR_BIDS)
        inList<ViewGroup>(chat, R.id.message_1).performClick()
        val popup = waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }!!
        val form = popup.contentView
        assertEquals("陈先生", form.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("劳动纠纷", form.findViewById<TextView>(R.id.type).text.toString())
        assertEquals("追讨三个月工资", form.findViewById<EditText>(R.id.summarize).text.toString())
    }

    /** A case entrusted from the invite-to-deal form: the case form that follows, filled in and saved, puts the case's card in the chat. */
    @Test
    fun aCaseEntrustedFromTheInviteFormGoesIntoTheChat() {
        AppSession.mainScreen() // the main screen relays the card's tap (the module proxy)
        val chat = consultChat()
        chat.findViewById<View>(R.id.lawyer_detail_card).findViewById<View>(R.id.llInviteDeal).performClick()
        val invite = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it is InviteCooperateDialog && it.isShowing } }!!
        invite.findViewById<View>(R.id.ll_case_entrust).performClick()
        invite.findViewById<EditText>(R.id.et_money).setText("500")
        invite.findViewById<View>(R.id.tv_send_to_user).performClick()
        val form = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it is ChatCaseDialog && it.isShowing } }!!
        form.findViewById<EditText>(R.id.tv_party_name).setText("陈先生")
        form.findViewById<EditText>(R.id.et_price).setText("3000")
        form.findViewById<EditText>(R.id.et_case_desc).setText("追讨三个月工资")
        form.findViewById<View>(R.id.tv_save).performClick()
        val card = (sentCard("LawyerInitiateCaseEditInfoCard").body as EMCustomMessageBody).params
        assertEquals("案件委托", card["casemodel"])
        assertEquals("陈先生", card["zcustomername"])
        assertEquals("500", card["deposit"])
        assertEquals("3000", card["money"])
    }

    /** The cooperation card (filled in the invite-to-cooperate form) shows in the chat; tapping it opens its details in a popup,
     *  whose 修改 opens the form again, where a newly picked area replaces the card's. */
    @Test
    fun theCooperationCardOpensItsDetails() {
        val chat = consultChat()
        // what the invite-to-cooperate form (ChatCaseDialog) posts when saved as a legal adviser offer
        EventBus.getDefault().post(
            ContributeCaseEvent(
                mapOf(
                    "casemodel" to "法律顾问", "casetype" to "企业法务", "deposit" to "1000", "money" to "12000",
                    "zcustomername" to "陈先生", "decribe" to "常年法律顾问", "province" to "江苏省", "city" to "南通市",
                    "lawyerid" to "101", "lawyername" to "张明"
                )
            )
        )
        val card = sentCard("LawyerInitiateCaseEditInfoCard")
        assertEquals("12000", (card.body as EMCustomMessageBody).params["money"])
        inList<ViewGroup>(chat, R.id.message_1).performClick()
        val popup = waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }!!
        val details = popup.contentView
        assertEquals("法律顾问", details.findViewById<TextView>(R.id.entrust_state).text.toString())
        assertEquals("公司名称", details.findViewById<TextView>(R.id.tv_company_name).text.toString())
        assertEquals("12000", details.findViewById<TextView>(R.id.tv_contribute_case_type).text.toString())
        assertEquals("1000", details.findViewById<TextView>(R.id.tv_contribute_money).text.toString())

        Thread.sleep(510) // the popup drops taps less than 500 ms apart
        details.findViewById<View>(R.id.tv_contribute_modify).performClick()
        val form = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it is ChatCaseDialog && it.isShowing } }!!
        form.findViewById<View>(R.id.ll_select_area).performClick()
        val areas = waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it is SelectAreaPopwindow && it.isShowing } }!!
            .contentView.findViewById<RecyclerView>(R.id.location_listview)
        for (name in listOf("广东省", "深圳市", "南山区", "粤海街道", "科技园社区")) {
            Thread.sleep(510) // the area list drops taps less than 500 ms apart
            waitFor { AppSession.rowWith(areas, name) }!!.performClick()
        }
        assertEquals("科技园社区", form.findViewById<TextView>(R.id.tv_area).text.toString())
        val conversation = EMClient.getInstance().chatManager().getConversation(client, EMConversation.EMConversationType.Chat, false)
        val sent = conversation.allMessages.size
        form.findViewById<View>(R.id.tv_save).performClick()
        val modified = waitFor { conversation.allMessages.takeIf { it.size > sent }?.last() }!!.body as EMCustomMessageBody
        assertEquals(listOf("广东省", "深圳市", "南山区"), listOf("province", "city", "area").map { modified.params[it] })
    }

    /** "Invite to a deal" on the lawyer card of a consultation opens the cooperation form; a monthly fee sent from it becomes the
     *  lawyer's monthly package and a card tells the client; an empty or zero fee is refused. */
    @Test
    fun aMonthlyFeeFromTheCooperationFormIsKeptAndToldToTheClient() {
        AppSession.mainScreen() // the main screen relays the card's tap (the module proxy)
        val chat = consultChat()
        chat.findViewById<View>(R.id.lawyer_detail_card).findViewById<View>(R.id.llInviteDeal).performClick()
        val form = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it is InviteCooperateDialog && it.isShowing } }!!
        val send = form.findViewById<View>(R.id.tv_send_to_user)
        send.performClick()
        assertTrue(ShadowToast.showedToast("请输入金额"))
        form.findViewById<EditText>(R.id.et_money).setText("0")
        send.performClick()
        assertTrue(ShadowToast.showedToast("请正确输入金额"))
        assertTrue(form.isShowing)
        form.findViewById<EditText>(R.id.et_money).setText("12.5")
        send.performClick()
        assertTrue(form.isShowing)

        form.findViewById<EditText>(R.id.et_money).setText("300")
        send.performClick()
        assertFalse(form.isShowing)
        assertEquals("0", sentCard("LawyerNotiUserMonthPayMsg").let { (it.body as EMCustomMessageBody).params["tips_type"] })
        assertNotNull(waitFor { server("/appcustomer/getLawyerDetail", """{"id":"101"}""").takeIf { "\"monthlypackage\":\"300\"" in it } })
    }
}
