/*
 * Exercises the lawyer's order screens on a freshly set-up main screen: the grab hall with its
 * filters and a grab lost to another lawyer, competitive enquiries whose quote posts a bid card
 * into a chat, and document-service orders. Each screen is built with Robolectric.buildActivity,
 * its list fragment is found through fragmentOf, and rows are read from the list after laidOut.
 * Tests call startedAll just before a tap and read its result after the tap, checking the single
 * intent it yields, and then build the next activity from that intent by hand. Server state is
 * changed directly through the StubServer endpoint or serverRows to set up the lost-grab and
 * full-order cases.
 */
package com.melsaza.lawyerclient.ui.order

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.laidOut
import com.melsaza.lawyerclient.AppSession.fragmentOf
import com.melsaza.lawyerclient.AppSession.startedAll
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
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

/** The order screens: the grab hall, competitive enquiries and document-service orders. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    @Before
    fun loggedIn() = AppSession.freshServerAndMainScreen()

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** The texts of a view id in the list's rows (header and footer rows have none). */
    private fun RecyclerView.texts(id: Int) = laidOut().let {
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /** The rows of orders (those with a name). */
    private fun RecyclerView.rows(): List<View> = laidOut().let {
        (0 until childCount).map { getChildAt(it) }.filter { it.findViewById<TextView>(R.id.tv_name) != null }
    }

    /**
     * first throws NoSuchElementException when no laid-out row shows the text.
     */
    private fun RecyclerView.rowWith(id: Int, text: String): View = laidOut().let {
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(id)?.text?.toString() == text }
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)


    /** Another lawyer grabs a hall order, as the app does. */
    private fun grabbedByLawyer102(ids: String) {
        // Posts straight to the StubServer's grab endpoint on its fixed port, outside the app, so
        // the app's hall still shows the order as waiting.
        val c = URL("http://127.0.0.1:${StubServer.PORT}/appLawer/AddAppLawerRConsult").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The body names the order ids and lawyer 102 as the one grabbing; use closes the stream
        // before the response is read.
        c.outputStream.use { it.write("""{"consultserviceid":"$ids","lawyerid":"102"}""".toByteArray()) }
        // Reading responseCode sends the request; anything but 200 fails here and not later in the
        // test.
        assertEquals(200, c.responseCode)
    }

    private fun hall(): RecyclerView {
        // setup() takes the activity through create, start and resume, so its fragment loads.
        val rob = Robolectric.buildActivity(RobOrderActivity::class.java).setup().get()
        val list = fragmentOf<OrderListFragment>(rob).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // the hall for lawyer 101: orders 1 and 2 (past their time), 4 and 5 waiting; order 3 went to another lawyer
        assertEquals(listOf("陈先生", "刘女士", "刘女士", "陈先生"), waitFor { list.texts(R.id.tv_name).takeIf { it.size == 4 } })
        return list
    }

    /** The lawyer grabs a waiting order in the hall and lands in its chat; the order shows as his. */
    @Test
    fun aGrabbedHallOrderOpensItsChat() {
        val list = hall()
        // Orders 1 and 2 are shown as dead and orders 4 and 5 as waiting, in the same order as the
        // names above.
        assertEquals(listOf(text(R.string.order_dead), text(R.string.order_dead), text(R.string.wait_rob_order), text(R.string.wait_rob_order)), list.texts(R.id.tv_state))
        // Called just before the tap, so the next lookups see what the grab starts.
        startedAll()
        list.rows()[2].let { row -> // order 4
            assertEquals(text(R.string.wait_rob_order), row.findViewById<TextView>(R.id.tv_state).text.toString())
            row.findViewById<View>(R.id.tv_commit).performClick()
        }
        val chat = AppSession.startedIntent(JVChatActivity::class.java.name)
        // The chat's group name joins the client and the lawyer with a hyphen.
        assertEquals("刘女士-张明", chat.getStringExtra("group_name"))
        assertEquals("劳动纠纷", list.rows()[2].findViewById<TextView>(R.id.tv_type).text.toString())
        // Kept to check that the row's button later opens the same chat.
        val group = chat.getStringExtra("userId")
        // The third row's state turns to the success text once the list refreshes.
        assertEquals(text(R.string.rob_success), waitFor { list.texts(R.id.tv_state)[2].takeIf { it != text(R.string.wait_rob_order) } })
        list.rowWith(R.id.tv_state, text(R.string.rob_success)).findViewById<View>(R.id.tv_commit).performClick()
        // single() also checks that the button started exactly one activity.
        assertEquals(group, startedAll().single().getStringExtra("userId"))
    }

    /** The hall is filtered by order type and by order state from the drop-downs. */
    @Test
    fun theHallIsFilteredByTypeAndState() {
        val list = hall()
        // The list's first child is the filter header holding both drop-downs.
        val filter = list.laidOut().getChildAt(0)
        filter.findViewById<View>(R.id.ll_order_type).performClick()
        // The order type drop-down just opened.
        val types = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val tags = types.findViewById<ViewGroup>(R.id.fl_container)
        (0 until tags.childCount).map { tags.getChildAt(it) as TextView }.first { it.text == "合同纠纷" }.performClick()
        types.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(listOf("合同纠纷"), waitFor { list.texts(R.id.tv_type).takeIf { it.size == 1 } }) // order 5; order 3 is another lawyer's
        filter.findViewById<View>(R.id.ll_order_state).performClick()
        val states = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ViewGroup>(R.id.ll_container)
        (0 until states.childCount).map { states.getChildAt(it) as TextView }.first { it.text == "抢单成功" }.performClick()
        // No order in the hall is in the success state, so the list empties; assertNotNull only
        // checks that the wait ended with that empty list.
        assertNotNull(waitFor { list.texts(R.id.tv_type).takeIf { it.isEmpty() } })
    }

    /** An order another lawyer took after the hall was shown is refused with the server's message. */
    @Test
    fun aSecondGrabIsRefusedWithTheServersMessage() {
        val list = hall()
        // Order 9005 is taken on the server by lawyer 102 after the hall was loaded.
        grabbedByLawyer102("9005")
        startedAll()
        // The row still offers the grab, since the list has not been reloaded.
        list.rowWith(R.id.tv_type, "合同纠纷").findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("该订单已被抢", waitFor { ShadowToast.getTextOfLatestToast() })
        // The refused grab starts no activity.
        assertEquals(emptyList<Intent>(), startedAll(1))
        // The list reloads without the taken order, going from four names to three.
        assertEquals(3, waitFor { list.texts(R.id.tv_name).size.takeIf { it == 3 } })
    }

    /** The lawyer opens an enquiry, quotes a price range with an analysis, and the bid card goes into the customer-service chat, where it opens the quote again. */
    @Test
    fun aQuoteOnAnEnquirySendsTheBidCardToTheChat() {
        val screen = Robolectric.buildActivity(CompetitionActivity::class.java).setup().get()
        val list = fragmentOf<CompetitionOrderListFragment>(screen).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Two enquiries, both still waiting for a quote.
        assertEquals(listOf("刘女士", "陈先生"), waitFor { list.texts(R.id.nickName).takeIf { it.size == 2 } })
        assertEquals(listOf("待竞单", "待竞单"), list.texts(R.id.statu))
        startedAll()
        list.rowWith(R.id.nickName, "刘女士").findViewById<View>(R.id.toCompetitionInfo).performClick()
        // The tap only starts an intent; the info screen is then built from it below.
        val open = startedAll().single()
        assertEquals(CompetitionOrderInfoActivity::class.java.name, open.component!!.className)
        val info = Robolectric.buildActivity(CompetitionOrderInfoActivity::class.java, open).setup().get()
        val card = fragmentOf<com.melsaza.lawyerclient.ui.order.competiton.CompetitionOrderInfoFragment>(info).requireView()
            .findViewById<RecyclerView>(R.id.recyclerList).laidOut().getChildAt(0)
        assertEquals("股权转让款被拖欠，想找律师代理诉讼", card.findViewById<TextView>(R.id.competitonOrderContent).text.toString())
        // A range is typed as minimum and maximum joined by a dash; the card carries 5000 and
        // 15000 as separate params.
        card.findViewById<android.widget.EditText>(R.id.inputCost).setText("5000-15000")
        card.findViewById<android.widget.EditText>(R.id.analysis).setText("十年公司诉讼经验，熟悉股权纠纷")
        card.findViewById<View>(R.id.bottomText).performClick()
        // The quote starts the chat with the customer-service account.
        val chatIntent = startedAll(0).single()
        assertEquals(JVChatActivity::class.java.name, chatIntent.component!!.className)
        assertEquals("kefu001", chatIntent.getStringExtra("userId"))
        // The chat screen is built from a copy of the started intent.
        val chat = Robolectric.buildActivity(JVChatActivity::class.java, Intent(chatIntent)).setup().get()
        // The bid card is the last message of the one-to-one conversation with the
        // customer-service account; false asks the SDK not to create the conversation, so the
        // block yields null until the message exists.
        val card2 = waitFor {
            com.hyphenate.chat.EMClient.getInstance().chatManager()
                .getConversation("kefu001", com.hyphenate.chat.EMConversation.EMConversationType.Chat, false)?.allMessages?.lastOrNull()
        }!!
        val body = card2.body as com.hyphenate.chat.EMCustomMessageBody
        // A custom message whose event names the bid card; its params split the range into price
        // and maximum.
        assertEquals("LawyerZhaobiaoBidding", body.event())
        assertEquals("5000", body.params["zenquiryprice"])
        assertEquals("15000", body.params["zenquirypricemax"])
        assertEquals("十年公司诉讼经验，熟悉股权纠纷", body.params["zenquiryremark"])
        assertEquals("张明", body.params["lawyerName"])
        assertEquals("stubzb2", body.params["groupid"])
        // the card in the chat opens the enquiry's quote again
        val list2 = chat.findViewById<com.hyphenate.easeui.widget.EaseChatMessageList>(R.id.message_list).listView
        // Every attempt measures and lays out the message list exactly at 1080 by 1920, so the
        // card's row is created once the message shows.
        waitFor {
            list2.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list2.layout(0, 0, 1080, 1920)
            list2.findViewById<View>(R.id.business_card)
        }!!.performClick()
        val again = AppSession.startedIntent(CompetitionOrderInfoActivity::class.java.name)
        // The reopened info screen gets the enquiry as JSON in the bean extra, with the same group
        // id.
        assertEquals("stubzb2", org.json.JSONObject(again.getStringExtra("bean")!!).getString("groupid"))
        // the list now shows the enquiry as quoted
        assertEquals("已竞单", waitFor { list.texts(R.id.statu).first().takeIf { it != "待竞单" } })
    }

    /** A quote of one sum, with no range, goes out with that sum and an empty maximum, and the bid card carries the whole enquiry. */
    @Test
    fun aQuoteOfOneSumHasNoMaximum() {
        val screen = Robolectric.buildActivity(CompetitionActivity::class.java).setup().get()
        val list = fragmentOf<CompetitionOrderListFragment>(screen).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.texts(R.id.nickName).takeIf { it.size == 2 } }
        startedAll()
        list.rowWith(R.id.nickName, "刘女士").findViewById<View>(R.id.toCompetitionInfo).performClick()
        val info = Robolectric.buildActivity(CompetitionOrderInfoActivity::class.java, startedAll().single()).setup().get()
        val card = fragmentOf<com.melsaza.lawyerclient.ui.order.competiton.CompetitionOrderInfoFragment>(info).requireView()
            .findViewById<RecyclerView>(R.id.recyclerList).laidOut().getChildAt(0)
        // A single sum with no dash.
        card.findViewById<android.widget.EditText>(R.id.inputCost).setText("8000")
        card.findViewById<android.widget.EditText>(R.id.analysis).setText("一口价，含一审代理")
        card.findViewById<View>(R.id.bottomText).performClick()
        Robolectric.buildActivity(JVChatActivity::class.java, Intent(startedAll(0).single())).setup()
        val body = waitFor {
            com.hyphenate.chat.EMClient.getInstance().chatManager()
                .getConversation("kefu001", com.hyphenate.chat.EMConversation.EMConversationType.Chat, false)?.allMessages?.lastOrNull()
        }!!.body as com.hyphenate.chat.EMCustomMessageBody
        // Without a dash the whole text is the price and the maximum is an empty string.
        assertEquals(listOf("8000", ""), listOf(body.params["zenquiryprice"], body.params["zenquirypricemax"]))
        // zhaobiaoInfo holds the enquiry as JSON, and its remark is the analysis typed here.
        assertEquals("一口价，含一审代理", org.json.JSONObject(body.params["zhaobiaoInfo"]!!).getString("zenquiryremark"))
    }

    /** A document order that three lawyers quoted shows as full, and its button still opens it for viewing. */
    @Test
    fun aDocumentOrderQuotedByThreeLawyersShowsAsFull() {
        // Marks order 11 on the server as quoted by three lawyers before the screen loads, so the
        // list reads it as full.
        AppSession.serverRows("documentOrders").first { it.get("id").asString == "11" }.addProperty("lawyerCount", 3)
        val screen = Robolectric.buildActivity(DocumentServiceActivity::class.java).setup().get()
        val list = fragmentOf<DocumentServiceOrderListFragment>(screen).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Order 11 is full and the other order was quoted earlier by this lawyer.
        assertEquals(listOf(text(R.string.order_full), text(R.string.has_competion_order)), waitFor { list.texts(R.id.tv_state).takeIf { it.size == 2 } })
        val full = list.rowWith(R.id.tv_type, "起诉状").findViewById<TextView>(R.id.tv_commit)
        // A full order's button reads as viewing only.
        assertEquals(text(R.string.watch_now), full.text.toString())
        startedAll()
        full.performClick()
        // Even when full, the tap opens the quote screen.
        assertEquals(CompetionOrderActivity::class.java.name, startedAll().single().component!!.className)
    }

    /** The lawyer opens a document-service order, quotes it and lands in its chat; the order shows as quoted. */
    @Test
    fun aQuotedDocumentOrderOpensItsChat() {
        val screen = Robolectric.buildActivity(DocumentServiceActivity::class.java).setup().get()
        val list = fragmentOf<DocumentServiceOrderListFragment>(screen).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Two document orders, the complaint first.
        assertEquals(listOf("起诉状", "合同审查"), waitFor { list.texts(R.id.tv_type).takeIf { it.size == 2 } })
        startedAll()
        list.rowWith(R.id.tv_type, "起诉状").findViewById<View>(R.id.tv_commit).performClick()
        val open = startedAll().single()
        assertEquals(CompetionOrderActivity::class.java.name, open.component!!.className)
        val quote = Robolectric.buildActivity(CompetionOrderActivity::class.java, open).setup().get()
        val card = fragmentOf<com.melsaza.lawyerclient.ui.order.competiton.CompetionOrderFragment>(quote).requireView()
            .findViewById<RecyclerView>(R.id.recyclerList).laidOut().getChildAt(0)
        assertEquals("公司拖欠工资", card.findViewById<TextView>(R.id.competitonOrderContent).text.toString())
        card.findViewById<View>(R.id.bottomText).performClick()
        // An empty price is refused.
        assertEquals("请输入预估报价", ShadowToast.getTextOfLatestToast())
        // A lone dot is refused with the same toast as an empty price.
        card.findViewById<android.widget.EditText>(R.id.inputCost).setText(".")
        card.findViewById<View>(R.id.bottomText).performClick()
        assertEquals("请输入预估报价", ShadowToast.getTextOfLatestToast())
        card.findViewById<android.widget.EditText>(R.id.inputCost).setText("260")
        card.findViewById<android.widget.EditText>(R.id.analysis).setText("三日内交付，含一次修改")
        card.findViewById<View>(R.id.bottomText).performClick()
        // A valid quote lands in the order's chat.
        val chat = AppSession.startedIntent(JVChatActivity::class.java.name)
        // The chat id carries the order's id and the lawyer's id.
        assertEquals("stubdoc11-101", chat.getStringExtra("userId"))
        assertEquals("竞单成功", ShadowToast.getTextOfLatestToast())
        // 合同审查 was quoted before (seed-mine)
        assertEquals(listOf(text(R.string.has_competion_order), text(R.string.has_competion_order)), waitFor { list.texts(R.id.tv_state).takeIf { it[0] != text(R.string.wait_competion_order) } })
    }
}
