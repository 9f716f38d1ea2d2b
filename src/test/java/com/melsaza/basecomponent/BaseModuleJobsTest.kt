/*
 * Checks base-module utilities on their own under Robolectric, with no server or login. The empty
 * ScreenA and ScreenB activities serve as hosts. ActivityHelper's tracking of open screens and its
 * start, the privacy popup's links and callbacks, WXPay with no WeChat present, MoneyFilter's
 * money input and NumberFormatUtils' large counts are each checked in their own test.
 */
package com.melsaza.basecomponent

import android.os.Looper
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.Gravity
import android.widget.TextView
import com.melsaza.basecomponent.dialog.PrivacyPolicyPopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.util.MoneyFilter
import com.melsaza.basecomponent.util.NumberFormatUtils
import com.pay.PayBean
import com.pay.WXPay
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseModuleJobsTest {
    /**
     * Empty screens that only serve as hosts and as targets for ActivityHelper.start.
     */
    class ScreenA : AppCompatActivity()
    class ScreenB : AppCompatActivity()

    @Test
    fun activityHelperKeepsTheOpenScreensAndTheTopOne() {
        /**
         * init comes before the screens are built, so the helper is in place when they are
         * created.
         */
        ActivityHelper.init(RuntimeEnvironment.getApplication())
        val a = Robolectric.buildActivity(ScreenA::class.java).setup()
        val b = Robolectric.buildActivity(ScreenB::class.java).setup()
        /**
         * The last screen set up is the top one.
         */
        assertSame(b.get(), ActivityHelper.topAct)
        assertTrue(ActivityHelper.isOnForeground())
        /**
         * Destroying B removes it from the helper's list, and A is on top again.
         */
        b.pause().stop().destroy()
        assertSame(a.get(), ActivityHelper.topAct)
        assertFalse(ActivityHelper.activities.contains(b.get()))
        /**
         * The start is seen on A's shadow, so A is the screen ActivityHelper starts it from, with
         * the id extra carried over.
         */
        ActivityHelper.start(ScreenB::class.java, mapOf("id" to "7"))
        val started = shadowOf(a.get()).nextStartedActivity
        assertEquals(ScreenB::class.java.name, started.component!!.className)
        assertEquals("7", started.getStringExtra("id"))
    }

    @Test
    fun thePrivacyPopupLinksThePolicyAndReportsTheChoice() {
        val activity = Robolectric.buildActivity(ScreenA::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        // The callback gets the clicked view and records its id.
        val popup = PrivacyPolicyPopupWindow(activity, { clicked.add(it.id) }, activity.window.decorView)
        popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        val first = popup.contentView.findViewById<TextView>(R.id.tv_first).text as Spanned
        // The text from the first clickable span's start up to index 24 must be the policy title
        // in its marks.
        assertEquals("《隐私政策》", first.subSequence(first.getSpanStart(first.getSpans(0, first.length, ClickableSpan::class.java)[0]), 24).toString())
        popup.contentView.findViewById<TextView>(R.id.tv_privacy_policy_sure).performClick()
        popup.contentView.findViewById<TextView>(R.id.tv_privacy_policy_no).performClick()
        // Both buttons report, in the order they were clicked.
        assertEquals(listOf(R.id.tv_privacy_policy_sure, R.id.tv_privacy_policy_no), clicked)
    }

    @Test
    fun aWeChatPayWithoutWeChatEndsUnpaid() {
        val activity = Robolectric.buildActivity(ScreenA::class.java).setup().get()
        val results = mutableListOf<Int>()
        // Collects whatever WXPay posts on wx_pay_result.
        LiveEventBus.get("wx_pay_result", Int::class.javaObjectType).observeForever { results.add(it) }
        WXPay().goPay(activity, PayBean("wx-app", "sign", "APP", "", "SUCCESS", "partner", "prepay-1", "mch", "SUCCESS", "nonce", "1700000000", "Sign=WXPay", LibraryComponent.PayType.values()[0], "order-1"))
        // Lets the main looper run, so the posted result and the toast arrive.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one result, ERR_UNSUPPORT, is posted.
        assertEquals(listOf(BaseResp.ErrCode.ERR_UNSUPPORT), results)
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }

    @Test
    fun moneyInputKeepsTwoDecimalsAndWarnsOtherwise() {
        ActivityHelper.init(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(ScreenA::class.java).setup()
        val filter = MoneyFilter()
        // Input with one decimal passes unchanged.
        assertEquals("12.5", filter.filter("12.5", 0, 4, SpannedString(""), 0, 0).toString())
        // Three decimals are cut to two, not rounded: 12.349 becomes 12.34.
        assertEquals("12.34", filter.filter("12.349", 0, 6, SpannedString(""), 0, 0).toString())
        // A deletion (empty source) is allowed through as empty.
        assertEquals("", filter.filter("", 0, 0, SpannedString("1"), 1, 1).toString())
        // a decimal point typed on its own is no number yet: it goes in as typed
        assertEquals(".", filter.filter(".", 0, 1, SpannedString("12"), 2, 2).toString())
    }

    @Test
    fun largeCountsAreShownInTenThousandsAndHundredMillions() {
        // Below ten thousand the count stays as it is.
        assertEquals("9999", NumberFormatUtils.formatNum("9999").toString())
        // 123456 / 10000 = 12.3456, shown with one decimal as 12.3万.
        assertEquals("12.3万", NumberFormatUtils.formatNum("123456").toString())
        // 250000000 / 100000000 = 2.5 gives 2.5亿.
        assertEquals("2.5亿", NumberFormatUtils.formatNum("250000000").toString())
        // An empty string formats to empty.
        assertEquals("", NumberFormatUtils.formatNum("").toString())
        // subZeroAndDot drops trailing zeros: 1.500 gives 1.5.
        assertEquals("1.5", NumberFormatUtils.subZeroAndDot("1.500"))
    }
}
