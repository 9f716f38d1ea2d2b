/*
 * Hosts a shop banner carousel with an indicator. initView sets up the youth Banner's gallery
 * layout, its external indicator and its lifecycle binding, and bindData feeds ShopBannerBean
 * lists through one lazily created ShopBannerImageAdapter.
 */
package com.hyphenate.easeui.jveaseui.store.product.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.product.adapter.ShopBannerImageAdapter
import com.hyphenate.easeui.jveaseui.view.RectangleIndicator
import com.melsaza.basecomponent.bean.store.ShopBannerBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.view.JVBaseCard
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.youth.banner.Banner

class ShopBannerHeadCardView : JVBaseCard<Any?> {

    private val bannerAdapter by lazy { ShopBannerImageAdapter(null) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun bindData(o: Any?) {
        // Casts without a check, so null or a non-list argument throws.
        bindData(o as List<ShopBannerBean>)
    }

    fun bindData(t: List<ShopBannerBean>) {
        findViewById<Banner<ShopBannerBean, ShopBannerImageAdapter>>(R.id.banner).apply {
            // The adapter is attached once and reused, so later calls only swap the data.
            if (adapter == null) setAdapter(bannerAdapter)
            setDatas(t)
        }
    }
fun IsShow(b:Boolean){
    // Passing true hides the banner block with GONE, and false shows it.
    findViewById<View>(R.id.ll_banner).visibility=if (b)View.GONE else View.VISIBLE
}

    override fun getLayoutId(): Int = R.layout.view_client_shop_banner

    override fun initView() {
        val indicator = findViewById<RectangleIndicator>(R.id.roundLinesIndicator)
        findViewById<Banner<*, *>>(R.id.banner).apply {
            setBannerGalleryMZ(ActivityHelper.topAct.resources.getDimension(R.dimen.dp_0).toInt())
            setBannerGalleryEffect(
                QMUIDisplayHelper.px2dp(
                    context, context.resources.getDimension(R.dimen.dp_0).toInt()
                ),
                QMUIDisplayHelper.px2dp(
                    context, context.resources.getDimension(R.dimen.dp_16).toInt()
                )

            )
            // With false the indicator stays where the layout placed it instead of being added
            // into the banner.
            setIndicator(indicator, false)
            // This view must be created with an AppCompatActivity context, or the cast throws; the
            // banner then follows that activity's lifecycle.
            addBannerLifecycleObserver((context as AppCompatActivity))

            postInvalidate()
        }
    }

    override fun registerListener() {

    }

}
