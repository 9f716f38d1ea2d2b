/*
 * Takes a product id and shop id (business) from the intent and builds one vertical LinearLayout
 * inside the scroll view, holding the head cards, the shop's other goods and a WebView. It then
 * requests the product detail and the shop together. LiveData observers bind the results into the
 * cards, and another opens a shop chat once the consultation info returns. Subclasses change the
 * head through addHead, bindHead and showCartDialog. goodsdetail stays null until the detail
 * arrives.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.cart.ShoppingCartActivity
import com.hyphenate.easeui.jveaseui.store.dialog.AddCartBottomDialog
import com.hyphenate.easeui.jveaseui.store.productdetail.view.AllProducetCard
import com.hyphenate.easeui.jveaseui.store.productdetail.view.ProduceAboutBodyCard
import com.hyphenate.easeui.jveaseui.store.productdetail.view.ProduceDAboutHeadCard
import com.hyphenate.easeui.jveaseui.store.productdetail.view.ProduceDBodyCard
import com.hyphenate.easeui.jveaseui.store.productdetail.view.ProduceDEvaluateCard
import com.hyphenate.easeui.jveaseui.store.productdetail.view.ProduceDHeadCard
import com.hyphenate.easeui.jveaseui.store.productdetail.viewmodel.PDViewModel
import com.hyphenate.easeui.jveaseui.store.productevaluation.ProductEvaluationActivity
import com.hyphenate.easeui.jveaseui.store.shop.ShopActivity
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.store.Goodsdetail
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.checkLogin

/**
 * Product detail: head (pictures, price), location, evaluations, the shop's other goods and the
 * detail text, with consult, shop, cart, add-to-cart and buy-now below. A service product (opened
 * with a shop name) shows the shop's introduction instead of location and evaluations.
 */
open class ProductDetailActivity : BaseVmActivity<PDViewModel>() {

    companion object {
        const val PRODUCT_ID = "product_id"
        const val BUSINESS = "business"
        const val SHOP_NAME = "shop_name"

        /**
         * An empty shopName, which is the default, marks an ordinary product; any other name makes
         * isService true.
         */
        fun startActivity(id: Int, business: String, shopName: String = "") {
            start(ProductDetailActivity::class.java, id, business, shopName)
        }

        /**
         * This is internal so that subclasses can launch their own class with the same extras, as
         * ProductDetailLoveActivity does.
         */
        internal fun start(clazz: Class<out ProductDetailActivity>, id: Int, business: String, shopName: String) {
            ActivityHelper.start(clazz, mapOf(PRODUCT_ID to id, BUSINESS to business, SHOP_NAME to shopName))
        }
    }

    protected var productId = 0
    /** The shop (zshoperid) the product belongs to. */
    protected var business = ""
    /**
     * It is read from the intent on each access, not cached.
     */
    private val isService get() = !intent.getStringExtra(SHOP_NAME).isNullOrEmpty()
    /**
     * This is set by the product observer. Until then, add-to-cart and buy-now taps do nothing.
     */
    protected var goodsdetail: Goodsdetail? = null

    /**
     * Each card is created on first use, so a card that addHead never adds is still built if an
     * observer binds it.
     */
    private val mCartDialog by lazy { AddCartBottomDialog() }
    private val headCard by lazy { ProduceDHeadCard(this) }
    private val aboutHeadCard by lazy { ProduceDAboutHeadCard(this) }
    private val bodyCard by lazy { ProduceDBodyCard(this) }
    private val evaluateCard by lazy { ProduceDEvaluateCard(this) }
    private val aboutBodyCard by lazy { ProduceAboutBodyCard(this) }
    private val allProductCard by lazy { AllProducetCard(this) }
    private val webView by lazy { WebView(this) }

    override fun layoutRes() = R.layout.activity_product_detail

    override fun viewModelClass() = PDViewModel::class.java

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0.2f).titleBarMarginTop(R.id.rl).init()
        // A missing id becomes 0, and a missing shop id becomes an empty string, which contactKefu
        // cannot parse and so ignores.
        productId = intent.getIntExtra(PRODUCT_ID, 0)
        business = intent.getStringExtra(BUSINESS) ?: ""
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener { finish() }
        // A NestedScrollView holds a single direct child, so all cards go into one vertical
        // container. The order is head cards, then the shop's other goods, then the detail
        // WebView.
        findViewById<NestedScrollView>(R.id.scrollView).addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addHead(this)
            addView(allProductCard)
            addView(webView)
        })
        findViewById<LinearLayout>(R.id.ll_kefu).setOnClickListener { contactKefu() }
        findViewById<LinearLayout>(R.id.ll_shop).setOnClickListener {
            ActivityHelper.start(ShopActivity::class.java, mapOf(ShopActivity.SHOP_ID to business))
        }
        // Unlike the shop button, the cart and both purchase buttons go through checkLogin first.
        findViewById<LinearLayout>(R.id.ll_cart).setOnClickListener {
            checkLogin { ActivityHelper.start(ShoppingCartActivity::class.java) }
        }
        findViewById<TextView>(R.id.tv_add_cart).setOnClickListener {
            checkLogin { goodsdetail?.let { showCartDialog(it, AddCartBottomDialog.ADD_CART) } }
        }
        findViewById<TextView>(R.id.tv_buy_now).setOnClickListener {
            checkLogin { goodsdetail?.let { showCartDialog(it, AddCartBottomDialog.BUY_NOW) } }
        }
    }

    /**
     * The cards above the shop's other goods; subclasses put their own head there.
     */
    protected open fun addHead(content: LinearLayout) {
        // Service products get the introduction head and the shop body. Others get the price head
        // plus the location and evaluation cards. Both head callbacks start the consult chat.
        if (isService) {
            aboutHeadCard.setCallBackListener(object : ProduceDAboutHeadCard.CallBackListener {
                override fun click() = contactKefu()
            })
            content.addView(aboutHeadCard)
            content.addView(aboutBodyCard)
        } else {
            headCard.setCallBackListener(object : ProduceDHeadCard.CallBackListener {
                override fun click() = contactKefu()
            })
            content.addView(headCard)
            addBodyCards(content)
        }
    }

    /**
     * Shared with subclasses that replace the head but keep location and evaluations. Tapping
     * evaluations opens the evaluation list for productId.
     */
    protected fun addBodyCards(content: LinearLayout) {
        evaluateCard.setCallBackListener(object : ProduceDEvaluateCard.CallBackListener {
            override fun click() {
                ActivityHelper.start(ProductEvaluationActivity::class.java, mapOf(ProductEvaluationActivity.PRODUCT_ID to productId))
            }
        })
        content.addView(bodyCard)
        content.addView(evaluateCard)
    }

    /**
     * Shows the loaded product in the head card; subclasses bind their own head.
     */
    protected open fun bindHead(detail: Goodsdetail) {
        // Mirrors the choice made in addHead, so the card that was added is the one that gets
        // bound.
        if (isService) aboutHeadCard.bindData(detail) else headCard.bindData(detail)
    }

    protected open fun showCartDialog(detail: Goodsdetail, mode: Int) {
        mCartDialog.show(supportFragmentManager, detail, mode)
    }

    protected fun contactKefu() {
        // business must parse as an Int; otherwise no chat is requested and nothing is shown. The
        // result comes back through shopKf or shopKfErr.
        checkLogin { business.toIntOrNull()?.let { mViewModel.contactKefu(it) } }
    }

    override fun initData() {
        // Both requests start together, and their results can arrive through the observers below
        // in either order.
        mViewModel.getZgoodsDetail(productId, mutableListOf(), true)
        mViewModel.getZshoperById(business, "", "")
    }

    override fun observe() {
        mViewModel.productDetail.observe(this) {
            it ?: return@observe
            goodsdetail = it.goodsdetail
            bindHead(it.goodsdetail)
            // The body and evaluation cards are bound even for a service product, where they are
            // not in the layout.
            bodyCard.bindData(it.goodsdetail)
            evaluateCard.bindData(it)
            // The HTML wrapper limits images to the WebView's width and keeps their aspect ratio.
            webView.loadDataWithBaseURL(
                null,
                "<html><head><style>img{max-width:100%;height:auto}</style></head><body>${it.goodsdetail.detailimg}</body></html>",
                "text/html", "utf-8", null
            )
        }
        mViewModel.shopDetailBean.observe(this) {
            it ?: return@observe
            // aboutBodyCard is bound even when the product is not a service and the card is not
            // shown.
            aboutBodyCard.bindData(it.zshoper)
            allProductCard.bindData(it.zgoodslist)
            // The other-goods card is hidden when the shop's goods list is empty or null.
            allProductCard.visibility = if (it.zgoodslist.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        mViewModel.shopKf.observe(this) {
            it ?: return@observe
            val mobile = it.getJSONObject("zconsultinfo").getString("lawermobile")
            // Without a mobile number no chat is opened.
            if (mobile.isNullOrEmpty()) return@observe
            LauchWay.goChatShop(it.getJSONObject("zconsultinfo").getInteger("id"), mobile, true, true)
        }
        mViewModel.shopKfErr.observe(this) { showToast(it) }
        mViewModel.toast.observe(this) { showToast(it) }
    }
}
