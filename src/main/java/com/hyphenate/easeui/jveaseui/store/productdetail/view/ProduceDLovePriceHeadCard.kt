/*
 * Header card that reuses the product detail head layout but hides its banner, showing only the
 * title, the prices, the sales count and the img_zlv icon. Unlike ProduceDHeadCard, it never casts
 * the context, so any Context works. Its price modes and icon visibility follow the same rules.
 * The old price is padded by checking the digits after the dot instead of using padEnd. Taps on
 * the icon go to the listener passed to setCallBackListener and are ignored while none is set.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.store.Goodsdetail
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.basecomponent.store.isLogin
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.basecomponent.view.MultiStyleTextView
import com.youth.banner.Banner

class ProduceDLovePriceHeadCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : JVBaseCard<Goodsdetail>(context, attrs, defStyleAttr) {

    private var mClcik: CallBackListener? = null

    /**
     * Same layout as ProduceDHeadCard, so the banner view exists here and bindData has to hide it.
     */
    override fun getLayoutId(): Int = R.layout.card_produce_detail_head

    override fun initView() {
        // Decided once at initView; INVISIBLE keeps the icon's space, and a later change in login
        // state is not applied until the card is rebuilt.
        if (isLogin() && asLawyer()) {
            findViewById<ImageView>(R.id.img_zlv).visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(R.id.img_zlv).visibility = View.VISIBLE
        }
    }

    override fun registerListener() {
        findViewById<ImageView>(R.id.img_zlv).setOnClickListener {
            mClcik?.click()
        }
    }

    override fun bindData(t: Goodsdetail) {
        findViewById<TextView>(R.id.tv_title).text = t.name

        if ("兑奖专区" == t.zdistricttypename) {
            findViewById<MultiStyleTextView>(R.id.tv_now_price).text = "//S%24//b律币////S%36 " + t.lvcoin
            findViewById<MultiStyleTextView>(R.id.tv_lvcoin).visibility = View.GONE
        } else {
            // Example: "8.5" is shown as "8" and ".50"; "8" gets ".00"; a part with two or more
            // digits is kept unchanged.
            val price = t.nowprice.split(".")
            // a price without a decimal part is shown with ".00"
            val decimal = price.getOrElse(1) { "" }
            findViewById<MultiStyleTextView>(R.id.tv_now_price).text = "//S%24￥ //S%36//b" + price[0] + "////S%18." + if (decimal.isEmpty()) "00" else if (decimal.length == 1) decimal + "0" else decimal
            findViewById<MultiStyleTextView>(R.id.tv_lvcoin).visibility = View.VISIBLE
            findViewById<MultiStyleTextView>(R.id.tv_lvcoin).text = "//S%36//b" + t.lvcoin + "////S%18 律币"
        }
        findViewById<TextView>(R.id.tv_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG//中划线
        // "9.9" has one digit after the dot and becomes "9.90", "9.95" is unchanged, and "9" has
        // no dot and becomes "9.00".
        findViewById<TextView>(R.id.tv_price).text = "￥ " + if (t.oldprice.contains(".")) (if (t.oldprice.substringAfter(".").length < 2) t.oldprice + "0" else t.oldprice) else t.oldprice + ".00"
        findViewById<TextView>(R.id.tv_sales).text = t.sales.toString() + "人购买"
        // Hidden on every bind because this card never gives the banner an adapter or data.
        findViewById<Banner<*, *>>(R.id.banner).visibility = View.GONE
    }

    /*==========================setListener=======================*/

    fun setCallBackListener(click: CallBackListener) {
        this.mClcik = click
    }

    interface CallBackListener {
        fun click()
    }
}
