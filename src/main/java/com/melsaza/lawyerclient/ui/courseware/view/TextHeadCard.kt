/*
 * Header card for text courseware. bindData fills the title, formatted creation time, view count,
 * view duration and HTML body from one Courseware, and a null courseware leaves the card as laid
 * out. Listener registration and view setup do nothing.
 */
package com.melsaza.lawyerclient.ui.courseware.view

import android.content.Context
import android.os.Build
import android.text.Html
import android.widget.TextView

import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.basecomponent.view.MultiStyleTextView
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.Courseware

/**
 * @ClassName TextHeadCard
 * @Description 课件详情文字类型头部
 */
class TextHeadCard(context: Context) : JVBaseCard<Courseware?>(context) {
    override fun getLayoutId(): Int = R.layout.card_text_head

    override fun registerListener() {

    }

    override fun initView() {

    }

    override fun bindData(t: Courseware?) {
        t?.run {
            findViewById<TextView>(R.id.tv_title).text = coursename
            findViewById<TextView>(R.id.tv_date).text = createtime.toDateTime("yyyy-MM-dd HH:mm")
            // These strings carry style markup that MultiStyleTextView reads.
            findViewById<MultiStyleTextView>(R.id.tv_num).text = "//#@1观看人数：//b//#@2${readnum}人"
            findViewById<MultiStyleTextView>(R.id.tv_time).text =
                "//#@1观看时长：//b//#@2${readtime}分钟"
            // From API 24 the flagged fromHtml is used, because older versions only offer the
            // one-argument form.
            findViewById<TextView>(R.id.tv_content).text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                else
                    Html.fromHtml(content)
        }
    }
}
