/*
 * Exercises the live features reached from the mine tab on Robolectric against a fresh server, and
 * each test logs in its own lawyer by phone. mineTabOf walks the login screen: it asks for a code,
 * reads the code back, agrees to the protocol and chooses the lawyer role. It then returns the
 * visible mine fragment. The tests call that fragment's item handler directly with a bare view
 * carrying a row id. shown waits for a dialog fragment of a given type that is actually on screen,
 * so each dialog step can be checked in order.
 */
package com.easemob.livedemo

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.easemob.livedemo.data.model.GiftViewModel
import com.easemob.livedemo.dialog.ApplyAnchorDialog
import com.easemob.livedemo.ui.fast.FastLivingListActivity
import com.easemob.livedemo.ui.live.fragment.PayLiveGiftDialog
import com.easemob.livedemo.ui.other.CreateLiveRoomActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.melsaza.basecomponent.dialog.ApplyStatusDialog
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.nextStarted
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.lawyerclient.ui.mine.MineFragmentNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Live: applying to be an anchor from the mine tab and creating a live room once approved. The mine
 * list has no live row, so the tests hand the mine tab's item handler a row with the live id.
 */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {
    /**
     * Only the server is reset here; the login differs between tests, so mineTabOf does it.
     */
    @Before
    fun server() = AppSession.freshServer()

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun mineTabOf(phone: String): MineFragmentNew {
        val login = Robolectric.buildActivity(LoginJavaActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.tv_lawyer_code).performClick()
        // The code that was sent is held in a private field; it is read by reflection once the
        // request has filled it, then typed in as the password.
        val field = LoginJavaActivity::class.java.getDeclaredField("mVerifyCode").apply { isAccessible = true }
        login.findViewById<EditText>(R.id.et_pwd).setText(waitFor { field.get(login) as String? })
        login.findViewById<View>(R.id.protocol_select).performClick()
        login.findViewById<View>(R.id.ll_lawyer).performClick()
        login.findViewById<View>(R.id.login).performClick()
        // The login must start the main screen before the mine tab can be chosen.
        assertEquals(MainActivity::class.java.name, nextStarted())
        val main = AppSession.mainScreen().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.mine
        // Selecting the tab adds the fragment later, so the wait looks for a MineFragmentNew that
        // is visible.
        return waitFor { (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MineFragmentNew>().firstOrNull { it.isVisible } }!!
    }

    private fun tapLive(mine: MineFragmentNew) = mine.onItemClick(null, View(mine.requireContext()).apply { id = R.id.live_system }, 0)

    /**
     * A dialog counts only when its fragment is in the mine fragment's parent manager and its
     * dialog is showing, so dialogs that are dismissed or not yet shown are passed over.
     */
    private inline fun <reified T : DialogFragment> shown(mine: MineFragmentNew): T =
        waitFor { mine.parentFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true } }!!

    @Test
    fun aLawyerAppliesToBeAnAnchorAndIsRefusedALiveRoomWhileUnderReview() {
        val mine = mineTabOf(AppSession.PHONE)
        tapLive(mine)
        val apply = shown<ApplyAnchorDialog>(mine).requireView()
        apply.findViewById<View>(com.easemob.livedemo.R.id.tv_commit).performClick()
        // Committing before ticking the agreement is refused with this toast.
        assertEquals("请阅读并同意示例主播直播协议", ShadowToast.getTextOfLatestToast())
        apply.findViewById<View>(com.easemob.livedemo.R.id.ll_select).performClick()
        apply.findViewById<View>(com.easemob.livedemo.R.id.tv_commit).performClick()
        val status = shown<ApplyStatusDialog>(mine).requireView()
        assertEquals("提交成功,正在等待后台管理员\n审核，请耐心等待", status.findViewById<TextView>(com.melsaza.basecomponent.R.id.tv_title).text.toString())
        status.findViewById<View>(com.melsaza.basecomponent.R.id.tv_commit).performClick()
        // The block never yields a value, so this call serves only as a wait for the closed status
        // dialog to settle before the next tap.
        waitFor(1) { null }

        // asked again: the application is still under review, so no live room
        tapLive(mine)
        val again = shown<ApplyStatusDialog>(mine).requireView()
        assertEquals("提交成功,正在等待后台管理员\n审核，请耐心等待", again.findViewById<TextView>(com.melsaza.basecomponent.R.id.tv_title).text.toString())
        // No activity may start within the wait: an application still under review gives no live
        // room.
        assertNull(waitFor(1) { shadowOf(app).nextStartedActivity })
    }

    @Test
    fun anApprovedAnchorCreatesALiveRoom() {
        // seed-mine: lawyer 102's application was approved
        val mine = mineTabOf("13800000002")
        // For an approved lawyer, the first tap shows the approval notice; only after that notice
        // is closed does the next tap open the room screen.
        tapLive(mine)
        val status = shown<ApplyStatusDialog>(mine).requireView()
        assertEquals("恭喜您，您的帐号审核已通过！", status.findViewById<TextView>(com.melsaza.basecomponent.R.id.tv_title).text.toString())
        status.findViewById<View>(com.melsaza.basecomponent.R.id.tv_commit).performClick()
        tapLive(mine)
        assertEquals(CreateLiveRoomActivity::class.java.name, nextStarted())
    }

    @Test
    fun theLiveListHasItsFourTopicsAndAGiftPaidWithWeChatEndsUnpaid() {
        val mine = mineTabOf(AppSession.PHONE)
        // jv_live_system is a different row from live_system; it leads to the live list, not to
        // the anchor application.
        mine.onItemClick(null, View(mine.requireContext()).apply { id = R.id.jv_live_system }, 0)
        val intent = waitFor { shadowOf(app).nextStartedActivity }!!
        assertEquals(FastLivingListActivity::class.java.name, intent.component!!.className)
        val live = Robolectric.buildActivity(FastLivingListActivity::class.java, Intent(intent)).setup().get()
        val tabs = live.findViewById<TabLayout>(com.easemob.livedemo.R.id.tab_bar)
        assertEquals(listOf("婚姻家庭", "亲子教育", "知识产权", "房产土地"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // seed-mine: the gifts on sale
        val gifts = GiftViewModel().apply { getAllZpresent() }
        val list = waitFor { gifts.giftList.value }!!
        assertEquals(listOf("鲜花", "奖杯"), list.map { it.name })
        // apply changes the second gift's count to 2 before it is handed to the dialog, which then
        // shows it as name X count.
        val pay = PayLiveGiftDialog.getNewInstance().apply { setGiftBean(list[1].apply { num = 2 }) }
        pay.show((live as FragmentActivity).supportFragmentManager, "gift")
        val view = waitFor { pay.view }!!
        assertEquals("奖杯X2", view.findViewById<TextView>(com.easemob.livedemo.R.id.tv_gift).text.toString())
        assertEquals("¥19.8", view.findViewById<TextView>(com.easemob.livedemo.R.id.tv_price).text.toString())
        view.findViewById<View>(com.easemob.livedemo.R.id.btn_pay).performClick()
        // there is no WeChat here: the pay fails and the gift is not bought
        val failed = live.getString(com.hyphenate.easeui.R.string.pay_fail)
        // takeIf makes the wait hold until the latest toast is the pay failure text, not just any
        // toast.
        assertEquals(failed, waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == failed } })
        // The wait ends only once isAdded has turned false, which means the dialog was removed
        // after the failed payment.
        assertEquals(true, waitFor { pay.isAdded.not().takeIf { it } })
    }
}
