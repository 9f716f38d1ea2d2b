/*
 * Lets the user pick one of two refund options for a goods item. initData reads the item from the
 * intent, keeps it in bean and shows it on the product card. Each option tile opens
 * ApplyRefundActivity with that item and the number 1 or 2. The view model is declared but never
 * observed here.
 */
package com.hyphenate.easeui.jveaseui.store.refund

import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.refund.view.ProductCard
import com.hyphenate.easeui.jveaseui.store.refund.viewmodel.RefundViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.core.ActivityHelper

class RefundServiceActivity : BaseVmActivity<RefundViewModel>() {

    /**
     * This stays null until initData finds a matching extra, and tile clicks are ignored while it
     * is null.
     */
    private var bean : Goodslist? = null

    override fun observe() {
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

        findViewById<ConstraintLayout>(R.id.clickOne).setOnClickListener {
            bean?.let {
                ApplyRefundActivity.startActivity(it,1)
            }
        }

        findViewById<ConstraintLayout>(R.id.clickTwo).setOnClickListener {
            bean?.let {
                ApplyRefundActivity.startActivity(it,2)
            }
        }
    }

    override fun initData() {
        // The type check keeps the screen empty instead of failing when the extra is missing or
        // has another type.
        if (intent?.getSerializableExtra(KEY_BEAN) is Goodslist){
            val goods = intent.getSerializableExtra(KEY_BEAN) as Goodslist
            bean = goods
            findViewById<ProductCard>(R.id.productCard).bindData(goods)
        }
    }

    override fun viewModelClass(): Class<RefundViewModel> = RefundViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_refund_service

    companion object {
        /**
         * The same key is used by startActivity to write the item and by initData to read it.
         */
        const val KEY_BEAN = "key_bean"
        fun startActivity(goods : Goodslist){
            ActivityHelper.start(RefundServiceActivity::class.java,mapOf(Pair(KEY_BEAN,goods)))
        }


    }
}
