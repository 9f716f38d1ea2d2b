/*
 * Exercises the village adviser's screens end to end under Robolectric. Each test logs in through
 * villageHome, which waits for MainActivity and then builds VillageDwellingActivity directly,
 * clicks entries and picks up each started screen with started or startedIntent. Lists are read
 * with AppSession's rows, row and texts helpers after the recycler extension lets queued work run,
 * and asynchronous results are polled with waitFor, where null means nothing appeared in time.
 * Wheel pickers are confirmed by searching the latest showing dialog for its confirm text. The
 * sign-in test swaps in VillageGeocoder and feeds a simulated GPS fix.
 */
package com.melsaza.lawyerclient.ui.villagedwelling

import android.app.Activity
import com.hyphenate.easeui.location.utils.LocationUtil
import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.provider.MediaStore
import com.melsaza.lawyerclient.ui.villagedwelling.exams.ExaminationActivity
import com.melsaza.lawyerclient.ui.villagedwelling.exams.ExaminationFragment
import com.melsaza.lawyerclient.ui.villagedwelling.exams.ExamsActivity
import com.melsaza.lawyerclient.ui.villagedwelling.exams.ExamsFragment
import com.melsaza.lawyerclient.ui.villagedwelling.other.ConditionSelectActivity
import com.melsaza.lawyerclient.ui.villagedwelling.other.ContractActivity
import com.melsaza.lawyerclient.ui.villagedwelling.other.LawyerApplyFragment
import com.melsaza.lawyerclient.ui.villagedwelling.other.LawyerRecruitActivity
import com.melsaza.lawyerclient.ui.villagedwelling.other.LeaveActivity
import com.melsaza.lawyerclient.ui.villagedwelling.other.WriteApplyActivity
import com.melsaza.lawyerclient.ui.villagedwelling.training.TrainActivity
import com.melsaza.lawyerclient.ui.villagedwelling.training.TrainingActivity
import com.walkermanx.photopicker.PhotoPicker
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import android.os.Environment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import android.location.Geocoder
import java.io.File
import java.net.URL
import java.util.Locale
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.logInOnTheLoginScreen
import com.melsaza.lawyerclient.AppSession.started
import com.melsaza.lawyerclient.AppSession.row
import com.melsaza.lawyerclient.AppSession.rows
import com.melsaza.lawyerclient.AppSession.startedIntent
import com.melsaza.lawyerclient.AppSession.texts
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.lawyerclient.ui.villagedwelling.meeting.MeetDetailActivity
import com.melsaza.lawyerclient.ui.villagedwelling.meeting.MeetingActivity
import com.melsaza.lawyerclient.ui.villagedwelling.publicannouncement.NoticePublicActivity
import com.melsaza.lawyerclient.ui.villagedwelling.publicannouncement.PublicAnnouncementDetailActivity
import com.melsaza.lawyerclient.ui.villagedwelling.select.VillageSelectActivity
import com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic.VillageDynamicNewActivity
import com.melsaza.lawyerclient.ui.villagedwelling.villagemediation.VillageMediationActivity
import com.melsaza.lawyerclient.ui.villagedwelling.villagequn.VillageQunActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The village legal adviser's screens, from its main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VillageJobsTest {
    @Before
    fun server() = AppSession.freshServer()

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** The adviser's main screen as the Mine list opens it, after logging in with this phone. */
    private fun villageHome(phone: String = AppSession.PHONE): Activity {
        // Waits for the login to start MainActivity, then builds the adviser's screen itself
        // rather than through the mine list's row.
        logInOnTheLoginScreen(phone)
        startedIntent(MainActivity::class.java.name)
        return Robolectric.buildActivity(VillageDwellingActivity::class.java).setup().get()
    }

    /** Only a village lawyer gets the sign-in entry on the adviser's main screen; another lawyer has none and no villages. */
    @Test
    fun onlyAVillageLawyerMaySignIn() {
        val home = villageHome("13800000061")
        // The sign entry is hidden for this lawyer; the next line still clicks it to show that the
        // click starts nothing.
        assertEquals(View.GONE, home.findViewById<View>(R.id.ll_sign).visibility)
        home.findViewById<View>(R.id.ll_sign).performClick()
        home.findViewById<View>(R.id.ll_public).performClick()
        // The notices entry reports the missing villages through the service-style toast, which
        // ShadowToast's text does not capture, so serviceToast reads the toast's own view.
        assertEquals("您暂无服务的村社区！", waitFor { serviceToast().takeIf { it.isNotEmpty() } })
        // Neither click may start an activity; the short wait returning null proves that.
        assertEquals(null, waitFor(1) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
        // Ends the first user's process in mid-test so that the second login starts from a new
        // process.
        AppSession.endTheProcess()

        val village = villageHome()
        assertEquals(View.VISIBLE, village.findViewById<View>(R.id.ll_sign).visibility)
        village.findViewById<View>(R.id.ll_sign).performClick()
        startedIntent(SignActivity::class.java.name)
    }

    /** The mediation invitations of the lawyer; one with a room opens the video mediation, one without says so. */
    @Test
    fun mediationInvitations() {
        villageHome().findViewById<View>(R.id.rl_mediation).performClick()
        val list = started(VillageMediationActivity::class.java).recycler()
        // Polls until both invitations are loaded, reading each row's first text.
        assertEquals(listOf("申请人：赵六", "申请人：钱七"), waitFor { rows(list).map { texts(it)[0] }.takeIf { it.size == 2 } })
        row(list, "申请人：钱七").performClick()
        // An invitation without a room answers at once with a toast and starts nothing.
        assertEquals("进入该调解室失败", ShadowToast.getTextOfLatestToast())
        row(list, "申请人：赵六").performClick()
        // The video screen is matched by class name, so the test needs no compile-time reference
        // to it.
        val call = startedIntent("com.hyphenate.easeui.jveaseui.store.refund.CallVideoActivity")
        assertEquals("conf-801", call.extras!!.get("roomId").toString())
    }

    /** Meetings: choose a village, see its meeting invitations, open one. */
    @Test
    fun meetingsOfAChosenVillage() {
        villageHome().findViewById<View>(R.id.rl_conference).performClick()
        val villages = started(VillageSelectActivity::class.java).recycler()
        // Waits for both villages before clicking, because row looks only at the rows already
        // shown.
        waitFor { rows(villages).takeIf { it.size == 2 } }
        row(villages, "河东社区").performClick()
        val meetings = started(MeetingActivity::class.java)
        assertEquals("会议邀请", meetings.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = meetings.recycler()
        // A meeting row's last text is its title.
        assertEquals(listOf("河东社区调解例会"), waitFor { rows(list).map { texts(it).last() }.takeIf { it.isNotEmpty() } })
        // The click goes to the inner recvcler_item view, which handles it, not to the row itself.
        row(list, "河东社区调解例会").findViewById<View>(R.id.recvcler_item).performClick()
        val detail = started(MeetDetailActivity::class.java)
        assertEquals("调解员例会。", detail.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("河东社区", detail.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    /** The village group chat: the lawyer's village squares; one opens its IM chat room. */
    @Test
    fun villageGroupChat() {
        villageHome().findViewById<View>(R.id.rl_village_square).performClick()
        val list = started(VillageQunActivity::class.java).recycler()
        waitFor { rows(list).takeIf { it.size == 2 } }
        row(list, "青山村").performClick()
        val chat = startedIntent(JVChatActivity::class.java.name)
        assertEquals("room-qingshan", chat.getStringExtra("userId"))
        // The chat screen gets the square's room id and a chatType of 3.
        assertEquals(3, chat.getIntExtra("chatType", 0))
    }

    /** Notices and village dynamics of the lawyer's villages, one tab per village; a notice opens its detail. */
    @Test
    fun noticesAndDynamics() {
        val home = villageHome()
        home.findViewById<View>(R.id.ll_public).performClick()
        val notices = started(NoticePublicActivity::class.java)
        val list = notices.recycler()
        // Waits until the list has rows, then clicks the notice's inner item view.
        row(waitFor { list.takeIf { rows(it).isNotEmpty() } }!!, "土地确权公示").findViewById<View>(R.id.recvcler_item).performClick()
        val detail = started(PublicAnnouncementDetailActivity::class.java)
        assertTrue(texts(detail.window.decorView).contains("确权名单公示七日。"))

        // The home screen stays open under the notice screens, so the same instance opens the
        // dynamics.
        home.findViewById<View>(R.id.ll_dynamic).performClick()
        val dynamics = started(VillageDynamicNewActivity::class.java)
        val shown = waitFor { texts(dynamics.window.decorView).takeIf { it.contains("普法进村活动") } }
        assertNotNull(shown)
    }

    /** Sign in at a village with the location and a photo, writing the work report; the sign-in list shows it. */
    @Test
    @Config(shadows = [VillageGeocoder::class])
    fun signInWithTheLocationAndWriteTheReport() {
        val app = RuntimeEnvironment.getApplication()
        // Must run before SignActivity asks for a location, so the helper's client is built
        // against this test's application.
        freshLocationHelper()
        // Grants the permissions up front, so no permission prompt interrupts the location and
        // camera steps.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A GPS fix with 8 m accuracy and the current time, so it is recent enough to be used.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 32.01; longitude = 120.86; accuracy = 8f; time = System.currentTimeMillis()
        })
        // Marks external storage as mounted so the report screen can create its photo file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // the phone's camera app, which takes the photo below
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.phone.camera"; name = "Camera" } })

        villageHome().findViewById<View>(R.id.ll_sign).performClick()
        val sign = started(SignActivity::class.java)
        // The address comes from VillageGeocoder, which gives the same line for any coordinates.
        assertEquals("江苏省南通市崇川区青山村村委会",
            waitFor { sign.findViewById<TextView>(R.id.tv_address).text.toString().takeIf { it.isNotEmpty() } })
        sign.findViewById<View>(R.id.sign).performClick()

        val report = started(WriteReportActivity::class.java)
        report.findViewById<View>(R.id.rl_select).performClick()
        // Confirms the village picker at its first value, which the next line expects to be 青山村.
        confirmThePicker()
        assertEquals("青山村", report.findViewById<TextView>(R.id.tv_village).text.toString())
        report.findViewById<View>(R.id.iv_take_photo).performClick()
        val camera = startedIntent { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        val form = (report as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<WriteReportFragment>().single()
        // No camera runs, so the test writes a 40×30 JPEG into the file that the fragment handed
        // to the capture intent, then answers RESULT_OK with an empty intent, as a camera writing
        // to a given output file does.
        form.imageFile!!.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(report).receiveResult(camera, Activity.RESULT_OK, Intent())
        report.findViewById<EditText>(R.id.et_content).setText("为村民解答土地流转合同问题三件。")
        // Gives the photo handling up to its timeout before the report is committed.
        waitFor(4) { null }
        report.findViewById<View>(R.id.tv_commit).performClick()

        assertTrue(waitFor { report.isFinishing.takeIf { it } } ?: false)
        // The sign screen is still open under the report, and its list shows the new record first.
        val list = sign.recycler()
        assertEquals("为村民解答土地流转合同问题三件。", waitFor { rows(list).firstOrNull()?.findViewById<TextView>(R.id.tv_content)?.text?.toString() })
        assertEquals("江苏省南通市崇川区青山村村委会", rows(list).first().findViewById<TextView>(R.id.tv_address).text.toString())
    }

    /** The training screen of a village chosen on the village list. */
    private fun trainingOf(village: String): Activity {
        villageHome().findViewById<View>(R.id.ll_cultivate).performClick()
        val villages = started(VillageSelectActivity::class.java).recycler()
        // Both villages must be listed before one is clicked by name.
        waitFor { rows(villages).takeIf { it.size == 2 } }
        row(villages, village).performClick()
        return started(TrainingActivity::class.java)
    }

    /** Trainings of the village, all of them and by the lawyer's state; one opens its detail. */
    @Test
    fun trainingsByState() {
        trainingOf("青山村").findViewById<View>(R.id.training).performClick()
        val train = started(TrainActivity::class.java)
        val list = train.recycler()
        // All three trainings show before any state filter is applied.
        assertEquals(listOf("人民调解实务", "农村土地承包法解读", "婚姻家庭纠纷化解"), waitFor { rows(list).map { texts(it)[0] }.takeIf { it.size == 3 } })
        train.findViewById<View>(R.id.rl_finished).performClick()
        assertEquals(listOf("人民调解实务"), waitFor { rows(list).map { texts(it)[0] }.takeIf { it.size == 1 } })
        train.findViewById<View>(R.id.rl_timeout).performClick()
        // Compares the whole list, because the previous filter also left one row, so a size check
        // could pass on the stale list.
        assertEquals(listOf("婚姻家庭纠纷化解"), waitFor { rows(list).map { texts(it)[0] }.takeIf { it == listOf("婚姻家庭纠纷化解") } })
        row(list, "婚姻家庭纠纷化解").performClick()
        val detail = started(PublicAnnouncementDetailActivity::class.java)
        assertTrue(texts(detail.window.decorView).contains("案例研讨。"))
    }

    /** An exam of the village taken with answers, which reach the server; the same exam can't be taken twice. */
    @Test
    fun anExamTakenWithAnswers() {
        trainingOf("青山村").findViewById<View>(R.id.examination).performClick()
        val exams = started(ExamsActivity::class.java)
        // The exam list lives in the ExamsFragment's view, so the fragment is awaited before the
        // recycler is looked up.
        val list = waitFor { (exams as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ExamsFragment>().firstOrNull()?.view }!!
            .findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows(list).takeIf { it.isNotEmpty() } }
        row(list, "一季度法律顾问考试").performClick()

        val exam = started(ExaminationActivity::class.java)
        // Each question is an ExaminationFragment whose key_mode argument is its index; only a
        // fragment with a created view is returned.
        fun page(i: Int) = waitFor { (exam as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ExaminationFragment>()
            .firstOrNull { it.arguments?.getInt("key_mode") == i && it.view != null } }!!.requireView()
        val first = page(0)
        assertEquals("人民调解委员会调解民间纠纷是否收费？", first.findViewById<TextView>(R.id.tv_subject).text.toString())
        first.findViewById<View>(R.id.btn_next).performClick()
        // Moving on without a chosen answer is refused with a toast, and the first question stays
        // shown.
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast())
        row(first.findViewById(R.id.listview), "不收费").performClick()
        first.findViewById<View>(R.id.btn_next).performClick()
        val second = page(1)
        val options = second.findViewById<RecyclerView>(R.id.listview)
        // The second question takes two options, so both rows are clicked before going on.
        row(options, "调解纠纷").performClick()
        row(options, "公共事务").performClick()
        // On the last question the next button reads 完成 and submits the exam.
        assertEquals("完成", second.findViewById<TextView>(R.id.btn_next).text.toString())
        second.findViewById<View>(R.id.btn_next).performClick()
        assertTrue(exam.isFinishing)

        // The exams list is still on screen, so the same row is clicked again; the refusal comes
        // back from the server, so the toast is polled.
        row(list, "一季度法律顾问考试").performClick()
        assertEquals("该试卷已经完成考试", waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "该试卷已经完成考试" } })
    }

    /** A leave request for the village with its start, end and reason. */
    @Test
    fun aLeaveRequest() {
        trainingOf("河东社区").findViewById<View>(R.id.leave).performClick()
        val leave = started(LeaveActivity::class.java)
        // Committing with nothing chosen is refused with the start-time toast first.
        leave.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast())
        for (field in listOf(R.id.rl_start_time, R.id.rl_end_time)) {
            leave.findViewById<View>(field).performClick()
            // Each time field opens a wheel picker, which is confirmed at the value it shows.
            confirmThePicker()
        }
        leave.findViewById<EditText>(R.id.et_content).setText("参加市律协培训两天。")
        leave.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("申请成功！", waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "申请成功！" } })
        assertTrue(leave.isFinishing)
        // Reads the server's leave list to prove the request reached it with the village code and
        // the reason.
        val sent = backend("GetLSQJList?LawyerId=101")
        assertTrue(sent, sent.contains("c-hedong") && sent.contains("参加市律协培训两天。"))
    }

    /** Recruitment: apply for a post with the conditions and an introduction; upload the signed contract of a post applied for. */
    @Test
    fun recruitmentApplyAndContract() {
        villageHome().findViewById<View>(R.id.ll_recruit).performClick()
        val recruit = started(LawyerRecruitActivity::class.java)
        // Each tab is a LawyerApplyFragment keyed by key_mode: 0 holds open posts and 1 holds
        // posts already applied for.
        fun page(i: Int) = waitFor { (recruit as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LawyerApplyFragment>()
            .firstOrNull { it.arguments?.getInt("key_mode") == i && it.view != null } }!!.requireView()
        val open = page(0).findViewById<RecyclerView>(R.id.listview)
        fun titles(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals(listOf("青山村法律顾问招聘"), waitFor { titles(open).takeIf { it.isNotEmpty() } })
        page(0).findViewById<View>(R.id.tv_commit).performClick()

        val form = started(WriteApplyActivity::class.java)
        // The form fills in the logged-in lawyer's name.
        assertEquals("张明", form.findViewById<TextView>(R.id.tv_name).text.toString())
        form.findViewById<View>(R.id.ll_condition).performClick()
        started(ConditionSelectActivity::class.java)
        // Committing without an introduction is refused before anything is sent.
        form.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("请输入自我介绍", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.et_jieshao).setText("执业十二年，长期为村民提供法律服务。")
        form.findViewById<View>(R.id.tv_commit).performClick()
        assertTrue(waitFor { form.isFinishing.takeIf { it } } ?: false)
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast())
        // After applying, the post leaves the open list, so the wait ends only once that list is
        // empty.
        assertEquals(emptyList<String>(), waitFor { titles(open).takeIf { it.isEmpty() } })

        val applied = page(1).findViewById<RecyclerView>(R.id.listview)
        // The applied tab shows two posts, and the contract belongs to one of them.
        waitFor { rows(applied).takeIf { it.size == 2 } }
        row(applied, "河东社区").performClick()
        val contract = started(ContractActivity::class.java)
        assertEquals("查看合同", waitFor { contract.findViewById<TextView>(R.id.tv_send_out_contract).text.toString().takeIf { it == "查看合同" } })
        // The reply contract reads 暂无 until one is uploaded.
        assertEquals("暂无", contract.findViewById<TextView>(R.id.tv_reply_contract).text.toString())
        contract.findViewById<View>(R.id.tv_upload).performClick()
        // The photo picker is matched by class name suffix.
        val picker = startedIntent { it.component?.className?.endsWith("PhotoPickerActivity") == true }
        val photo = File(contract.cacheDir, "signed.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        // Answers the picker with the written file's path under PhotoPicker's selected-photos key.
        shadowOf(contract).receiveResult(picker, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, arrayListOf(photo.path)))
        // After the upload, the reply contract label turns into 查看合同.
        assertEquals("查看合同", waitFor { contract.findViewById<TextView>(R.id.tv_reply_contract).text.toString().takeIf { it == "查看合同" } })
    }

    // ---- the user's hands ----

    /** Confirms the picker (the bottom dialog of wheels) at the values it shows. */
    private fun confirmThePicker() {
        // the picker comes once its values have come (a loading dialog may show before it)
        waitFor {
            // The latest dialog may be a loading dialog, so polling continues until a showing
            // dialog holds a 确定 text; the !! fails the test if none appears.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { all(it) }
                ?.filterIsInstance<TextView>()?.firstOrNull { it.text.toString() == "确定" }
        }!!.performClick()
    }

    /**
     * Flattens a view tree depth first, with each parent before its children.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** The text of the latest toast shown in the service layout (XToast.showShortService). */
    private fun serviceToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_content)?.text?.toString() ?: ""

    /** A fresh process has a new location helper; the helper of an earlier test holds that test's application. */
    private fun freshLocationHelper() {
        // LocationUtil keeps its client in a Kotlin lazy delegate field, which reflection reaches
        // by its generated name.
        val delegate = LocationUtil::class.java.getDeclaredField("client\$delegate").apply { isAccessible = true }
        val fresh = LocationUtil::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // Copies a new instance's unstarted delegate into the singleton, so the client is built
        // again on first use in this test.
        delegate.set(LocationUtil.getInstance(), delegate.get(fresh))
    }

    /** What the village controller of the backend stand-in answers to this query. */
    private fun backend(query: String): String =
        URL("https://client.legal-platform.example/JLApi/api/ROneVillageOneMethodLawyerController/$query").readText()

    private fun Activity.recycler(): RecyclerView {
        // Lets pending work run briefly before the lookup; the list may still be empty, so callers
        // poll rows.
        waitFor(1) { null }
        return findViewById(R.id.recyclerView)
    }
}

/** The phone's geocoder during the sign-in: the place is the village committee of 青山村. */
@Implements(Geocoder::class)
class VillageGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOf(Address(Locale.CHINA).apply {
        setAddressLine(0, "江苏省南通市崇川区青山村村委会"); adminArea = "江苏省"; locality = "南通市"; subLocality = "崇川区"
    })

    companion object {
        // JvmStatic makes the shadow a static method, matching Geocoder.isPresent, and returning
        // true lets callers go on to getFromLocation.
        @JvmStatic
        @Implementation
        fun isPresent() = true
    }
}
