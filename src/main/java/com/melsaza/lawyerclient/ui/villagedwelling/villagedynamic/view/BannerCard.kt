/*
 * Card that shows a swiping gallery of ImageBanner items with a circle indicator. initView finds
 * the Banner in view_village_dynamic_banner and configures it once. bindData attaches the shared
 * adapter on first use and replaces the items on every call. initView must run before bindData,
 * because a null banner makes bindData silently drop the data.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic.view

import android.content.Context
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.ImageBanner
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.BannerImageAdapter
import com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic.VillageDynamicNewActivity
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class BannerCard (context: Context) : JVBaseCard<List<ImageBanner>>(context)  {

    private var banner : Banner<ImageBanner, BannerImageAdapter>? = null

    /**
     * Created with no items; the list arrives later through setDatas in bindData.
     */
    private val bannerAdapter by lazy { BannerImageAdapter(null) }

    override fun initView() {
        banner = findViewById<Banner<ImageBanner, BannerImageAdapter>>(R.id.banner)

        banner?.apply {
            //轮播图间距
            setBannerGalleryMZ(ActivityHelper.topAct.resources.getDimension(R.dimen.dp_16).toInt())
            //设置预览效果
            setBannerGalleryEffect(18, 10)
            //生命周期感知
            addBannerLifecycleObserver(context as VillageDynamicNewActivity)
            //指示器
            setIndicator(CircleIndicator(this.context))
        }
    }

    override fun registerListener() {

    }

    override fun bindData(t: List<ImageBanner>) {
        banner?.apply {
            // Attaching only once lets repeated binds reuse the same adapter.
            if (adapter == null) {
                setAdapter(bannerAdapter)
            }
            setDatas(t)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.view_village_dynamic_banner
    }
}
