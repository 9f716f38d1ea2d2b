/*
 * Checks logging out and account deletion from SettingsActivity. Each test starts logged in, with
 * MainActivity as the first screen, and confirm builds the settings screen, clicks an entry and
 * taps confirm on the latest dialog. The tests then check which activity was started, the stored
 * login flag and the IM client. A deletion test checks its outcome either by trying the login
 * again through a LoginViewModel or by registering the server's reply before confirming.
 */
package com.melsaza.lawyerclient.ui.settings

import android.view.View
import com.hyphenate.chat.EMClient
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.isLogin
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.nextStarted
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import com.melsaza.lawyerclient.ui.login.viewmodel.LoginViewModel
import com.melsaza.lawyerclient.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Logging out and deleting the account from the settings screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    @Before
    fun loggedIn() {
        // Setup fails unless the login lands on MainActivity, so a failing test never starts from
        // the login screen.
        assertEquals(MainActivity::class.java.name, AppSession.freshServerAndLogIn())
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    private fun confirm(entry: Int): SettingsActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(entry).performClick()
        // The click must show its dialog synchronously, because getLatestDialog is read right
        // away.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        return settings
    }

    @Test
    fun loggingOutClearsTheUserAndTheImSessionAndOpensLogin() {
        confirm(R.id.tv_login_out)
        assertEquals(LoginJavaActivity::class.java.name, nextStarted())
        assertFalse(isLogin())
        assertFalse(EMClient.getInstance().isLoggedInBefore)
    }

    @Test
    fun aDeletedAccountCanNoLongerLogIn() {
        confirm(R.id.ll_unregist)
        assertEquals(LoginJavaActivity::class.java.name, nextStarted())
        assertFalse(isLogin())
        val vm = LoginViewModel()
        vm.getVerifyCode(AppSession.PHONE, 4 * 1 + 31 * 0 + 27 * 0)
        val code = waitFor { vm.verifyCode.value }
        // A code that never arrived becomes an empty string, so the submission still runs and the
        // toast assertion reports the failure.
        vm.submitAppLawyerLoginMsg(AppSession.PHONE, code ?: "", "x", "device-1", "15")
        assertEquals("该手机号未注册", waitFor { vm.toastString.value })
    }

    /** A deletion that the server refuses (here: the account is already gone there) leaves the user logged in on the settings screen. */
    @Test
    fun aRefusedDeletionKeepsTheUserLoggedIn() {
        // Registers the reply for updateAccountStatus before the dialog is confirmed, since
        // confirming sends the request.
        AppSession.server("/appLawer/updateAccountStatus", """{"id":"${UserInfoStore.getUserId()}","hxuserid":"${UserInfoStore.getUserHxId()}"}""")
        val settings = confirm(R.id.ll_unregist)
        // An unregister value of 0 is the refused outcome that the screen's view model publishes.
        assertEquals(0, waitFor { settings.getMViewModel().unregister.value })
        assertTrue(isLogin())
        assertFalse(settings.isFinishing)
        // The wait's null result asserts that no activity was started within the one-step wait.
        assertNull(waitFor(1) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
    }
}
