/*
 * Shows one shop: a header with the shop avatar, name and buyer count, a filter bar, a search
 * field and a ShopFragment that holds the goods list. initView reads the shop id, inflates the
 * filter bar into fl_head, adds the fragment with the intent extras as its arguments and wires the
 * sort controls and search field. Each control updates the shared sort or searchtext field and
 * calls getZshoperById with the shop id, search text and sort key. The shopDetailBean observer
 * then fills the header and hands zgoodslist to the fragment. A new search therefore keeps the
 * current sort, and a new sort keeps the current search text.
 */
package com.hyphenate.easeui.jveaseui.store.shop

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
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.EaseModule
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.popwindow.ShopMainSortPopwindow
import com.hyphenate.easeui.jveaseui.store.shop.viewmodel.ShopViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class ShopActivity : BaseVmActivity<ShopViewModel>() {
    private var mShopId: String? = null
    private var mFragment: ShopFragment? = null
    /**
     * Empty string is the default sort key; it is also what the popup's two labels other than the
     * newest-first one map to.
     */
    private var sort: String? = ""
    private var searchtext: String? = ""
    companion object {
        const val SHOP_ID = "shop_id"
    }
    private val sortPopwindow: ShopMainSortPopwindow by lazy {
        ShopMainSortPopwindow(this)
    }

    override fun layoutRes() = R.layout.activity_shop

    override fun observe() {
        // Each result replaces the header data and the fragment's goods list; null results are
        // ignored.
        mViewModel.shopDetailBean.observe(this) {
            if (it != null) {
                findViewById<ImageView>(R.id.iv_head_image).loadImage(
                    image = it.zshoper.image,
                    options = ImageOptions().apply {
                        setCircleCrop(true)
                        setCrop(true)
                    }
                )
                findViewById<TextView>(R.id.tv_shop_name).text = it.zshoper.shopname
                // Builds the text from the fixed prefix, the purchasednum value and the fixed
                // suffix, e.g. a count of 12 gives 已有12人购买.
                findViewById<TextView>(R.id.tv_pruchase).text = TextUtils.concat("已有",it.purchasednum,"人购买")
                mFragment?.setListData(it.zgoodslist)
            }
        }
    }

    override fun initView() {
        //状态栏
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true, 0.2f)
            titleBarMarginTop(R.id.rl)
            navigationBarColor(R.color.white)
            init()
        }
        mShopId = intent?.getStringExtra(SHOP_ID)
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener { finish() }
        // The filter bar must be inflated before the listeners below look up its views by id.
        addTopView(R.layout.layout_filtrate_shop)
        mFragment = getFragment()
        if (mFragment != null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, mFragment as Fragment).commit()
            // commit() only schedules the transaction, so the arguments are in place before the
            // fragment is attached.
            intent.extras?.let {
                mFragment?.arguments = it
            }
        }
        sortPopwindow.isCenterVisible(false)
        sortPopwindow.setListener(object : ShopMainSortPopwindow.OnStateSelectedLisenter{
            // Choosing from the popup resets both the sales and price arrows, because the chosen
            // key replaces any sales or price sort.
            override fun onStateSelected(value: String) {
                findViewById<TextView>(R.id.tv_sort_sort).text = value
                findViewById<ImageView>(R.id.img_sales_bottom).setImageResource(R.drawable.icon_sort_normal)
                findViewById<ImageView>(R.id.img_price_bottom).setImageResource(R.drawable.icon_sort_normal)
                // The label 最新发布 maps to lastnew, and every other label maps to the empty key.
                sort = when (value) {
                    "综合排序" -> ""
                    "最新发布" -> "lastnew"
                    else -> ""
                }
                mViewModel.getZshoperById(mShopId ?: "",searchtext ?: "",sort?:"")
            }
        })
        // Highlights the sort tab and dims the others; no request is sent until a value is picked
        // in the popup.
        findViewById<LinearLayout>(R.id.ll_sort_left).setOnClickListener {
            sortPopwindow.showAsDropDown(findViewById<LinearLayout>(R.id.ll_sort_left))
            setText(findViewById(R.id.tv_sort_sort),true)
            setText(findViewById(R.id.tv_sort_sales),false)
            setText(findViewById(R.id.tv_sort_price),false)
            setSelectView(true)
        }
        findViewById<LinearLayout>(R.id.ll_sort_center).setOnClickListener {
            setText(findViewById(R.id.tv_sort_sales),true)
            setText(findViewById(R.id.tv_sort_sort),false)
            setText(findViewById(R.id.tv_sort_price),false)
            setSelectView(false)
            // Toggles between the two sales keys. From "" or a price key the first tap gives
            // upsales, the second gives downsales and the third gives upsales again.
            if (sort == "upsales") {
                //向下销量
                sort = "downsales"
                findViewById<ImageView>(R.id.img_sales_bottom).setImageResource(R.drawable.icon_sort_double_down)
            } else {
                //向上销量
                sort = "upsales"
                findViewById<ImageView>(R.id.img_sales_bottom).setImageResource(R.drawable.icon_sort_double_up)
            }
            mViewModel.getZshoperById(mShopId ?: "",searchtext ?: "",sort ?: "")
        }
        findViewById<LinearLayout>(R.id.ll_sort_right).setOnClickListener {
            setText(findViewById(R.id.tv_sort_price),true)
            setText(findViewById(R.id.tv_sort_sort),false)
            setText(findViewById(R.id.tv_sort_sales),false)
            setSelectView(false)
            // Same cycle as sales. For example, from downsales a tap gives upprice and the next
            // gives downprice.
            if (sort == "upprice") {
                //向下价格
                sort = "downprice"
                findViewById<ImageView>(R.id.img_price_bottom).setImageResource(R.drawable.icon_sort_double_down)
            } else {
                //向上价格
                sort = "upprice"
                findViewById<ImageView>(R.id.img_price_bottom).setImageResource(R.drawable.icon_sort_double_up)
            }
            mViewModel.getZshoperById(mShopId ?: "",searchtext ?: "",sort ?: "")
        }
        findViewById<EditText>(R.id.etShopSearch).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Trimmed, so blank input searches with an empty string.
                    searchtext = findViewById<EditText>(R.id.etShopSearch).text.toString().trim()
                    mViewModel.getZshoperById(mShopId ?: "",searchtext ?: "",sort ?: "")
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }
    }
    private fun setText(textView: TextView,isChoose: Boolean) {
        // A chosen tab gets the darker gray_33 color and fake-bold text, and an unchosen tab gets
        // gray_99 with normal weight. The color is resolved through the EaseModule application
        // context.
        textView.setTextColor(ContextCompat.getColor(EaseModule.getInstance().getAppContext(), if (isChoose) R.color.gray_33 else R.color.gray_99))
        textView.paint.isFakeBoldText = isChoose
    }

    private fun setSelectView(flag: Boolean) {
        // flag is true only for the left sort tab. Both arrows go back to normal so that only the
        // active tab's handler sets a direction.
        findViewById<ImageView>(R.id.img_sort).setImageResource(if (flag) R.drawable.icon_sort_down_black else R.drawable.icon_sort_down)
        findViewById<ImageView>(R.id.img_sales_bottom).setImageResource(R.drawable.icon_sort_normal)
        findViewById<ImageView>(R.id.img_price_bottom).setImageResource(R.drawable.icon_sort_normal)
    }
    private fun addTopView(layoutResId: Int): View {
        // The layout is inflated directly into fl_head, and the hidden container is then made
        // visible.
        val headView: View = layoutInflater.inflate(layoutResId, findViewById<FrameLayout>(R.id.fl_head))
        findViewById<FrameLayout>(R.id.fl_head).visibility = View.VISIBLE
        return headView
    }
    private fun getFragment() = ShopFragment()

    override fun initData() {
        // First load, with empty search text and sort key. If the intent had no shop id, an empty
        // id is sent.
        mViewModel.getZshoperById(mShopId ?: "",searchtext ?: "",sort ?: "")
    }

    override fun viewModelClass(): Class<ShopViewModel> = ShopViewModel::class.java
}
