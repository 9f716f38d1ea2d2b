/*
 * Shows selectable title rows with two names renamed for display, and tracks one selected row by
 * index. A tap on another row moves isSelect to it, redraws the list, then reports the new
 * position.
 */
package com.melsaza.lawyerclient.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.lawyerclient.R

//title点击
class TitleClickAdapter(private val click: (position: Int) -> Unit) :
    JVBaseAdapter<CommBean>(R.layout.item_title_click) {

    /**
     * Starts at 0, so the first row counts as selected until another is tapped.
     */
    private var index = 0

    override fun convert(helper: BaseViewHolder, item: CommBean?) {
        if (item != null) {
            when (item.Name) {
                "涉及领域" -> helper.setText(R.id.tv_goodat, "擅长专业")
                "难易程度" -> helper.setText(R.id.tv_goodat, "诉讼类型")
                else -> {
                    helper.setText(R.id.tv_goodat, item.Name)
                }
            }
            helper.getView<TextView>(R.id.tv_goodat).isSelected = item.isSelect
            helper.itemView.setOnClickListener {
                // Tapping the selected row again does nothing and skips the callback.
                if (helper.layoutPosition == index) return@setOnClickListener
                data[helper.layoutPosition].isSelect = true
                data[index].isSelect = false
                notifyDataSetChanged()
                click.invoke(helper.layoutPosition.also { index = it })
            }
        }
    }
}
