package com.melsaza.lawyerclient.ui.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.logInOnTheLoginScreen
import com.melsaza.lawyerclient.AppSession.nextStarted
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home tab: the lawyer's money card, from the server's incomes and withdrawals. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    @Before
    fun loggedIn() {
        StubServer.stop()
        StubServer.start()
        logInOnTheLoginScreen()
        nextStarted()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    @Test
    fun theHomeTabShowsTheBalanceTimesTen() {
        // seed: lawyer 101 earned 200 + 500 and withdrew 300, so 400 is left and 700 earned in all
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // the money card is the first of the cards that the home tab puts above its list
        val card = (HomeFragment::class.java.getDeclaredMethod("getHeadView").apply { isAccessible = true }.invoke(home) as List<*>)[0] as View
        val balance = waitFor { card.findViewById<TextView>(R.id.tv_balance).takeIf { it.text.isNotEmpty() } }
        assertEquals("4000.00", balance!!.text.toString())
        assertEquals("累计收益：7000.00律币", card.findViewById<TextView>(R.id.tv_zichan).text.toString())
    }
}
