/*
 * Binds one product review per row: avatar, nickname, formatted time, text, a rating label, an
 * optional horizontal strip of photos and an optional merchant reply. On every bind the photo
 * strip gets a new ProductImageAdapter and LinearLayoutManager, fed from the comma-separated pic
 * string.
 */
package com.hyphenate.easeui.jveaseui.store.productevaluation.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Evaluate
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.toDateTime

class ProductEvaluationAdapter : JVBaseAdapter<Evaluate>(R.layout.item_product_evaluation) {
    override fun convert(helper: BaseViewHolder, item: Evaluate?) {
        item?.apply {
            helper.getView<ImageView>(R.id.iv_head_image).loadImage(imageUrl = this.headimage, options = ImageOptions().apply {
                crop = true
                circleCrop = true
            })
            helper.setText(R.id.tv_name,nickname)
            // createtime is formatted by toDateTime with a 24-hour year-month-day pattern.
            helper.setText(R.id.tv_date,createtime.toDateTime(pattern = "yyyy-MM-dd HH:mm:ss"))
            helper.setText(R.id.tv_content,tcontent)
            val good = helper.getView<TextView>(R.id.good)
            // starnum 1, 2 and 3 map to positive, neutral and negative labels; any other value
            // leaves the label's text unchanged.
            when(starnum){
                1->{good.text = "好评"}
                2->{good.text = "中评"}
                3->{good.text = "差评"}
            }
            helper.setGone(R.id.recyclerView,pic.isNotEmpty()) //有图显示数据 无图隐藏占位
            if(!TextUtils.isEmpty(pic)){
                // pic is split on commas, so "a.jpg,b.jpg" yields two image rows.
                val list = pic.split(",")
                val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                val adapter = ProductImageAdapter()
                recyclerView.adapter = adapter
                adapter.setNewData(list)
            }
            helper.setGone(R.id.reply,replay.isNotEmpty()) //有商家回复显示数据 无商家回复隐藏占位
            if(!TextUtils.isEmpty(replay)){
                // A non-empty reply is shown after a merchant-reply prefix; an empty one leaves
                // the view gone.
                helper.setText(R.id.reply,"商家回复:".plus(replay))
            }
        }
    }
}
