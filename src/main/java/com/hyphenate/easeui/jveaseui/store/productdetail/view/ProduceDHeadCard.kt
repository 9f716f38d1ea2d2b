/*
 * Header card of the product detail page: an image banner, the title, the current price, a
 * struck-through old price, the sales count and an img_zlv icon whose tap goes to a registered
 * listener. initView attaches the banner to the lifecycle of the hosting screen, so the card must
 * be inflated with a ProductDetailActivity context or the cast throws ClassCastException. bindData
 * has two price modes chosen by zdistricttypename. For one fixed value, lvcoin becomes the main
 * price and tv_lvcoin is hidden. For any other value, nowprice is shown as an integer part plus a
 * decimal part and lvcoin is shown beside it. The price strings keep their MultiStyleTextView
 * markers exactly as written.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailActivity
import com.hyphenate.easeui.jveaseui.store.productdetail.adapter.BannerAdapter
import com.melsaza.basecomponent.bean.store.Goodsdetail
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.basecomponent.store.isLogin
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.basecomponent.view.MultiStyleTextView
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig

/**
 *Describe:头部
 */
class ProduceDHeadCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : JVBaseCard<Goodsdetail>(context, attrs, defStyleAttr) {

    private var mClcik: CallBackListener? = null
    /**
     * Built with no data on first use in bindData; the banner receives its images later through
     * setDatas.
     */
    private val mBannerAdapter by lazy { BannerAdapter(null) }
    override fun getLayoutId(): Int = R.layout.card_produce_detail_head

    override fun initView() {
        // The cast throws unless the context is a ProductDetailActivity.
        findViewById<Banner<*, *>>(R.id.banner).addBannerLifecycleObserver(context as ProductDetailActivity) //添加生命周期观察者
        findViewById<Banner<*, *>>(R.id.banner).setIndicator(NumIndicator(context))
        findViewById<Banner<*, *>>(R.id.banner).setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        // Visibility is decided once, at initView, so a later login or role change is not
        // reflected until the card is built again; INVISIBLE keeps the icon's space in the layout.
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
            // Example: "12.5" splits into ["12", "5"], so "12" is shown with ".50". "12" has no
            // second part, so it gets ".00". "12.345" keeps all three digits as "345".
            val price = t.nowprice.split(".")
            // a price without a decimal part is shown with ".00"
            val decimal = price.getOrElse(1) { "" }
            findViewById<MultiStyleTextView>(R.id.tv_now_price).text = "//S%24￥ //S%36//b" + price[0] + "////S%18." + if (decimal.isEmpty()) "00" else if (decimal.length == 1) decimal + "0" else decimal
            findViewById<MultiStyleTextView>(R.id.tv_lvcoin).visibility = View.VISIBLE
            findViewById<MultiStyleTextView>(R.id.tv_lvcoin).text = "//S%36//b" + t.lvcoin + "////S%18 律币"
        }
        // Assigning flags replaces every paint flag with just strike-through and anti-aliasing.
        findViewById<TextView>(R.id.tv_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG//中划线
        // Any value containing "." is padded with "0" to two decimals; any other value gets ".00". For example,
        // "9.9" becomes "9.90" and "9" becomes "9.00".
        findViewById<TextView>(R.id.tv_price).text = "￥ " + if (t.oldprice.contains(".")) t.oldprice.padEnd(t.oldprice.indexOf('.') + 3, '0') else t.oldprice + ".00"
        findViewById<TextView>(R.id.tv_sales).text = t.sales.toString() + "人购买"
        // image holds comma-separated image entries, and each one becomes a banner page; an empty
        // string still yields one entry, an empty string.
        val sidImgList = t.image.split(",")
        val banner = findViewById<Banner<String, BannerAdapter>>(R.id.banner)
        // The adapter is attached only on the first bind; later binds only replace the data on the
        // same adapter.
        if (banner.adapter == null) {
            banner.setAdapter(mBannerAdapter)
        }
        banner.setDatas(sidImgList)

    }

    /*==========================setListener=======================*/

    fun setCallBackListener(click: CallBackListener) {
        this.mClcik = click
    }

    /**
     * Implemented by the host page to react to a tap on the img_zlv icon.
     */
    interface CallBackListener {
        fun click()
    }


}
