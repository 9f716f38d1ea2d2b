/*
 * Binds Zshopers shop entries into a product-style row that shows the shop image and name and
 * fixes which price and badge views appear.
 */
package com.hyphenate.easeui.jveaseui.store.product.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Zshopers
import com.melsaza.basecomponent.core.loadImage

class StoreListAdapter : JVBaseAdapter<Zshopers>(R.layout.item_product_list) {


    override fun convert(helper: BaseViewHolder, item: Zshopers?) {
        item?.apply {

            val img = helper.getView<ImageView>(R.id.img_product)
            img.loadImage(null, null, image)

            helper.setText(R.id.tv_name, shopname)
            // In this helper, setGone(id, false) removes a view and true shows it, while
            // setVisible(id, false) hides it but keeps its space; every flag here is constant, so
            // rows differ only in image and name.
            helper.setGone(R.id.tv_jfdh, false)
            helper.setVisible(R.id.tv_old_price, true)
            helper.setText(R.id.tv_price_left, "￥")
            helper.setVisible(R.id.ll_price, false)
            helper.setGone(R.id.img_cxfw, true)
            helper.setGone(R.id.tv_jrsj, true)
            helper.setGone(R.id.img_zbzh, false)


        }
    }

}
