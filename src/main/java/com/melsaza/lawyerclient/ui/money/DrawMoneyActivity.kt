/*
 * Withdrawal screen: it shows the available balance passed in the launching intent, checks the
 * amount the user types, and sends a valid amount to MoneyViewModel. It then shows a success or
 * failure toast from the view model's isSuccess LiveData.
 */
package com.melsaza.lawyerclient.ui.money

import android.text.TextUtils
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.util.XToast
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.money.viewmodel.MoneyViewModel
import kotlinx.android.synthetic.main.activity_draw_money.*

// 提现
class DrawMoneyActivity : BaseVmActivity<MoneyViewModel>() {

    private var mBlance:String?=""

    override fun layoutRes(): Int = R.layout.activity_draw_money

    override fun viewModelClass(): Class<MoneyViewModel> = MoneyViewModel::class.java

    override fun observe() {
        mViewModel.isSuccess.observe(this){
            if(it){
                XToast.showShort(R.string.draw_money_success)
            }else{
                XToast.showShort(R.string.draw_money_fail)
            }
        }
    }

    override fun initData() {
        intent?.extras?.run {
            // Stores the extra's string form, so a value of any type under MONEY_DATA becomes text
            // here.
            mBlance = this[MONEY_DATA].toString()

        }
        tv_money.text = "可用余额：${mBlance}元"
    }
    override fun initView() {
        apptitlebar.setMainTitle(R.string.draw_money)
        tv_confirm.setOnClickListener {
            val money=tv_balance.text.toString().trim()
            if(TextUtils.isEmpty(money)) {
                showToast("请输入提现金额！")
                return@setOnClickListener
            }
            // Example with balance 800: input 400 gets the 500 minimum toast, 900 gets the
            // over-limit toast, and 600 is sent on as the trimmed string.
            mBlance?.run {
                val temp=this.toDouble()
                if(money.toDouble()<500){
                    showToast("最低提现额度为500.00元！")
                }else if(money.toDouble()>(temp)){
                    showToast("提现额度超过最大可提现额度！")
                }else{
                    mViewModel.addZWxCashApply(money)
                }
            }
        }
    }
    companion object{
        const val MONEY_DATA="money_data"
    }
}
