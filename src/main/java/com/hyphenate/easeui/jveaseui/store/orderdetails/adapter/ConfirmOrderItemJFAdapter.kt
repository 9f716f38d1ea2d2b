/*
 * Fills the same confirm-order row layout as the regular goods adapter, with the same image, title
 * and quantity steps. It always shows a fixed zero price and never touches the coin row or the
 * spec line.
 */
package com.hyphenate.easeui.jveaseui.store.orderdetails.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.core.loadImage

class ConfirmOrderItemJFAdapter: JVBaseAdapter<Goodslist?>(R.layout.item_confirm_order_item){
    override fun convert(helper: BaseViewHolder, item: Goodslist?) {
        item?.let {
            // When goodsimg and image are both set, image is loaded second into the same view.
            // Comma lists use only their first entry.
            if(it.goodsimg!=null){
                if(it.goodsimg.contains(",")){
                    val split = it.goodsimg.split(",")
                    helper.getView<ImageView>(R.id.iv_photo).loadImage(null,null,split[0],null)
                }else{
                    helper.getView<ImageView>(R.id.iv_photo).loadImage(null,null,it.goodsimg,null)

                }
            }
            if(it.image!=null){
                if(it.image.contains(",")){
                    val split = it.image.split(",")
                    helper.getView<ImageView>(R.id.iv_photo).loadImage(null,null,split[0],null)
                }else{
                    helper.getView<ImageView>(R.id.iv_photo).loadImage(null,null,it.image,null)
                }
            }
            helper.setText(R.id.tv_title,it.name)
            helper.setText(R.id.tv_count,"x ${it.num}")
            setPrice(helper,it.nowprice)
        }
    }

    /**
     * The total argument has no effect on the output: every row gets the same zero-price markup
     * text.
     */
    private fun setPrice(helper: BaseViewHolder,total:String){
        total.split(".")
        helper.setText(R.id.tv_price, "//S%24￥ //S%36//b0////S%18.00")
    }
}
