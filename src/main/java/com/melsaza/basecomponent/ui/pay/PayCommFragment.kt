/*
 * Shows a payment success or failure screen from three arguments: the state string, the JSON form
 * of a PayDescBean, and the pay way. initView reads these into fields and wires the buttons.
 * initData then fills the views from those fields, so it depends on initView having run first. The
 * success path shows an order detail block, and the failure path hides it.
 */
package com.melsaza.basecomponent.ui.pay

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.PayDescBean
import com.melsaza.basecomponent.core.loadImage

class PayCommFragment : BaseVmFragment<BaseViewModel>() {

    /**
     * Any value other than the two PayCommActivity states, including the empty default, leaves the
     * texts and image as the layout defines them.
     */
    private var mState: String = ""
    private var mPayDesc: PayDescBean? = null
    private var mPayWay: Int? = null
    override fun layoutRes(): Int {
        return R.layout.fragment_pay_comm
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        super.initView()
        mState = arguments?.getString(PayCommActivity.PAY_KEY_STATE) ?: ""
        val descStr = arguments?.getString(PayCommActivity.PAY_KEY_BEAN) ?: ""
        // The default is 1 when the key is missing. If arguments is null, mPayWay stays null and
        // no pay way text is set later.
        mPayWay = arguments?.getInt(PayCommActivity.PAY_KEY_WAY,1)

        // The bean is parsed only when the JSON string is non-empty; otherwise mPayDesc stays null
        // and the success screen skips the detail texts.
        if (descStr.isNotEmpty()){
            //数据
             mPayDesc = Gson().fromJson(descStr, PayDescBean::class.java)
        }

        // Both state branches are empty, so every click on this button only finishes the host
        // activity.
        view?.findViewById<TextView>(R.id.tv_commit)?.setOnClickListener {
            when (mState) {
                PayCommActivity.PAY_STATE_SUCCESS -> {

                }
                PayCommActivity.PAY_STATE_FAIL -> {

                }
            }
            activity?.finish()
        }
        view?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {

        }

    }

    override fun initData() {
        super.initData()
        // The detail block is visible only for the success state, so the failure branch never
        // shows bean data.
        view?.findViewById<ConstraintLayout>(R.id.cl_desc)?.isVisible = mState == PayCommActivity.PAY_STATE_SUCCESS
        when (mState) {
            PayCommActivity.PAY_STATE_SUCCESS -> {
                view?.findViewById<TextView>(R.id.tv_commit)?.setText("立即跳转")
                view?.findViewById<ImageView>(R.id.iv_state)?.loadImage(this, null, R.drawable.icon_pay_success)
                view?.findViewById<TextView>(R.id.tv_title)?.text = mState
                view?.findViewById<TextView>(R.id.tv_hint)?.text = "感谢您的支持"
                mPayDesc?.let { payBean->

                    view?.findViewById<TextView>(R.id.tv_service_name)?.text = payBean.content
                    view?.findViewById<TextView>(R.id.tv_pay_num)?.text = payBean.num.toString()
                    // The price gets a yuan sign in front, e.g. a price of 9.9 shows as "￥9.9".
                    view?.findViewById<TextView>(R.id.tv_pay_price)?.text = "￥${payBean.price}"
                    // Pay way 1 shows "微信支付" and 2 shows "支付宝". Any other value leaves tv_pay_way
                    // as the layout has it.
                    when(mPayWay) {
                        1->
                            view?.findViewById<TextView>(R.id.tv_pay_way)?.text = "微信支付"
                        2->
                            view?.findViewById<TextView>(R.id.tv_pay_way)?.text = "支付宝"

                    }
                }

            }
            // The commit button keeps the same handler here, so "重新支付" also just finishes the
            // activity.
            PayCommActivity.PAY_STATE_FAIL -> {
                view?.findViewById<TextView>(R.id.tv_commit)?.setText("重新支付")
                view?.findViewById<TextView>(R.id.tv_title)?.setText(mState)
                view?.findViewById<ImageView>(R.id.iv_state)?.loadImage(this, null, R.drawable.icon_pay_fail)
                view?.findViewById<TextView>(R.id.tv_hint)?.setText("抱歉，交易并未成功")


            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
