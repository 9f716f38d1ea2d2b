package com.melsaza.lawyerclient.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.os.SystemClock
import android.os.Looper
import java.time.Duration
import android.view.MotionEvent
import com.melsaza.basecomponent.base.AgreementActivity
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.view.SwitchButton
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.started
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.aboutus.AboutJianLvActivity
import com.melsaza.lawyerclient.ui.h5.BaiDuAiH5WebViewActivity
import com.melsaza.lawyerclient.ui.h5.H5WebViewActivity
import com.melsaza.lawyerclient.ui.login.LoginRepository
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.lawyerclient.ui.mine.MineFragmentNew
import com.melsaza.lawyerclient.ui.settings.directional.DirectionalActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.liulishuo.filedownloader.services.FileDownloadService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** The settings screen's own pages: password, alert switch, tutorial and filing pages, about and agreements. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesJobsTest {
    @Before
    fun loggedIn() {
        assertEquals(MainActivity::class.java.name, AppSession.freshServerAndLogIn())
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** Opens a page from its row on the settings screen. */
    private fun <T : Activity> fromSettings(row: Int, cls: Class<T>): T {
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get().findViewById<View>(row).performClick()
        return started(cls)
    }

    private fun loadedUrl(page: Activity): String? {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return shadowOf(find(page.window.decorView)!!).lastLoadedUrl
    }

    /** A finger's short tap in the middle of the view (the switch toggles on touch, not on click). */
    private fun tap(view: View) {
        val at = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun loginFails(password: String) = try {
        runBlocking { LoginRepository().submitAppLawerLogin(AppSession.PHONE, password) }
        false
    } catch (e: ApiException) {
        true
    }

    /** Change password: a wrong original or a mismatched confirmation is refused; then only the new password logs in. */
    @Test
    fun theChangedPasswordIsTheOnlyOneThatLogsIn() {
        val page = fromSettings(R.id.ll_account_and_psw, UpdataPasswordActivity::class.java)
        fun submit(original: String, new: String, confirm: String) {
            page.findViewById<EditText>(R.id.et_original_psw).setText(original)
            page.findViewById<EditText>(R.id.et_new_psw).setText(new)
            page.findViewById<EditText>(R.id.et_confirm_psw).setText(confirm)
            page.findViewById<View>(R.id.tv_commit).performClick()
        }
        submit("wrong123", "nw123456", "nw123456")
        assertEquals("您输入的原始密码不正确", ShadowToast.getTextOfLatestToast())
        submit("zm123456", "nw123456", "nw654321")
        assertEquals("您两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        submit("zm123456", "nw123456", "nw123456")
        assertNotNull(waitFor { if (loginFails("zm123456")) true else null })
        assertFalse(loginFails("nw123456"))
    }

    /** The message alert switch shows the stored state, stores each change and shows it again on the next visit. */
    @Test
    fun theAlertSwitchIsKeptForTheNextVisit() {
        val page = fromSettings(R.id.rl_alert, DirectionalActivity::class.java)
        val switch = page.findViewById<SwitchButton>(R.id.switch_button)
        val before = UserInfoStore.getIsShieldingDirectional()
        assertEquals(before, switch.isChecked)
        tap(switch)
        assertEquals(!before, UserInfoStore.getIsShieldingDirectional())
        assertEquals(!before, fromSettings(R.id.rl_alert, DirectionalActivity::class.java).findViewById<SwitchButton>(R.id.switch_button).isChecked)
    }

    /** The file tutorial and the AI model filing rows open their pages of the app's server. */
    @Test
    fun theTutorialAndFilingRowsOpenTheirWebPages() {
        assertTrue(loadedUrl(fromSettings(R.id.rl_send_file_tutorial, H5WebViewActivity::class.java))!!.endsWith("Jlweb/h5/sendFileTutorial.html"))
        assertTrue(loadedUrl(fromSettings(R.id.rl_model_filing_info, BaiDuAiH5WebViewActivity::class.java))!!.endsWith("Jlweb/h5/baiduAiModelFiling.html"))
    }

    /** About us shows the installed version and opens the user agreement and the privacy policy. */
    @Test
    fun aboutUsShowsTheVersionAndOpensBothAgreements() {
        val about = fromSettings(R.id.ll_about_us, AboutUsActivity::class.java)
        assertEquals("当前版本 V1.0", about.findViewById<TextView>(R.id.version).text.toString())
        for ((row, page) in listOf(R.id.rl_user_agreement to "user.html", R.id.rl_privacy_agreement to "privacy.html")) {
            about.findViewById<View>(row).performClick()
            assertEquals("http://agreements.example/agree/$page", loadedUrl(started(AgreementActivity::class.java)))
        }
    }

    /** About JianLv opens from its row in the mine tab. */
    @Test
    fun aboutJianLvOpensFromTheMineTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get() as FragmentActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.mine
        val mine = waitFor { main.supportFragmentManager.fragments.filterIsInstance<MineFragmentNew>().firstOrNull()?.view }!!
        fun lists(v: View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        val list = waitFor { lists(mine).firstOrNull { (it.adapter?.itemCount ?: 0) > 3 } }!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val row = waitFor { mine.findViewById<View>(R.id.rl_about_us) }
        assertNotNull(row)
        row!!.performClick()
        val about = started(AboutJianLvActivity::class.java)
        assertEquals(about.getString(R.string.about_jianlv), about.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** App update: the main screen asks the server for the lawyer app's release and offers it only to an older installed version. */
    @Test
    fun theMainScreenOffersANewerReleaseOnly() {
        fun offer(seconds: Int): View? {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get() as FragmentActivity
            return waitFor(seconds) { main.supportFragmentManager.findFragmentByTag("AppUpdateDialog")?.view }
        }
        assertNull(offer(3))
        shadowOf(RuntimeEnvironment.getApplication().packageManager).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().packageName).versionName = "0.9"
        val dialog = offer(30)
        assertNotNull("no update offered", dialog)
        assertEquals("最新版本：1.0", dialog!!.findViewById<TextView>(R.id.tv_newestVersion).text.toString())
        assertEquals("当前已是最新版本", dialog.findViewById<TextView>(R.id.tv_updateContent).text.toString())
    }

    /**
     * App update: the user takes the newer release; the app downloads it into its downloads folder and starts the installer.
     * The host's part: FileDownloader binds its service (its own process on a phone), so the test builds it and answers the bind.
     */
    @Test
    fun theTakenReleaseIsDownloadedAndInstalled() {
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, FileDownloadService.SeparateProcessService::class.java)
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.onBind(bind))
        // As on a phone, the app's external files lie under the external storage (the FileProvider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get() as FragmentActivity
        waitFor { main.supportFragmentManager.findFragmentByTag("AppUpdateDialog")?.view }!!.findViewById<View>(R.id.update).performClick()
        // The downloader hands its callbacks to the main thread in 10 ms batches: the app's clock runs on.
        val install = waitFor(clockStep = Duration.ofMillis(20)) { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertNotNull("the installer was not started", install)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("${app.packageName}.fileProvider", install.data!!.authority)
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk")
        assertTrue(install.data!!.path!!.endsWith("/Download/update.apk"))
        assertArrayEquals(URL("http://file.update.example:2263/files/lawyerclient-1.0.apk").readBytes(), file.readBytes())
    }
}
