package com.melsaza.lawyerclient.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallSingleVideoActivity
import com.hyphenate.easeui.location.LocationActivity
import com.melsaza.basecomponent.base.AgreementActivity
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.serverRows
import com.melsaza.lawyerclient.AppSession.startedAll
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.lawyerclient.ui.mine.MyGroupActivity
import com.melsaza.stubserver.StubServer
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/** The home tab: money card, line state, city, legal tools, groups awaiting service and the auto-grab of hall orders. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    @Before
    fun loggedIn() = AppSession.freshServerAndMainScreen()

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** The home tab of the main screen, once its auto-grab has ended. */
    private fun home(): HomeFragment {
        val main = AppSession.mainScreen().get()
        return (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    private fun headCard(home: HomeFragment, index: Int) =
        (HomeFragment::class.java.getDeclaredMethod("getHeadView").apply { isAccessible = true }.invoke(home) as List<*>)[index] as View


    private fun RecyclerView.clickRow(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Another lawyer grabs a hall order, as the app does. */
    private fun grabbedByLawyer102(ids: String) {
        val c = URL("http://127.0.0.1:${StubServer.PORT}/appLawer/AddAppLawerRConsult").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"consultserviceid":"$ids","lawyerid":"102"}""".toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    @Test
    fun theHomeTabShowsTheBalanceTimesTen() {
        // seed: lawyer 101 earned 200 + 500 and withdrew 300, so 400 is left and 700 earned in all
        val card = headCard(home(), 0)
        val balance = waitFor { card.findViewById<TextView>(R.id.tv_balance).takeIf { it.text.isNotEmpty() } }
        assertEquals("4000.00", balance!!.text.toString())
        assertEquals("累计收益：7000.00律币", card.findViewById<TextView>(R.id.tv_zichan).text.toString())
    }

    /** The shown home tab lays out its money card and grab card under the city, each with room of its own. */
    @Test
    fun theHomeTabLaysOutItsCardsBelowTheCity() {
        val main = AppSession.mainScreen().visible().get()
        val balance = waitFor { main.findViewById<TextView>(R.id.tv_balance)?.takeIf { it.text.isNotEmpty() && it.height > 0 } }
        assertNotNull("the money card has no room", balance)
        assertTrue(main.findViewById<View>(R.id.ll_rob_order).height > 0)
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue(top(balance!!) > top(main.findViewById(R.id.city)))
    }

    /** The lawyer sets himself offline and online again from the line-state drop-down. */
    @Test
    fun theLineStateSwitchesBetweenOnlineAndOffline() {
        val line = home().requireView().findViewById<View>(R.id.line_layout)
        val state = line.findViewById<TextView>(R.id.lineTypeText)
        assertEquals("在线", state.text.toString())
        line.findViewById<View>(R.id.ll_isline).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.ll_offline).performClick()
        assertEquals("离线", state.text.toString())
        line.findViewById<View>(R.id.ll_isline).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.ll_online).performClick()
        assertEquals("在线", state.text.toString())
    }

    /** The phone's geocoder: the fix is in Shenzhen, Nanshan. */
    @Implements(Geocoder::class)
    class NanshanGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOf(Address(Locale.CHINA).apply {
            adminArea = "广东省"; locality = "深圳市"; subLocality = "南山区"; setAddressLine(0, "广东省深圳市南山区科技园路1号")
        })

        companion object {
            @JvmStatic
            @Implementation
            fun isPresent() = true
        }
    }

    /** The city comes from the location: the location screen shows the located city and district, and choosing it puts the city on the home tab;
     *  the main screen then reports the lawyer's track. */
    @Test
    @Config(shadows = [NanshanGeocoder::class])
    fun theLocatedCityIsShownOnTheHomeTab() {
        val line = home().requireView().findViewById<View>(R.id.line_layout)
        assertEquals("定位中...", line.findViewById<TextView>(R.id.city).text.toString())
        // the lawyer allows the location, and the phone has a fix
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.54; longitude = 113.95; time = System.currentTimeMillis()
        })
        startedAll()
        line.findViewById<View>(R.id.ll_location).performClick()
        val intent = startedAll().single()
        assertEquals(LocationActivity::class.java.name, intent.component!!.className)
        assertEquals(false, intent.getBooleanExtra("isLocation", true))
        val location = Robolectric.buildActivity(LocationActivity::class.java, intent).setup().get()
        val rows = location.findViewById<View>(R.id.current_location).findViewById<RecyclerView>(R.id.listview)
        assertNotNull(waitFor { rows.adapter!!.itemCount.takeIf { it == 2 } })
        rows.clickRow(1)
        assertEquals("深圳市", waitFor { line.findViewById<TextView>(R.id.city).text.toString().takeIf { it != "定位中..." } })
        // with a city known, the main screen reports where the lawyer is each time it comes up
        assertEquals(emptyList<String>(), serverRows("userTracks").map { it["city"].asString })
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(listOf("101 广东省 深圳市"), waitFor { serverRows("userTracks").map { "${it["customerid"].asString} ${it["province"].asString} ${it["city"].asString}" }.takeIf { it.isNotEmpty() } })
    }

    /** A city picked by hand on the location screen (province, city, then district) is shown on the home tab. */
    @Test
    fun aCityPickedByHandIsShownOnTheHomeTab() {
        val line = home().requireView().findViewById<View>(R.id.line_layout)
        startedAll()
        line.findViewById<View>(R.id.ll_location).performClick()
        val location = Robolectric.buildActivity(LocationActivity::class.java, startedAll().single()).setup().get()
        val areas = location.findViewById<View>(R.id.select_location).findViewById<RecyclerView>(R.id.location_listview)
        for (area in listOf("广东省", "深圳市", "南山区")) waitFor { AppSession.rowWith(areas, area) }!!.performClick()
        assertEquals("深圳市", waitFor { line.findViewById<TextView>(R.id.city).text.toString().takeIf { it != "定位中..." } })
    }

    /** A legal tool in the grid opens its web page. */
    @Test
    fun aLegalToolOpensItsPage() {
        val home = home()
        val grid = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertNotNull(waitFor { grid.adapter!!.itemCount.takeIf { it == 9 } })
        startedAll()
        grid.clickRow(7) // the seventh tool, after the row of cards
        val page = startedAll().single()
        assertEquals(AgreementActivity::class.java.name, page.component!!.className)
        assertEquals("https://wenshu.court.gov.cn/", page.getStringExtra("url"))
        assertEquals("裁判文书", page.getStringExtra("title"))
    }

    /** The groups the lawyer serves are on the home card; one opens its group chat, "look at all" opens my groups. */
    @Test
    fun aGroupAwaitingServiceOpensItsChat() {
        val card = headCard(home(), 2)
        val list = card.findViewById<RecyclerView>(R.id.listview)
        assertNotNull(waitFor { list.adapter?.itemCount?.takeIf { it == 3 } })
        assertEquals(View.VISIBLE, card.visibility)
        startedAll()
        list.clickRow(0)
        val chat = startedAll().single()
        assertEquals(JVChatActivity::class.java.name, chat.component!!.className)
        assertEquals("stubhx1002", chat.getStringExtra("userId")) // the newest group, 社区法律援助群
        assertEquals(2, chat.getIntExtra("groupId", 0))
        card.findViewById<View>(R.id.tv_look_all).performClick()
        assertEquals(MyGroupActivity::class.java.name, startedAll().single().component!!.className)
    }

    /** On resume the home tab grabs the first waiting hall order and lands in its chat, with no call for an order without a device. */
    @Test
    fun theFirstWaitingHallOrderIsGrabbedOnResume() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val chat = AppSession.startedIntent(JVChatActivity::class.java.name)
        assertEquals(emptyList<Intent>(), startedAll(1))
        assertEquals("stubgroup703", chat.getStringExtra("userId")) // consults 701 and 702 are seeded
        assertEquals("陈先生-张明", chat.getStringExtra("group_name"))
    }

    /** A grabbed hall order with a video device opens its chat and the video call. */
    @Test
    fun aGrabbedOrderWithAVideoDeviceOpensTheCall() {
        grabbedByLawyer102("9001") // the newest order goes to another lawyer; the next waits with a video device
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val screens = mutableMapOf<String, Intent>()
        waitFor { screens.apply { putAll(startedAll(0).associateBy { it.component!!.className }) }.takeIf { it.size == 2 } }
        assertEquals(setOf(JVChatActivity::class.java.name, CallSingleVideoActivity::class.java.name), screens.keys)
        assertEquals("刘女士-张明", screens[JVChatActivity::class.java.name]!!.getStringExtra("group_name"))
        val call = screens[CallSingleVideoActivity::class.java.name]!!
        assertEquals("room9002", call.getStringExtra("roomId"))
        assertEquals(2, call.getIntExtra("type", 0))
    }
}
