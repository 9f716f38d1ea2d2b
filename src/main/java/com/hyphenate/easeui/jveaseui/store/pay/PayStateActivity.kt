/*
 * Shows the outcome of a store payment: callers open it through startActivity, which packs an
 * entry type, a price string and a state into extras that initView reads back before setting up
 * the views. The finish button closes this screen and then, depending on the entry type, either
 * clears the confirm-order and cart screens and opens the order list, or closes the order detail
 * screen and posts a list-refresh event. onDestroy always broadcasts the state, so listeners hear
 * the result however the screen is left.
 */
package com.hyphenate.easeui.jveaseui.store.pay

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.cart.ShoppingCartActivity
import com.hyphenate.easeui.jveaseui.store.order.OrderActivity
import com.hyphenate.easeui.jveaseui.store.order.OrderDetailActivity
import com.hyphenate.easeui.jveaseui.store.orderdetails.ConfirmOrderActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.core.ActivityHelper

class PayStateActivity :BaseVmActivity<BaseViewModel>(){


    /**
     * 0 selects the confirm-order/cart branch of the finish button; every other value takes the
     * order-detail branch.
     */
    private var inType:Int = 0
    private var mPrice = ""
    /**
     * Stays -1 when the extra is missing, which matches neither PAY_SUCCESS nor PAY_FAIL.
     */
    private  var mState = -1




    companion object{
        const val KEY_IN_TYPE = "key_in_type"
        const val KEY_PAY_PRICE = "key_pay_price"
        const val KEY_PAY_STATE = "key_pay_state"


        /**
         * Only PAY_SUCCESS changes the views; PAY_FAIL and -1 both keep the layout's default
         * title, text and image.
         */
        const val PAY_SUCCESS = 0
        const val PAY_FAIL = 1

        /**
         * The map keys must match the ones read in initView, or the extras fall back to 0, "" and
         * -1.
         */
        fun startActivity(inType:Int,price:String,state:Int){
            ActivityHelper.start(PayStateActivity::class.java,mapOf(
                KEY_IN_TYPE to inType,
                KEY_PAY_PRICE to price,
                KEY_PAY_STATE to state
            ))
        }

    }




    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(false,0.2f)
            // The status bar is transparent, so the rl bar is pushed down by the status bar height
            // to avoid drawing under it.
            titleBarMarginTop(findViewById<RelativeLayout>(R.id.rl))
            navigationBarColor(R.color.white)
            init()
        }.init()

        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }


        // Extras are read before the branches below, which depend on mState, mPrice and inType.
        intent?.also {
            inType = it.getIntExtra(KEY_IN_TYPE,0)
            mPrice = it.getStringExtra(KEY_PAY_PRICE) ?: ""
            mState = it.getIntExtra(KEY_PAY_STATE,-1)
        }

        if (mState == PAY_SUCCESS){
            findViewById<TextView>(R.id.tv_title).text = "支付成功"
            findViewById<TextView>(R.id.tv_state).text = "支付成功"
            findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.icon_dialog_gou)
        }

        // The price string is shown exactly as passed, with no formatting.
        findViewById<TextView>(R.id.tv_price).text = mPrice

        findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            finish()
            // For example, inType 0 closes ConfirmOrderActivity and ShoppingCartActivity and opens
            // OrderActivity, while inType 1 closes OrderDetailActivity and posts true on
            // "refresh_store_order_list".
            if (inType == 0) {
                ActivityHelper.finish(ConfirmOrderActivity::class.java)
                ActivityHelper.finish(ShoppingCartActivity::class.java)
                ActivityHelper.start(OrderActivity::class.java)
            }else{
                ActivityHelper.finish(OrderDetailActivity::class.java)
                LiveEventBus.get("refresh_store_order_list", Boolean::class.javaObjectType).post(true)

            }


        }


    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_pay_state

    override fun initData() {

    }

    override fun observe() {

    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs on every destruction, including the back arrow and system back, so observers of
        // "store_pay_state" get mState even when the finish button is never pressed.
        LiveEventBus.get("store_pay_state", Int::class.javaObjectType).post(mState)

    }

}
