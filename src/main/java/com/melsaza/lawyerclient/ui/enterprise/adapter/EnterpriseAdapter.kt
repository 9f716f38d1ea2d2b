/*
 * Binds each EnterpriseBean to an item_enterprise row, filling the icon, name and unread count,
 * and registers the row for the adapter's child-click dispatch with the bean attached.
 */
package com.melsaza.lawyerclient.ui.enterprise.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterprise.EnterpriseBean

class EnterpriseAdapter : JVBaseAdapter<EnterpriseBean>(R.layout.item_enterprise) {
    override fun convert(helper: BaseViewHolder, item: EnterpriseBean?) {
        item?.apply {
            val imageView = helper.getView<ImageView>(R.id.icon)
            imageView.loadImage(null, null, icon, null)
            helper.setText(R.id.title, enterpriseName)
            // The unread block's visibility comes from the bean's own flag, so the count text is
            // set even while the block is hidden.
            helper.setVisible(R.id.unReadLayout, showUnReadLayout)
            helper.setText(R.id.unRead, unRead)

            helper.addOnClickListener(R.id.recvcler_item)
            // Storing the bean as the row's tag lets a child-click handler read the clicked item
            // straight from the view.
            helper.setTag(R.id.recvcler_item, item)
        }
    }
}
