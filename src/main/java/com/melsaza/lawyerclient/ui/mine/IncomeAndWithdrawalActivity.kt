/*
 * Holds the month range and the two history pages. initView sets the month before the pager
 * exists, so the fragments find createtimebegin and createtimeend already filled when they read
 * them. The tab labels and the pager stay in step both ways: tapping a tab moves the pager, and a
 * page change reselects the tab. Picking a month rewrites the range and posts on "refresh_data" so
 * the pages reload.
 */
package com.melsaza.lawyerclient.ui.mine

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.lawyerclient.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Income and withdrawal history of one month (this month at first), in two pages whose fragments
 * read createtimebegin and createtimeend from here and report their totals through
 * setTotalMoney. Picking another month reloads both ("refresh_data").
 */
class IncomeAndWithdrawalActivity : BaseVmActivity<BaseViewModel>() {

    companion object {
        /** Extra: the page shown first, 0 income or 1 withdrawal. */
        const val INDEX = "index"
    }

    /** First day of the month, yyyy-MM-dd. */
    var createtimebegin: String? = null

    /** Last day of the month, yyyy-MM-dd. */
    var createtimeend: String? = null

    /**
     * The list is built once, so getItem returns the same fragment instance for each position: 0
     * is income and 1 is withdrawals.
     */
    private val fragments: List<Fragment> by lazy {
        listOf(
            IncomePartFragment.newInstance(IncomePartFragment.TYPE_ALL),
            WithdrawalPartFragment.newInstance(WithdrawalPartFragment.TYPE_ALL)
        )
    }

    override fun layoutRes() = R.layout.activity_income_and_withdrawal

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        // This must run before the pager is set up, because the fragments read the range from
        // here.
        setMonth(Date())
        findViewById<TextView>(R.id.tv_title).text = "收支明细"
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener { finish() }
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        findViewById<TextView>(R.id.tv_income).setOnClickListener { viewPager.currentItem = 0 }
        findViewById<TextView>(R.id.tv_withdrawal).setOnClickListener { viewPager.currentItem = 1 }
        // ViewPager limits the index to its pages, but selectTab gets the raw value. For example,
        // an index of 5 shows the withdrawal page with neither tab selected.
        val index = intent.getIntExtra(INDEX, 0)
        viewPager.currentItem = index
        selectTab(index)
        findViewById<TextView>(R.id.tv_date).setOnClickListener {
            // The picker shows only year and month; the day of the picked date is ignored by
            // setMonth.
            TimePickerBuilder(this) { date, _ ->
                setMonth(date)
                // The posted 0 carries no meaning; subscribers react only to the event itself.
                LiveEventBus.get("refresh_data", Int::class.javaObjectType).post(0)
            }.setType(booleanArrayOf(true, true, false, false, false, false))
                .setTitleText("选择月份")
                .build()
                .show()
        }
    }

    private fun selectTab(position: Int) {
        findViewById<TextView>(R.id.tv_income).isSelected = position == 0
        findViewById<TextView>(R.id.tv_withdrawal).isSelected = position == 1
    }

    private fun setMonth(date: Date) {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The day is set to 1 first, so getActualMaximum gives the length of the chosen month. A
        // day in February of a leap year gives the 1st and the 29th.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        createtimebegin = format.format(calendar.time)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        createtimeend = format.format(calendar.time)
        // The label formats the picked date as it is, showing only its year and month.
        findViewById<TextView>(R.id.tv_date).text = SimpleDateFormat("yyyy年MM月").format(date)
    }

    /**
     * Shows a page's total: type 0 income, 1 withdrawals.
     */
    fun setTotalMoney(type: Int, money: String) {
        // Any type other than 0 goes to the withdrawal total.
        findViewById<TextView>(if (type == 0) R.id.tv_income_total else R.id.tv_withdrawal_total).text = money
    }
}
