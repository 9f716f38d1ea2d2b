/*
 * Drives the public legal service screens: legal clinics and expert consultations listed by state,
 * a clinic's records and rectification, and a check-up report. Every test logs in on a fresh
 * server and builds PublicServiceActivity, whose tabs are fragments. start takes the next started
 * intent, checks its target class and builds that activity from it, so each click that opens a
 * screen must be followed by one start, in the same order. fragment, list and tabs wait until a
 * fragment has a view, names reads company names from adapter data, and row lays a list out and
 * finds a row by exact text.
 */
package com.melsaza.lawyerclient.ui.enterprise

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.AddPublishReportActivity
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.PublicServiceInfoActivity
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.RectificationFeedbackActivity
import com.melsaza.lawyerclient.ui.enterprise.publiservice.ExpertConsultationFragment
import com.melsaza.lawyerclient.ui.enterprise.publiservice.LegalClinicFragment
import com.melsaza.lawyerclient.ui.enterprise.publiservice.PublicServiceActivity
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
import org.robolectric.shadows.ShadowDialog

/** Public legal services on the CG host: the lawyer's legal clinics and expert consultations, their records, rectification and check-up report. */
@RunWith(RobolectricTestRunner::class)
class EnterpriseJobsTest {
    @Before
    fun loggedIn() {
        // Each test begins on a new server with a logged-in lawyer.
        AppSession.freshServerAndLogIn()
    }

    /**
     * Ends the AppSession state so the next test begins clean.
     */
    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** The legal clinic tab lists the lawyer's clinics by state; the expert tab lists the services he takes part in. */
    @Test
    fun clinicsAndConsultationsAreListedByState() {
        val screen = Robolectric.buildActivity(PublicServiceActivity::class.java).setup().get()
        // Waits until the clinic fragment has created its view, then takes its default
        // recyclerView.
        val clinics = list(screen, LegalClinicFragment::class.java)
        // names reads the adapter's data, so the count includes rows that were never laid out.
        assertEquals(listOf("深圳市星河科技有限公司"), waitFor { names(clinics).takeIf { it.isNotEmpty() } })
        // the 已完成 tab: no clinic of the lawyer is finished
        tabs(screen, LegalClinicFragment::class.java).getChildAt(3).performClick()
        // takeIf turns false into null so waitFor keeps polling until the list is empty; if it
        // never empties, the ?: false fails the assertion.
        assertTrue(waitFor { names(clinics).isEmpty().takeIf { it } } ?: false)
        // Switching to the expert tab creates the ExpertConsultationFragment that the next line
        // waits for.
        screen.findViewById<View>(R.id.expertConsultation).performClick()
        val experts = list(screen, ExpertConsultationFragment::class.java)
        assertEquals(listOf("深圳市星河科技有限公司", "广州市恒信贸易有限公司"), waitFor { names(experts).takeIf { it.size == 2 } })
        // The third child of the tab container filters by state; only the second service of the
        // two remains.
        tabs(screen, ExpertConsultationFragment::class.java).getChildAt(2).performClick()
        assertEquals(listOf("广州市恒信贸易有限公司"), waitFor { names(experts).takeIf { it.size == 1 } })
    }

    /** A clinic's detail: its state, its records, and an open record's rectification confirmed as 已完成. */
    @Test
    fun aClinicRecordIsRectified() {
        val detail = clinicDetail()
        // The company name is read at once, while the service state waits for its load.
        assertEquals("深圳市星河科技有限公司", text(detail.window.decorView, R.id.tv_qiye))
        assertEquals("待开始", waitFor { text(detail.window.decorView, R.id.tv_service_state).takeIf { it.isNotEmpty() } })
        // The records fragment is looked up by class name, and its list has the id listview rather
        // than the default recyclerView.
        val records = list(detail, Class.forName("com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.OutpatientRecordsFragment"), R.id.listview)
        // the finished record has no rectification to open
        val open = row(records, "2026-12-05")
        assertEquals("整改中", text(open, R.id.tv_ask))
        open.findViewById<View>(R.id.tv_ask).performClick()
        // start fails unless the click started RectificationFeedbackActivity.
        val rectify = start(RectificationFeedbackActivity::class.java)
        assertEquals("周经理", text(rectify.window.decorView, R.id.contactPerson))
        // The preposition view confirms the rectification.
        rectify.findViewById<View>(R.id.preposition).performClick()
        // the records, loaded again, show it finished
        val again = clinicDetail()
        val records2 = list(again, Class.forName("com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.OutpatientRecordsFragment"), R.id.listview)
        assertEquals("已完成", waitFor { text(row(records2, "2026-12-05"), R.id.tv_ask).takeIf { it == "已完成" } })
    }

    /** A clinic's check-up: the enterprise's test answers, and the rectification report published from it. */
    @Test
    fun aCheckUpReportIsPublished() {
        val detail = clinicDetail()
        // The detail's third tab holds the check-up fragment.
        tabs(detail).getChildAt(2).performClick()
        // The fragment is found by simple name, and its view only once it has been created.
        val check = waitFor { detail.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "PhysicalExaminationFragment" }?.view }!!
        val answers = check.findViewById<RecyclerView>(R.id.listview)
        // The adapter must hold exactly one answer once loaded; takeIf keeps waiting while it is
        // empty.
        assertEquals(1, waitFor { (answers.adapter as BaseQuickAdapter<*, *>).data.size.takeIf { it > 0 } })
        check.findViewById<View>(R.id.tv_commit).performClick()
        val report = start(AddPublishReportActivity::class.java)
        // Opens the date picker; its confirm button accepts the preset date.
        report.findViewById<View>(R.id.ll_time).performClick()
        textView(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        report.findViewById<EditText>(R.id.et_input_question).setText("未签书面劳动合同")
        // a second question, in a row added under the first
        report.findViewById<View>(R.id.tv_add).performClick()
        // The added row's field has the id et_input inside ll_question, apart from the first
        // question's et_input_question.
        report.findViewById<ViewGroup>(R.id.ll_question).findViewById<EditText>(R.id.et_input).setText("劳动合同未备案")
        report.findViewById<EditText>(R.id.et_input_suggestion).setText("一个月内补签")
        report.findViewById<View>(R.id.tv_commit).performClick()
        // The last cgFeedbacks row on the server must hold both questions in entry order, joined
        // by a comma.
        assertEquals("未签书面劳动合同,劳动合同未备案", waitFor { AppSession.serverRows("cgFeedbacks").lastOrNull()?.get("Question")?.asString })
        // the clinic, as the list shows it again, is being rectified
        val screen = Robolectric.buildActivity(PublicServiceActivity::class.java).setup().get()
        val clinics = list(screen, LegalClinicFragment::class.java)
        // The third tab of the clinic list filters to clinics being rectified.
        tabs(screen, LegalClinicFragment::class.java).getChildAt(2).performClick()
        assertEquals(listOf("深圳市星河科技有限公司"), waitFor { names(clinics).takeIf { it.isNotEmpty() } })
    }

    // ---- screens ----

    private fun clinicDetail(): FragmentActivity {
        val screen = Robolectric.buildActivity(PublicServiceActivity::class.java).setup().get()
        val clinics = list(screen, LegalClinicFragment::class.java)
        // The click goes to the row's recvcler_item view, which opens the clinic's detail.
        row(clinics, "深圳市星河科技有限公司").findViewById<View>(R.id.recvcler_item).performClick()
        return start(PublicServiceInfoActivity::class.java)
    }

    private fun <T : Activity> start(type: Class<T>): T {
        // nextStartedActivity takes the intent off the shadow's queue, so each call consumes one
        // started screen; waitFor polls until one is there.
        val intent: Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(type.name, intent.component!!.className)
        // Built from the started intent so the new screen receives its extras.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun fragment(host: FragmentActivity, type: Class<*>): Fragment =
        waitFor { host.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.view != null } }!!

    private fun list(host: FragmentActivity, type: Class<*>, id: Int = R.id.recyclerView): RecyclerView =
        fragment(host, type).requireView().findViewById(id)

    private fun tabs(host: FragmentActivity, type: Class<*>): ViewGroup = fragment(host, type).requireView().findViewById(R.id.ll_container)

    private fun tabs(detail: Activity): ViewGroup = detail.findViewById(R.id.linearLayout)

    /**
     * Each adapter item's getCompanyName is called by reflection; a null item fails on the !!.
     */
    private fun names(rv: RecyclerView): List<String> =
        (rv.adapter as BaseQuickAdapter<*, *>).data.map { it!!.javaClass.getMethod("getCompanyName").invoke(it) as String }

    /**
     * The list is measured and laid out on every poll, so rows added by a late load are created
     * before the search.
     */
    private fun row(rv: RecyclerView, text: String): View = waitFor {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 6000)
        (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { textView(it, text) != null }
    } ?: throw AssertionError("no row shows $text")

    /**
     * Matches the exact text, depth-first, and returns the first TextView found.
     */
    private fun textView(v: View, text: String): TextView? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { textView(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * Throws if the root has no TextView with this id.
     */
    private fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()
}
