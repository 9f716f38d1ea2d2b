/*
 * Fills a lawyer header card directly from a LawyerInfo. bindData writes the name, gender icon,
 * party badge, practice years, specialty tags, area and a round avatar into the
 * card_lawyer_desc_head layout, then sets the introduction text. Practice years come from
 * calculatingtPracticeTime unless the hosting Context is NotariesDescsActivity, where
 * practicebegintime is shown unchanged. Unlike LawyerDescHeadBackCard, it has no service counters
 * and no backdrop image.
 */
package com.melsaza.lawyerclient.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.home.NotariesDescsActivity
import kotlinx.android.synthetic.main.card_lawyer_desc_head.view.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Card bound to LawyerInfo; the layout comes from getLayoutId, and the initView and
 * registerListener hooks are empty.
 */
class LawyerDescHeadCard(context: Context) : JVBaseCard<LawyerInfo>(context) {


    override fun getLayoutId(): Int {
        return R.layout.card_lawyer_desc_head
    }

    override fun initView() {

    }

    override fun bindData(t: LawyerInfo) {
        tv_name.text = t.name
        // An empty gender falls back to sex, where 0 means jv_man; otherwise only the exact gender
        // literal gives jv_man.
        if (TextUtils.isEmpty(t.gender)) {
            sexy.setImageResource(if (t.sex == 0) R.drawable.jv_man else R.drawable.jv_woman)
        } else {
            sexy.setImageResource(if (t.gender == "男") R.drawable.jv_man else R.drawable.jv_woman)
        }
        // Visibility is set in both branches so every bind leaves the badge in a known state; only
        // the exact outlook literal shows it.
        if (!TextUtils.isEmpty(t.politicaloutlook) && t.politicaloutlook == "中共党员") {
            img_dangy.visibility = View.VISIBLE;

        } else {
            img_dangy.visibility = View.GONE
        }

        // In NotariesDescsActivity the raw field is shown as the year count; elsewhere it is
        // parsed as a begin date.
        if (context is NotariesDescsActivity) {
            work_year.text = "执业" + t.practicebegintime + "年"
        } else {
            work_year.text = "执业" + calculatingtPracticeTime(t.practicebegintime) + "年"
        }
        val numList = mutableListOf<String>()
        if (numList.size > 0) {
            numList.clear()
        }
        // "X*Y" yields two tags, text without "*" yields one tag, and an empty goodat yields none.
        if (t.goodat.contains("*")) {
            t.goodat.split("*").map {
                numList.add(it)
            }
        } else {
            if (!TextUtils.isEmpty(t.goodat)) {
                numList.add(t.goodat)
            }
        }
        // Clearing first keeps a repeated bind from stacking tags.
        tags_container.removeAllViews()
        if (numList.size > 0) {
            for (data in numList) {
                // Tags use textview_tag_bk with a dp_12 right margin; the text is set only if the
                // root view is a TextView.
                val view = FrameLayout.inflate(context, R.layout.textview_tag_bk, null)
                val param = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                param.setMargins(0, 0, view.context.resources.getDimension(R.dimen.dp_12).toInt(), 0)
                view.layoutParams = param
                if (view is TextView) {
                    view.text = data
                }
                tags_container.addView(view)
            }
        }
        area.text = if (TextUtils.isEmpty(t.address)) t.province + t.city else t.address

        // Outside NotariesDescsActivity, tv_daran's visibility follows isGoodLawyer() == 0, but
        // only when goodevaluate is nonzero; a non-null qualifications sets its text
        // independently.
        if (context !is NotariesDescsActivity) {
            if (t.goodevaluate != 0) {
                tv_daran.visibility = if (t.isGoodLawyer() == 0) {
                    View.VISIBLE
                } else {
                    View.GONE

                }
            }

            if (t.qualifications != null) {
                tv_daran.text = "心理专家"
            }
        }


        // Only values containing "http" are loaded, circle-cropped, into lawyer_img; null, empty
        // or other values get the zhanweifu placeholder.
        if (!t.headimage.isNullOrEmpty()) {
            if (t.headimage?.contains("http")!!) {
                lawyer_img.loadImage(t.headimage, ImageOptions().apply { circleCrop = true;crop=true })
            }else{
                lawyer_img.setImageResource(R.mipmap.zhanweifu)
            }
        } else {
            lawyer_img.setImageResource(R.mipmap.zhanweifu)
        }
        text.text = t.introduction
    }


    override fun registerListener() {

    }

    //计算执业年数
    fun calculatingtPracticeTime(practiceBeginTime: String): String {
        // Returns the full years from the date part of practiceBeginTime to today, never below
        // "1". For example, 1096 days gives 1096 / 365 = 3. An empty input, a parse failure, fewer
        // than 365 days or a future start all yield "1".
        var time = practiceBeginTime
        if (!TextUtils.isEmpty(practiceBeginTime)) {
            if (practiceBeginTime.contains(" ")) {
                time = time.substring(0, practiceBeginTime.indexOf(" "))
            }
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            try {
                val d1 = simpleDateFormat.parse(time)   // 开始日期
                val d2 = simpleDateFormat.parse(getCurrentTime())   // 终止日期
                //除以86400000是为了换算成天数
                val between = ((d2.time - d1.time) / 86400000).toInt()
                // Integer division floors the result: 364 days gives 0 and falls through to "1",
                // and 1094 days gives 2.
                if (between / 365 >= 1) {
                    return (between / 365).toString()
                } else {
                    return "1"
                }

            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return "1"
        } else {
            return "1"
        }
    }

    /**
     * Returns the current date and time in the default time zone; the caller's yyyy-MM-dd parse
     * keeps only the date.
     */
    private fun getCurrentTime(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.format(Date())
    }
}
