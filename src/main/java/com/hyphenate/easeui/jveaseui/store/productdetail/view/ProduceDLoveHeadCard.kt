/*
 * Renders the header of a product detail screen from a Goodsdetail: an image banner, the title, a
 * price range and a coin range computed across all specifications, an old price and a sales count.
 * The overrides getLayoutId, initView, registerListener and bindData fill the card. bindData also
 * keeps the product in goodDetail, so changePrice can later redraw the two ranges from a different
 * pair of specification fields. Taps on the image and on the two tabs restyle the tabs here, then
 * report to the single CallBackListener given to setCallBackListener.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailLoveActivity
import com.hyphenate.easeui.jveaseui.store.productdetail.adapter.BannerAdapter
import com.melsaza.basecomponent.bean.store.Goodsdetail
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.basecomponent.store.isLogin
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.basecomponent.view.MultiStyleTextView
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig

/**
 * 爱心传递 商品详情头部栏
 */

class ProduceDLoveHeadCard : JVBaseCard<Goodsdetail> {

    /**
     * Created on first access with no data. bindData attaches it to the banner once and afterwards
     * only swaps its data.
     */
    private val mBannerAdapter:BannerAdapter by lazy {
        BannerAdapter(null)
    }

    /**
     * Last product passed to bindData. changePrice reads it and does nothing while it is still
     * null.
     */
    private var goodDetail: Goodsdetail?=null

    /**
     * click comes from the img_zlv image, getMoreClick from the left tab and getOneClick from the
     * right tab, each fired after the tab restyling in registerListener.
     */
    interface CallBackListener {
        fun click()
        fun getMoreClick()
        fun getOneClick()
    }
    /**
     * Only one listener is held. While it is null, taps still restyle the tabs but report nothing.
     */
    private var mClcik: CallBackListener? = null

    /**
     * Both shorter constructors end here, passing a null attribute set and a zero default style
     * when none is given.
     */
    constructor(context: Context, attrs: android.util.AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)


    /**
     * Every id looked up in this class must exist in this layout, because the findViewById results
     * are used directly with no null checks.
     */
    override fun getLayoutId(): Int {
        return R.layout.card_produce_detail_head
    }

    override fun initView() {
        // initView needs the card's context to be a ProductDetailLoveActivity: the banner is tied
        // to that activity's lifecycle through a cast that throws for any other context.
        findViewById<LinearLayout>(R.id.ll_change).visibility = View.VISIBLE
        /**
         * 初始化轮播图
         */
        findViewById<Banner<*, *>>(R.id.banner).addBannerLifecycleObserver(getContext() as ProductDetailLoveActivity)
        // Each call looks the banner up again by id, so all three calls configure the same view.
        findViewById<Banner<*, *>>(R.id.banner).setIndicator(NumIndicator(getContext()))
        findViewById<Banner<*, *>>(R.id.banner).setIndicatorGravity(IndicatorConfig.Direction.RIGHT)

        // The image is hidden only for a logged-in user for whom asLawyer returns true, and shown
        // otherwise. INVISIBLE keeps its space in the layout. The check runs once here, so a later
        // login change is not reflected until initView runs again.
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
        findViewById<RelativeLayout>(R.id.rl_left).setOnClickListener {
            // Selecting the left tab turns its label blue and bold and shows its marker view. The
            // right label goes gray and normal weight, and its marker is hidden but still takes
            // space. The callback fires only after this restyling.
            findViewById<TextView>(R.id.tv_left).setTextColor(Color.parseColor("#ff308be5"))
            findViewById<View>(R.id.view_left).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_left).setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            findViewById<TextView>(R.id.tv_right).setTextColor(Color.parseColor("#333333"))
            findViewById<View>(R.id.view_right).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_right).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            mClcik?.getMoreClick()

        }
        // Mirror of the left handler. Both handlers write the same six properties, so either tap
        // fully resets the other tab.
        findViewById<RelativeLayout>(R.id.rl_right).setOnClickListener {
            findViewById<TextView>(R.id.tv_left).setTextColor(Color.parseColor("#333333"))
            findViewById<View>(R.id.view_left).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_left).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

            findViewById<TextView>(R.id.tv_right).setTextColor(Color.parseColor("#ff308be5"))
            findViewById<View>(R.id.view_right).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_right).setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            mClcik?.getOneClick()
        }
    }


    override fun bindData(t: Goodsdetail) {
        // Stored before any view work so changePrice can reuse the same product.
        goodDetail = t
        //显示标题
        findViewById<TextView>(R.id.tv_title).text = t.name
        //显示当前售卖区域的价格
        if (!t.specificationsmodel.isEmpty()) {
            // Min and max are seeded from the first and last specifications, then the loop checks
            // every entry, so list order does not matter. An empty list skips the price and coin
            // views entirely, leaving whatever text they already had.
            var pifamin: Double = t.specificationsmodel[0].pifa.toDouble()
            var pifamax: Double = t.specificationsmodel[t.specificationsmodel.size - 1].pifa.toDouble()
            t.specificationsmodel.forEach {
                if (it.pifa.toDouble() > pifamax) {
                    pifamax = it.pifa.toDouble()
                }
                if (it.pifa.toDouble() < pifamin) {
                    pifamin = it.pifa.toDouble()
                }
            }
            // The Double's string form is split at the point so the whole and fractional parts can
            // be styled apart. A one-digit fraction is padded to two digits. For example, 12.5
            // gives "12" and "5", shown as 12.50, and 8.0 shows as 8.00.
            val priceMinString = "$pifamin".split(".")
            val priceMaxString = "$pifamax".split(".")
            // Equal extremes, as with a single specification, print one price. Otherwise the
            // minimum and maximum are joined by a dash, e.g. 8.00-12.50.
            if (pifamin == pifamax) {
                // The //S and //b sequences are markup read by MultiStyleTextView, giving the
                // currency sign, whole part and fraction separate style markers.
                findViewById<MultiStyleTextView>(R.id.tv_now_price)
                        .text = TextUtils.concat("//S%24￥ //S%36//b" + priceMinString[0] + "////S%18." + if (priceMinString.size == 1) {
                    "00"
                } else if (priceMinString.size > 1 && priceMinString[1].length == 1) {
                    priceMinString[1] + "0"
                } else {
                    priceMinString[1]
                })
            } else {
                findViewById<MultiStyleTextView>(R.id.tv_now_price)
                        .text = TextUtils.concat("//S%24￥ //S%36//b" + priceMinString[0] + "////S%18." + if (priceMinString.size == 1) {
                    "00"
                } else if (priceMinString.size > 1 && priceMinString[1].length == 1) {
                    priceMinString[1] + "0"
                } else {
                    priceMinString[1]
                }, "-", "//S%36//b" + priceMaxString[0] + "////S%18." + if (priceMaxString.size == 1) {
                    "00"
                } else if (priceMaxString.size > 1 && priceMaxString[1].length == 1) {
                    priceMaxString[1] + "0"
                } else {
                    priceMaxString[1]
                })
            }

            //律币
            findViewById<MultiStyleTextView>(R.id.tv_lvcoin).visibility = View.VISIBLE
            // The coin range uses pifacoin with the same first/last seeding and full scan. toInt
            // drops the fraction, so 3.9 and 3.2 both print as 3. Two different ends that truncate
            // to the same number still print as a dashed range.
            var lvCoinMax: Double = t.specificationsmodel[t.specificationsmodel.size - 1].pifacoin.toDouble()
            var lvCoinMin: Double = t.specificationsmodel[0].pifacoin.toDouble()
            t.specificationsmodel.forEach {
                if (it.pifacoin.toDouble() > lvCoinMax) {
                    lvCoinMax = it.pifacoin.toDouble()
                }
                if (it.pifacoin.toDouble() < lvCoinMin) {
                    lvCoinMin = it.pifacoin.toDouble()
                }
            }
            if (lvCoinMin == lvCoinMax) {
                findViewById<MultiStyleTextView>(R.id.tv_lvcoin)
                        .text = TextUtils.concat("//S%36//b" + lvCoinMin.toInt() + "////S%18 律币")
            } else {
                findViewById<MultiStyleTextView>(R.id.tv_lvcoin)
                        .text = TextUtils.concat("//S%36//b" + lvCoinMin.toInt() + "////S%18 ", "-", "//S%36//b" + lvCoinMax.toInt() + "////S%18 律币")
            }
        }
        //显示原价格
        findViewById<TextView>(R.id.tv_price).visibility = View.GONE
        // Sets strike-through on anti-aliased text and replaces the paint's other flags. The text
        // is filled in even though the view stays hidden.
        findViewById<TextView>(R.id.tv_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // A value containing a point gets one zero appended, so "9.5" becomes 9.50. A value
        // without a point gets ".00", so "9" becomes 9.00.
        findViewById<TextView>(R.id.tv_price).text = "￥ " + if (t.oldprice.contains(".")) {
            t.oldprice + '0'
        } else {
            "${t.oldprice}.00"
        }
        //显示被购买数量
        findViewById<TextView>(R.id.tv_sales).text = "${t.sales}人购买"

        // The image field is split at commas, one banner page per piece, so "x,y" gives two pages.
        // An empty field still yields one empty entry.
        val localBanner: List<String> = t.image.split(",")
        val banner = findViewById<Banner<String, BannerAdapter>>(R.id.banner)
        // The adapter is attached only on the first bind. Later binds reuse it and just replace
        // the list.
        if (banner.adapter == null){
            banner.setAdapter(mBannerAdapter)
        }
        banner.setDatas(localBanner)
    }

    //外部通算按拍卖价或者协议价做出变化
    fun changePrice(type: Int){
        // Type 0 recomputes both ranges from pifa and pifacoin, exactly as bindData does. Any
        // other value uses xiajia for the price and lvbi for the coin. Nothing changes before
        // bindData has run or when the product has no specifications.
        if(type==0){
            goodDetail?.let {
                //显示当前售卖区域的拍卖价价格
                if (!it.specificationsmodel.isEmpty()) {
                    var pifamin: Double = it.specificationsmodel[0].pifa.toDouble()
                    var pifamax: Double = it.specificationsmodel[it.specificationsmodel.size - 1].pifa.toDouble()
                    // The lambda's own it shadows the product it, so inside this loop it is a
                    // specification.
                    it.specificationsmodel.forEach {
                        if (it.pifa.toDouble() > pifamax) {
                            pifamax = it.pifa.toDouble()
                        }
                        if (it.pifa.toDouble() < pifamin) {
                            pifamin = it.pifa.toDouble()
                        }
                    }
                    val priceMinString = "$pifamin".split(".")
                    val priceMaxString = "$pifamax".split(".")
                    if (pifamin == pifamax) {
                        findViewById<MultiStyleTextView>(R.id.tv_now_price)
                                .text = TextUtils.concat("//S%24￥ //S%36//b" + priceMinString[0] + "////S%18." + if (priceMinString.size == 1) {
                            "00"
                        } else if (priceMinString.size > 1 && priceMinString[1].length == 1) {
                            priceMinString[1] + "0"
                        } else {
                            priceMinString[1]
                        })
                    } else {
                        findViewById<MultiStyleTextView>(R.id.tv_now_price)
                                .text = TextUtils.concat("//S%24￥ //S%36//b" + priceMinString[0] + "////S%18." + if (priceMinString.size == 1) {
                            "00"
                        } else if (priceMinString.size > 1 && priceMinString[1].length == 1) {
                            priceMinString[1] + "0"
                        } else {
                            priceMinString[1]
                        }, "-", "//S%36//b" + priceMaxString[0] + "////S%18." + if (priceMaxString.size == 1) {
                            "00"
                        } else if (priceMaxString.size > 1 && priceMaxString[1].length == 1) {
                            priceMaxString[1] + "0"
                        } else {
                            priceMaxString[1]
                        })
                    }
                    //律币
                    findViewById<MultiStyleTextView>(R.id.tv_lvcoin).visibility = View.VISIBLE
                    var lvCoinMax: Double = it.specificationsmodel[it.specificationsmodel.size - 1].pifacoin.toDouble()
                    var lvCoinMin: Double = it.specificationsmodel[0].pifacoin.toDouble()
                    it.specificationsmodel.forEach {spec->
                        if (spec.pifacoin.toDouble() > lvCoinMax) {
                            lvCoinMax = spec.pifacoin.toDouble()
                        }
                        if (spec.pifacoin.toDouble() < lvCoinMin) {
                            lvCoinMin = spec.pifacoin.toDouble()
                        }
                    }
                    if (lvCoinMin == lvCoinMax) {
                        findViewById<MultiStyleTextView>(R.id.tv_lvcoin)
                                .text = TextUtils.concat("//S%36//b" + lvCoinMin.toInt() + "////S%18 律币")
                    } else {
                        findViewById<MultiStyleTextView>(R.id.tv_lvcoin)
                                .text = TextUtils.concat("//S%36//b" + lvCoinMin.toInt() + "////S%18 ", "-", "//S%36//b" + lvCoinMax.toInt() + "////S%18 律币")
                    }
                    // The old price stays hidden whichever type is chosen.
                    findViewById<TextView>(R.id.tv_price).visibility = View.GONE

                }
            }
 }else{
            goodDetail?.let {
                //显示当前售卖区域的价格
                if (!it.specificationsmodel.isEmpty()) {
                    // Here pifamin and pifamax hold xiajia values. The formatting and
                    // single-or-range choice match the type 0 branch.
                    var pifamin: Double = it.specificationsmodel[0].xiajia.toDouble()
                    var pifamax: Double = it.specificationsmodel[it.specificationsmodel.size - 1].xiajia.toDouble()
                    it.specificationsmodel.forEach {
                        if (it.xiajia.toDouble() > pifamax) {
                            pifamax = it.xiajia.toDouble()
                        }
                        if (it.xiajia.toDouble() < pifamin) {
                            pifamin = it.xiajia.toDouble()
                        }
                    }
                    val priceMinString = "$pifamin".split(".")
                    val priceMaxString = "$pifamax".split(".")
                    if (pifamin == pifamax) {
                        findViewById<MultiStyleTextView>(R.id.tv_now_price)
                                .text = TextUtils.concat("//S%24￥ //S%36//b" + priceMinString[0] + "////S%18." + if (priceMinString.size == 1) {
                            "00"
                        } else if (priceMinString.size > 1 && priceMinString[1].length == 1) {
                            priceMinString[1] + "0"
                        } else {
                            priceMinString[1]
                        })
                    } else {
                        findViewById<MultiStyleTextView>(R.id.tv_now_price)
                                .text = TextUtils.concat("//S%24￥ //S%36//b" + priceMinString[0] + "////S%18." + if (priceMinString.size == 1) {
                            "00"
                        } else if (priceMinString.size > 1 && priceMinString[1].length == 1) {
                            priceMinString[1] + "0"
                        } else {
                            priceMinString[1]
                        }, "-", "//S%36//b" + priceMaxString[0] + "////S%18." + if (priceMaxString.size == 1) {
                            "00"
                        } else if (priceMaxString.size > 1 && priceMaxString[1].length == 1) {
                            priceMaxString[1] + "0"
                        } else {
                            priceMaxString[1]
                        })
                    }
                    //律币
                    findViewById<MultiStyleTextView>(R.id.tv_lvcoin).visibility = View.VISIBLE
                    // The coin range here comes from lvbi and is truncated to whole numbers the
                    // same way.
                    var lvCoinMax: Double = it.specificationsmodel[it.specificationsmodel.size - 1].lvbi.toDouble()
                    var lvCoinMin: Double = it.specificationsmodel[0].lvbi.toDouble()
                    it.specificationsmodel.forEach {spec->
                        if (spec.lvbi.toDouble() > lvCoinMax) {
                            lvCoinMax = spec.lvbi.toDouble()
                        }
                        if (spec.lvbi.toDouble() < lvCoinMin) {
                            lvCoinMin = spec.lvbi.toDouble()
                        }
                    }
                    if (lvCoinMin == lvCoinMax) {
                        findViewById<MultiStyleTextView>(R.id.tv_lvcoin)
                                .text = TextUtils.concat("//S%36//b" + lvCoinMin.toInt() + "////S%18 律币")
                    } else {
                        findViewById<MultiStyleTextView>(R.id.tv_lvcoin)
                                .text = TextUtils.concat("//S%36//b" + lvCoinMin.toInt() + "////S%18 ", "-", "//S%36//b" + lvCoinMax.toInt() + "////S%18 律币")
                    }
                    findViewById<TextView>(R.id.tv_price).visibility = View.GONE

                }
            }
        }
    }

    /**
     * 注意  回调接口
     */
    fun setCallBackListener(click: CallBackListener) {
        // The parameter is non-null, so a listener can be replaced by a later call but not
        // cleared.
        this.mClcik = click
    }
}
