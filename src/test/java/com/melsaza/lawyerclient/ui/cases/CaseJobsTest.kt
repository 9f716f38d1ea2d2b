/*
 * Exercises the lawyer's case screens against the seeded stub server: the case list and a case's
 * detail, adding a progress entry, and ending a case with a final fee that posts a card to the
 * case group chat. Each test starts with a fresh server and a lawyer on the main screen, and ends
 * by resetting the process singletons. Lists are read by forcing a phone-sized layout and
 * collecting text views from the bound rows. Forms are reached through the add card above a tab's
 * list and the dialog fragment it opens, found by tag.
 */
package com.melsaza.lawyerclient.ui.cases

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMCustomMessageBody
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.laidOut
import com.melsaza.lawyerclient.AppSession.fragmentOf
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** My cases: the list, a case's detail, adding progress, and ending a case with its final fee. */
@RunWith(RobolectricTestRunner::class)
class CaseJobsTest {
    @Before
    fun loggedIn() = AppSession.freshServerAndMainScreen()

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /**
     * Resolves a string resource, so state and currency labels are compared in the app's own
     * wording.
     */
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Lays the list out first so that its rows exist, then takes the given TextView's text from
     * each row in order, skipping rows without that view and rows with empty text.
     */
    private fun RecyclerView.texts(id: Int) = laidOut().let {
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString()?.takeIf { t -> t.isNotEmpty() } }
    }

    /**
     * Every tab fragment used here holds its list under the same recyclerView id.
     */
    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /** The detail of case 1 opened as the case list opens it. */
    private fun caseOne(): Activity {
        // All three extras are strings; the detail screen is built directly from this Intent
        // rather than through the list.
        val intent = Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity::class.java)
            .putExtra("id", "1").putExtra("comment", "0").putExtra("isevaluate", "0")
        return Robolectric.buildActivity(CaseDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until a DialogFragment with the tag is in the fragment manager, then takes its view;
     * the !! fails the test when none appears within the wait.
     */
    private fun dialog(activity: Activity, tag: String) =
        waitFor { (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment? }!!.requireView()

    /** The "add" card above a tab's list. */
    private fun addCard(list: RecyclerView): View {
        // Starts from state_case in the list's first child and walks up through the parents to the
        // enclosing CaseDPagerAddCard, the view that takes the click.
        var v: View = list.laidOut().getChildAt(0).findViewById(R.id.state_case)
        while (v !is com.melsaza.lawyerclient.ui.cases.view.CaseDPagerAddCard) v = v.parent as View
        return v
    }

    /** The lawyer's cases are listed with their state, and one opens its detail. */
    @Test
    fun aCaseFromTheListOpensItsDetail() {
        val screen = Robolectric.buildActivity(MyCaseActivity::class.java).setup().get()
        val list = fragmentOf<MyCaseFragment>(screen).list()
        assertEquals(listOf("刘女士", "陈先生"), waitFor { list.texts(R.id.tv_name).takeIf { it.size == 2 } }) // case 3 is another lawyer's
        assertEquals(listOf(text(R.string.to_start), text(R.string.under_way)), list.texts(R.id.tv_state))
        // Starts from an empty queue, so the Intent read below is the one that the row tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // Picks the row by its name text, not by its position.
        val row = list.laidOut().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name)?.text == "陈先生" } }
        row.performClick()
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(CaseDetailsActivity::class.java.name, intent.component!!.className)
        // The row with this name carries case id 1, the same case that caseOne opens.
        assertEquals("1", intent.getStringExtra("id"))
        val detail = Robolectric.buildActivity(CaseDetailsActivity::class.java, intent).setup().get()
        // The detail fields fill in after the server answers, so the test waits for the name and
        // then reads the other fields.
        assertEquals("陈先生", waitFor { detail.findViewById<TextView>(R.id.tv_name).text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("劳动纠纷", detail.findViewById<TextView>(R.id.tv_type).text.toString())
        assertEquals("追讨拖欠工资", detail.findViewById<TextView>(R.id.tv_desc).text.toString())
        assertEquals("5000" + text(R.string.yuan), detail.findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals("明理律师事务所", detail.findViewById<TextView>(R.id.lawyer_name).text.toString())
    }

    /** The lawyer adds a progress entry to a case and it shows in the case's progress. */
    @Test
    fun anAddedProgressEntryShowsInTheCase() {
        val detail = caseOne()
        val progress = fragmentOf<CaseDetailsProgressFragment>(detail).list()
        // Case 1 starts with one seeded progress entry.
        assertEquals(listOf("签订委托合同"), waitFor { progress.texts(R.id.tv_content).takeIf { it.isNotEmpty() } })
        addCard(progress).performClick()
        val form = dialog(detail, "case_progress")
        form.findViewById<EditText>(R.id.ed_title).setText("提交劳动仲裁申请")
        form.findViewById<EditText>(R.id.ed_remark).setText("已向区仲裁委递交材料")
        form.findViewById<View>(R.id.tv_commit).performClick()
        // Waiting for two entries shows the list reloaded after the submit, with the new entry
        // after the seeded one.
        assertEquals(listOf("签订委托合同", "提交劳动仲裁申请"), waitFor { progress.texts(R.id.tv_content).takeIf { it.size == 2 } })
    }

    /** The lawyer ends a case with its final fee: the fee shows unpaid in the payments and its card goes to the case group. */
    @Test
    fun endingACaseAsksTheClientForTheFinalFee() {
        val detail = caseOne()
        waitFor { detail.findViewById<TextView>(R.id.tv_name).text.toString().takeIf { it.isNotEmpty() } }
        // Tapping the payment state brings up the payments view, whose fragment is looked up next.
        detail.findViewById<View>(R.id.tv_pay_state).performClick()
        val payments = fragmentOf<CaseDetailsPaidFragment>(detail).list()
        assertEquals(listOf("前期律师费"), waitFor { payments.texts(R.id.tv_content).takeIf { it.isNotEmpty() } })
        assertEquals(listOf("已支付"), payments.texts(R.id.tv_pay))
        addCard(payments).performClick()
        val form = dialog(detail, "case")
        form.findViewById<EditText>(R.id.ed_remark).setText("结案尾款")
        // a lone decimal point is no amount
        form.findViewById<EditText>(R.id.ed_price).setText(".")
        // The "." submit must be refused with the toast and add no payment, which is why the later
        // wait still expects exactly two.
        form.findViewById<View>(R.id.tv_commit).performClick()
        assertTrue(ShadowToast.showedToast("金额不可以为0"))
        form.findViewById<EditText>(R.id.ed_price).setText("3000")
        form.findViewById<View>(R.id.tv_commit).performClick()
        // Compared as sets, so the test does not depend on the order of the new and the seeded
        // payment in the list.
        assertEquals(setOf("结案尾款", "前期律师费"), waitFor { payments.texts(R.id.tv_content).takeIf { it.size == 2 } }?.toSet())
        assertEquals(setOf("未支付", "已支付"), payments.texts(R.id.tv_pay).toSet())
        val card = waitFor {
            // Read from the local IM conversation of the case group, stubhx2001; its last message
            // should be the payment card that the app sent.
            EMClient.getInstance().chatManager().getConversation("stubhx2001", EMConversation.EMConversationType.GroupChat, false)?.allMessages?.lastOrNull()
        }!!
        // The custom message is identified by its event name, and it carries the payment id and
        // the sender's firm in its params.
        assertEquals("LawyerSendCasePay", (card.body as EMCustomMessageBody).event())
        assertEquals("23", (card.body as EMCustomMessageBody).params["id"]) // the new payment (seed payments 1, 21 and 22)
        assertEquals("明理律师事务所", (card.body as EMCustomMessageBody).params["sendName"])
    }
}
