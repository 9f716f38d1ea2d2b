package com.melsaza.lawyerclient.ui.mine

import android.widget.LinearLayout
import android.widget.TextView
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.Lawyer
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.util.DeviceIdUtil
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.mine.viewmodel.IncomeViewModel

/**
 * Wallet: the balance and this month's income (shown ×10 as 律币, as on the home card), the way
 * to withdraw, and the latest incomes and withdrawals, each with a link to its full history.
 */
class MyWalletActivity : BaseVmActivity<IncomeViewModel>() {

    /**
     * Set when the lawyer's data arrives; until then withdrawing does nothing.
     */
    private var lawyer: Lawyer? = null

    override fun layoutRes() = R.layout.activity_my_wallet

    override fun viewModelClass() = IncomeViewModel::class.java

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "我的钱包"
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_go_withdraw).setOnClickListener {
            lawyer?.let {
                ActivityHelper.start(WithdrawalActivity::class.java, mapOf(WithdrawalActivity.MONEY to it.zichan.toString()))
            }
        }
        findViewById<TextView>(R.id.tv_income_more).setOnClickListener {
            ActivityHelper.start(IncomeAndWithdrawalActivity::class.java, mapOf(IncomeAndWithdrawalActivity.INDEX to 0))
        }
        findViewById<TextView>(R.id.tv_withdrawal_more).setOnClickListener {
            ActivityHelper.start(IncomeAndWithdrawalActivity::class.java, mapOf(IncomeAndWithdrawalActivity.INDEX to 1))
        }
        if (supportFragmentManager.findFragmentById(R.id.fl_income) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_income, IncomePartFragment.newInstance(IncomePartFragment.TYPE_PART))
                .add(R.id.fl_withdrawal, WithdrawalPartFragment.newInstance(WithdrawalPartFragment.TYPE_PART))
                .commit()
        }
    }

    override fun observe() {
        mViewModel.lawyerInfo.observe(this) {
            lawyer = it
            findViewById<TextView>(R.id.tv_balance).text = String.format("%.2f", it.zichan * 10.0)
            findViewById<TextView>(R.id.tv_month_income).text =
                "当月收益：" + String.format("%.2f", it.yyyymmm * 10.0) + "律币"
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getLawyerById(DeviceIdUtil.getDeviceId(this))
    }
}
