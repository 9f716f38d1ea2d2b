/*
 * Shows shop banners in a gallery-style Banner with a separate rectangle indicator, and can hide
 * its whole banner block. initView configures the banner once. bindData attaches the adapter on
 * its first call and afterwards only swaps the data list. IsShow takes an inverted flag, where
 * true hides the block.
 */
package com.hyphenate.easeui.jveaseui.store.home.view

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

class ShopBigBannerHeadCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JVBaseCard<Any?>(context, attrs, defStyleAttr) {

    /**
     * Created with no data; the list arrives later through setDatas in bindData.
     */
    private val bannerAdapter by lazy {
        ShopBannerImageAdapter(null)
    }

    override fun getLayoutId() = R.layout.view_client_shop_big_banner

    override fun bindData(o: Any?) {
        // The cast is unchecked, so o must be a MutableList of ShopBannerBean.
        bindData(o as MutableList<ShopBannerBean>)
    }

    override fun initView() {
        val indicator: RectangleIndicator = findViewById(R.id.roundLinesIndicator)
        val banner = findViewById<Banner<*, *>>(R.id.banner)
        banner.setBannerGalleryMZ(
            ActivityHelper.topAct.resources.getDimension(R.dimen.dp_0).toInt()
        )
        // Both dimensions are read in pixels and converted to dp, the unit this call takes, before
        // being passed as the gallery spacing.
        banner.setBannerGalleryEffect(
            QMUIDisplayHelper.px2dp(
                banner.context,
                banner.context.resources.getDimension(R.dimen.dp_0).toInt()
            ),
            QMUIDisplayHelper.px2dp(
                banner.context,
                banner.context.resources.getDimension(R.dimen.dp_16).toInt()
            )
        )
        // false keeps the indicator where the layout places it instead of adding it into the
        // banner.
        banner.setIndicator(indicator, false)
        // The card must be created with an AppCompatActivity context, since any other context
        // throws ClassCastException at this cast.
        banner.addBannerLifecycleObserver(banner.context as AppCompatActivity) // 添加生命周期观察者
        banner.postInvalidate()
    }

    override fun registerListener() {

    }


    fun bindData(t: MutableList<ShopBannerBean>) {
        findViewById<Banner<ShopBannerBean, ShopBannerImageAdapter>>(R.id.banner).apply {
            // The adapter is set only on the first bind, and later calls just replace the banner
            // list.
            if (adapter == null) {
                setAdapter(bannerAdapter)
            }
            setDatas(t)
        }
    }

    fun IsShow(b: Boolean) {
        // A true flag hides ll_banner and false shows it; the fragment passes its load-error state
        // here.
        findViewById<View>(R.id.ll_banner).visibility = if (b) View.GONE else View.VISIBLE
    }
}
