/*
 * Draws a header card from a LawyerDetail. Personal fields come from its psychology record, and
 * the background comes from rlawyerextend. Unlike LawyerDetailCard, the result depends on the
 * host: inside NotariesDescsActivity, years of practice are shown raw and the tv_daran badge is
 * left alone. The tag container is cleared before tags are rebuilt. Either the full background
 * image or the round head icon is shown, never both.
 */
package com.melsaza.lawyerclient.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.home.NotariesDescsActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class PsyDescHeadBackCard(context: Context) : JVBaseCard<LawyerDetail>(context) {

    override fun initView() {

    }
    /**
     * Its time part is dropped when calculatingtPracticeTime reparses it with a date-only pattern.
     */
    private fun getCurrentTime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date())
    }

    /**
     * Whole 365-day years from the begin date to today, at least "1". Empty or unparsable input
     * also gives "1". A begin 1,100 days ago gives "3".
     */
    fun calculatingtPracticeTime(practiceBeginTime: String): String =
        if (TextUtils.isEmpty(practiceBeginTime)) {
            "1"
        } else {
            var timeStr = practiceBeginTime
            if (timeStr.contains(" ")) {
                timeStr = timeStr.substring(0, timeStr.indexOf(" "))
            }
            val df = SimpleDateFormat("yyyy-MM-dd")
            try {
                val begin = df.parse(timeStr)
                val end = df.parse(getCurrentTime())
                val ts = ((end.time - begin.time) / (1000 * 60 * 60 * 24)).toInt()
                if (ts / 365 >= 1) {
                    (ts / 365).toString()
                } else {
                    "1"//实战不足一年的算作一年
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                "1"
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.card_lawyer_desc_head_backimg
    }

    override fun registerListener() {
    }

    override fun bindData(t: LawyerDetail) {

        // Every personal field below comes from this sub-record; t itself is used again only for
        // rlawyerextend.
        val lawyerInfo = t.psychology
        findViewById<TextView>(R.id.tv_name).text = lawyerInfo.name

        // Same rule as the other card: with empty text, sex 0 means the man icon; with text set,
        // only "男" means the man icon.
        if (TextUtils.isEmpty(lawyerInfo.gender)) {
            if (lawyerInfo.sex != 0) {
                findViewById<ImageView>(R.id.sexy).apply {
                    setImageResource(R.drawable.jv_woman)
                }
            } else {
                findViewById<ImageView>(R.id.sexy).apply {
                    setImageResource(R.drawable.jv_man)
                }
            }
        } else {
            if (lawyerInfo.gender == "男") {
                findViewById<ImageView>(R.id.sexy).apply {
                    setImageResource(R.drawable.jv_man)
                }
            } else {
                findViewById<ImageView>(R.id.sexy).apply {
                    setImageResource(R.drawable.jv_woman)
                }
            }
        }

        // The badge is set both ways, so rebinding with a non-member or an empty value hides it
        // again.
        if (!TextUtils.isEmpty(lawyerInfo.politicaloutlook)) {
            if (lawyerInfo.politicaloutlook == "中共党员") {
                findViewById<ImageView>(R.id.img_dangy).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.img_dangy).visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(R.id.img_dangy).visibility = View.GONE
        }

        // In NotariesDescsActivity, practicebegintime is placed between "执业" and "年" unchanged,
        // with no date arithmetic.
        if (context is NotariesDescsActivity) {
            findViewById<TextView>(R.id.work_year).text = "执业${lawyerInfo.practicebegintime}年"
        } else {
            findViewById<TextView>(R.id.work_year).text = "执业${calculatingtPracticeTime(lawyerInfo.practicebegintime)}年"
        }

        val listGoodat = mutableListOf<String>()
        if (listGoodat.size > 0) {
            listGoodat.clear()
        }
        if (lawyerInfo.goodat.contains("*")) {
            lawyerInfo.goodat.split("*").forEach {
                listGoodat.add(it)
            }
        } else {
            if (!TextUtils.isEmpty(lawyerInfo.goodat)) {
                listGoodat.add(lawyerInfo.goodat)
            }
        }

        // Clearing first means a repeated bind replaces the tags instead of adding to them.
        findViewById<LinearLayout>(R.id.tags_container).removeAllViews()

        if (listGoodat.size > 0) {
            for (index in listGoodat.indices) {
                val goodat = listGoodat[index]
                val linearLayout = findViewById<LinearLayout>(R.id.tags_container)

                val tv =
                        FrameLayout.inflate(context, R.layout.textview_tag_bk, null)
                val layoutParams =
                        LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                val margin = tv.context.resources.getDimension(R.dimen.dp_12).toInt()
                //右边距为12dp 其他都是0
                layoutParams.setMargins(0, 0, margin, 0)
                tv.layoutParams = layoutParams
                if (tv is TextView) {
                    tv.text = goodat
                }
                linearLayout.addView(tv)
            }
        }

        findViewById<TextView>(R.id.area).text =
                if (TextUtils.isEmpty(lawyerInfo.address)) lawyerInfo.province + lawyerInfo.city else lawyerInfo.address

        // Outside NotariesDescsActivity, a non-null qualifications sets the badge to the fixed
        // text "心理专家", not to the qualifications value.
        if (context !is NotariesDescsActivity) {
            if (lawyerInfo.goodevaluate != 0) {
                findViewById<TextView>(R.id.tv_daran).visibility = if (lawyerInfo.isGoodLawyer() == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            if (lawyerInfo.qualifications != null) {
                findViewById<TextView>(R.id.tv_daran).text = "心理专家"
            }
        }

        // The head image is loaded with circle cropping only when its value contains "http". A
        // null, empty or other value shows the zhanweifu placeholder.
        if (!lawyerInfo.headimage.isNullOrEmpty()) {
            if (lawyerInfo.headimage?.contains("http")!!) {
                findViewById<ImageView>(R.id.lawyer_img_icon).loadImage(headimage = lawyerInfo.headimage,
                        imageOptions = ImageOptions().apply {
                            circleCrop = true
                            crop = true
                        })
            } else {
                findViewById<ImageView>(R.id.lawyer_img_icon).setImageResource(R.mipmap.zhanweifu)
            }

        } else {
            findViewById<ImageView>(R.id.lawyer_img_icon).setImageResource(R.mipmap.zhanweifu)
        }

        // Counters prefer the camelCase field and fall back to the lowercase one when that is 0.
        findViewById<TextView>(R.id.service_time).text =
                when (lawyerInfo.serverTime) {
                    0 -> "${lawyerInfo.servertime}分"
                    else -> "${lawyerInfo.serverTime}分"
                }

        findViewById<TextView>(R.id.service_count).text =
                when (lawyerInfo.zconsultCount) {
                    0 -> "${lawyerInfo.servicenum}次"
                    else -> "${lawyerInfo.zconsultCount}次"
                }

        findViewById<TextView>(R.id.good_count).text =
                when (lawyerInfo.goodevaluate) {
                    0 -> "${lawyerInfo.favourablenum}次"
                    else -> "${lawyerInfo.goodevaluate}次"
                }

        if (t.rlawyerextend != null) {
            val backImg = t.rlawyerextend
            if (backImg != null) {
                // With an empty backgroundimg, the round icon shows. Otherwise the background
                // loads uncropped and the icon loaded above is hidden.
                if (TextUtils.isEmpty(backImg.backgroundimg)) {
                    findViewById<ImageView>(R.id.lawyer_img).visibility = View.GONE
                    findViewById<ImageView>(R.id.lawyer_img_icon).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.lawyer_img).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.lawyer_img_icon).visibility = View.GONE
                    findViewById<ImageView>(R.id.lawyer_img).loadImage(headimage = backImg.backgroundimg,
                            imageOptions = ImageOptions().apply {
                                circleCrop = false
                                crop = false
                            })
                }
            }
        }else{
            // With no extension record there is no background, so the round head icon is the one
            // shown.
            findViewById<ImageView>(R.id.lawyer_img).visibility = View.GONE
            findViewById<ImageView>(R.id.lawyer_img_icon).visibility = View.VISIBLE
        }
    }
}
