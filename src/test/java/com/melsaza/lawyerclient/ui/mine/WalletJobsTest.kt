/*
 * Drives the wallet of a logged-in user against a freshly seeded server: the balance, the
 * withdrawal form's checks, and the income and withdrawal history of a chosen month. wallet opens
 * the wallet through the mine tab each time, so a second call shows the balance as reloaded after
 * a withdrawal. Text lookups walk the whole view tree recursively, which lets history rows be
 * found by the text they show and the month dialog's NumberPickers be driven directly. Each list
 * read waits until its adapter reports rows or until the expected value appears.
 */
package com.melsaza.lawyerclient.ui.mine

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.started
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar

/** The wallet: its balance, withdrawing money, and the income and withdrawal history by month. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    @Before
    fun loggedIn() {
        AppSession.freshServerAndLogIn()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the wallet from the mine tab's header card. */
    private fun wallet(): Activity {
        val main = AppSession.mainScreen().get()
        // The same tab selection as a tap on the mine item.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.mine
        val mine = waitFor { (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MineFragmentNew>().firstOrNull { it.isVisible } }!!
        // Tapping the header's wallet entry launches the wallet screen.
        mine.requireView().findViewById<View>(R.id.my_wallet).performClick()
        return started(MyWalletActivity::class.java)
    }

    /**
     * Gives the adapter's row count once it is positive, or 0 if waitFor returns null, so an empty
     * list fails the count checks with 0.
     */
    private fun rows(list: View) = waitFor { (list as RecyclerView).adapter!!.itemCount.takeIf { it > 0 } } ?: 0

    /**
     * Falls back to an empty list when no matching text shows up.
     */
    private fun texts(screen: Activity, id: Int) =
        waitFor { screen.window.decorView.allTexts(id).takeIf { it.isNotEmpty() } } ?: emptyList()

    /**
     * Depth first, in child order; only leaf TextViews with the id are matched, never a ViewGroup.
     */
    private fun View.allTexts(id: Int): List<String> =
        if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).allTexts(id) }
        else if (this.id == id && this is TextView) listOf(text.toString()) else emptyList()

    @Test
    fun aWithdrawalWithinTheBalanceIsAppliedForAndLowersIt() {
        // seed: 200 + 500 earned, 300 withdrawn: 400 yuan left, shown as 4000 律币
        val wallet = wallet()
        // 400 yuan left is shown as 4000 points with two decimals, ten points to the yuan.
        assertEquals("4000.00", waitFor { wallet.findViewById<TextView>(R.id.tv_balance).text.toString().takeIf { it.isNotEmpty() } })
        // Two incomes, 200 and 500, and one withdrawal of 300 in the seed.
        assertEquals(2, rows(wallet.findViewById<View>(R.id.fl_income).findViewById(R.id.recyclerView)))
        assertEquals(1, rows(wallet.findViewById<View>(R.id.fl_withdrawal).findViewById(R.id.recyclerView)))

        wallet.findViewById<View>(R.id.tv_go_withdraw).performClick()
        val withdraw = started(WithdrawalActivity::class.java)
        val form = withdraw.findViewById<View>(R.id.fl_container)
        // The form shows the same 4000 limit without decimals.
        assertEquals("4000", waitFor { form.findViewById<TextView>(R.id.tv_left).text.toString().takeIf { it.isNotEmpty() } })
        form.findViewById<EditText>(R.id.et_account).setText("zhangming@alipay.example")
        form.findViewById<EditText>(R.id.et_name).setText("张明")
        // 500 yuan is above the 400 left, 0 is not above the minimum, and a lone dot is not a
        // number; each gets its own toast and the form stays open.
        for ((amount, refusal) in listOf("500" to "提现额度大于当前资产！", "0" to "最低提现额度需大于0！", "." to "请输入正确的金额")) {
            form.findViewById<EditText>(R.id.et_input).setText(amount)
            form.findViewById<View>(R.id.tvCommit).performClick()
            assertEquals(refusal, ShadowToast.getTextOfLatestToast())
        }
        form.findViewById<EditText>(R.id.et_input).setText("100")
        form.findViewById<View>(R.id.tvCommit).performClick()
        // The form closes itself on success; takeIf keeps the block null while it is open, and ?:
        // false turns a wait that runs out into a failed assertion.
        assertTrue(waitFor { withdraw.isFinishing.takeIf { it } } ?: false)
        assertEquals(withdraw.getString(R.string.draw_money_success), ShadowToast.getTextOfLatestToast())

        // Opened again through the mine tab so the balance is fetched anew.
        val again = wallet()
        // 400 - 100 = 300 yuan, shown as 3000.00; the empty text and the old figure are both
        // skipped while loading.
        assertEquals("3000.00", waitFor { again.findViewById<TextView>(R.id.tv_balance).text.toString().takeIf { it != "" && it != "4000.00" } })
    }

    @Test
    fun theHistoryShowsAMonthsIncomesAndWithdrawalsWithTheirDates() {
        val wallet = wallet()
        wallet.findViewById<View>(R.id.tv_go_withdraw).performClick()
        val withdraw = started(WithdrawalActivity::class.java).findViewById<View>(R.id.fl_container)
        withdraw.findViewById<EditText>(R.id.et_account).setText("zhangming@alipay.example")
        withdraw.findViewById<EditText>(R.id.et_name).setText("张明")
        withdraw.findViewById<EditText>(R.id.et_input).setText("100")
        withdraw.findViewById<View>(R.id.tvCommit).performClick()
        // Waits for any toast, so the application has been sent before the history is opened.
        waitFor { ShadowToast.getTextOfLatestToast() }

        // this month: only today's application (35 days ago is always an earlier month); none is paid out yet
        wallet.findViewById<View>(R.id.tv_withdrawal_more).performClick()
        val history = started(IncomeAndWithdrawalActivity::class.java)
        // Withdrawals carry a minus sign, so the filter drops this month's incomes.
        assertEquals(listOf("-100.00"), texts(history, R.id.tv_money).filter { it.startsWith("-") })
        // The withdrawal total counts only paid-out sums, so the pending 100 leaves it at 0.00.
        assertEquals("0.00", history.findViewById<TextView>(R.id.tv_withdrawal_total).text.toString())

        // its progress, from its row
        history.window.decorView.rowWithText("-100.00").performClick()
        val progress = started(WithdrawalProcessActivity::class.java)
        assertEquals("已成功发起提现申请", waitFor { progress.findViewById<TextView>(R.id.tv_status)?.text?.toString()?.takeIf { it.isNotEmpty() } })
        // The progress screen shows the amount with one decimal.
        assertEquals("¥ 100.0", progress.findViewById<TextView>(R.id.tv_money).text.toString())
        assertEquals("zhangming@alipay.example", progress.findViewById<TextView>(R.id.tv_account).text.toString())

        // the month of 40 days ago holds the 500 income and never the one of 2 days ago
        val then = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -40) }
        history.findViewById<View>(R.id.tv_date).performClick()
        // The date dialog's pickers in tree order, paired with the year and then the month, made
        // 1-based because Calendar.MONTH starts at 0; zip stops at the shorter list.
        val wheels = (ShadowDialog.getLatestDialog().window!!.decorView as View).pickers()
        for ((wheel, value) in wheels.zip(listOf(then.get(Calendar.YEAR), then.get(Calendar.MONTH) + 1))) {
            val old = wheel.value
            // Setting value from code does not call the change listener, so it is called by hand
            // below with the old and new values, as a scroll would.
            wheel.value = value
            shadowOf(wheel).onValueChangeListener.onValueChange(wheel, old, value)
        }
        // The dialog's confirm button is found by its label.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewWithText("确定").performClick()
        // The header shows the year and the zero-padded month of the chosen date.
        assertEquals(SimpleDateFormat("yyyy年MM月").format(then.time), history.findViewById<TextView>(R.id.tv_date).text.toString())
        // Only the 500 income falls in that month.
        assertEquals("500.00", waitFor { history.findViewById<TextView>(R.id.tv_income_total).text.toString().takeIf { it == "500.00" } })
        val incomes = (history as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<IncomePartFragment>().single().requireView()
        // Each income's time is cut to its first 10 characters, the yyyy-MM-dd date, and there
        // must be exactly one, dated 40 days back.
        assertEquals(listOf(SimpleDateFormat("yyyy-MM-dd").format(then.time)), incomes.allTexts(R.id.tv_time).map { it.substring(0, 10) })
    }

    /** The list row (a RecyclerView's child) holding a text view with this text. */
    private fun View.rowWithText(text: String): View {
        // Throws NoSuchElementException when no view shows the text.
        var v: View = findViewWithText(text)
        // Climbs parents until the direct parent is the RecyclerView, so the returned view is the
        // whole row.
        while ((v.parent as? View) !is RecyclerView) v = v.parent as View
        return v
    }

    /**
     * NumberPicker is itself a ViewGroup, so it is matched first and its own children are not
     * searched.
     */
    private fun View.pickers(): List<NumberPicker> =
        if (this is NumberPicker) listOf(this) else if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).pickers() } else emptyList()

    /**
     * Returns the first view in tree order whose text is equal; a child's miss throws and
     * runCatching turns it into null so the search goes on, and a miss of the whole tree throws
     * with the text as its message.
     */
    private fun View.findViewWithText(text: String): View =
        (if (this is TextView && this.text.toString() == text) this
        else if (this is android.view.ViewGroup) (0 until childCount).firstNotNullOfOrNull { runCatching { getChildAt(it).findViewWithText(text) }.getOrNull() } else null)
            ?: throw NoSuchElementException(text)
}
