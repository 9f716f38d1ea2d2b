/*
 * Feeds a banner carousel with ImageBanner items. onCreateHolder inflates item_banner into an
 * ImageHolder, and onBindView loads each item's Img into that holder's ImageView with rounded
 * corners. updateData replaces the whole list in place.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.ImageBanner
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(dataList: MutableList<ImageBanner>?) :
    BannerAdapter<ImageBanner, ImageHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val imgView =
            LayoutInflater.from(parent?.context).inflate(R.layout.item_banner, parent, false)
        return ImageHolder(imgView)
    }

    override fun onBindView(holder: ImageHolder?, data: ImageBanner?, position: Int, size: Int) {
        holder?.bannerBean?.loadImage(
            null,
            null,
            data?.Img,
            ImageOptions().apply {
                // The corner radius is the dp_16 dimension, resolved in pixels through the
                // resources of ActivityHelper.topAct and truncated to an Int.
                cornersRadius = ActivityHelper.topAct.resources.getDimension(R.dimen.dp_16).toInt()
            })
    }

    fun updateData(data: List<ImageBanner>) {
        // The adapter's own mDatas list is cleared and refilled rather than replaced, then every
        // page is redrawn. An empty list leaves the banner with no pages.
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }
}
