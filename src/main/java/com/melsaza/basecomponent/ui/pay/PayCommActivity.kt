/*
 * Hosts the shared result screen for both payment ways, with PayCommFragment as its content.
 * startPayActivity puts three extras into the Intent: the result state string, the PayDescBean as
 * Gson JSON, and the pay way number. The fragment reads the same three keys from its arguments.
 */
package com.melsaza.basecomponent.ui.pay

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.bean.PayDescBean

/*
* 微信和支付宝支付共用界面
* */
class PayCommActivity : HasTitleActivity<BaseViewModel>() {

    companion object {
        /**
         * The fragment compares this value with PAY_STATE_SUCCESS or PAY_STATE_FAIL, and the same
         * text is shown as the screen title.
         */
        const val PAY_KEY_STATE = "pay_state"//进入的枚举
        const val PAY_KEY_BEAN = "bean"
        const val PAY_KEY_WAY = "pay_way"

        const val PAY_STATE_SUCCESS = "支付成功"
        const val PAY_STATE_FAIL = "支付失败"

        fun startPayActivity(activity: Activity, payWay: Int, payDescBean: PayDescBean, state: String) {
            Intent(activity, PayCommActivity::class.java).apply {
                this.putExtra(PAY_KEY_STATE, state)
                this.putExtra(PAY_KEY_BEAN, Gson().toJson(payDescBean))
                this.putExtra(PAY_KEY_WAY, payWay)
                activity.startActivity(this)
            }

        }
    }

    override fun getFragment(): PayCommFragment {
        return PayCommFragment()
    }

    override fun getTitleString(): String {
        // If the state extra is absent, the title is an empty string instead of null.
        return intent.getStringExtra(PAY_KEY_STATE) ?:""
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun observe() {


    }

    override fun initData() {

    }


}
