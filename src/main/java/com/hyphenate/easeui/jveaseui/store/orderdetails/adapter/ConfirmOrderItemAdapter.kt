/*
 * Binds one goods line item into the confirm-order row layout. convert picks a product image,
 * fills title, quantity and price, then toggles the coin row and the spec line. setPrice builds
 * the price as one markup string for setText.
 */
package com.hyphenate.easeui.jveaseui.store.orderdetails.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.core.loadImage

class ConfirmOrderItemAdapter : JVBaseAdapter<Goodslist?>(R.layout.item_confirm_order_item){
    /**
     * Both image fields are checked in turn. When goodsimg and image are both set, image is loaded
     * second into iv_photo. For a comma list only the first entry is used, e.g. "a.jpg,b.jpg"
     * loads "a.jpg".
     */
    override fun convert(helper: BaseViewHolder, item: Goodslist?) {
        item?.let {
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
            helper.setText(R.id.tv_count,"x "+it.num)
            setPrice(helper,it.nowprice)
            // In this setGone, true shows the coin row and false removes it from the layout, so a
            // null or empty lvcoin hides it.
            if (TextUtils.isEmpty(it.lvcoin)){
                helper.setGone(R.id.ll_coin,false)
            }else{
                helper.setGone(R.id.ll_coin,true)
                helper.setText(R.id.tv_lvCoin,it.lvcoin)
            }
            // Only rows whose zdistricttypename equals this exact category string show the
            // specifications line; all others hide it.
            if (it.zdistricttypename=="爱心扶贫"){
                helper.setGone(R.id.tv_guige,true)
                helper.setText(R.id.tv_guige,it.specifications)
            }else{
                helper.setGone(R.id.tv_guige,false)
            }

        }
    }

    // Integer part in large bold text, decimals padded to two digits
    private fun setPrice(helper: BaseViewHolder,total:String){
        // Splitting on "." separates the decimals. "12.5" gives 12 and 50, and "12." gives 12 and
        // 00. "12" takes the else branch with 00 appended. "12.345" keeps 345, since longer parts
        // are not cut.
        val split = total.split(".")
        if(split.size>1){
            helper.setText(R.id.tv_price, "//S%24￥ //S%36//b"+split[0]+"////S%18."+if(split[1].isEmpty())"00" else if (split[1].length==1)split[1]+"0" else split[1])
        }else{
            helper.setText(R.id.tv_price, "//S%24￥ //S%36//b"+total+"////S%18.00")
        }
    }
}
