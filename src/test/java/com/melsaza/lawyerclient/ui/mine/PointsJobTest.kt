/*
 * Checks the points screens of a lawyer after a fresh server and login: the earn tab's total on
 * the points detail screen, then the list of flows that its second title opens. The main activity
 * is set up first, then JVProxyHelper opens the points screen, and started picks up each activity
 * as it is launched. Lists are measured and laid out by hand before their rows are read.
 */
package com.melsaza.lawyerclient.ui.mine

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melsaza.basecomponent.common.JVProxyHelper
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.started
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Points (律币): what was earned by logging in, and the detail of every flow. */
@RunWith(RobolectricTestRunner::class)
class PointsJobTest {
    @Before
    fun loggedIn() {
        AppSession.freshServerAndLogIn()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Waits until the adapter reports rows, then lays the list out at a fixed size so children
     * exist; every child is kept, header rows included.
     */
    private fun rows(list: RecyclerView): List<View> {
        waitFor { list.adapter!!.itemCount.takeIf { it > 0 } }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun thePointsScreenShowsTheLoginPointsAndItsDetailEveryFlow() {
        // seed-mine: lawyer 101 got 1 point for logging in today and yesterday, and 50 for a paid consultation
        Robolectric.buildActivity(MainActivity::class.java).setup()
        JVProxyHelper.startPersonIntegralDetailActivity()
        val points = started(PersonIntegralDetailActivity::class.java)
        val earn = waitFor { (points as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<EarnIntegralFragmentNew>().firstOrNull()?.view }!!
        val first = rows(earn.findViewById(R.id.recyclerView))[0]
        // Two days of login at 1 point each give 2; the consultation's 50 is not part of this
        // figure.
        assertEquals("2", waitFor { first.findViewById<TextView>(R.id.tv_huoqu_total).text.toString().takeIf { it.isNotEmpty() } })

        points.findViewById<View>(R.id.second_title).performClick()
        val detail = started(IntegralDetailActivity::class.java)
        val flows = rows(detail.findViewById(R.id.recyclerView)).drop(1) // below the month card
        assertEquals(listOf("每日登录 1", "每日登录 1", "咨询充值 50"), flows.map {
            it.findViewById<TextView>(R.id.tvStatus).text.toString() + " " + it.findViewById<TextView>(R.id.tvAddNumber).text
        })
        // 1 + 1 + 50 = 52, the sum of the three flows above.
        assertEquals("收入 52 律币", detail.findViewById<TextView>(R.id.tvIncome).text.toString())
    }
}
