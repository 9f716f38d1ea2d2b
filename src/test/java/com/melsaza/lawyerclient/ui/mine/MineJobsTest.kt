/*
 * Drives the main screen's mine tab under Robolectric for the lawyer, expert and staff roles,
 * against a server reset before every test, and follows the tab's entries into the VIP client,
 * group, served enterprise and document order screens. Each test taps its way to a screen and then
 * picks up the launched activity through started or the next started intent. The rows helper lays
 * each RecyclerView out by hand at 1080 by 1920 so that its children can be read. The role test
 * logs in three times in one method and ends the process after each pass, which is why logIn first
 * empties the queue of started intents.
 */
package com.melsaza.lawyerclient.ui.mine

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.started
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.ItemBean
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.basecomponent.base.JVBaseAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mine tab of the main screen, for each role. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    /**
     * Runs before every test; the figures asserted below come from the seeded rows, so each test
     * relies on this reset.
     */
    @Before
    fun server() = AppSession.freshServer()

    /**
     * Runs after every test, and so also after the role test, which has already called it at the
     * end of each pass of its loop.
     */
    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** Logs in on the login screen with the phone in the role whose button is given. */
    private fun logIn(phone: String, role: Int) {
        // nextStartedActivity hands back one queued intent per call, so this empty-bodied loop
        // drains the queue until it returns null; otherwise the startedIntent lookup below could
        // match an intent left by the previous role.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit // what an earlier session opened
        AppSession.logInOnTheLoginScreen(phone, role)
        AppSession.startedIntent(MainActivity::class.java.name) // a chat that an earlier role's home grabbed may come first
    }

    /** The main screen with its mine tab chosen in the bottom navigation. */
    private fun mineTab(): MineFragmentNew {
        // get() gives the activity; it is cast to FragmentActivity below to reach its fragment
        // manager.
        val main = AppSession.mainScreen().get()
        // Setting selectedItemId acts like a tap on the mine item of the bottom bar, and that is
        // what shows the tab's fragment.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.mine
        // Only a visible MineFragmentNew counts, so the block yields null until the tab is shown;
        // the !! fails the test if waitFor returns none.
        return waitFor { (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MineFragmentNew>().firstOrNull { it.isVisible } }!!
    }

    /**
     * Runs all three roles in one method, each with its own login and process; a null photo in a
     * Role selects the lawyer's checks.
     */
    @Test
    fun eachRoleSeesItsHeaderCardAndItsItems() {
        // lawyer 101 (seed.json) has one case; expert 202 and staff 302 (seed-mine.json) have photos and service figures
        data class Role(val phone: String, val button: Int, val name: String, val title: String, val photo: String?, val items: List<String>)
        // The lawyer's exact labels in order; assertEquals on lists compares order as well, so
        // reordering the adapter's data fails this test.
        val lawyerItems = listOf("我的录音文件", "我服务的企业", "我的VIP客户", "律企直通车", "村居法律顾问", "联系客服", "关于简律", "意见反馈", "设置")
        // Each entry holds the phone, the login screen's role button, the expected name, title,
        // header photo address and item labels.
        val roles = listOf(
            Role("13800000001", R.id.ll_lawyer, "张明", "", null, lawyerItems),
            Role("13800000005", R.id.ll_export, "周华", "专家达人", "http://127.0.0.1:8089/files/expert202.png", listOf("联系客服", "设置")),
            Role("13800000006", R.id.ll_administrative_staff, "吴芳", "行政人员", "http://127.0.0.1:8089/files/staff302.png", listOf("联系客服", "设置")))
        // Each pass logs in afresh and ends the process at its end, so the next role starts from a
        // new login.
        for (role in roles) {
            logIn(role.phone, role.button)
            val mine = mineTab()
            val view = mine.requireView()
            /**
             * The name appears only after the profile loads, so the block gives null while the
             * text is still empty and only the loaded name is compared.
             */
            assertEquals(role.name, waitFor { view.findViewById<TextView>(R.id.tv_name).text?.toString()?.takeIf { it.isNotEmpty() } })
            /**
             * The phone is shown after a fixed label, so the expected text is built from the
             * role's phone.
             */
            assertEquals("手机号：${role.phone}", view.findViewById<TextView>(R.id.tv_phone).text.toString())
            /**
             * The adapter's element type is erased at runtime, so the cast is unchecked; only each
             * ItemBean's name is compared.
             */
            @Suppress("UNCHECKED_CAST")
            val items = (view.findViewById<RecyclerView>(R.id.recyclerView).adapter as JVBaseAdapter<ItemBean>).data.map { it.name }
            assertEquals(role.items, items)
            /**
             * Lawyer branch: the case count must read 2 and the wallet entry must be visible.
             */
            if (role.photo == null) {
                assertEquals("2", view.findViewById<TextView>(R.id.tv_case_count).text.toString())
                assertEquals(View.VISIBLE, view.findViewById<View>(R.id.my_wallet).visibility)
            } else {
                // Expert and staff branch: the title text, the header photo and a hidden wallet
                // entry.
                assertEquals(role.title, view.findViewById<TextView>(R.id.tv_daren).text.toString())
                // The photo is checked through shownImage, which reads what Glide was asked to
                // load rather than any drawn bitmap.
                assertEquals(role.photo, shownImage(view.findViewById(R.id.head)))
                assertEquals(View.GONE, view.findViewById<View>(R.id.my_wallet).visibility)
            }
            /**
             * Ends this role's process before the next role logs in.
             */
            AppSession.endTheProcess()
        }
    }

    /** Taps the row of the mine list with this id, scrolled into view. */
    private fun tapItem(mine: MineFragmentNew, id: Int) {
        val list = mine.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Tries one adapter position at a time: scrollToPosition brings that row into range, the
        // manual measure and layout create the child views, and the first pass that finds a view
        // with the id clicks it.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            // findViewById searches every laid-out child, so the id can be found before its own
            // position is reached; return stops after a single click.
            list.findViewById<View>(id)?.let { it.performClick(); return }
        }
        // Reached only when no position turns up the id, so a missing menu row fails with the id
        // in the message.
        throw AssertionError("no item $id")
    }

    /**
     * Read from Robolectric on every access, so it follows the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The list's rows, laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // Waits until the BaseQuickAdapter's data is not empty; the value is thrown away, since
        // this only holds off the layout until rows are loaded.
        waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Drops the load-more footer, which holds load_more_loading_view, so indexes count data
        // rows only.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.load_more_loading_view) == null }
    }

    @Test
    fun onlyVipClientsWhoseVipIsStillRunningCanBeChattedWith() {
        // seed-mine: 陈先生's VIP ends in 20 days, 刘女士's ended 30 days ago
        logIn("13800000001", R.id.ll_lawyer)
        val mine = mineTab()
        tapItem(mine, R.id.my_vip_client)
        // The VIP client screen that the row tap launched.
        val vips = started(MyVipClientActivity::class.java)
        val rows = rows(vips.findViewById(R.id.recyclerView))
        // The expired client is still listed, second.
        assertEquals(listOf("陈先生", "刘女士"), rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        // The chat button of the expired row must be refused with a toast.
        rows[1].findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("vip已过期,请等待用户充值后，再畅聊吧~！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // no chat opens with the expired client
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.getStringExtra("userId") == "13900000002" })
        // The running client's button starts a chat whose userId extra is that client's id.
        rows[0].findViewById<View>(R.id.tv_commit).performClick()
        val chat = AppSession.startedIntent { it.getStringExtra("userId") == "13900000001" }
        assertEquals("com.hyphenate.easeui.jveaseui.JVChatActivity", chat.component!!.className)
    }

    @Test
    fun myGroupsListTheGroupsILawyerForAndOpenTheirChat() {
        logIn("13800000001", R.id.ll_lawyer)
        val mine = mineTab()
        // Clicked from the fragment's whole view, without scrolling the list as tapItem does.
        mine.requireView().findViewById<View>(R.id.my_group).performClick()
        val groups = started(MyGroupActivity::class.java)
        val rows = rows(groups.findViewById(R.id.recyclerView))
        // The three groups this lawyer serves, in this order.
        assertEquals(listOf("社区法律援助群", "科技园企业法律服务群", "南山法律服务圈"), rows.map { it.findViewById<TextView>(R.id.tv_group_name).text.toString() })
        rows[1].findViewById<View>(R.id.ll_commit).performClick()
        // The group row's click starts the chat; the block yields null until an intent has been
        // queued.
        val chat = waitFor { shadowOf(app).nextStartedActivity }!!
        assertEquals("com.hyphenate.easeui.jveaseui.JVChatActivity", chat.component!!.className)
    }

    @Test
    fun theEnterprisesOfTheVipGroupsILawyerForOpenTheirChats() {
        // seed-mine: lawyer 102 serves VIP group 3 with one enterprise, and group 2 (not VIP)
        logIn("13800000002", R.id.ll_lawyer)
        val mine = mineTab()
        tapItem(mine, R.id.my_server_qy)
        val server = started(com.melsaza.lawyerclient.ui.home.MyServerActivity::class.java)
        val groups = rows(server.findViewById(R.id.rc_server_firm))
        // One row only: the non-VIP group 2 gets none.
        assertEquals(1, groups.size)
        // The group row's check button opens the enterprises of that group.
        groups[0].findViewById<View>(R.id.firm_check).performClick()
        val firms = started(com.melsaza.lawyerclient.ui.home.MyEnterpriseActivity::class.java)
        val rows = rows(firms.findViewById(R.id.rc_firm_prise))
        assertEquals(listOf("深圳某贸易有限公司"), rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        // tapping the company unfolds its contacts
        rows[0].performClick()
        val contacts = rows[0].findViewById<RecyclerView>(R.id.item_firm_name)
        assertEquals(View.VISIBLE, contacts.visibility)
        // rows works on the nested list as well, since it casts the adapter to BaseQuickAdapter;
        // each contact reads as name and title joined by a hyphen.
        assertEquals(listOf("陈先生-总经理"), rows(contacts).map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        rows[0].findViewById<View>(R.id.chat_taik).performClick()
        val chat = waitFor { shadowOf(app).nextStartedActivity }!!
        assertEquals("com.hyphenate.easeui.jveaseui.JVChatActivity", chat.component!!.className)
        // The chat's userId extra is the enterprise's chat id from the seeded rows.
        assertEquals("stubhx1003a", chat.getStringExtra("userId"))
    }

    @Test
    fun aLawyerSendsTheConfirmationOfADocumentOrderHeQuotedFor() {
        // seed-mine: lawyer 101 quoted 200 for document order 12 (合同审查); the mine list has no row for it,
        // so the mine tab's item handler is handed a row with its id
        logIn("13800000001", R.id.ll_lawyer)
        val mine = mineTab()
        // The handler gets a null adapter and a bare View carrying the row id, so the id is all it
        // has to act on.
        mine.onItemClick(null, View(mine.requireContext()).apply { id = R.id.my_document_service }, 0)
        val documents = started(MyDocumentsActivity::class.java)
        val rows = rows(documents.findViewById(R.id.recyclerView))
        // Each row's type and state are joined with a space.
        assertEquals(listOf("合同审查 进行中"), rows.map { it.findViewById<TextView>(R.id.tv_type).text.toString() + " " + it.findViewById<TextView>(R.id.tv_state).text })
        rows[0].findViewById<View>(R.id.cl_item).performClick()
        val detail = started(DocumentDetailActivity::class.java)
        // No payment confirmation has been started for this order yet.
        assertEquals("暂未发起付款信息", waitFor { detail.findViewById<TextView>(R.id.tv_pay_status)?.text?.toString() })
        detail.findViewById<View>(R.id.initiate_pay).performClick()
        val confirm = started(InitiateActivity::class.java)
        // 180, below the quoted 200, is expected to be accepted.
        confirm.findViewById<EditText>(R.id.et_price).setText("180")
        // This id is taken from the file selector library's resources.
        confirm.findViewById<View>(com.duke.dfileselector.R.id.tv_commit).performClick()
        // takeIf skips any earlier toast, so only the success text ends the wait.
        assertEquals("发送成功", waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.takeIf { it == "发送成功" } })
        // the list is reloaded from the server
        assertEquals("已发送确认单", waitFor { rows(documents.findViewById(R.id.recyclerView))[0].findViewById<TextView>(R.id.tv_state).text.toString().takeIf { it != "进行中" } })
    }

    /** The address of the image that Glide was asked to show in the view. */
    private fun shownImage(view: ImageView): Any? {
        // Glide keeps its request under this tag on the target view; with no tag, no image was
        // asked for and null is returned.
        val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) ?: return null
        // The request's private model field holds what was passed to load, here the photo address,
        // and reflection is needed to read it.
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }
}
