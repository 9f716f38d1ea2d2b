/*
 * Shows the refund details for one goods item passed in through the intent. initView reads that
 * item, binds it to the product card and asks the view model for its refund record. The refundDesc
 * observer stores that record in mDesc and calls initData, which fills the reason, amount, time
 * and refund number fields. The cancel button depends on that record, so it does nothing until the
 * record has loaded. The contact button asks the view model for the shop's consult info, and its
 * observer opens a chat. Leaving the screen posts an event that asks the store order list to
 * refresh.
 */
package com.hyphenate.easeui.jveaseui.store.refund

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.refund.view.ProductCard
import com.hyphenate.easeui.jveaseui.store.refund.viewmodel.RefundViewModel
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.ext.toDateTime

class RefundDetailMainActivity : BaseVmActivity<RefundViewModel>() {

    /**
     * mBean is the item read from the intent, and mDesc is the refund record from the view model.
     * Both stay null until they are filled in.
     */
    private var mBean : Goodslist? = null
    private var mDesc : Goodslist? = null

    override fun observe() {
        with(mViewModel){
            refundDesc.observe(this@RefundDetailMainActivity,{
                // A null emission is skipped, so any details already shown stay on screen.
                if (it == null)return@observe
                mDesc = it
                initData()
            })
            cancelRefund.observe(this@RefundDetailMainActivity,{
                if (!it)return@observe
                showToast("撤销成功")
                // The screen closes only on a true result, and a false result leaves it open.
                ActivityHelper.finish(RefundDetailMainActivity::class.java)
            })
            shopKf.observe(this@RefundDetailMainActivity,{
                if (it == null)return@observe
                val consult: String = it.getJSONObject("zconsultinfo").getString("lawermobile")
                // If the consult info has an empty lawermobile value, no chat is opened.
                if (consult.isEmpty())return@observe
                LauchWay.goChat(consult, true)
            })
        }
    }

    override fun initView() {
        val bar = ImmersionBar.with(this)
        bar.statusBarColor(R.color.transparent)
            .statusBarDarkFont(false,0.2f)
            .titleBarMarginTop(findViewById<RelativeLayout>(R.id.rl)).navigationBarColor(R.color.white).init()

        bar.init()
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "退款详情"
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // Clicks made before refundDesc has delivered a record are ignored.
            mDesc?.let {
                mViewModel.cancelZrefund(it.ordernumber,it.zgoodsid,it.id)
            }
        }
        findViewById<TextView>(R.id.tv_modify).setOnClickListener {
            // When no item was passed in, the shop id falls back to 0.
            mViewModel.contactKefu(mBean?.zshoperid ?: 0)
        }

        intent?.let {
            // The item must be read here, before the binding and loading steps below use mBean.
            mBean = it.getSerializableExtra(GOOD_LIST) as Goodslist
        }

        mBean?.let {
            findViewById<ProductCard>(R.id.productCard).bindData(it)
            // A null order number is sent as an empty string.
            mViewModel.getZrefund(it.ordernumber ?: "",it.zgoodsid)
        }
    }

    override fun initData() {
        // If this runs before the refund record arrives, it does nothing, and the refundDesc
        // observer calls it again once mDesc is set.
        mDesc?.let {
            findViewById<TextView>(R.id.tv_reason).text = "退款原因：${it.applyreason}"
            findViewById<TextView>(R.id.tv_refund).text = "退款金额：${it.refundfee}"
            findViewById<TextView>(R.id.tv_time).text = "申请时间：${it.ctime.toDateTime("yyyy-MM-dd HH:mm:ss")}"
            findViewById<TextView>(R.id.tv_code).text = "退款编号：${it.refundnumber}"
        }
    }



    companion object {
        const val GOOD_LIST = "goods_list"
        fun startActivity(bean: Goodslist){
            ActivityHelper.start(RefundDetailMainActivity::class.java,mapOf(Pair(GOOD_LIST,bean)))
        }
    }

    override fun viewModelClass(): Class<RefundViewModel> = RefundViewModel::class.java
    override fun layoutRes(): Int = R.layout.activity_refund_detail_main
    override fun onDestroy() {
        super.onDestroy()
        // This event is posted every time the screen is destroyed, whether or not a refund was
        // cancelled.
        LiveEventBus.get("refresh_store_order_list", Boolean::class.java).post(true)
    }
}
