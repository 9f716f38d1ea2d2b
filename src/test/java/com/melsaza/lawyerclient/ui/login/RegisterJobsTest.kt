/*
 * Drives registration through the real screens under Robolectric: login, the identity chooser, the
 * identity's form and then certification. It then proves the account by logging in through
 * LoginRepository directly. chooseIdentity and fillForm are shared by every role. certify and
 * confirmSubmitted finish the expert and staff flows, and lawyerUpToTheAgreement carries the
 * lawyer through photo uploads and three fragment steps. Screens are reached by waiting on
 * launched activities, so the steps must run in the order the app starts them. The refusal tests
 * use phones the server already holds and confirm afterwards that the original password still logs
 * in.
 */
package com.melsaza.lawyerclient.ui.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.started
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.register.AdminStaffCertificationActivity
import com.melsaza.lawyerclient.ui.register.AuthenticationActivity
import com.melsaza.lawyerclient.ui.register.Experts2CertificationActivity
import com.melsaza.lawyerclient.ui.register.LawyerCertificationActivity
import com.melsaza.lawyerclient.ui.register.RegisterAdministrativeStaffActivity
import com.melsaza.lawyerclient.ui.register.RegisterExpertActivity
import com.melsaza.lawyerclient.ui.register.RegisterLawyerActivity
import com.melsaza.lawyerclient.ui.register.fragment.RegisLawyerOFragment
import com.melsaza.lawyerclient.ui.register.fragment.RegisLawyerTFragment
import com.melsaza.lawyerclient.ui.register.fragment.RegisLawyerThFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Registering as a lawyer, an expert or administrative staff from the login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegisterJobsTest {
    /**
     * This is a getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshServer() {
        AppSession.freshServer()
        // Grants storage and camera permissions before each test, so the photo and picker steps
        // start with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /**
     * nextStartedActivity removes the intent it returns. Each call therefore takes the next
     * launch, and the !! fails the test if none comes. Calls that pass a class use AppSession's
     * started instead.
     */
    private fun started(): Intent = waitFor { shadowOf(app).nextStartedActivity }!!

    /** Presses the submit button of the picker dialog that is showing, keeping its first choices. */
    private fun pick() {
        // This walks a fixed view path: the dialog content's first child, then that child's first
        // child, then the child at index 2 is clicked. Any change to the picker layout breaks this
        // path.
        val root = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (root.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
    }

    /**
     * If the id is missing, findViewById returns null and the call throws a NullPointerException.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** From the login screen to the form of the chosen identity. */
    private fun chooseIdentity(card: Int) {
        // setup() brings the login activity up to a visible state, so its register link can be
        // clicked.
        Robolectric.buildActivity(LoginJavaActivity::class.java).setup().get().click(R.id.tv_register)
        val auth = started(AuthenticationActivity::class.java)
        auth.click(card)
        auth.click(R.id.tv_next)
    }

    /** Fills the first registration form (name, pickers, phone, the code the server sent, password) and goes on. */
    private fun fillForm(form: FragmentActivity, phone: String, password: String, extra: Map<Int, String>, withHead: Boolean = false) {
        // The head photo comes first, so its upload is already under way before the rest of the
        // form is filled.
        if (withHead) chooseHeadPhoto(form)
        form.type(R.id.et_name, "张三")
        // The extra entries map a view id to the text typed into it, for fields only some roles
        // have.
        extra.forEach { (id, text) -> form.type(id, text) }
        // The sex, face and city rows each open a picker dialog. pick accepts the dialog's initial
        // choices.
        for (row in listOf(R.id.rl_sex, R.id.rl_face, R.id.rl_city)) {
            form.click(row)
            pick()
        }
        form.type(R.id.tv_phone, phone)
        // Clicking this asks the server to send a code, which then appears in the form fragment's
        // view model.
        form.click(R.id.code)
        // The first BaseVmFragment in the form is taken as the owner of the code request.
        val vm = (form.supportFragmentManager.fragments.first { it is BaseVmFragment<*> } as BaseVmFragment<*>).getMViewModel()
        // The code is read from the private field verifyCode by reflection, so renaming that field
        // breaks every registration test.
        val codeField = vm::class.java.getDeclaredField("verifyCode").apply { isAccessible = true }
        val code = waitFor { (codeField.get(vm) as androidx.lifecycle.LiveData<*>).value as String? }
        // This turns a code that never arrived into a clear assertion failure, before the !!
        // below.
        assertNotNull(code)
        form.type(R.id.et_ver, code!!)
        form.type(R.id.et_pwd, password)
        form.click(R.id.tv_next)
    }

    /** Head photo: the photo entry of the camera/photo popup, a picked image, uploaded. */
    private fun chooseHeadPhoto(form: FragmentActivity) {
        form.click(R.id.rl_head)
        // The photo entry is found in the most recent popup window shown for the app.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_photo).performClick()
        val picker = started()
        // A small file is written to the cache directory, so the path handed back in the result
        // points at a real file.
        val photo = File(app.cacheDir, "head.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The result carries the path in the extra "CAMEAR_PATH", spelled as the form reads it.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("CAMEAR_PATH", photo.path))
    }

    /** Picks the first field of practice that the server lists on the screen. */
    private fun pickFirstField(screen: Activity, list: Int) {
        val fields = screen.findViewById<RecyclerView>(list)
        // The list fills from the server asynchronously, so the test waits for a first row before
        // clicking it.
        assertNotNull(waitFor { fields.getChildAt(0) })
        fields.getChildAt(0).performClick()
    }

    /**
     * It calls LoginRepository directly, checks the returned phone and returns the user so callers
     * can check more fields.
     */
    private fun logsInWith(phone: String, password: String) =
        runBlocking { LoginRepository().submitAppLawerLogin(phone, password) }.also { assertEquals(phone, it.phone) }

    /** Finishes the expert or staff certification page with a field and an introduction. */
    private fun certify(screen: Activity, pickField: Boolean = true) {
        // pickField = false leaves the field unpicked, to test the certification page's own check.
        if (pickField) pickFirstField(screen, R.id.recyclerView)
        screen.type(R.id.et_individual_desc, "十年基层调解工作经验")
        screen.click(R.id.tv_next_step)
    }

    private fun confirmSubmitted(screen: FragmentActivity) {
        // The dialog class is matched by simple name and found through its view. The view is null
        // until the fragment has a view.
        val dialog = waitFor { screen.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "SendResumeDialog" }?.view }
        assertNotNull("no submitted dialog", dialog)
        assertEquals("申请提交成功", dialog!!.findViewById<TextView>(R.id.tv_title).text.toString())
        // Dismissing the notice must also finish the certification screen.
        dialog.findViewById<View>(R.id.tv_i_know).performClick()
        assertTrue(screen.isFinishing)
    }

    /** An expert registers: form, code, certification page with a field of practice; the account then logs in. */
    @Test
    fun anExpertRegistersAndCanThenLogIn() {
        // The card select_administrative leads to the expert form, as the next line expects.
        chooseIdentity(R.id.select_administrative)
        val form = started(RegisterExpertActivity::class.java)
        fillForm(form, "13900000011", "ex123456", mapOf(R.id.et_work_unit to "市司法局"))
        val cert = started(Experts2CertificationActivity::class.java)
        certify(cert)
        confirmSubmitted(cert)
        // The phone was unused before this test, so a successful login proves the registration was
        // saved.
        logsInWith("13900000011", "ex123456")
    }

    /** Administrative staff register the same way, with a head photo, unit, department and position; the account then logs in. */
    @Test
    fun administrativeStaffRegisterAndCanThenLogIn() {
        // The card administartive_personnel leads to the staff form.
        chooseIdentity(R.id.administartive_personnel)
        val form = started(RegisterAdministrativeStaffActivity::class.java)
        fillForm(form, "13900000012", "st123456", mapOf(R.id.et_work_unit to "区政府", R.id.et_department to "法制科", R.id.et_position to "科员"), withHead = true)
        val cert = started(AdminStaffCertificationActivity::class.java)
        certify(cert)
        confirmSubmitted(cert)
        // Besides the certification page, the staff form itself closes.
        assertTrue(form.isFinishing)
        val staff = logsInWith("13900000012", "st123456")
        // The head image must come back as a server file path, which shows the upload reached the
        // server. The path itself is the assertion message.
        assertTrue(staff.headImage, staff.headImage.contains("/files/"))
    }

    /** The certification page asks for a field first; a phone already registered in the role is refused: the flow closes without the submitted notice and the account keeps its password. */
    @Test
    fun aMissingFieldOrAnAlreadyRegisteredPhoneIsRefused() {
        chooseIdentity(R.id.select_administrative)
        val form = started(RegisterExpertActivity::class.java)
        // "13800000003" is already on the server with the password "wq123456", as the last line of
        // this test shows.
        fillForm(form, "13800000003", "other123", mapOf(R.id.et_work_unit to "市司法局"))
        val cert = started(Experts2CertificationActivity::class.java)
        certify(cert, pickField = false)
        // This toast appears straight away, with no server round trip, and the page stays open.
        assertEquals("请选择擅长领域", ShadowToast.getTextOfLatestToast())
        assertFalse(cert.isFinishing)
        certify(cert)
        // takeIf yields null until isFinishing becomes true, so waitFor keeps trying until the
        // page closes.
        assertNotNull(waitFor { cert.isFinishing.takeIf { it } })
        // The page closes with no submitted notice, which marks the refusal.
        assertTrue(cert.supportFragmentManager.fragments.none { it.javaClass.simpleName == "SendResumeDialog" })
        try {
            runBlocking { LoginRepository().submitAppLawerLogin("13800000003", "other123") }
            fail("the refused registration changed the password")
        } catch (e: ApiException) {
            // The new password is refused with code 0, the same code the server gives for any
            // wrong password.
            assertEquals(0, e.code)
        }
        logsInWith("13800000003", "wq123456")
    }

    /** The lawyer's form and the three certification steps up to the prices: practice data with both licence photos uploaded, résumé, prices. */
    private fun lawyerUpToTheAgreement(phone: String, password: String): Triple<Activity, Activity, View> {
        chooseIdentity(R.id.select_lawyer)
        val form = started(RegisterLawyerActivity::class.java)
        fillForm(form, phone, password, emptyMap(), withHead = true)
        val cert = started(LawyerCertificationActivity::class.java)

        // The time row opens a picker, and pick takes its first choice.
        cert.click(R.id.tv_time)
        pick()
        cert.type(R.id.et_lvsuo, "明理律师事务所")
        pickFirstField(cert, R.id.mRecyclerView)
        // Each licence slot opens an album screen. The result returns the file's Uri in the
        // "album_result" list, and each file's name includes its slot id so the two stay apart.
        for (slot in listOf(R.id.iv_zp1, R.id.iv_zp2)) {
            cert.click(slot)
            val album = started()
            val photo = File(app.cacheDir, "licence-$slot.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            shadowOf(cert).receiveResult(album, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra("album_result", arrayListOf(Uri.fromFile(photo))))
        }
        val user = (cert as LawyerCertificationActivity).getRegisterUser()
        // The value is non-null only once zhengPath and nianJianPath are both set, that is, once
        // both licence uploads have finished.
        assertNotNull(waitFor { user.nianJianPath?.takeIf { user.zhengPath != null } })

        val steps = listOf(RegisLawyerOFragment::class.java, RegisLawyerTFragment::class.java, RegisLawyerThFragment::class.java)
            .map { step -> cert.supportFragmentManager.fragments.first { step.isInstance(it) }.requireView() }
        steps[0].findViewById<View>(R.id.tv_next_step).performClick()
        steps[1].findViewById<EditText>(R.id.et_jj).setText("执业五年，专注劳动争议")
        steps[1].findViewById<View>(R.id.tv_next_step).performClick()
        // Each of the four price rows opens a picker, and its first choice is kept.
        for (row in listOf(R.id.rl_tw, R.id.rl_yy, R.id.rl_sp, R.id.rl_by)) {
            steps[2].findViewById<View>(row).performClick()
            pick()
        }
        // The form and the certification screen are returned so callers can check whether they
        // finish. The price step is returned because the agreement and the final submit live
        // there.
        return Triple(form, cert, steps[2])
    }

    /** A lawyer registers: form, then the three certification steps and the agreement; the account then logs in. */
    @Test
    fun aLawyerRegistersThroughTheThreeCertificationStepsAndCanThenLogIn() {
        val (form, cert, prices) = lawyerUpToTheAgreement("13900000013", "lw123456")
        prices.findViewById<View>(R.id.selctAgreement).performClick()
        prices.findViewById<View>(R.id.tv_next_step).performClick()
        // The toast is polled until it reads the expected text, since it arrives only after the
        // server answers.
        assertEquals("注册成功", waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "注册成功" } })
        assertTrue(cert.isFinishing)
        assertTrue(form.isFinishing)
        val lawyer = logsInWith("13900000013", "lw123456")
        assertEquals("明理律师事务所", lawyer.lawFirm)
        // This is the first field the server listed, the one pickFirstField tapped.
        assertEquals("婚姻家庭", lawyer.goodat)
        // All three uploaded photos, the head image and both licences, must come back as server
        // file paths.
        for (photo in listOf(lawyer.headImage, lawyer.LawyerCertificate, lawyer.LawyerCertificateCheck)) {
            assertTrue(photo, photo.contains("/files/"))
        }
    }

    /** The lawyer's agreement must be ticked; a phone already registered as a lawyer is refused and the account keeps its password. */
    @Test
    fun aLawyerWithoutTheAgreementOrWithARegisteredPhoneIsRefused() {
        // "13800000002" is already a lawyer with the password "ln123456". The whole flow still
        // runs, because the refusal only comes at the final submit.
        val (form, cert, prices) = lawyerUpToTheAgreement("13800000002", "other123")
        prices.findViewById<View>(R.id.tv_next_step).performClick()
        // Without the tick the submit stops locally with a toast.
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast())
        prices.findViewById<View>(R.id.selctAgreement).performClick()
        prices.findViewById<View>(R.id.tv_next_step).performClick()
        assertEquals("注册失败，请重试", waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "注册失败，请重试" } })
        // On a server refusal both screens stay open, so the user can retry.
        assertFalse(cert.isFinishing)
        assertFalse(form.isFinishing)
        logsInWith("13800000002", "ln123456")
    }
}
