/*
 * Header card of the points history. It shows the month of one IntegralFlowBean, and through
 * setTotal it shows an income total that the caller supplies apart from bindData.
 */
package com.melsaza.lawyerclient.ui.mine.view

import android.content.Context
import android.widget.TextView
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.IntegralFlowBean

class IntegralHeadCardView(context: Context) : JVBaseCard<IntegralFlowBean>(context) {
    override fun getLayoutId(): Int {
        return R.layout.integral_head_top_layout
    }

    override fun initView() {

    }

    override fun registerListener() {
    }

    override fun bindData(t: IntegralFlowBean) {
        findViewById<TextView>(R.id.tvTime).text = "${t.year}年${t.month}月"

    }

    fun setTotal(total: Int) {
        // A total of 30 is shown as 收入 30 律币.
        findViewById<TextView>(R.id.tvIncome).text = "收入 $total 律币"
    }
}
