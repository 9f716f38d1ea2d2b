/*
 * Drives two dialogs through the app's real screens under Robolectric. Each test starts from a
 * freshly seeded stub server with a lawyer logged in on the login screen, opens a dialog the way
 * the app does, and taps its buttons. waitFor runs the main looper until a fragment's view, a row
 * or a started Intent appears, so each assert runs only after the app's asynchronous work has
 * settled. The @After step resets process-wide singletons, so the next test does not inherit this
 * login.
 */
package com.melsaza.basecomponent

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hyphenate.chat.EMClient
import com.melsaza.basecomponent.dialog.CallServiceDialog
import com.melsaza.basecomponent.dialog.ReloginDialog
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.isLogin
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.logInOnTheLoginScreen
import com.melsaza.lawyerclient.AppSession.nextStarted
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.lawyerclient.ui.mine.MineFragmentNew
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
import org.robolectric.shadows.ShadowToast

/** The base module's dialogs, opened where the app's screens open them. */
@RunWith(RobolectricTestRunner::class)
class DialogsJobsTest {
    /**
     * A getter rather than a stored value, so each access reads the Application that Robolectric
     * created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedIn() {
        // Restarting the server before logging in gives every test the seeded store, whatever an
        // earlier test changed.
        AppSession.freshServer()
        // Gives the device a fixed secure Android id before the login, so this login and any later
        // one in the same test read the same value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        logInOnTheLoginScreen()
        // The setup counts as logged in only once the login has started the main screen.
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** Relogin: on a device that logged in before, the login screen offers that account; with the agreement ticked one tap logs in. */
    @Test
    fun theLoginScreenOffersTheAccountLastLoggedInOnThisDevice() {
        // Both logouts leave the app logged out, so the login screen built next starts without a
        // live session.
        UserInfoStore.clearUserInfo()
        EMClient.getInstance().logout(true)
        val login = Robolectric.buildActivity(LoginJavaActivity::class.java).setup().get()
        // The dialog's view may exist only after the fragment transaction has run on the looper,
        // so the lookup is retried until it is non-null.
        val dialog = waitFor { login.supportFragmentManager.fragments.filterIsInstance<ReloginDialog>().firstOrNull()?.view }
        assertNotNull("no relogin offer", dialog)
        // A tap before the agreement is ticked must only show the toast and leave the user logged
        // out; the tap after ticking is the one that logs in.
        dialog!!.findViewById<View>(R.id.tv_login_this).performClick()
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast())
        assertFalse(isLogin())
        dialog.findViewById<View>(R.id.relogin_selctAgreement).performClick()
        dialog.findViewById<View>(R.id.tv_login_this).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted())
        assertTrue(isLogin())
        // The stored profile's phone must be the account from the setup login, which shows that
        // the relogin reused that account.
        assertEquals(AppSession.PHONE, (UserInfoStore.getUserInfo(ProfessorInfo::class.java) as ProfessorInfo).phone)
    }

    /** Customer service: the mine tab's row opens the call dialog, whose confirm dials the hotline. */
    @Test
    fun theCustomerServiceRowDialsTheHotline() {
        // Grants CALL_PHONE beforehand, because the test expects an ACTION_CALL Intent rather than
        // a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get() as FragmentActivity
        // Selecting the mine item in the bottom bar is how the test reaches MineFragmentNew, as a
        // user's tap would.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.mine
        val mine = waitFor { main.supportFragmentManager.fragments.filterIsInstance<MineFragmentNew>().firstOrNull()?.view }!!
        // Collects every RecyclerView under a view, depth first, including the view itself.
        fun lists(v: View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        // The first list with more than three items is taken as the tab's menu, and the wait also
        // covers its adapter filling in.
        val list = waitFor { lists(mine).firstOrNull { (it.adapter?.itemCount ?: 0) > 3 } }!!
        // Scrolling to the last item gets the rows near the end bound, so the customer service row
        // can be found by id.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor { mine.findViewById<View>(R.id.rl_customer_service) }!!.performClick()
        val dialog = waitFor { main.supportFragmentManager.fragments.filterIsInstance<CallServiceDialog>().firstOrNull()?.view }
        assertNotNull("no call dialog", dialog)
        dialog!!.findViewById<View>(R.id.tv_commit).performClick()
        // Other screens may start first, so only an ACTION_CALL Intent ends the wait.
        val call = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CALL } }
        assertNotNull("no call placed", call)
        assertEquals("tel:10000000000", call!!.dataString)
    }
}
