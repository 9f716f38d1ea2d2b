/*
 * Robolectric tests for the group, lucky-draw, notice and case screens reached from the chat. Each
 * test logs in with a seeded phone, opens a screen directly or catches the one the app started,
 * and taps through it. It then checks what the lists show and what the server holds, through
 * server and serverRows. names and row read a RecyclerView's visible rows after laying it out.
 * lists gathers the RecyclerViews of an activity's fragments and their child fragments, for
 * screens with tabs or pages.
 */
package com.hyphenate.easeui.jveaseui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.ui.ModifyGroupNameActivity
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.open
import com.melsaza.lawyerclient.AppSession.rowWith
import com.melsaza.lawyerclient.AppSession.server
import com.melsaza.lawyerclient.AppSession.serverRows
import com.melsaza.lawyerclient.AppSession.started
import com.suke.widget.SwitchButton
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Group jobs: the member list, the group settings, voice history, lucky draw, the client's cases, system messages. */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {
    /**
     * Only resets the server, with no login; each test logs in itself, since one of them needs a
     * phone other than AppSession's.
     */
    @Before
    fun freshServer() = AppSession.freshServer()

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** Waits as AppSession.waitFor does, letting the app's clock run on (its lists reload after delays). */
    private fun <T> waitFor(seconds: Int = 30, get: () -> T?): T? = AppSession.waitFor(seconds, Duration.ofMillis(50), get)

    /** Logs in on the login screen with the given phone, as AppSession does for its own phone. */
    private fun logIn(phone: String = AppSession.PHONE) {
        AppSession.logInOnTheLoginScreen(phone)
        // A successful login must have started a next screen; null here means it did not get
        // through.
        assertNotNull(AppSession.nextStarted())
    }

    /**
     * Lays the list out 10000 pixels tall so long lists get a child for each row that fits, then
     * reads each row's TextView with the given id, skipping rows without one.
     */
    private fun names(list: RecyclerView, id: Int = R.id.tv_name): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /**
     * Returns the first current child whose tv_name equals the name and throws
     * NoSuchElementException when none does, so it is called only after names has laid the list
     * out and seen the name.
     */
    private fun row(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name)?.text == name }

    /** The group's service lawyer adds a client (one with no head image of her own) to the group by phone and removes her again, and a psychologist too. */
    @Test
    fun aMemberIsAddedByPhoneAndRemoved() {
        logIn("13800000011")
        // The psychologist is added through the server directly, before the screen opens, so the
        // member list holds them from its first load.
        server("/appLawer/addGroupMember", """{"groupid":"stubhx1001","customerMobile":"13800000005","istype":2}""")
        val screen = open(GroupMemberActivity::class.java, mapOf("data_group_id" to "stubhx1001", "ext" to 1))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertNotNull(waitFor { names(list).takeIf { "陈先生" in it } })
        screen.findViewById<View>(R.id.tvInvitePeopleToGroup).performClick()
        // The invite form is a plain Dialog, caught as the latest one shown.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input_phone_num).setText("13900000002")
        dialog.findViewById<View>(R.id.llUser).performClick()
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertNotNull(waitFor { names(list).takeIf { "刘女士" in it } })
        // Each removal goes through the row's own button and counts as done once the reloaded list
        // lacks that name while the seeded member stays.
        row(list, "刘女士").findViewById<View>(R.id.tvRemove).performClick()
        assertNotNull(waitFor { names(list).takeIf { "刘女士" !in it && "陈先生" in it } })
        // The psychologist's nickname is read from the server's member rows by IM id, so the test
        // follows whatever nickname that row holds.
        val psychologist = serverRows("groupMembers").first { it["hxid"].asString == "13800000005x" }["nickname"].asString
        row(list, psychologist).findViewById<View>(R.id.tvRemove).performClick()
        assertNotNull(waitFor { names(list).takeIf { psychologist !in it && "陈先生" in it } })
    }

    /**
     * Asks the server for up to 50 members of group stubhx1001 and returns the raw answer, which
     * the exit check searches as text.
     */
    private fun serverMembers() = server("/appLawer/getGroupMemberList", """{"indexPage":1,"pageSize":50,"searchbean":{"groupid":"stubhx1001"}}""")

    /** Group settings: the message switch is kept, the group is renamed (not to a blank name), and the lawyer leaves it. */
    @Test
    fun theGroupIsMutedRenamedAndLeft() {
        logIn()
        val extras = mapOf("data_group_id" to "stubhx1001", "group_hx_id" to 1, "vipCard" to 0, "companyname" to "",
            "ismain" to "", "chatType" to 2, "groupName" to "科技园企业法律服务群")
        val settings = open(GroupSetActivity::class.java, extras)
        val ring = settings.findViewById<SwitchButton>(R.id.switch_button)
        // The message switch starts off for this group.
        assertFalse(ring.isChecked)
        ring.isChecked = true
        // A second GroupSetActivity opened with the same extras must read the switch as on, so the
        // change was stored, not only shown.
        assertTrue(open(GroupSetActivity::class.java, extras).findViewById<SwitchButton>(R.id.switch_button).isChecked)

        settings.findViewById<View>(R.id.rl_modify_group_name).performClick()
        val rename = started(ModifyGroupNameActivity::class.java)
        val field = rename.findViewById<EditText>(R.id.et_group_name)
        assertEquals("科技园企业法律服务群", field.text.toString())
        // A name of only spaces counts as empty: the hint toast shows and the rename screen stays
        // open.
        field.setText("  ")
        rename.findViewById<View>(R.id.ll_tips).performClick()
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast())
        assertFalse(rename.isFinishing)
        field.setText(" 科技园法律顾问群 ")
        rename.findViewById<View>(R.id.ll_tips).performClick()
        // the screen closes once the server has the new name
        assertNotNull(waitFor { rename.takeIf { it.isFinishing } })
        // The lawyer's group list from the server must come to contain the new name, searched as
        // text.
        assertNotNull(waitFor { server("/appLawer/getLawyerZGroupList", """{"indexPage":1,"pageSize":10,"searchbean":{"lawyerhxid":"13800000001x"}}""")
            .takeIf { "科技园法律顾问群" in it } })

        // Leaving asks for confirmation in a dialog; once confirmed, the settings screen finishes
        // and the lawyer's IM id must be gone from the server's member list.
        settings.findViewById<View>(R.id.exit_group).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertNotNull(waitFor { settings.takeIf { it.isFinishing } })
        assertFalse("13800000001x" in serverMembers())
    }

    /**
     * Collects the recyclerView of every fragment and of each fragment's child fragments, dropping
     * fragments with no view; distinct removes a list reached twice. Callers treat the order of
     * the result as the order of tabs or pages.
     */
    private fun lists(screen: Activity): List<RecyclerView> =
        (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments + it }.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView) }.distinct()

    /** The group's voice history lists the recordings, newest first, and one is played. */
    @Test
    fun aRecordingOfTheGroupIsPlayed() {
        logIn()
        val url = "http://127.0.0.1:8089/files/voice2.mp3"
        // ShadowMediaPlayer needs each data source registered before a player can prepare it; this
        // URL gets a 95 000 ms duration and no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(95_000, 0))
        val history = open(VoiceHistoryListActivity::class.java, mapOf("data_group_id" to 1119))
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for the older recording's row makes sure both rows have loaded before the order
        // is checked.
        assertNotNull(waitFor { rowWith(list, "劳动合同要点.mp3") })
        // Newest first: the rows' tv_type texts must come in this order.
        assertEquals(listOf("租房纠纷答疑.mp3", "劳动合同要点.mp3"), names(list, R.id.tv_type))
        rowWith(list, "租房纠纷答疑.mp3")!!.performClick()
        val play = started(VoicePlayActivity::class.java)
        assertEquals("租房纠纷答疑.mp3", play.findViewById<TextView>(R.id.tv_type).text.toString())
        assertEquals("张明", play.findViewById<TextView>(R.id.tv_name).text.toString())
        // The play button toggles the fragment's MediaPlayer: the first tap starts playback, the
        // second stops it.
        play.findViewById<View>(R.id.img_play).performClick()
        val player = (play as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<VoicePlayFragment>().single().mediaPlayer
        assertTrue(player.isPlaying)
        play.findViewById<View>(R.id.img_play).performClick()
        assertFalse(player.isPlaying)
    }

    /** A lawyer's lucky-draw screen lists his own store orders in both tabs. */
    @Test
    fun theLawyersLuckyDrawListsHisOrders() {
        logIn()
        val draw = open(com.hyphenate.easeui.jveaseui.lucky.LuckyDrawActivity::class.java, emptyMap())
        // Waits until exactly two lists exist, one per tab.
        val tabs = waitFor { lists(draw).takeIf { it.size == 2 } }!!
        val tabLayout = draw.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        for ((i, list) in tabs.withIndex()) {
            // Each tab is selected before its list is checked, and each list must come to show
            // exactly the same two stores.
            tabLayout.getTabAt(i)!!.select()
            assertNotNull(waitFor { rowWith(list, "律师积分商城") })
            assertNotNull(rowWith(list, "法律文书店"))
            assertEquals(2, names(list).size)
        }
    }

    /** Starting a draw for others: the prize picture picked in the draw screen is uploaded to the server. */
    @Test
    fun aDrawIsStartedWithAnUploadedPicture() {
        logIn()
        val app = RuntimeEnvironment.getApplication()
        // Storage access is granted up front so no permission request comes between the tap and
        // the photo picker.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val draw = open(com.hyphenate.easeui.jveaseui.lucky.InitiateLuckyDrawActivity::class.java, emptyMap())
        draw.findViewById<View>(R.id.img_lucky_bg).performClick()
        // Tapping the prize picture opens a popup, and its photo entry must start the photo picker
        // for a result.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_photo).performClick()
        val pick = waitFor { shadowOf(draw).nextStartedActivityForResult }!!
        assertEquals(com.walkermanx.photopicker.PhotoPickerActivity::class.java.name, pick.intent.component!!.className)
        // The picked photo is 64 bytes long, holding 0 to 63, so the served copy can be checked by
        // its size.
        val photo = java.io.File(app.cacheDir, "prize.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The result hands back the photo's path under the CAMEAR_PATH extra.
        shadowOf(draw).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("CAMEAR_PATH", photo.path))
        val fragment = (draw as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.hyphenate.easeui.jveaseui.lucky.InitiateLuckyDrawFragment>().single()
        // luckyImageBg is private, so it is read by reflection; the poll ends once it holds a
        // non-empty URL, which must end with the photo's file name.
        val field = fragment.javaClass.getDeclaredField("luckyImageBg").apply { isAccessible = true }
        val url = waitFor { (field.get(fragment) as String).takeIf { it.isNotEmpty() } }!!
        assertTrue(url.endsWith("prize.jpg"))
        // The URL is fetched over HTTP and must give back all 64 bytes, so the whole file reached
        // the server.
        val c = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        assertEquals(64, c.inputStream.readBytes().size)
    }

    /** System messages for the lawyer are listed, and a PDF notice opens in the PDF screen, shows its pages and downloads. */
    @Test
    fun systemMessagesAndThePdfNotice() {
        logIn()
        // The screen is started through the app's own helper with request code 1000, then caught
        // by started.
        ActivityHelper.startResult(SystemMessageActivity::class.java, 1000)
        val messages = started(SystemMessageActivity::class.java)
        val list = messages.findViewById<RecyclerView>(R.id.recyclerView)
        assertNotNull(waitFor { rowWith(list, "平台规则更新") })
        // the lawyer sees the notice to everyone and the one to him, not the one to another user type
        assertEquals(listOf("您的提现已到账", "平台规则更新"), names(list, R.id.tv_sys_title))
        rowWith(list, "平台规则更新")!!.performClick()
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(PdfActivity::class.java.name, intent.component!!.className)
        assertEquals("pdf", intent.getStringExtra("type"))
        val pdf = Robolectric.buildActivity(PdfActivity::class.java, Intent(intent)).setup().get()
        // the viewer opens the served one-page notice on its own thread and shows its page count
        val viewer = pdf.findViewById<com.github.barteksc.pdfviewer.PDFView>(R.id.pdfView)
        // The served notice has one page; the poll ends once the viewer reports more than zero.
        assertEquals(1, waitFor { viewer.pageCount.takeIf { it > 0 } })
        pdf.findViewById<View>(R.id.tv_down).performClick()
        // tv_down must save the notice as notice.pdf in the external storage directory; the poll
        // waits for a non-empty file.
        val saved = java.io.File(android.os.Environment.getExternalStorageDirectory(), "notice.pdf")
        assertNotNull(waitFor { saved.takeIf { it.length() > 0 } })
        // ISO-8859-1 maps each byte to one char, so the PDF header can be compared as text.
        assertTrue(saved.readText(Charsets.ISO_8859_1).startsWith("%PDF-1.4"))
        assertEquals("文档已下载到您的SD卡", waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() })
    }

    /** The client's cases of a group chat: the list, the lawyer's case dialog, the case detail, an unpaid fee's bill, and a refund of a paid fee. */
    @Test
    fun theClientsCaseIsShownAndAPaidFeeRefunded() {
        logIn()
        val cases = open(com.hyphenate.easeui.jveaseui.cases.MyCaseClientActivity::class.java,
            mapOf("zconsultid" to "stubhx1001", "group_name" to "科技园企业法律服务群", "IsLawyer" to "0"))
        val list = cases.findViewById<RecyclerView>(R.id.recyclerView)
        val case = waitFor { rowWith(list, "追讨三个月拖欠工资") }!!
        assertEquals("劳动纠纷", case.findViewById<TextView>(R.id.tv_type).text.toString())
        case.performClick()
        // singleOrNull gives null while there is no CaseDetailDialog (or more than one), which
        // keeps the poll going.
        val dialog = waitFor { (cases as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.hyphenate.easeui.widget.CaseDetailDialog>().singleOrNull() }!!
        // The dialog must show its empty view.
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.ll_empty).visibility)

        // The detail screen is opened directly for case 11, not through the dialog.
        val detail = open(com.hyphenate.easeui.jveaseui.cases.CaseDetailsClientActivity::class.java,
            mapOf("id" to "11", "status" to "1", "content" to "追讨三个月拖欠工资", "groupName" to "科技园企业法律服务群"))
        assertNotNull(waitFor { detail.findViewById<TextView>(R.id.tv_desc).takeIf { it.text.toString() == "追讨三个月拖欠工资" } })
        assertEquals("陈先生", detail.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("广东省深圳市南山区", detail.findViewById<TextView>(R.id.city).text.toString())
        // pages[0] is taken as the progress list and pages[1] as the fee list, in the order lists
        // finds them.
        val pages = lists(detail)
        assertNotNull(waitFor { rowWith(pages[0], "已向劳动仲裁委提交申请") })
        // tv_pay_state brings up the fee page, whose rows are then polled.
        detail.findViewById<View>(R.id.tv_pay_state).performClick()
        val paid = waitFor { rowWith(pages[1], "律师代理费首期") }!!
        assertEquals("已支付", paid.findViewById<TextView>(R.id.tv_pay).text.toString())
        val unpaid = rowWith(pages[1], "律师代理费尾款")!!
        assertEquals("未支付", unpaid.findViewById<TextView>(R.id.tv_pay).text.toString())
        // the unpaid fee opens its bill; the lawyer is not the client, so the bill has no pay
        unpaid.findViewById<View>(R.id.pay_refund).performClick()
        // The bill is polled until its money field has text, since the amount fills in after the
        // dialog's view exists.
        val bill = waitFor { (detail as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.hyphenate.easeui.jveaseui.dialog.LawyerSendCasePayDialog>().firstOrNull()?.view?.takeIf { it.findViewById<TextView>(R.id.money).text.isNotEmpty() } }!!
        // The amount must read 5000.0, a Double turned into text.
        assertEquals(listOf("5000.0", "律师代理费尾款", "未支付"), listOf(R.id.money, R.id.remark, R.id.status_pay).map { bill.findViewById<TextView>(it).text.toString() })
        assertEquals(View.GONE, bill.findViewById<View>(R.id.client_user).visibility)
        bill.findViewById<View>(R.id.iv_close).performClick()
        paid.findViewById<View>(R.id.pay_refund).performClick()
        // The refund form is told apart from other dialogs by its et_tousu field and must be
        // showing.
        val refund = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.et_tousu) != null } }!!
        refund.findViewById<EditText>(R.id.et_tousu).setText("案件已和解，不再需要代理")
        refund.findViewById<View>(R.id.btn_confirm).performClick()
        // After confirming, the paid fee's status must turn to 退款审核中 and the refund form must be
        // closed.
        assertNotNull(waitFor { rowWith(pages[1], "律师代理费首期")?.findViewById<TextView>(R.id.tv_pay)?.takeIf { it.text.toString() == "退款审核中" } })
        assertFalse(refund.isShowing)
    }
}
