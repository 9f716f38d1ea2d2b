/*
 * Fills the location row of the product detail page from a Goodsdetail. If the shop name contains
 * a fixed substring, a fixed text replaces the address and the center divider and right label are
 * hidden; otherwise the province, city and area are joined and both views are shown again.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.store.Goodsdetail
import com.melsaza.basecomponent.view.JVBaseCard

class ProduceDBodyCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : JVBaseCard<Goodsdetail>(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int = R.layout.card_produce_detail_body

    override fun initView() {}

    override fun registerListener() {}

    override fun bindData(t: Goodsdetail) {
        // Both branches set the text and both visibilities, so a card bound again with another
        // product never keeps the previous product's state.
        if (t.shopname.contains("一格")) {
            findViewById<TextView>(R.id.tv_loc).text = "电子版证书  可发邮箱"
            findViewById<View>(R.id.view_center).visibility = View.GONE
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_loc).text = t.province + t.city + t.area
            findViewById<View>(R.id.view_center).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        }
    }

}
