/*
 * Collects a withdrawal request, checks it against the balance passed in as a string under
 * WithdrawalActivity.MONEY, and submits it through MoneyViewModel. The same balance string is used
 * for display, for the fill-all button and as the upper limit. The view model's isSuccess result
 * picks between a success toast that closes the host activity and a failure toast.
 */
package com.melsaza.lawyerclient.ui.mine

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.util.XToast
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.money.viewmodel.MoneyViewModel
import kotlinx.android.synthetic.main.fragment_withdrawal.*

class WithdrawalMoneyFragment : BaseVmFragment<MoneyViewModel>() {
    override fun observe() {
        super.observe()
            // On failure the form stays filled so the user can submit again.
            mViewModel.isSuccess.observe(this, Observer{
                if (it) {
                    XToast.showShort(R.string.draw_money_success)
                    activity?.finish()
                } else {
                    XToast.showShort(R.string.draw_money_fail)
                }
            })

    }

    override fun initView() {
        super.initView()
        // Stays null without arguments; the fill-all button then does nothing, and submit stops
        // after the field checks.
        var money=arguments?.getString(WithdrawalActivity.MONEY)
        // A non-numeric balance throws here, and tv_left keeps its layout text.
        try {
            money?.let{
                // The balance is truncated and shown ×10 as 律币. For example, "105.7" gives 1050.
                tv_left.text=(it.toDouble().toInt()*10).toString()
            }

        }catch (e:Exception){

        }

        // Copies the raw balance string into the amount field, not the ×10 display value.
        tv_withdrawal.setOnClickListener {
            money?.let {
                et_input.setText(it)
            }

        }
        tvCommit.setOnClickListener {
            val  inputMoney:String=et_input.text.toString()
            // Checks run in the order amount, account, name, and the first empty field shows its
            // toast and stops the click.
            if(TextUtils.isEmpty(inputMoney)){
                showToast("请输入需提现的金额")
                return@setOnClickListener
            }
            val account:String=et_account.text.toString()
            if(TextUtils.isEmpty(account)){
                showToast("请填写支付宝账号")
                return@setOnClickListener
            }
            val name:String=et_name.text.toString()
            if(TextUtils.isEmpty(name)){
                showToast("请填写您的真实姓名")
                return@setOnClickListener
            }
            money?.let{
                // A balance that does not parse ends the click with no message, while an amount
                // that does not parse gets a toast.
                val moneyDouble =money.toDoubleOrNull() ?: return@setOnClickListener
                val inputDouble=inputMoney.toDoubleOrNull() ?: run {
                    showToast("请输入正确的金额")
                    return@setOnClickListener
                }
                // With a balance of "100", "150" is refused as too large, "0" or "-5" as not above
                // zero, and "50" goes through.
                if(inputDouble>money.toDouble()){
                    showToast("提现额度大于当前资产！")
                    return@setOnClickListener
                }else if(inputDouble<=0){
                    showToast("最低提现额度需大于0！")
                    return@setOnClickListener
                }else if(money.toDouble()>moneyDouble){
                    showToast("提现额度超过最大可提现额度！")
                    return@setOnClickListener
                }
                val state = "支付宝"
                // The raw input text is sent, not the parsed number, with a fixed payment method.
                mViewModel.addZWxCashApplyN(inputMoney,account,name,state)
            }
 		}
    }

    override fun initData() {
        super.initData()
    }

    override fun layoutRes(): Int = R.layout.fragment_withdrawal

    override fun viewModelClass() = MoneyViewModel::class.java
}
