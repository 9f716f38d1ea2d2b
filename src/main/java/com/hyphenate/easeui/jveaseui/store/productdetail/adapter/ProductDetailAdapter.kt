/*
 * Pairs ProductDetail items with item_product_detail_photos. convert binds nothing, so each row
 * shows the layout as inflated.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.ProductDetail

class ProductDetailAdapter() : JVBaseAdapter<ProductDetail>(R.layout.item_product_detail_photos) {

    override fun convert(helper: BaseViewHolder, item: ProductDetail?) {
    }

    /**
     * These are private HTML pieces. codePrefixOne opens a document and its style block, CSS_STYLE
     * concatenates R.color.gray_33 into a rule string, and the other two close the markup.
     */
    companion object {
        private val codePrefixOne = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\"><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=\"><style type=\"text/css\">"
        private val CSS_STYLE = "{" +
                "color:" + R.color.gray_33 +
                ";body{word-wrap:break-word;font-family:Arial}}"
        private val codePrefixTwo = "</style></head><body></body></html>"
        private val codeSubfix = "</body></html>"
    }

}
