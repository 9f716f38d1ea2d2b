/*
 * Renders a chat row for a custom message that carries product details, reading an image, a title,
 * a price and a second amount from the message's string parameters into fixed views. The layout is
 * inflated into this row. onSetUpView then looks each view up by id on every call and fills it.
 * Message bodies of any other type leave the views as inflated.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.text.TextUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.melsaza.basecomponent.core.loadImage

class JVProductDetailShowRow(context: Context?, message: EMMessage?, position: Int,
                             adapter: BaseAdapter?, val block:((id:Int)->Unit)) : EaseChatRow(context, message, position, adapter) {


    override fun onInflateView() {
        inflate(context, R.layout.ease_row_sent_product_detail, this)
    }

    override fun onFindViewById() {

    }

    override fun onSetUpView() {
        var body = message.body
        if(body is EMCustomMessageBody){
            // A missing key gives null.
            var goodImg: String? = body.params.get("goodImg")
            var goodTitle: String? = body.params.get("goodTitle")
            var goodPrice   = body.params.get("goodPrice")
            var goodLb      = body.params.get("goodLb")
            var ivphoto = findViewById<ImageView>(R.id.iv_photo)
            ivphoto.loadImage(null,null,goodImg)
            findViewById<TextView>(R.id.tv_name).setText(goodTitle)
            // A goodPrice of "99" shows as "￥99", and a goodLb of "20" shows as "20律币". Both
            // values appear exactly as sent and are never parsed as numbers.
            findViewById<TextView>(R.id.tv_price).setText(TextUtils.concat("￥",goodPrice))
            findViewById<TextView>(R.id.tv_lvcoin).setText(TextUtils.concat(goodLb,"律币"))
        }
    }

    override fun onViewUpdate(msg: EMMessage?) {
    }


}
