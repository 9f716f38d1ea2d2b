/*
 * Shows one shop's header and its goods list, switching between a service-list fragment and a
 * product-list fragment in a single container. Intent extras supply the shop id, name and district
 * type. The view model's shop detail then fills the header, builds two category lists and picks
 * which fragment opens first. Sort and search state live in the sort and searchtext fields. They
 * are copied into a fragment each time it is created or re-shown, and every change is also posted
 * on the event bus so lists already on screen can refresh. The two tab buttons hide one fragment
 * and add the other, reusing each instance once it exists.
 */
package com.hyphenate.easeui.jveaseui.store.shop

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ktx.immersionBar
import com.google.gson.JsonArray
import com.hyphenate.easeui.EaseModule
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.popwindow.ShopMainSortPopwindow
import com.hyphenate.easeui.jveaseui.store.shop.viewmodel.ShopViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class ShopServiceActivity : BaseVmActivity<ShopViewModel>() {

    /**
     * Shop id from the intent. It is handed to every fragment created here and passed to the
     * detail request, falling back to "" when null.
     */
    private var mShopId: String? = null
    private var mShopName: String? = null
    /**
     * Starts at 3, but initView overwrites it with the TYPE_ID extra, which falls back to 0 when
     * missing. It is copied into each fragment unchanged.
     */
    private var zdistricttypeid = 3
    /**
     * Recomputed on every detail emission: reset to false, then set if any goods entry has the
     * district type name 诚信服务. It decides which fragment opens first.
     */
    private var isCXShop = false //店铺是否含诚信服务

    /**
     * Both fragments stay null until first shown, then are reused by the tab handlers.
     */
    private var mFragment: Fragment? = null
    private var mServiceFragment: Fragment? = null

    /**
     * Created on first access. initView configures it and installs its listener before the left
     * sort button can show it.
     */
    private val sortPopwindow: ShopMainSortPopwindow by lazy {
        ShopMainSortPopwindow(this)
    }

    /**
     * Empty at first, and empty is also what the popup's default label maps sort back to. Both
     * fields are copied into fragments as they are created or re-shown.
     */
    private var searchtext: String = ""
    private var sort: String = ""

    /**
     * Keys for the intent extras read in initView.
     */
    companion object {
        const val SHOP_ID = "shop_id"
        const val SHOP_NAME = "shop_name"
        const val TYPE_ID = "type_id"
    }

    override fun layoutRes(): Int = R.layout.activity_shop_service

    override fun viewModelClass(): Class<ShopViewModel> = ShopViewModel::class.java

    /**
     * Each emission redraws the header and adds a fragment, so the opening tab follows isCXShop
     * from the latest response.
     */
    override fun observe() {
        //详情信息
        mViewModel.shopDetailBean.observe(this) {
            if (it != null) {
                findViewById<ImageView>(R.id.iv_head_image).loadImage(
                    imgSrcs = it.zshoper.image,
                    imageOptions = ImageOptions().apply {
                        circleCrop = true
                        crop = true
                    }
                )
                findViewById<TextView>(R.id.tv_shop_name).text = it.zshoper.shopname
                mShopName = it.zshoper.shopname
                findViewById<TextView>(R.id.tv_pruchase).text =
                    TextUtils.concat("已有", it.purchasednum, "人购买")
                // Reset before the scan so an emission without the service type falls back to the
                // product fragment.
                isCXShop = false
                it.zgoodslist?.let {
                    it.forEach { zgoodslistBean ->
                        if (zgoodslistBean.zdistricttypename == "诚信服务") {
                            isCXShop = true
                        }
                    }
                }

                //设置分类数据
                var sortLists = ArrayList<String>()
                var goodtypelist = it.goodtypelist

                // Both the 服务专区 and 产品专区 keys must be present, since asJsonArray is called on
                // each. A non-empty array gets 全部 prepended, e.g. ["A","B"] becomes
                // ["全部","A","B"]; an empty array leaves its list empty.
                var fwArray: JsonArray = goodtypelist["服务专区"].asJsonArray
                if (fwArray.size() > 0) {
                    sortLists.add("全部")
                    fwArray.forEach {
                        sortLists.add(it.asString)
                    }
                }

                // Product categories go into the products field rather than a local list, so the
                // product tab handler can pass the same list later.
                var cpArray: JsonArray = goodtypelist["产品专区"].asJsonArray
                if (cpArray.size() > 0) {
                    products.add("全部")
                    cpArray.forEach {
                        products.add(it.asString)
                    }
                }

                // Service shops open on the service fragment with the service categories and show
                // the tab row. Other shops open on the product fragment with the product
                // categories and hide the tab row.
                if (isCXShop) {
                    findViewById<LinearLayout>(R.id.ll_service).visibility = View.VISIBLE
                    val fragment = createFragment(StoreServiceFragment::class.java) as StoreServiceFragment
                    fragment.shopId = mShopId
                    fragment.shopName = mShopName
                    fragment.zdistricttypeid = zdistricttypeid
                    fragment.searchtextS = searchtext
                    fragment.sortS = sort
                    fragment.sortLists = sortLists
                    addFragment(fragment, R.id.fl_container)
                    mServiceFragment = fragment
                } else {
                    val fragment = createFragment(ShopNFragment::class.java) as ShopNFragment
                    fragment.shopId = mShopId
                    fragment.shopName = mShopName
                    fragment.searchtextS = searchtext
                    fragment.zdistricttypeid = zdistricttypeid
                    fragment.sortS = sort
                    fragment.sortLists = products
                    addFragment(fragment, R.id.fl_container)
                    mFragment = fragment
                    findViewById<LinearLayout>(R.id.ll_service).visibility = View.GONE
                }
            }
        }
    }

    override fun initView() {
        immersionBar {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true, 0.2f)
            titleBarMarginTop(R.id.rl)
            navigationBarColor(R.color.white)
        }
        // Every read tolerates a missing intent or extra: id and name stay null, type id becomes
        // 0.
        mShopId = intent?.getStringExtra(SHOP_ID)
        mShopName = intent?.getStringExtra(SHOP_NAME)
        zdistricttypeid = intent?.getIntExtra(TYPE_ID, 0) ?: 0

        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }

        // Inflates the sort bar into the header frame. The sort label and arrow views looked up
        // below come from this layout.
        addTopView(R.layout.layout_filtrate_shop)
        sortPopwindow.isCenterVisible(false)
        sortPopwindow.setListener(object : ShopMainSortPopwindow.OnStateSelectedLisenter {
            override fun onStateSelected(string: String) {
                findViewById<TextView>(R.id.tv_sort_sort).text = string
                findViewById<ImageView>(R.id.img_sales_bottom).setImageResource(R.drawable.icon_sort_normal)
                findViewById<ImageView>(R.id.img_price_bottom).setImageResource(R.drawable.icon_sort_normal)
                // Maps the popup label to a sort key: 最新发布 gives "lastnew", while 综合排序 and any
                // other label give "". Both arrow icons were reset just above, because sales and
                // price order no longer apply.
                sort = if (TextUtils.equals(string, "综合排序")) {
                    ""
                } else if (TextUtils.equals(string, "最新发布")) {
                    "lastnew"
                } else {
                    ""
                }
                // Posted on refresh_shop_sort so observers of that key can reload. The field is
                // also kept for fragments created later.
                LiveEventBus.get("refresh_shop_sort", String::class.java).post(sort)
            }
        })
        // Opens the popup and highlights the left label. sort changes only when an entry in the
        // popup is chosen.
        findViewById<LinearLayout>(R.id.ll_sort_left).setOnClickListener {
            sortPopwindow.showAsDropDown(findViewById<LinearLayout>(R.id.ll_sort_left))
            setText(findViewById(R.id.tv_sort_sort), true)
            setText(findViewById(R.id.tv_sort_sales), false)
            setText(findViewById(R.id.tv_sort_price), false)
            setSelectView(true)
        }
        findViewById<LinearLayout>(R.id.ll_sort_center).setOnClickListener {
            setText(findViewById(R.id.tv_sort_sales), true)
            setText(findViewById(R.id.tv_sort_sort), false)
            setText(findViewById(R.id.tv_sort_price), false)
            setSelectView(false)
            // Any sort other than upsales becomes upsales, and upsales becomes downsales. From
            // "lastnew", one click gives upsales, a second gives downsales, a third gives upsales
            // again.
            if (TextUtils.equals(sort, "upsales")) {
                sort = "downsales"
                findViewById<ImageView>(R.id.img_sales_bottom).setImageResource(R.drawable.icon_sort_double_down)
            } else {
                sort = "upsales"
                findViewById<ImageView>(R.id.img_sales_bottom).setImageResource(R.drawable.icon_sort_double_up)
            }
            LiveEventBus.get("refresh_shop_sort", String::class.java).post(sort)
        }
        findViewById<LinearLayout>(R.id.ll_sort_right).setOnClickListener {
            setText(findViewById(R.id.tv_sort_price), true)
            setText(findViewById(R.id.tv_sort_sort), false)
            setText(findViewById(R.id.tv_sort_sales), false)
            setSelectView(false)
            // Same toggle for price. Because sort holds a single key, moving over from any sales
            // order starts at upprice, and setSelectView has already reset the sales arrow.
            if (TextUtils.equals(sort, "upprice")) {
                sort = "downprice"
                findViewById<ImageView>(R.id.img_price_bottom).setImageResource(R.drawable.icon_sort_double_down)
            } else {
                sort = "upprice"
                findViewById<ImageView>(R.id.img_price_bottom).setImageResource(R.drawable.icon_sort_double_up)
            }
            LiveEventBus.get("refresh_shop_sort", String::class.java).post(sort)
        }
        // Only the IME search action stores the trimmed text and posts it on refresh_shop_search.
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        findViewById<EditText>(R.id.etShopSearch).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = findViewById<EditText>(R.id.etShopSearch).text.toString().trim()
                searchtext = content
                LiveEventBus.get("refresh_shop_search", String::class.java).post(content)
            }
            false
        }
        // Restyles both tab labels and underlines, then hides the product fragment. The service
        // fragment is created if needed and refreshed with the current shop, type, search and sort
        // before it is added.
        findViewById<TextView>(R.id.tv_fwzq).setOnClickListener {
            findViewById<TextView>(R.id.tv_fwzq).setTextColor(Color.parseColor("#ff0a0a0a"))
            findViewById<TextView>(R.id.tv_cpzq).setTextColor(Color.parseColor("#AEAEAE"))
            findViewById<TextView>(R.id.tv_fwzq).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            findViewById<TextView>(R.id.tv_cpzq).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            findViewById<View>(R.id.view_left).visibility = View.VISIBLE
            findViewById<View>(R.id.view_right).visibility = View.INVISIBLE
            mFragment?.let { hideFragment(it) }
            if (mServiceFragment == null) {
                mServiceFragment = createFragment(StoreServiceFragment::class.java)
            }
            // Unlike the product branch, sortLists is not reassigned here; the fragment keeps
            // whatever list it already holds.
            mServiceFragment?.let {
                (it as StoreServiceFragment).let {
                    it.shopId = mShopId
                    it.shopName = mShopName
                    it.zdistricttypeid = zdistricttypeid
                    it.searchtextS = searchtext
                    it.sortS = sort
                }
                addFragment(it, R.id.fl_container)
            }
        }
        // Mirrors the service tab, but also passes products as the category list.
        findViewById<TextView>(R.id.tv_cpzq).setOnClickListener {
            findViewById<TextView>(R.id.tv_fwzq).setTextColor(Color.parseColor("#AEAEAE"))
            findViewById<TextView>(R.id.tv_cpzq).setTextColor(Color.parseColor("#ff0a0a0a"))
            findViewById<TextView>(R.id.tv_fwzq).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            findViewById<TextView>(R.id.tv_cpzq).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            findViewById<View>(R.id.view_left).visibility = View.INVISIBLE
            findViewById<View>(R.id.view_right).visibility = View.VISIBLE
            mServiceFragment?.let { hideFragment(it) }
            if (mFragment == null) {
                mFragment = createFragment(ShopNFragment::class.java)
            }
            mFragment?.let {
                (it as ShopNFragment).let {
                    it.shopId = mShopId
                    it.shopName = mShopName
                    it.searchtextS = searchtext
                    it.zdistricttypeid = zdistricttypeid
                    it.sortS = sort
                    it.sortLists = products
                }
                addFragment(it, R.id.fl_container)
            }
        }
    }

    /**
     * Filled from the 产品专区 array of the detail response and empty until a detail arrives. It is
     * shared by the first product fragment and the product tab handler.
     */
    var products: MutableList<String> = mutableListOf<String>()

    /**
     * Selected labels get gray_33 with fake bold; unselected ones get gray_99 with normal weight.
     * The color is resolved through the application context from EaseModule.
     */
    private fun setText(textView: TextView, select: Boolean) {
        textView.setTextColor(
            ContextCompat.getColor(
                EaseModule.getInstance().getAppContext(),
                if (select) R.color.gray_33 else R.color.gray_99
            )
        )
        textView.paint.setFakeBoldText(select)
    }

    /**
     * isleft picks the black arrow beside the popup label. Both sales and price arrows are reset
     * here, and the center and right handlers then overwrite theirs with the new direction.
     */
    private fun setSelectView(isleft: Boolean) {
        findViewById<ImageView>(R.id.img_sort)
            .setImageResource(
                if (isleft)
                    R.drawable.icon_sort_down_black
                else
                    R.drawable.icon_sort_down
            )
        findViewById<ImageView>(R.id.img_sales_bottom).setImageResource(R.drawable.icon_sort_normal)
        findViewById<ImageView>(R.id.img_price_bottom).setImageResource(R.drawable.icon_sort_normal)

    }

    /**
     * Passing fl_head as root attaches the inflated layout to it. The returned view is therefore
     * that frame, not the inflated layout's root.
     */
    private fun addTopView(rid: Int): View {
        val view = layoutInflater.inflate(rid, findViewById<FrameLayout>(R.id.fl_head))
        findViewById<FrameLayout>(R.id.fl_head).visibility = View.VISIBLE
        return view
    }

    /**
     * Requests the shop detail that drives observe. A null id becomes "", and search and sort are
     * passed as they stand, empty at first.
     */
    override fun initData() {
        mViewModel.getZshoperById(mShopId ?: "", searchtext ?: "", sort ?: "")
    }
}
