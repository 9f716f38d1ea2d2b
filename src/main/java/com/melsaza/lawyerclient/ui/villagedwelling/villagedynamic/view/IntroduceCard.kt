/*
 * Card that shows an HTML introduction with a toggle that expands or collapses it. The expanded
 * state lives in tv_detail's isSelected flag. Each click flips that flag, then sets tv_content's
 * line limit and the toggle label to match.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic.view

import android.content.Context
import android.text.Html
import android.widget.TextView
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R

class IntroduceCard(context: Context) : JVBaseCard<String>(context) {
    override fun registerListener() {
        findViewById<TextView>(R.id.tv_detail).setOnClickListener {
            it.isSelected=!it.isSelected
            XLog.e("TAG",it.isSelected.toString())
            findViewById<TextView>(R.id.tv_content).maxLines=
                if (it.isSelected) Int.MAX_VALUE else 3
            findViewById<TextView>(R.id.tv_detail).text=if (it.isSelected)"点击收起" else  "查看详情"

        }
    }

    override fun initView() {

    }

    override fun bindData(t: String) {
        findViewById<TextView>(R.id.tv_content).text=Html.fromHtml(t)

    }

    override fun getLayoutId(): Int {
        return R.layout.view_village_dynamic_introduce
    }

}
