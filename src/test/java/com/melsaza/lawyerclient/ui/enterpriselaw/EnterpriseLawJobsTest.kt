/*
 * Drives the enterprise-law screens a lawyer opens from the home tab: the enterprise count, the
 * company list with transfer and assignment dialogs, company detail and report judging, outpatient
 * services and their reports, one-click requests and consult conversations. Each test logs in on a
 * fresh server, clicks the HomeFragment's entry and follows each started screen through
 * AppSession.started. LocationUtil's province, city and district are shared between tests, so the
 * @After hook clears them. Incoming IM messages are laid into Hyphenate conversations by
 * reflection. The view helpers force a layout before searching a list, so rows exist even when
 * nothing has drawn them.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.hyphenate.easeui.widget.EaseConversationList
import com.melsaza.lawyerclient.ui.enterprise.conversation.ConversationListActivity
import com.hyphenate.easeui.location.utils.LocationUtil
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.started
import com.melsaza.lawyerclient.AppSession.logInOnTheLoginScreen
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.BrowseFeedbackActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.CompanyDetailActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.CompanyListMainActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.fragment.CompanyListFragment
import com.melsaza.lawyerclient.ui.enterpriselaw.service.AddPublishReportJavaActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.service.MedicalListActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.service.ServiceListActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.yjfw.YJServiceListActivity
import com.melsaza.lawyerclient.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 律企直通车: the enterprise-law screens a lawyer opens from the home tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EnterpriseLawJobsTest {
    @Before
    fun loggedIn() {
        // The session comes from a fresh server and a login.
        AppSession.freshServerAndLogIn()
        // runCatching turns a throw from UserInfoStore into null, so waitFor keeps polling until a
        // lawyer id is stored.
        waitFor(30) { runCatching { UserInfoStore.getLawyerId() }.getOrNull() }
    }

    @After
    fun endTheProcess() {
        // Clears the three location fields so that no test sees a location left by another.
        listOf<(String?) -> Unit>(LocationUtil::setProvince, LocationUtil::setCity, LocationUtil::setDistrict).forEach { it(null) }
        AppSession.endTheProcess()
    }

    /** The home tab's 律企直通车 entry (the lawyer has enterprise access) opens the main screen with the count of his enterprises. */
    @Test
    fun theHomeEntryOpensTheMainScreenWithItsCount() {
        // The count waits until the label is filled, since it is empty until the enterprises load.
        val main = enterpriseMain()
        // seed: lawyer 101 manages enterprises 601, 602, 603 and 605
        assertEquals("(4)", waitFor { main.findViewById<TextView>(R.id.tv_number).text.toString().takeIf { it.isNotEmpty() } })
    }

    /** The company list: a managed enterprise is handed to another lawyer and leaves the list. */
    @Test
    fun anEnterpriseIsTransferredToAnotherLawyer() {
        val list = companyList()
        // tv_transfer in a managed enterprise's row opens the transfer dialog.
        click(row(list, "深圳市星河科技有限公司"), R.id.tv_transfer)
        // The dialog fragment is found by its tag once its view exists.
        val dialog = dialog(list, "TransferManageDialog")
        assertEquals("管理转让", text(dialog, R.id.tv_top_title))
        dialog.findViewById<View>(R.id.rl_change_lawyer).performClick()
        // the lawyers of the enterprise's device, the lawyer himself left out
        val lawyers = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // A lawyer is chosen through the ll_item view inside that lawyer's row.
        click(row(lawyers, "李娜"), R.id.ll_item)
        assertEquals("李娜", text(dialog, R.id.tv_change_lawyer))
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // takeIf waits for this very toast, since an older toast could still be the latest.
        assertEquals("转让成功", waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "转让成功" } })
        // The transfer reloads the list; rowOrNull does not wait, so the outer waitFor polls until
        // the row has gone.
        assertTrue(waitFor { (rowOrNull(companies(list), "深圳市星河科技有限公司") == null).takeIf { it } } ?: false)
    }

    /** The company list: a 待分配 enterprise is assigned to an outpatient lawyer; the lawyer is required first. */
    @Test
    fun aWaitingEnterpriseIsAssignedToAnOutpatientLawyer() {
        val list = companyList()
        val waiting = row(list, "深圳市远航物流有限公司")
        // An enterprise still waiting for assignment shows this label in tv_transfer instead of a
        // transfer action.
        assertEquals("操作", text(waiting, R.id.tv_transfer))
        click(waiting, R.id.tv_transfer)
        // On a waiting enterprise the click opens a PopupWindow, read from the application shadow.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // tv_mzfp chooses outpatient assignment.
        popup.contentView.findViewById<View>(R.id.tv_mzfp).performClick()
        val dialog = dialog(list, "TransferManageDialog")
        // Outpatient assignment needs one lawyer, so the cooperating lawyer's section is hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ll_bottom).visibility)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming with no lawyer chosen only shows this toast and leaves the dialog open.
        assertEquals("请选择负责律师", ShadowToast.getTextOfLatestToast())
        // the device's lawyers load after the dialog opens; the list opens once they are there
        waitFor { dialog.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount?.takeIf { it > 0 } }
        dialog.findViewById<View>(R.id.rl_change_lawyer).performClick()
        // Choosing the lawyer sets the dialog's responsible lawyer.
        click(row(dialog.findViewById<RecyclerView>(R.id.recyclerView), "李娜"), R.id.ll_item)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // The wait on this exact toast skips the earlier validation toast.
        assertEquals("分配成功", waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "分配成功" } })
        // the list is loaded again: the enterprise is now an outpatient one
        assertEquals("门诊", waitFor { rowOrNull(companies(list), "深圳市远航物流有限公司")?.let { text(it, R.id.tv_type) }?.takeIf { it == "门诊" } })
    }

    /** The company list: a 待分配 enterprise is assigned for consultation, with a responsible and a cooperating lawyer, both required. */
    @Test
    fun aWaitingEnterpriseIsAssignedForConsultation() {
        val list = companyList()
        click(row(list, "深圳市远航物流有限公司"), R.id.tv_transfer)
        // tv_hzfp chooses assignment for consultation.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_hzfp).performClick()
        val dialog = dialog(list, "TransferManageDialog")
        // Consultation needs a cooperating lawyer too, so its section is visible.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ll_bottom).visibility)
        dialog.findViewById<View>(R.id.rl_change_lawyer).performClick()
        click(row(dialog.findViewById<RecyclerView>(R.id.recyclerView), "张明"), R.id.ll_item)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // With only a responsible lawyer chosen, confirming asks for the cooperating one.
        assertEquals("请选择配合律师", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.rl_change_other).performClick()
        // The cooperating lawyer is picked from a second list, recyclerViewOther.
        click(row(dialog.findViewById<RecyclerView>(R.id.recyclerViewOther), "李娜"), R.id.ll_item)
        assertEquals("李娜", text(dialog, R.id.tv_change_other))
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("分配成功", waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "分配成功" } })
        // After the reload the enterprise's type label shows consultation.
        assertEquals("会诊", waitFor { rowOrNull(companies(list), "深圳市远航物流有限公司")?.let { text(it, R.id.tv_type) }?.takeIf { it == "会诊" } })
    }

    /** Company detail: service state, its records, and a record's rectification report passed as 合格. */
    @Test
    fun theCompanyDetailShowsRecordsAndAReportIsPassed() {
        val list = companyList()
        // recvcler_item in the row opens the company detail.
        click(row(list, "深圳市星河科技有限公司"), R.id.recvcler_item)
        val detail = started(CompanyDetailActivity::class.java)
        assertEquals("深圳市星河科技有限公司", text(detail.window.decorView, R.id.tv_qiye))
        assertEquals("待开始", waitFor { text(detail.window.decorView, R.id.tv_service_state).takeIf { it.isNotEmpty() } })
        // The records fragment is found by simple name, and only once its view exists.
        val records = waitFor { detail.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "ServiceRecordsFragment" }?.view }!!
        val record = row(records.findViewById<RecyclerView>(R.id.recyclerView), "线上门诊：修订员工手册")
        // tv_ask is visible on a record with a rectification report.
        assertEquals(View.VISIBLE, record.findViewById<View>(R.id.tv_ask).visibility)
        // the check-up paper of the enterprise's test, on the third tab
        detail.findViewById<ViewGroup>(R.id.linearLayout).getChildAt(2).performClick()
        val papers = waitFor { detail.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "PaperListFragment" }?.view }!!
        // row throws if the question is missing, so this call is the check on the check-up paper.
        row(papers.findViewById<RecyclerView>(R.id.recyclerView), "2. 企业的规章制度是否经过民主程序？ (单选)")
        // The record view from the first tab is still clicked after the tab change.
        click(record, R.id.tv_ask)
        val report = started(BrowseFeedbackActivity::class.java)
        // The report lists its questions numbered from 1, one per line.
        assertEquals("1.劳动合同缺少试用期条款\n2.员工手册未经民主程序",
            waitFor { text(report.window.decorView, R.id.list_question).takeIf { it.isNotEmpty() } })
        assertEquals("周经理", text(report.window.decorView, R.id.contactPerson))
        // tv_through passes the report.
        report.findViewById<View>(R.id.tv_through).performClick()
        // The wait matches any toast starting with the submit text.
        assertEquals("提交审核成功！", waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("提交") } })
        // Once judged, the bottom bar with the judging buttons is hidden.
        assertEquals(View.GONE, report.findViewById<View>(R.id.ll_bottom).visibility)
    }

    /** 门诊服务: the lawyer's outpatient services, filtered by state, and a service's group chat. */
    @Test
    fun theOutpatientServicesListAndOpenTheGroupChat() {
        // img_mzfw is the outpatient services tile on the main screen.
        val services = serviceList(R.id.img_mzfw)
        // The service list screen shows the outpatient title.
        assertTrue(textView(services.window.decorView, "门诊服务") != null)
        val rows = recycler(services)
        // row throws when the row is missing, so this checks the first enterprise is listed.
        row(rows, "深圳市青禾餐饮管理有限公司")
        val xinghe = row(rows, "深圳市星河科技有限公司")
        // tv_fawu_data shows the service's responsible lawyer.
        assertEquals("张明", text(xinghe, R.id.tv_fawu_data))
        // the 整改中 tab: none of the lawyer's outpatient services is being rectified
        services.findViewById<ViewGroup>(R.id.ll_container).getChildAt(2).performClick()
        // Polls until the filtered list no longer shows the enterprise.
        assertTrue(waitFor { (rowOrNull(rows, "深圳市星河科技有限公司") == null).takeIf { it } } ?: false)
        // The first tab shows every state again.
        services.findViewById<ViewGroup>(R.id.ll_container).getChildAt(0).performClick()
        click(row(rows, "深圳市星河科技有限公司"), R.id.tv_chat)
        // Accepts any started intent; the next lines check its class and extras.
        val intent = AppSession.startedIntent { true }
        assertEquals(JVChatActivity::class.java.name, intent.component!!.className)
        // The group chat opens with the group id as userId and the group name as group_name.
        assertEquals("qygroup601", intent.getStringExtra("userId"))
        assertEquals("星河科技法律服务群", intent.getStringExtra("group_name"))
    }

    /** A service report: the date, a question and a suggestion are required, then it is published and the service shows 整改中. */
    @Test
    fun aServiceReportIsWrittenAndPublished() {
        val services = serviceList(R.id.img_mzfw)
        // tv_commit in a service row opens the report editor.
        click(row(recycler(services), "深圳市星河科技有限公司"), R.id.tv_commit)
        val report = started(AddPublishReportJavaActivity::class.java)
        assertEquals("门诊问题", text(report.window.decorView, R.id.tv_question_title))
        // Validation runs in order: the completion date first, then the question.
        report.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("请选择企业完成时间", ShadowToast.getTextOfLatestToast())
        report.findViewById<View>(R.id.ll_time).performClick()
        val picker = ShadowDialog.getLatestDialog()
        textView(picker.window!!.decorView, "确定")!!.performClick()
        // The picker's preset is today; Locale.US keeps the yyyy-MM-dd digits ASCII so they match
        // the label.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        assertEquals(today, text(report.window.decorView, R.id.tv_time))
        report.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("请输入会诊问题", ShadowToast.getTextOfLatestToast())
        report.findViewById<EditText>(R.id.et_input_question).setText("考勤制度未公示")
        report.findViewById<EditText>(R.id.et_input_suggestion).setText("在公告栏公示考勤制度")
        // With date, question and suggestion filled, the report can be published.
        report.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("发布成功", waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "发布成功" } })
        // Publishing finishes the editor.
        assertTrue(report.isFinishing)
        // the list, loaded again, shows the service as being rectified, with its report
        services.findViewById<ViewGroup>(R.id.ll_container).getChildAt(2).performClick()
        // rowOrNull with takeIf polls until the row exists and its state reads as being rectified.
        val rectifying = waitFor { rowOrNull(recycler(services), "深圳市星河科技有限公司")?.takeIf { text(it, R.id.tv_state) == "整改中" } }
            ?: throw AssertionError("the service is not shown as 整改中")
        // tv_check on a rectifying row opens its published report.
        click(rectifying, R.id.tv_check)
        val published = started(BrowseFeedbackActivity::class.java)
        assertEquals("1.考勤制度未公示", waitFor { text(published.window.decorView, R.id.list_question).takeIf { it.isNotEmpty() } })
        // opened by its service, the report is judged as the record it loaded
        published.findViewById<View>(R.id.tv_not_through).performClick()
        // Failing the report also ends with the submit toast.
        assertEquals("提交审核成功！", waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("提交") } })
        // single throws unless exactly one serviceFeedbacks row has this question; its status must
        // read as failed.
        assertEquals("不合格", AppSession.serverRows("serviceFeedbacks").single { it.get("question")?.asString == "考勤制度未公示" }.get("status").asString)
    }

    /** 法治体检: a service waiting for its check-up opens the enterprise's check-up questions. */
    @Test
    fun aWaitingCheckUpOpensItsQuestions() {
        // Opens the outpatient services list from its tile.
        val services = serviceList(R.id.img_mzfw)
        val qinghe = row(recycler(services), "深圳市青禾餐饮管理有限公司")
        // A service waiting for its check-up labels tv_check with the check-up name.
        assertEquals("法治体检", text(qinghe, R.id.tv_check))
        click(qinghe, R.id.tv_check)
        val medical = started(MedicalListActivity::class.java)
        row(recycler(medical), "1. 门店是否持有有效的食品经营许可证？ (单选)")
        // The enterprise's check-up has exactly one question.
        assertEquals(1, (recycler(medical).adapter as BaseQuickAdapter<*, *>).data.size)
    }

    /** 一键服务: a request from an enterprise is taken up as a consult, which opens the chat with the enterprise. */
    @Test
    fun aOneClickRequestOpensTheConsultChat() {
        // Sets a location before the one-click request is taken up.
        knownLocation()
        val main = enterpriseMain()
        main.findViewById<View>(R.id.img_yjfw).performClick()
        val requests = started(YJServiceListActivity::class.java)
        val rows = recycler(requests)
        // seed: only request 901 is to lawyer 101
        assertEquals(1, waitFor { (rows.adapter as BaseQuickAdapter<*, *>?)?.data?.size?.takeIf { it > 0 } })
        // tv_yjfw takes up the request as a consult.
        click(row(rows, "深圳市星河科技有限公司"), R.id.tv_yjfw)
        val intent = AppSession.startedIntent { true }
        assertEquals(JVChatActivity::class.java.name, intent.component!!.className)
        // The consult chat opens with the enterprise's IM id.
        assertEquals("qy601", intent.getStringExtra("userId"))
        // with no known location the consult still goes out, with an empty place
        LocationUtil.setProvince(null)
        LocationUtil.setCity(null)
        LocationUtil.setDistrict(null)
        click(row(rows, "深圳市星河科技有限公司"), R.id.tv_yjfw)
        // The second click still opens the same chat with no location set.
        assertEquals("qy601", AppSession.startedIntent { true }.getStringExtra("userId"))
    }

    /** 法律咨询: the consult conversations, only those whose messages came from the firm's consult board, open their chat. */
    @Test
    fun theConsultConversationsListOnlyFirmConsults() {
        // Two incoming messages on the same board but of different types; only the consult one
        // should be listed.
        receive("qy601", "请问试用期可以约定多久？", "Firm", "consult")
        receive("qy604", "合同审核进度如何？", "Firm", "entrust")
        val main = enterpriseMain()
        main.findViewById<View>(R.id.img_flzx).performClick()
        val consults = started(ConversationListActivity::class.java)
        assertTrue(textView(consults.window.decorView, "法律咨询") != null)
        // The conversation list is an EaseConversationList with the id list.
        val list = waitFor { consults.findViewById<EaseConversationList>(R.id.list) }!!
        // The adapter's data are EMConversation objects; only the consult conversation is kept.
        assertEquals(listOf("qy601"), (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as EMConversation).conversationId() })
        // Called for its forced layout, so the list has a child view for the click below.
        rowOrNull(list, "qy601")
        // Clicking the conversation opens its chat.
        list.getChildAt(0).performClick()
        val intent = AppSession.startedIntent { true }
        assertEquals(JVChatActivity::class.java.name, intent.component!!.className)
        assertEquals("qy601", intent.getStringExtra("userId"))
    }

    /** The home entry asks the server first: a lawyer without enterprise access gets a notice and no screen. */
    @Test
    fun withoutEnterpriseAccessTheHomeEntryIsRefused() {
        // Drops the session from @Before and logs in as a lawyer without enterprise access.
        AppSession.endTheProcess()
        logInOnTheLoginScreen("13800000002")
        // Takes the intent the login starts, so only later screens are checked.
        AppSession.startedIntent { true }
        val main = AppSession.mainScreen().get()
        // The main screen must hold exactly one HomeFragment.
        val home = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The entry asks the server before opening anything.
        home.robOrderCard!!.findViewById<View>(R.id.ll_enterprise).performClick()
        assertEquals("您暂无权限进入！", waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } })
        // A null next started activity means the entry opened no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    // ---- the screens as the lawyer opens them ----

    private fun enterpriseMain(): Activity {
        // The home tab's robOrderCard holds the enterprise entry.
        val main = AppSession.mainScreen().get()
        val home = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.robOrderCard!!.findViewById<View>(R.id.ll_enterprise).performClick()
        // started checks that the entry opened EnterpriseLawMainActivity.
        return started(EnterpriseLawMainActivity::class.java)
    }

    private fun companyList(): FragmentActivity {
        // img_qyqd is the company list tile.
        enterpriseMain().findViewById<View>(R.id.img_qyqd).performClick()
        val list = started(CompanyListMainActivity::class.java)
        // Idling the main looper runs posted work, so any alert dialog is shown before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        (list.supportFragmentManager.findFragmentByTag("CompanyListAlertDialog") as DialogFragment?)
            ?.let { it.requireView().findViewById<View>(R.id.tv_i_know).performClick() }
        // Closed through tv_i_know if it appeared, so the list is free for clicks.
        return list
    }

    private fun serviceList(tile: Int): FragmentActivity {
        // The tile decides which services the list holds.
        enterpriseMain().findViewById<View>(tile).performClick()
        return started(ServiceListActivity::class.java)
    }

    /** Where the lawyer was last located (the consult sends it); Baidu location itself is a stand-in. */
    private fun knownLocation() {
        // Sets the province, city and district the consult sends.
        LocationUtil.setProvince("广东省")
        LocationUtil.setCity("深圳市")
        LocationUtil.setDistrict("南山区")
    }

    /** A text from an enterprise arrives through the IM (the stand-in has no sender, so it is laid in its conversation). */
    private fun receive(from: String, text: String, board: String, type: String) {
        // The type-and-direction constructor of EMMessage is not public, so it is called by
        // reflection; RECEIVE makes the message incoming.
        val message = EMMessage::class.java.getDeclaredConstructor(EMMessage.Type::class.java, EMMessage.Direct::class.java)
            .apply { isAccessible = true }.newInstance(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE)
        message.addBody(EMTextMessageBody(text))
        // setFrom is not public either and gives the message its sender.
        EMMessage::class.java.getDeclaredMethod("setFrom", String::class.java).apply { isAccessible = true }.invoke(message, from)
        message.setTo(EMClient.getInstance().currentUser)
        // BanKuai and MessageType are the attributes the consult list filters by, as the consult
        // test shows.
        message.setAttribute("BanKuai", board)
        message.setAttribute("MessageType", type)
        // The last argument true creates the conversation if it does not exist yet.
        val conversation = EMClient.getInstance().chatManager().getConversation(from, EMConversation.EMConversationType.Chat, true)
        // appendMessage, called by reflection, stores the message in the conversation without
        // sending it.
        EMConversation::class.java.getDeclaredMethod("appendMessage", EMMessage::class.java).apply { isAccessible = true }.invoke(conversation, message)
    }

    // ---- views ----

    private fun dialog(host: FragmentActivity, tag: String): View =
        waitFor { (host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view }!!

    /**
     * Of the CompanyListFragments the activity holds, only the one whose type is 0 is used, once
     * its view exists.
     */
    private fun companies(list: FragmentActivity): RecyclerView =
        waitFor { list.supportFragmentManager.fragments.filterIsInstance<CompanyListFragment>().firstOrNull { it.type == 0 }?.view }!!
            .findViewById(R.id.recyclerView)

    /**
     * Searches the company list chosen by companies.
     */
    private fun row(list: FragmentActivity, text: String): View = row(companies(list), text)

    /**
     * Polls until the screen has a view with the id recyclerView.
     */
    private fun recycler(host: Activity): RecyclerView = waitFor { host.findViewById<RecyclerView>(R.id.recyclerView) }!!

    /**
     * Waits for the row and throws an AssertionError naming the text if it never appears.
     */
    private fun row(rv: RecyclerView, text: String): View = waitFor { rowOrNull(rv, text) } ?: throw AssertionError("no row shows $text")

    private fun rowOrNull(rv: RecyclerView, text: String): View? {
        // Measuring and laying out at 1080 by 6000 makes the RecyclerView create its rows before
        // the search.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 6000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { textView(it, text) != null }
    }

    /**
     * Matches the exact text, depth-first, and returns the first match.
     */
    private fun textView(v: View, text: String): TextView? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { textView(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    private fun click(row: View, id: Int) {
        // Throws if the row has no view with this id.
        row.findViewById<View>(id).performClick()
    }

    /**
     * Throws if the root has no TextView with this id.
     */
    private fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()
}
