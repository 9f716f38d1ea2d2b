/*
 * Card showing a Lawyer's balance and its monthly and total earnings, each scaled by 10 and shown
 * to two decimals, with a button that opens WithdrawalActivity. bindData keeps the bound Lawyer so
 * the click handler can read it later.
 */
package com.melsaza.lawyerclient.ui.home.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.melsaza.basecomponent.bean.Lawyer
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.basecomponent.view.MultiStyleTextView
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.mine.WithdrawalActivity

class LawyerPropertyCard(context: Context) : JVBaseCard<Lawyer>(context) {
    private var lawyer: Lawyer? = null

    override fun getLayoutId() = R.layout.view_lawyer_home_money_card

    override fun initView() {
    }

    override fun registerListener() {
        findViewById<LinearLayout>(R.id.ll_go_draw_money).setOnClickListener {
            // Before bindData runs the field is null and taps do nothing. The money extra is the
            // unscaled zichan, not the shown value.
            lawyer?.let {
                ActivityHelper.start(
                    WithdrawalActivity::class.java,
                    mapOf("money" to it.zichan.toString())
                )
            }
        }
    }

    override fun bindData(lawyer: Lawyer) {
        XLog.e("tag","bindData()")
        this.lawyer = lawyer
        // String.format uses the default locale, so zichan 12.5 shows as 125.00, or as 125,00
        // where a comma is the decimal mark.
        findViewById<TextView>(R.id.tv_balance).text =
            String.format("%.2f", (lawyer.zichan * 10.0))
        findViewById<MultiStyleTextView>(R.id.tv_month).text =
            "当月收益：" + String.format("%.2f", (lawyer.yyyymmm * 10.0)) + "律币"
        // Stores the same scaled value that tv_balance shows.
        UserInfoStore.setDQJifengD(lawyer.zichan * 10.0)
        findViewById<MultiStyleTextView>(R.id.tv_zichan).text =
            "累计收益：" + String.format("%.2f", (lawyer.balance.toDouble() * 10.0)) + "律币"
    }
}
