/*
 * List adapter for SelectTypeDialog that renders each string option as a clickable row and colours
 * the currently bound type blue. The row's tag holds its text, which the dialog reads back on
 * click.
 */
package com.hyphenate.easeui.dialog

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.core.ActivityHelper

class SelectTypeAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_type) {

    private var type: String? = null

    override fun convert(helper: BaseViewHolder, item: String?) {
        if (item != null) {
            helper.addOnClickListener(R.id.itemType)
            // The tag is the item text, which SelectTypeDialog casts back to String to learn the
            // choice.
            helper.setTag(R.id.itemType, item)
            helper.setText(R.id.itemType, item)
            helper.setTextColor(R.id.itemType, ContextCompat.getColor(ActivityHelper.getTopAct(),
                if (equalsType(item)) R.color.blue_249 else R.color.black
            ))
        }
    }

    private fun equalsType(item: String): Boolean {
        // TextUtils.equals returns false for a null type against a non-null item, so nothing is
        // highlighted until bindType is called.
        return TextUtils.equals(type, item)
    }

    fun bindType(type: String) {
        this.type = type
        // Redraws every row, because the previous highlight may be on any item.
        notifyDataSetChanged()
    }
}
