/*
 * Renders the top of a product detail page: an image banner with a page counter, the product name,
 * current price, crossed-out old price, sales count and a coin amount. The current price and the
 * coin amount are passed to MultiStyleTextView as strings with embedded style codes. initView sets
 * up the banner and decides once whether the img_zlv icon is shown, and taps on that icon go to
 * the listener given to setCallBackListener. bindData can run repeatedly, because the banner
 * adapter is attached only once and later binds only replace its data.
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

class ProduceDAboutHeadCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JVBaseCard<Goodsdetail>(context, attrs, defStyleAttr) {

    /**
     * The adapter is created on first use and then reused by every later bind.
     */
    private val mBannerAdapter: BannerAdapter by lazy {
        BannerAdapter(null)
    }

    private var mClcik: CallBackListener? = null

    override fun initView() {
        // The cast throws if the card's context is not a ProductDetailActivity. The observer ties
        // the banner to that activity's lifecycle.
        findViewById<Banner<*, *>>(R.id.banner).addBannerLifecycleObserver(context as ProductDetailActivity)
        findViewById<Banner<*, *>>(R.id.banner).setIndicator(NumIndicator(context))
        findViewById<Banner<*, *>>(R.id.banner).setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        // The icon is hidden when the user is logged in and asLawyer() is true, and INVISIBLE
        // still keeps its space in the layout. The check runs only here, so a later login does not
        // change the icon.
        if(isLogin() && asLawyer()){
            findViewById<ImageView>(R.id.img_zlv).visibility = View.INVISIBLE

        }else{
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
        // For this zone the price is shown only in coins, and the separate coin line is hidden.
        if("兑奖专区" == t.zdistricttypename){
            findViewById<MultiStyleTextView>(R.id.tv_now_price).setText("//S%24//b律币////S%36 ${t.lvcoin}")
            findViewById<MultiStyleTextView>(R.id.tv_lvcoin).visibility = View.GONE
        }else{
            // split always returns at least one part, so index 0 is safe. "12.5" becomes "12" plus
            // ".50", "12" becomes "12.00", and "12.345" keeps its fraction "345".
            val areaList: List<String> = t.nowprice.split(".")
            var price_left = StringBuilder().apply {
                append("//S%24")
                append("￥")
                append(" ")
                append("//S%36")
                append("//b")
                append(areaList[0])
                append("////S%18")
                append(".")
                append(
                    if(areaList.size < 2 || areaList[1].isEmpty()){
                        "00"
                    }else if(areaList[1].length == 1){
                        areaList[1] + "0"
                    }else{
                        areaList[1]
                    }
                )
            }.toString()
            findViewById<MultiStyleTextView>(R.id.tv_now_price).setText(price_left)
            findViewById<MultiStyleTextView>(R.id.tv_lvcoin).visibility = View.VISIBLE
            findViewById<MultiStyleTextView>(R.id.tv_lvcoin).setText("//S%36//b${t.lvcoin}////S%18 律币")
        }


        // setFlags replaces the whole flag set, so anti-aliasing is passed again together with the
        // strike-through flag.
        findViewById<TextView>(R.id.tv_price).paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG );
        // "9" becomes "9.00" and "9.5" becomes "9.50". Any value that already has a point is
        // padded with "0" to two fraction digits.
        findViewById<TextView>(R.id.tv_price).text = "￥ " + if(t.oldprice.contains(".")){
             // padEnd never shortens a value, so "9.999" stays as it is.
             t.oldprice.padEnd(t.oldprice.indexOf('.') + 3, '0')
        }else{
            t.oldprice + ".00"
        }

        findViewById<TextView>(R.id.tv_sales).text = "${t.sales}人购买"
        // image holds comma-separated entries, and each entry becomes one banner page.
        val areaList: List<String> = t.image.split(",")
        findViewById<Banner<String, BannerAdapter>>(R.id.banner).apply {
            // The adapter is attached only on the first bind. Later binds only pass new data to
            // setDatas.
            if (adapter == null)
            setAdapter(mBannerAdapter)
        }.setDatas(areaList)
    }


    override fun getLayoutId(): Int = R.layout.card_produce_detail_head

    fun setCallBackListener(click: CallBackListener) {
        mClcik = click
    }

    interface CallBackListener{
        fun  click()
    }
}
