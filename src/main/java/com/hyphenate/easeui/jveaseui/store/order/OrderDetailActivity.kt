/*
 * Shows one store order passed in as a serializable extra, fills in its details and switches
 * labels, icons and button visibility according to a numeric order status. initView reads the
 * OrderBean and wires the cancel and pay buttons, which dispatch on mOrderState. initData fills
 * the fields and calls changeState, so it needs the bean that initView stored. changeState is the
 * only place mOrderState is written. observe turns view-model results and the WeChat pay result
 * event into state changes, a payment call, a result screen or closing the activity.
 */
package com.hyphenate.easeui.jveaseui.store.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.order.adapter.OrderGoodAdapter
import com.hyphenate.easeui.jveaseui.store.order.view.OrderLogisticsCard
import com.hyphenate.easeui.jveaseui.store.order.viewmodel.OrderViewModel
import com.hyphenate.easeui.jveaseui.store.pay.PayStateActivity
import com.hyphenate.easeui.jveaseui.store.productevaluation.UserEvaluationActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.SimpleWarnDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.ext.toDateString
import com.melsaza.basecomponent.view.MultiStyleTextView
import com.pay.PayFactory
import com.pay.WXPay
import com.pay.currentPayWay

class OrderDetailActivity : BaseVmActivity<OrderViewModel>() {
    companion object {
        /**
         * Intent extra key for the OrderBean to show; a value of any other type under this key is
         * ignored, leaving mOrderBean null.
         */
        const val DATA_BEAN_KEY = "data_bean_key"
    }

    /**
     * Stays null when the extra is missing or of the wrong type; initData and both button handlers
     * then do nothing.
     */
    private var mOrderBean : OrderBean? = null
    /**
     * Status last passed to changeState; -1 until then, and -1 matches no branch in either click
     * handler, so the buttons do nothing.
     */
    private var mOrderState : Int = -1
    /**
     * Only created when changeState enters state 0; onDestroy cancels it.
     */
    private var mCountDown: CountDownTimer? = null
    /**
     * Milliseconds left to pay, computed once in initData as endtime minus the current epoch
     * milliseconds; changeState(0) uses it as the countdown length.
     */
    private var mEndTime = 0L
    private var mClipData: ClipData? = null

    override fun initView() {
        // Sets a transparent status bar with light text; titleBarMarginTop moves the rl header
        // down by the status bar height.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(false,0.2f)
            titleBarMarginTop(this@OrderDetailActivity.findViewById<RelativeLayout>(R.id.rl))
            navigationBarColor(R.color.white)
            init()
        }.init()
        // If the check fails, mOrderBean keeps its null default and the screen is left unfilled.
        if(intent.getSerializableExtra(DATA_BEAN_KEY) is OrderBean) {
            mOrderBean = intent.getSerializableExtra(DATA_BEAN_KEY) as OrderBean
        }

        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        // Case 0 shows a confirm dialog before cancelOrder; case 8 calls deleteOrder right away
        // with no dialog; other states ignore the tap. The results come back through cancelOp and
        // deleteOp in observe.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            mOrderBean?.let {orderBean ->
                when(mOrderState) {
                    0 -> {//未付款取消订单
                        val xWindow = SimpleWarnDialog(this,"确定要取消订单？", true)
                        xWindow.setConfirmListener {
                            mViewModel.cancelOrder(orderBean.ordernumber, orderBean.zshoperid)
                            xWindow.dismiss()
                        }
                        xWindow.setTextGravityCenter(true)
                        xWindow.show()
                    }
                    8 -> {//删除已取消订单
                        mViewModel.deleteOrder(orderBean.ordernumber, orderBean.zshoperid)
                    }
                }
            }
        }
        // Case 1 leads to confirmOp and then changeState(2). Case 2 starts the evaluation screen
        // with request code 1, which onActivityResult matches. Other states ignore the tap.
        findViewById<TextView>(R.id.tv_pay).setOnClickListener {
            mOrderBean?.let {orderBean ->
                when(mOrderState) {
                    1 -> { //确认收货
                        mViewModel.confirmReceipt(orderBean.ordernumber, orderBean.zshoperid)
                    }
                    2 -> { //收货后，评价
                        ActivityHelper.startResult(UserEvaluationActivity::class.java, 1, mapOf(UserEvaluationActivity.ORDER_BEAN to orderBean))
                    }
                }
            }
        }
    }

    override fun initData() {
        mOrderBean?.let {
            // Has to be set before changeState, because state 0 starts its countdown from
            // mEndTime.
            mEndTime = it.endtime - System.currentTimeMillis()
            changeState(it.shopstatus)
            findViewById<TextView>(R.id.tv_order_id).text = it.ordernumber
            findViewById<TextView>(R.id.tv_time).text = it.ordertime
            findViewById<TextView>(R.id.tv_name).text = it.ordername
            findViewById<TextView>(R.id.tv_phone).text = it.phone
            findViewById<TextView>(R.id.tv_address).text = it.address
            findViewById<TextView>(R.id.tv_order_price).text = TextUtils.concat("￥", it.zshoperordermoney)
            // Example: "12.5" splits to ["12","5"] and gives "12" and "50". "12" has no index 1,
            // so getOrElse gives "" and then "00". "12.345" keeps "345" as it is.
            val splitPrice = it.zshoperordermoney.split(".")
            val subPriceFirst = getSubPrice(splitPrice.getOrElse(1) { "" })
            // MultiStyleTextView markup: the integer part and the padded decimal part are placed
            // into the same template, which differs between the three views only in its style
            // values.
            findViewById<MultiStyleTextView>(R.id.tv_price).run {
                text = "//S%40￥ //S%72//b${splitPrice[0]}////S%40.$subPriceFirst"
            }
            findViewById<MultiStyleTextView>(R.id.tv_pay_price).run {
                text = "//S%24￥ //S%36//b${splitPrice[0]}////S%18.$subPriceFirst"
            }
            findViewById<MultiStyleTextView>(R.id.tv_all_price).run {
                text = "//S%24￥ //S%36//b${splitPrice[0]}////S%18.$subPriceFirst"
            }
            //商品列表
            findViewById<RecyclerView>(R.id.recyclerView).run {
                // A new adapter is created and filled on each initData call, replacing any earlier
                // list.
                layoutManager = LinearLayoutManager(this@OrderDetailActivity)
                val adapter = OrderGoodAdapter()
                this.adapter = adapter
                adapter.setNewData(it.goodslist)
            }
            // The lambda captures the bean from this initData call and copies its order number to
            // the system clipboard.
            findViewById<ImageView>(R.id.img_copy).setOnClickListener { _ ->
                mClipData = ClipData.newPlainText("Label", it.ordernumber)
                mClipData?.let { clip ->
                    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
                }
                showToast("复制成功")
            }
        }
    }

    //价格小数部分不足两位时补零
    private fun getSubPrice(price: String): String {
        // Only pads, never shortens: "" becomes "00", "5" becomes "50", and "345" stays "345".
        return if (price.isEmpty()) "00"
            else if(price.length == 1) "${price}0"
            else price
    }

    override fun observe() {
        mViewModel.apply {
            // On success, closes the screen and posts true on the "delete_order" LiveEventBus
            // channel; a false result does nothing.
            deleteOp.observe(this@OrderDetailActivity) {
                if(it) {
                    finish()
                    LiveEventBus.get("delete_order", Boolean::class.javaObjectType).post(it)
                }
            }
            // A successful cancel moves the page to state 8, where the cancel button turns into
            // delete.
            cancelOp.observe(this@OrderDetailActivity) {
                if(it) {
                    changeState(8)
                }
            }
            // A successful receipt confirmation moves the page to state 2, where the pay button
            // opens the evaluation screen.
            confirmOp.observe(this@OrderDetailActivity) {
                if(it) {
                    changeState(2)
                }
            }
            payBean.observe(this@OrderDetailActivity) {
                // A null value is skipped; otherwise the bean is tagged as a STORE payment before
                // being passed to the WXPay instance from PayFactory.
                it?:return@observe
                PayFactory.getPayWay(WXPay::class.java).run {
                    it.payType = LibraryComponent.PayType.STORE
                    goPay(this@OrderDetailActivity, it)
                }
            }
        }
        // Each result dismisses the progress dialog, but it is acted on only when currentPayWay is
        // STORE, so results from other payment types are ignored here.
        LiveEventBus.get("wx_pay_result", Int::class.javaObjectType).observe(this@OrderDetailActivity) {
            dismissProgressDialog()
            if(currentPayWay == LibraryComponent.PayType.STORE) {
                if(it != null && it == 0) {
                    // Builds a comma list of the goods ids. For ids 3 and 7 the buffer holds
                    // "3,7," and the trailing comma is removed to give "3,7". With no goods the
                    // value is "".
                    val buffer = StringBuffer()
                    mOrderBean?.let{
                        it.goodslist?.forEach {
                            buffer.append(it.zgoodsid).append(",")
                        }
                    }
                    val zgoods = if(buffer.isNotEmpty()) {
                        buffer.deleteCharAt(buffer.length -1).toString()
                    }else{
                        ""
                    }
                    mViewModel.updateZorder(mOrderBean?.ordernumber, zgoods)
                    // Opens the result screen with the order amount, or "" when the bean or amount
                    // is null, and the pay result code, which is always 0 here.
                    PayStateActivity.startActivity(1, mOrderBean?.zshoperordermoney?:"", it)
                } else {
                    // A non-zero or null result closes this activity through ActivityHelper.
                    ActivityHelper.finish(OrderDetailActivity::class.java)
                }
            }
        }
    }

    //页面处理
    private fun changeState(orderstatus: Int) {
        // Set first so the button handlers follow the new state as soon as it is shown.
        mOrderState = orderstatus
        findViewById<LinearLayout>(R.id.ll_order_detail).visibility = View.VISIBLE
        // The first pass sets the layout blocks by group: state 0 hides the price and pay controls
        // and shows cancel; 4, 5 and 6 hide cancel; every other state makes cancel INVISIBLE, so
        // its space is still kept.
        when(orderstatus) {
            0 -> {//未付款
                findViewById<LinearLayout>(R.id.ll_to_pay).visibility = View.GONE
                findViewById<TextView>(R.id.endTime).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_other).visibility  = View.VISIBLE
                findViewById<TextView>(R.id.tv_status_detail).visibility  = View.GONE
                findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay).visibility = View.GONE
            }
            4,5,6 -> {//退款
                findViewById<LinearLayout>(R.id.ll_to_pay).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_other).visibility  = View.VISIBLE
                findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
            }
            else -> {
                findViewById<LinearLayout>(R.id.ll_to_pay).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_other).visibility  = View.VISIBLE
                findViewById<TextView>(R.id.tv_cancel).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
            }
        }
        // These two lines apply to every state and override what the first when set for
        // tv_status_detail and tv_pay.
        findViewById<TextView>(R.id.tv_status_detail).visibility = if(orderstatus == 0 || orderstatus == 8) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_pay).visibility = if(orderstatus == 8) View.GONE else View.VISIBLE
        // Runs after the lines above so that it can override them: states 3 to 6 hide tv_pay
        // again, and state 8 makes tv_cancel visible again with delete text.
        when(orderstatus) {
            0 -> {//未付款
                findViewById<TextView>(R.id.tv_title).text = "订单详情"
                findViewById<TextView>(R.id.tv_pay).text = "未支付"
                findViewById<TextView>(R.id.tv_status).text = "未支付"
                findViewById<OrderLogisticsCard>(R.id.logisticCard).visibility = View.GONE
                // Counts down mEndTime in 1-second ticks and writes the remaining time into
                // endTime. When it finishes, the page switches to state 8 exactly as a successful
                // cancel does.
                mCountDown = object : CountDownTimer(mEndTime, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        findViewById<TextView>(R.id.endTime).text = "支付剩余时间：" + millisUntilFinished.toDateString()
                    }

                    override fun onFinish() {
                        changeState(8)
                        mCountDown?.cancel()
                    }
                }.start()
            }
            1 -> {//待收货
                findViewById<TextView>(R.id.tv_title).text = "用户收货"
                findViewById<TextView>(R.id.tv_pay).text = "确认收货"
                findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_shop_order_receive)
                findViewById<TextView>(R.id.tv_status).text = "等待收货"
                findViewById<TextView>(R.id.tv_status_detail).text = "用户正在等待中"
                findViewById<OrderLogisticsCard>(R.id.logisticCard).visibility = View.GONE
            }
            2 -> {//用户评价
                findViewById<TextView>(R.id.tv_title).text = "用户评价"
                findViewById<TextView>(R.id.tv_pay).text = "发表评价"
                findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_shop_order_comment)
                findViewById<TextView>(R.id.tv_status).text = "待评价"
                findViewById<TextView>(R.id.tv_status_detail).text = "用户点评中"
                findViewById<OrderLogisticsCard>(R.id.logisticCard).visibility = View.GONE
            }
            3 -> {//已评价
                findViewById<TextView>(R.id.tv_title).text = "用户评价"
                findViewById<TextView>(R.id.tv_pay).visibility = View.GONE
                findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_shop_order_comment)
                findViewById<TextView>(R.id.tv_status).text = "已评价"
                findViewById<TextView>(R.id.tv_status_detail).text = "用户已评价"
                findViewById<OrderLogisticsCard>(R.id.logisticCard).visibility = View.GONE
            }
            4-> {
                findViewById<TextView>(R.id.tv_title).text = "订单退款"
                findViewById<TextView>(R.id.tv_status).text = "退款中"
                findViewById<TextView>(R.id.tv_status_detail).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay).visibility = View.GONE
            }
            5-> {
                findViewById<TextView>(R.id.tv_title).text = "订单退款"
                findViewById<TextView>(R.id.tv_status).text = "退款成功"
                findViewById<TextView>(R.id.tv_status_detail).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay).visibility = View.GONE
            }
            6->{
                findViewById<TextView>(R.id.tv_title).text = "订单退款"
                findViewById<TextView>(R.id.tv_status).text = "退款失败"
                findViewById<TextView>(R.id.tv_status_detail).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay).visibility = View.GONE
            }
            7 -> {//已付款
                findViewById<TextView>(R.id.tv_title).text = "订单发货"
                findViewById<TextView>(R.id.tv_pay).text = "已支付"
                findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_shop_order_send)
                findViewById<TextView>(R.id.tv_status).text = "待出货"
                findViewById<TextView>(R.id.tv_status_detail).text = "商家正在理货中"
                findViewById<OrderLogisticsCard>(R.id.logisticCard).visibility = View.GONE
            }
            8 -> {//取消
                // The pay button shows a rebuy label, but the tv_pay handler has no branch for 8,
                // so tapping it does nothing.
                findViewById<TextView>(R.id.tv_title).text = "取消订单"
                findViewById<TextView>(R.id.tv_pay).text = "再次购买"
                findViewById<TextView>(R.id.tv_cancel).run {
                    text = "删除订单"
                    visibility = View.VISIBLE
                }
                findViewById<OrderLogisticsCard>(R.id.logisticCard).visibility = View.GONE
            }
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_shop_order_detail_all_status
    }

    override fun viewModelClass(): Class<OrderViewModel> {
        return OrderViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so onTick and onFinish cannot touch this activity's views after it
        // is destroyed.
        mCountDown?.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the evaluation screen started from state 2; result code 11 from it
        // closes this page.
        if(resultCode == 11 && requestCode == 1) {
            finish()
        }
    }
}
