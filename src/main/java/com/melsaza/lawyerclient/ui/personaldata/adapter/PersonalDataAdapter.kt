/*
 * Binds one row of an editable personal-data screen from an EditBean. The bean's flags choose
 * which of the title, avatar, remark, name field and divider appear. The row's view id is set from
 * the bean.
 */
package com.melsaza.lawyerclient.ui.personaldata.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.EditBean

class PersonalDataAdapter :
    JVBaseAdapter<EditBean>(R.layout.item_edit_personal_data) {

    override fun convert(helper: BaseViewHolder, item: EditBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.getView<ImageView>(R.id.iv_head_image).visibility =
            if (TextUtils.equals(item.title, "头像")) View.VISIBLE else View.GONE
        helper.getView<TextView>(R.id.tv_remark).visibility =
            if (item.showPhoneRemark) View.VISIBLE else View.GONE
        helper.getView<TextView>(R.id.tv_name).visibility =
            if (item.showName) View.VISIBLE else View.GONE
        // Hint and text are set only when the name is shown, so a hidden name view keeps its old
        // text.
        if (item.showName) {
            helper.getView<TextView>(R.id.tv_name).hint = item.nameHint
            helper.setText(R.id.tv_name, item.name)
        }
        helper.getView<View>(R.id.view).visibility =
            if (item.hiadLineView) View.GONE else View.VISIBLE
        // An empty URL skips loading, leaving any earlier image in place.
        if (!TextUtils.isEmpty(item.headImageUrl))
            helper.getView<ImageView>(R.id.iv_head_image)
                .loadImage(null, null, item.headImageUrl, ImageOptions().apply {
                    circleCrop = true
                })
        // Sets the row view's id from the bean.
        helper.itemView.id = item.id

    }
}
