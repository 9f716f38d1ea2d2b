/*
 * Drives a card with a row of shortcut entries and a monthly sign-in calendar. bindData keeps the
 * entry list, builds the entry row once and asks the view model for the shown month's sign
 * records. The view model's signRecord LiveData feeds refreshUI, which sets the sign button, the
 * day count and the calendar marks through getSchemeCalendars. Month changes and a successful sign
 * both lead back to getSignRecord. currentYear and currentMonth are shared by every calendar step
 * and must be set, as initView does, before any of them runs.
 */
package com.melsaza.lawyerclient.ui.correct.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.MonthViewPager
import com.haibin.calendarview.WeekViewPager
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.SignBean
import com.melsaza.lawyerclient.bean.SignRecord
import com.melsaza.lawyerclient.dialog.SignSuccessDialog
import com.melsaza.lawyerclient.ui.correct.CorrectMsgActivity
import com.melsaza.lawyerclient.ui.correct.NoticePublishActivity
import com.melsaza.lawyerclient.ui.correct.viewmodel.CorrectViewModel
import com.melsaza.lawyerclient.ui.correctrecruit.CorrectLawyerActivity
import kotlinx.android.synthetic.main.correct_head_card.view.*
import kotlinx.android.synthetic.main.item_correct_head.view.*

class CorrectHeadCard : JVBaseCard<List<CommBean>> {

    // The TYPE_ values are matched against CommBean.Type in createItem to pick the screen to open.
    // SIGN and UN_SIGN are the two values of currentSignStatus.
    companion object {
        const val TYPE_CONSULT = 0
        const val TYPE_COMMUNICATE = 1
        const val TYPE_PUBLISH = 2
        const val TYPE_CORRECT_LAWYER = 3

        const val SIGN = 1
        const val UN_SIGN = 0

    }

    // Created in initView and null until then, so every use goes through a safe call, and the
    // observers in registerListener attach only if it already exists.
    private var viewModel: CorrectViewModel? = null
    // Year and month the calendar is showing. They start at today's month and follow the
    // month-change listener, and getSchemeCalendars and getSchemeCalendar force-unwrap them.
    private var currentYear: Int? = null
    private var currentMonth: Int? = null
    private var signDays: Int = 0
    // Kept between refreshUI calls and reset to UN_SIGN only while the current month is shown, so
    // another month's refresh leaves it as it was.
    private var currentSignStatus: Int = 0
    // Last list given to bindData, kept so setDotView can write message counts into it and rebuild
    // the row.
    private var mList: List<CommBean>? = null

    constructor(context: Context) : super(context)

    override fun initView() {
        viewModel = CorrectViewModel()
        currentYear = calendarView.curYear
        currentMonth = calendarView.curMonth
        tv_data.text = "${calendarView.curYear}年${calendarView.curMonth}月"
    }

    override fun registerListener() {

        // Expand and shrink swap which calendar pager is visible and which toggle row is shown, so
        // the two rows always point to the opposite mode.
        fl_expend.setOnClickListener {
            clayout.setModeOnlyWeekView()
            setMonthVisible(false)
            setWeekVisible(true)
            rl_expend.visibility = View.GONE
            rl_shrink.visibility = View.VISIBLE

        }

        fl_shrink.setOnClickListener {
            setMonthVisible(true)
            setWeekVisible(false)
            clayout.setModeOnlyMonthView()
            rl_expend.visibility = View.VISIBLE
            rl_shrink.visibility = View.GONE
        }

        iv_left.setOnClickListener {
            calendarView.scrollToPre()

        }

        iv_right.setOnClickListener {
            calendarView.scrollToNext()
        }

        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {

            }

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {

            }

        })

        // The context is cast to AppCompatActivity to act as lifecycle owner. Hosting the card in
        // any other context throws ClassCastException here.
        viewModel?.run {
            signRecord?.observe(context as AppCompatActivity) {
                refreshUI(it)
            }
        }

        viewModel?.run {
            // Only a result of 1 counts as success: it shows the dialog and refetches the records
            // so refreshUI can switch the button to signed. Other values are ignored.
            signResult?.observe(context as AppCompatActivity) {
                it?.run {
                    if (it == 1) {
                        SignSuccessDialog(context).show()
                        getSignRecord()
                    }
                }
            }
        }

        // Swipes and the iv_left and iv_right buttons end up here, so the header text and the
        // records follow every month change.
        calendarView.setOnMonthChangeListener { year, month ->
            currentMonth = month
            currentYear = year
            tv_data.text = "${currentYear}年${currentMonth}月"
            getSignRecord()
        }

        // Users who are not correction lawyers get a toast and no request is sent.
        tv_sign.setOnClickListener {
            if (!UserInfoStore.isCorrectLawyer) {
                context.showToast("您不是矫正律师，不能签到")
                return@setOnClickListener
            }
            viewModel?.sign(UserInfoStore.lawyerId.toString())
        }
    }

    // The button shows signed only if the current month is shown and some record's nowtime equals
    // today's day. Any other month leaves the button state untouched.
    private fun refreshUI(si: SignBean) {
        val isCurrentMonth = currentYear == calendarView.curYear && currentMonth == calendarView.curMonth
        if (isCurrentMonth) {
            currentSignStatus = UN_SIGN
        }

        if (!si.signList.isNullOrEmpty()) {
            // signDays is the number of records returned, not of distinct days, so two records
            // with the same nowtime count twice.
            signDays = si.signList.size.also {
                for (sr in si.signList) {
                    // A record counts as today only if nowtime equals today's day number as plain
                    // decimal text, such as "7", in the current month.
                    if (isCurrentMonth && sr.nowtime == calendarView.curDay.toString()) {
                        currentSignStatus = SIGN
                    }
                }
            }
        } else {
            signDays = 0
        }

        when (currentSignStatus) {
            SIGN -> {
                tv_sign.text = "已签到"
                tv_sign.isClickable = false
                tv_sign.setBackgroundResource(R.mipmap.icon_signed)
            }
            UN_SIGN -> {
                tv_sign.isClickable = true
                tv_sign.text = "签到"
                tv_sign.setBackgroundResource(R.mipmap.icon_sign)
            }
        }

        tv_sign_day.text = "本月已签到${signDays}天"

        // Passes signList as it came, possibly null or empty, so getSchemeCalendars handles the
        // no-record case itself.
        calendarView.setSchemeDate(getSchemeCalendars(si.signList))
    }


    // Builds the map for setSchemeDate, keyed by each Calendar's toString. Example: current month
    // with today the 10th and records "3" and "7" gives status 1 on days 3 and 7, status 0 on the
    // other days up to the 10th, and nothing after. In a past month, every day without a record
    // gets status 0.
    private fun getSchemeCalendars(signs: List<SignRecord>?): Map<String, Calendar> {
        val calendarList = mutableMapOf<String, Calendar>()
        // Throws if initView has not set the fields yet.
        val year = currentYear!!
        val month = currentMonth!!
        val maxDay = getDays(year, month)

        if (signs.isNullOrEmpty()) {
            // In the current month only days up to today are marked
            for (i in 1..maxDay) {
                if (currentMonth != null && currentMonth == calendarView.curMonth && currentYear == calendarView.curYear) {
                    if (i <= calendarView.curDay) {
                        calendarList[getSchemeCalendar(i, 0).toString()] =
                            getSchemeCalendar(i, 0)
                    }
                } else {
                    calendarList[getSchemeCalendar(i, 0).toString()] =
                        getSchemeCalendar(i, 0)
                }
            }
            return calendarList
        } else {
            // A record matches a day only when nowtime is the unpadded decimal day, so "3" matches
            // day 3 and "03" matches nothing.
            val toList = mutableListOf<Int>()
            for (sign in signs) {
                for (i in 1..maxDay) {
                    if (i.toString() == sign.nowtime) {
                        toList.add(i)
                    }
                }
            }

            for (i in 1..maxDay) {
                if (toList.contains(i)) {
                    calendarList[getSchemeCalendar(i, 1).toString()] = getSchemeCalendar(i, 1)
                } else {

                    if ((currentMonth != null && currentMonth == calendarView.curMonth && currentYear == calendarView.curYear) && i <= calendarView.curDay) {
                        calendarList[getSchemeCalendar(i, 0).toString()] =
                            getSchemeCalendar(i, 0)
                    } else if (currentMonth != null && currentMonth == calendarView.curMonth && currentYear == calendarView.curYear) {
                        // Future days of the current month stay unmarked
                    } else {
                        calendarList[getSchemeCalendar(i, 0).toString()] = getSchemeCalendar(i, 0)
                    }
                }

            }

            return calendarList
        }
    }

    // Status 1 takes one scheme color and every other status takes the second. The scheme text
    // joins year, month and day with no separator.
    private fun getSchemeCalendar(days: Int, status: Int): Calendar {
        val calendar = Calendar()
        calendar.run {
            this.year = currentYear!!
            this.month = currentMonth!!
            this.day = days

            this.schemeColor = when (status) {
                1 -> -14510593
                0 -> -21677
                else -> -21677
            }
            this.scheme = "" + this.year + this.month + days
        }
        return calendar
    }

    // The pagers are private fields of CalendarLayout, so they are reached via reflection
    private fun setMonthVisible(visible: Boolean) {
        // Reads CalendarLayout's private pager by name. If the library has no field by that name,
        // this throws NoSuchFieldException.
        val field = clayout.javaClass.getDeclaredField("mMonthView")
        field.isAccessible = true
        (field.get(clayout) as MonthViewPager).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setWeekVisible(visible: Boolean) {
        val field = clayout.javaClass.getDeclaredField("mWeekPager")
        field.isAccessible = true
        (field.get(clayout) as WeekViewPager).visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The row is built only while the container is empty, so repeated binds add no duplicate
    // items. Later count changes come through setDotView.
    override fun bindData(t: List<CommBean>) {
        mList = t
        if (ll_container.childCount == 0) {
            createItem(t)
        }

        getSignRecord()
    }

    // Counts are applied by position into mList and then the whole row is rebuilt. A list longer
    // than mList makes get(i) throw IndexOutOfBoundsException.
    fun setDotView(list: List<Int>) {
        for (i in list.indices) {
            mList?.get(i)?.msgCount = list[i]
        }
        mList?.let { createItem(it) }
    }

    // Each item gets width 0 and weight 1, so the items share the row equally whatever their
    // number.
    private fun createItem(t: List<CommBean>) {
        if (ll_container.childCount > 0) {
            ll_container.removeAllViews()
        }

        for (cb in t) {
            val view = FrameLayout.inflate(context, R.layout.item_correct_head, null)
            view.icon.setImageResource(cb.Id)
            view.tv_title.text = cb.Name
            view.tv_dot.visibility = if (cb.msgCount > 0) View.VISIBLE else View.GONE
            // The badge is hidden at 0, and counts above 99 show "..", for example 120 becomes
            // "..".
            view.tv_dot.text =
                if (cb.msgCount == 0) "0" else if (cb.msgCount > 99) ".." else "${cb.msgCount}"
            view.apply {
                item_.setOnClickListener {
                    when (cb.Type) {
                        TYPE_CONSULT -> {
                            ActivityHelper.start(
                                CorrectMsgActivity::class.java,
                                mapOf("type" to TYPE_CONSULT)
                            )
                        }
                        TYPE_COMMUNICATE -> {
                            ActivityHelper.start(
                                CorrectMsgActivity::class.java,
                                mapOf("type" to TYPE_COMMUNICATE)
                            )
                        }
                        TYPE_PUBLISH -> {
                            ActivityHelper.start(NoticePublishActivity::class.java)
                        }
                        TYPE_CORRECT_LAWYER -> {
                            ActivityHelper.start(CorrectLawyerActivity::class.java)
                        }

                    }
                }
            }
            ll_container.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                this.weight = 1f
            })
        }
    }


    private fun getSignRecord() {
        // The month is zero-padded, so month 3 becomes "03", which keeps year-month strings the
        // same length for the text comparison below.
        val month = if (currentMonth.toString().length == 1) {
            "0$currentMonth"
        } else {
            currentMonth.toString()
        }
        val currentDate = "${currentYear}${month}"

        val realDate = "${calendarView.curYear}${
            if (calendarView.curMonth.toString().length == 1) {
                "0${calendarView.curMonth}"
            } else {
                calendarView.curMonth
            }
        }"

        // Records are only requested for months up to the current one
        if (currentDate.compareTo(realDate) < 1) {
            // A compareTo result below 1 means less than or equal, so records are fetched only for
            // the current month and earlier ones.
            viewModel?.getSignRecord(UserInfoStore.lawyerId.toString(), currentDate)
        }

        XLog.e("tag", "$currentDate vs $realDate")
        XLog.e("tag2", "${currentDate.compareTo(realDate)}")
    }


    // Every year divisible by 4 gets 29 days in February. A month outside 1..12 returns 0, which
    // leaves the 1..maxDay loops in getSchemeCalendars empty.
    private fun getDays(year: Int, month: Int): Int {
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> {
                return 31;
            }
            2 -> {
                if (year % 4 == 0) {
                    return 29;
                }
                return 28;
            }
            4, 6, 9, 11 -> {
                return 30;
            }
        }
        return 0
    }

    override fun getLayoutId() = R.layout.correct_head_card
}
