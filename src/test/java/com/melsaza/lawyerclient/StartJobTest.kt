/*
 * Covers the app's start under Robolectric: the splash's first-run privacy popup with both
 * answers, a lawyer's login and a later start that skips login, and the logout forced when the IM
 * server reports a login elsewhere. One stub server is started for the whole class. Each test ends
 * by resetting the process singletons, so a test that logs in does not leave the next one logged
 * in.
 */
package com.melsaza.lawyerclient

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import com.hyphenate.EMConnectionListener
import com.hyphenate.EMError
import com.hyphenate.chat.EMClient
import com.melsaza.basecomponent.store.isLogin
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.melsaza.lawyerclient.AppSession.logInOnTheLoginScreen
import com.melsaza.lawyerclient.AppSession.nextStarted
import com.melsaza.lawyerclient.AppSession.waitFor

/** The start: the splash, the privacy popup on the first run, the login screen, the main screen and the forced logout. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    companion object {
        /**
         * The server is started once for all the tests in the class and is not restarted between
         * them.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.start()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theFirstRunAsksForThePrivacyPolicyAndAcceptingOpensLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The popup is taken only once it is showing, since latestPopupWindow can be set before
        // that.
        val popup: PopupWindow? = waitFor { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }
        assertNotNull(popup)
        popup!!.contentView.findViewById<View>(R.id.tv_privacy_policy_sure).performClick()
        // The started screen is read from the splash's own shadow; accepting must both open login
        // and store flagInstallApp as true.
        assertEquals(LoginJavaActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.getSharedPreferences("isFirstInstall", Context.MODE_PRIVATE).getBoolean("flagInstallApp", false))
    }

    @Test
    fun decliningThePolicyClosesTheAppAndAsksAgainNextTime() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val popup = waitFor { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }!!
        popup.contentView.findViewById<View>(R.id.tv_privacy_policy_no).performClick()
        // Declining finishes the splash and leaves the flag unset, so it reads as the default
        // false and the next start asks again.
        assertTrue(splash.isFinishing)
        assertFalse(app.getSharedPreferences("isFirstInstall", Context.MODE_PRIVATE).getBoolean("flagInstallApp", false))
    }

    @Test
    fun aLawyerLogsInOnTheLoginScreenAndTheNextStartSkipsLogin() {
        logInOnTheLoginScreen()
        assertEquals(MainActivity::class.java.name, nextStarted())
        assertTrue(isLogin())
        // Both the app's own login state and the IM client's must be set after the login.
        assertTrue(EMClient.getInstance().isLoggedInBefore)

        // A second splash, with the login still in place, must go straight to the main screen.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @Test
    fun loggingInElsewhereLogsThisDeviceOutToTheLoginScreen() {
        logInOnTheLoginScreen()
        // Takes the main screen Intent that the login started off the queue, so later lookups
        // begin after it.
        nextStarted()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Clears what the main screen started during setup, so only Intents caused by the
        // disconnect are seen below.
        shadowOf(app).clearNextStartedActivities()
        // the IM server reports that the account has logged in on another device
        val listeners = EMClient::class.java.getDeclaredField("connectionListeners").apply { isAccessible = true }
        (listeners.get(EMClient.getInstance()) as List<*>).forEach { (it as EMConnectionListener).onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE) }
        // The outer wait retries while nextStarted returns some other screen, and stops at the
        // login screen's name.
        assertEquals(LoginJavaActivity::class.java.name, waitFor { nextStarted()?.takeIf { it == LoginJavaActivity::class.java.name } })
        // The forced logout must also end the IM session.
        assertFalse(EMClient.getInstance().isLoggedInBefore)
    }
}
