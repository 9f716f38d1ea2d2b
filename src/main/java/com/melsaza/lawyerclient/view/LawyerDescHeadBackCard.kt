/*
 * Fills a lawyer header card from a LawyerDetail. bindData reads the nested lawyer record and
 * writes the name, gender icon, party badge, practice years, specialty tags, area, service figures
 * and images into the card_lawyer_desc_head_backimg layout. Practice years come from
 * calculatingtPracticeTime, which compares a begin date with today, except when the hosting
 * Context is NotariesDescsActivity, where the stored value is shown as it is. Several counters
 * fall back to a second field when the first is 0. The optional rlawyerextend record decides
 * whether the backdrop image or the round avatar is visible.
 */
package com.melsaza.lawyerclient.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.home.NotariesDescsActivity
import kotlinx.android.synthetic.main.card_lawyer_desc_head_backimg.view.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Card bound to LawyerDetail; JVBaseCard takes its layout from getLayoutId, and the initView and
 * registerListener hooks add nothing here.
 */
class LawyerDescHeadBackCard(context: Context) : JVBaseCard<LawyerDetail>(context) {


    override fun getLayoutId(): Int {
        return R.layout.card_lawyer_desc_head_backimg
    }

    override fun initView() {

    }

    override fun bindData(t: LawyerDetail) {
        val lawyer = t.lawyer
        tv_name.text = lawyer.name

        // An empty gender falls back to the numeric sex field, where 0 picks jv_man and any other
        // value picks jv_woman; otherwise only an exact match of the gender literal picks jv_man.
        if (TextUtils.isEmpty(lawyer.gender)) {
            sexy.setImageResource(if (lawyer.sex == 0) R.drawable.jv_man else R.drawable.jv_woman)
        } else {
            sexy.setImageResource(if (lawyer.gender == "男") R.drawable.jv_man else R.drawable.jv_woman)
        }
        // Both branches set the visibility, so each bind leaves the badge in a known state; only
        // an exact match of the outlook literal shows it.
        if (!TextUtils.isEmpty(lawyer.politicaloutlook) && lawyer.politicaloutlook == "中共党员") {
            img_dangy.visibility = View.VISIBLE;

        } else {
            img_dangy.visibility = View.GONE
        }

        // Under NotariesDescsActivity, practicebegintime is placed between the two literals
        // unchanged; elsewhere it is treated as a date and turned into a whole-year count.
        if (context is NotariesDescsActivity) {
            work_year.text = "执业" + lawyer.practicebegintime + "年"
        } else {
            work_year.text = "执业" + calculatingtPracticeTime(lawyer.practicebegintime) + "年"
        }
        val numList = mutableListOf<String>()
        if (numList.size > 0) {
            numList.clear()
        }
        // With a "*" in goodat, every piece from split becomes its own tag, so "A*B" gives tags A
        // and B; without one, a non-empty goodat gives a single tag and an empty one gives none.
        if (lawyer.goodat.contains("*")) {
            lawyer.goodat.split("*").map {
                numList.add(it)
            }
        } else {
            if (!TextUtils.isEmpty(lawyer.goodat)) {
                numList.add(lawyer.goodat)
            }
        }
        // Old tags are removed first so that a repeated bind does not append to the previous set.
        tags_container.removeAllViews()
        if (numList.size > 0) {
            for (data in numList) {
                // Each tag is inflated from textview_tag_bk with a right margin of dp_12; its text
                // is set only when the inflated root is a TextView.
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
        // address is used when it is non-empty; otherwise province and city are joined with no
        // separator.
        area.text = if (TextUtils.isEmpty(lawyer.address)) lawyer.province + lawyer.city else lawyer.address
        // tv_daran is left untouched under NotariesDescsActivity. Elsewhere its visibility changes
        // only when goodevaluate is nonzero, showing it when isGoodLawyer() returns 0. A non-null
        // qualifications replaces its text whatever the visibility.
        if (context !is NotariesDescsActivity) {
            if (lawyer.goodevaluate != 0) {
                tv_daran.visibility = if (lawyer.isGoodLawyer() == 0) {
                    View.VISIBLE
                } else {
                    View.GONE

                }
            }

            if (lawyer.qualifications != null) {
                tv_daran.text = "心理专家"
            }
        }
        // Only a head image containing "http" is loaded, circle-cropped, into the avatar; a null,
        // empty or other value shows the zhanweifu placeholder.
        if (!lawyer.headimage.isNullOrEmpty()) {
            if (lawyer.headimage?.contains("http")!!) {
                lawyer_img_icon.loadImage(lawyer.headimage, ImageOptions().apply { circleCrop = true ;crop=true})
            }else{
                lawyer_img_icon.setImageResource(R.mipmap.zhanweifu)
            }
        } else {
            lawyer_img_icon.setImageResource(R.mipmap.zhanweifu)
        }
        // Each figure prefers one field and falls back to the other when it is 0: serverTime falls
        // back to servertime, zconsultCount to servicenum (an empty servicenum gives "0次"), and
        // goodevaluate to favourablenum.
        service_time.text = (if (lawyer.serverTime == 0) lawyer.servertime else lawyer.serverTime).toString() + "分"
        service_count.text = if (lawyer.zconsultCount == 0) {
            if (TextUtils.isEmpty(lawyer.servicenum)) {
                "0次"
            } else {
                lawyer.servicenum + "次"
            }
        } else {
            (lawyer.zconsultCount.toString() + "次")
        }
        good_count.text = (if (lawyer.goodevaluate == 0) lawyer.favourablenum else lawyer.goodevaluate).toString() + "次"
        // A non-empty backgroundimg is shown uncropped in lawyer_img and the avatar is hidden; an
        // empty one, or a null rlawyerextend, hides lawyer_img and shows the avatar.
        t.rlawyerextend?.let {
            if (TextUtils.isEmpty(it.backgroundimg)) {
                lawyer_img.visibility = View.GONE
                lawyer_img_icon.visibility = View.VISIBLE

            } else {
                lawyer_img.visibility = View.VISIBLE
                lawyer_img_icon.visibility = View.GONE
                lawyer_img.loadImage(it.backgroundimg, ImageOptions().apply { circleCrop = false;crop=false })
            }
        } ?: run {
            lawyer_img.visibility = View.GONE
            lawyer_img_icon.visibility = View.VISIBLE
        }
    }


    override fun registerListener() {

    }

    //计算执业年数
    fun calculatingtPracticeTime(practiceBeginTime: String): String {
        // Returns the whole years between the date part of practiceBeginTime and today, never
        // below "1". For example, a start 1827 days before today gives 1827 / 365 = 5. An empty
        // input, a ParseException, fewer than 365 days or a future start all give "1".
        var time = practiceBeginTime
        if (!TextUtils.isEmpty(practiceBeginTime)) {
            if (practiceBeginTime.contains(" ")) {
                // Everything from the first space on, such as a time of day, is dropped so that
                // the text fits the yyyy-MM-dd pattern.
                time = time.substring(0, practiceBeginTime.indexOf(" "))
            }
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            try {
                val d1 = simpleDateFormat.parse(time)   // 开始日期
                // getCurrentTime's string includes a time part, but parse reads only the leading
                // date. So d2 is midnight today and both ends are compared at day precision.
                val d2 = simpleDateFormat.parse(getCurrentTime())   // 终止日期
                //除以86400000是为了换算成天数
                val between = ((d2.time - d1.time) / 86400000).toInt()
                // Integer division floors the result, so 729 days gives 1 and 730 gives 2.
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
     * Formats the current device time in the default time zone; the caller uses only its date
     * part.
     */
    private fun getCurrentTime(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.format(Date())
    }
}
