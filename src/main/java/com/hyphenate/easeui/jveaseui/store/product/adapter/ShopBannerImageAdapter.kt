/*
 * Supplies pages for a youth Banner: each ShopBannerBean becomes an inflated page whose image view
 * loads the bean's img.
 */
package com.hyphenate.easeui.jveaseui.store.product.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.store.ShopBannerBean
import com.melsaza.basecomponent.core.loadImage
import com.youth.banner.adapter.BannerAdapter

class ShopBannerImageAdapter(dataList: List<ShopBannerBean>?) :
    BannerAdapter<ShopBannerBean, ImageHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val view =
            LayoutInflater.from(parent?.context).inflate(R.layout.item_home_banner, parent, false)
        return ImageHolder(view)
    }

    override fun onBindView(holder: ImageHolder?, data: ShopBannerBean?, position: Int, size: Int) {
        holder?.bannerBean?.let { view -> view.loadImage(null, null, data?.img, null) }
    }
    fun updateData(data: List<ShopBannerBean>){
        // Replaces the list contents in place and redraws every page; an empty list leaves the
        // banner with no pages.
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }
}
