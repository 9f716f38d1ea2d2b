/*
 * A card view that shows one LawyerInfo record: name, gender icon, party-member badge, years of
 * practice, specialty tags, area, three service counters, a badge text and the head image.
 * getLayoutId supplies the layout, initView makes the back row finish LawyerDetailActivity, and
 * bindData fills every view from the record. Years of practice come from calculatingtPracticeTime,
 * which compares the begin date with today's date. Both dates are cut to whole days before they
 * are compared.
 */
package com.melsaza.lawyerclient.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.home.LawyerDetailActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class LawyerDetailCard : JVBaseCard<LawyerInfo> {

    /**
     * Includes a time part, but calculatingtPracticeTime reparses it with a date-only pattern,
     * which reads just the leading yyyy-MM-dd and ignores the rest, so today counts from midnight.
     */
    private fun getCurrentTime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date())
    }

    /**
     * Returns whole years of practice as text, never below "1". Empty input and unparsable input
     * also give "1". A begin 800 days ago gives 800/365 = 2, so "2". A begin 200 days ago, or one
     * in the future, gives 0 or less, so "1".
     */
    fun calculatingtPracticeTime(practiceBeginTime: String): String =
        if (TextUtils.isEmpty(practiceBeginTime)) {
            "1"
        } else {
            var timeStr = practiceBeginTime
            if (timeStr.contains(" ")) {
                // Keeps only the part before the first space, so a stored time of day cannot shift
                // the day count.
                timeStr = timeStr.substring(0, timeStr.indexOf(" "))
            }
            val df = SimpleDateFormat("yyyy-MM-dd")
            try {
                val begin = df.parse(timeStr)
                val end = df.parse(getCurrentTime())
                // The millisecond gap is divided by 86,400,000 into days, and integer division
                // truncates any partial day.
                val ts = ((end.time - begin.time) / (1000 * 60 * 60 * 24)).toInt()
                // Years use a flat 365 days with no leap days, so 730 days is exactly 2 years.
                if (ts / 365 >= 1) {
                    (ts / 365).toString()
                } else {
                    "1"//实战不足一年的算作一年
                }
            } catch (e: ParseException) {
                // A begin string that does not match yyyy-MM-dd falls through to the minimum "1"
                // instead of failing the bind.
                e.printStackTrace()
                "1"
            }
        }


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    override fun getLayoutId(): Int {
        return R.layout.jv_view_lawyer_detail_card
    }

    override fun initView() {
        // The back row finishes LawyerDetailActivity through ActivityHelper by class, not whatever
        // activity hosts this card.
        findViewById<LinearLayout>(R.id.back).setOnClickListener { _ ->
            ActivityHelper.finish(LawyerDetailActivity::class.java)
        }
    }

    override fun registerListener() {

    }

    override fun bindData(t: LawyerInfo) {
        findViewById<TextView>(R.id.tv_name).text = t.name

        // When the text gender is empty, the numeric sex decides: 0 shows the man icon and any
        // other value the woman icon. When the text is set, only "男" shows the man icon and any
        // other text shows the woman icon.
        if (TextUtils.isEmpty(t.gender)) {
            if (t.sex != 0) {
                findViewById<ImageView>(R.id.sexy).apply {
                    setImageResource(R.drawable.jv_woman)
                }
            } else {
                findViewById<ImageView>(R.id.sexy).apply {
                    setImageResource(R.drawable.jv_man)
                }
            }
        } else {
            if (t.gender == "男") {
                findViewById<ImageView>(R.id.sexy).apply {
                    setImageResource(R.drawable.jv_man)
                }
            } else {
                findViewById<ImageView>(R.id.sexy).apply {
                    setImageResource(R.drawable.jv_woman)
                }
            }
        }

        // The badge is only ever made visible here, so for a non-member it keeps the visibility it
        // already had.
        if (!TextUtils.isEmpty(t.politicalOutlook)) {
            if (t.politicalOutlook == "中共党员") {
                findViewById<TextView>(R.id.dangyuan).visibility = View.VISIBLE
            }
        }

        findViewById<TextView>(R.id.work_year).text = "执业${calculatingtPracticeTime(t.practicebegintime)}年"

        val listGoodat = mutableListOf<String>()
        if (listGoodat.size > 0) {
            listGoodat.clear()
        }
        // Specialties are separated by "*"; "a*b" becomes two tags, and a trailing "*" adds an
        // empty tag.
        if (t.goodat.contains("*")) {
            t.goodat.split("*").forEach {
                listGoodat.add(it)
            }
        } else {
            if (!TextUtils.isEmpty(t.goodat)) {
                listGoodat.add(t.goodat)
            }
        }

        if (listGoodat.size > 0) {
            for (index in listGoodat.indices) {
                val goodat = listGoodat[index]
                val linearLayout = findViewById<LinearLayout>(R.id.tags_container)

                // The tag is inflated with no parent, so layout params are set by hand before it
                // is added; its text is set only if the tag layout's root is a TextView.
                val tv =
                        FrameLayout.inflate(context, R.layout.textview_tag, null)
                val layoutParams =
                        LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                val margin = tv.context.resources.getDimension(R.dimen.dp_12).toInt()
                //左边距为12dp 其他都是0
                layoutParams.setMargins(margin, 0, 0, 0)
                tv.layoutParams = layoutParams
                if (tv is TextView) {
                    tv.text = goodat
                }
                linearLayout.addView(tv)
            }
        }

        // Province and city are joined with no separator, and only when address is empty.
        findViewById<TextView>(R.id.area).text =
                if (TextUtils.isEmpty(t.address)) t.province + t.city else t.address

        // Each counter shows the camelCase field and falls back to its lowercase twin when that is
        // 0. For example, serverTime 0 and servertime 15 shows "15分".
        findViewById<TextView>(R.id.service_time).text =
                when (t.serverTime) {
                    0 -> "${t.servertime}分"
                    else -> "${t.serverTime}分"
                }

        findViewById<TextView>(R.id.service_count).text =
                when (t.zconsultCount) {
                    0 -> "${t.servicenum}次"
                    else -> "${t.zconsultCount}次"
                }

        findViewById<TextView>(R.id.good_count).text =
                when (t.goodevaluate) {
                    0 -> "${t.favourablenum}次"
                    else -> "${t.goodevaluate}次"
                }

        // The tv_daran badge's visibility changes only when goodevaluate is nonzero; the badge
        // shows when isGoodLawyer() returns 0.
        if (t.goodevaluate != 0) {
            findViewById<TextView>(R.id.tv_daran).visibility = if (t.isGoodLawyer() == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Any non-null qualifications replace the badge text, whether or not the badge is visible.
        if (t.qualifications != null) {
            findViewById<TextView>(R.id.tv_daran).text = t.qualifications
        }

        findViewById<ImageView>(R.id.lawyer_img).loadImage(headimage = t.headimage)

    }
}
