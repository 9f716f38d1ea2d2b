/*
 * Fills a product card from a possibly null Goodslist item, showing a photo, a title, a line total
 * and a quantity. bindData does nothing when the item is null. It computes the total as nowprice
 * times num and passes the rounded text to setPrice. setPrice splits that text at the decimal
 * point and writes the whole and fractional parts into tv_price between fixed markup tokens.
 */
package com.hyphenate.easeui.jveaseui.store.refund.view

import android.content.Context
import android.util.AttributeSet
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.view.JVBaseCard
import kotlinx.android.synthetic.main.card_product.view.*
import java.math.BigDecimal
import java.math.RoundingMode

class ProductCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JVBaseCard<Goodslist?>(context, attrs, defStyleAttr) {

    override fun bindData(t: Goodslist?) {
        t?.let {
            // Comma-separated image lists show only the first image
            it.image?.let { img ->
                if (img.contains(",")) {
                    val images = img.split(",")
                    iv_photo.loadImage(url = images[0])
                } else iv_photo.loadImage(url = img)
            }
            // When both image and goodsimg are set, this later load replaces the photo from image.
            it.goodsimg?.let { img ->
                if (img.contains(",")) {
                    val images = img.split(",")
                    iv_photo.loadImage(url = images[0])
                } else iv_photo.loadImage(url = img)
            }
            // Falls back to goodsname when name is null or empty, and shows blank text if both are
            // missing.
            tv_title.text =
                if (it.name.isNullOrEmpty()) it.goodsname ?: ""
                else it.name
            // Line total is unit price times quantity, rounded to two decimals; 12.5 × 2 gives "25.00".
            setPrice(BigDecimal.valueOf(it.nowprice.toDouble() * it.num).setScale(2, RoundingMode.HALF_UP).toPlainString())
            tv_count.text = "x ${it.num}"
        }
    }


    private fun setPrice(total: String) {
        // The only caller passes a scale-2 plain string, so the text has a dot and price[1]
        // exists. For example, "25.00" splits into ["25", "00"].
        val price = total.split(".")
        this.tv_price.text = buildString {
            append("//S%24\uffe5 //S%28//b")
            append(price[0])
            append("////S%18.")
            // Pads the fraction to two digits: "3" becomes "30", and an empty part becomes "00".
            append(
                when {
                    price[1].isEmpty() -> "00"
                    price[1].length == 1 -> """${price[1]}0"""
                    else -> price[1]
                }
            )
        }
    }

    override fun getLayoutId() = R.layout.card_product

    override fun initView() {

    }

    override fun registerListener() {

    }

}
