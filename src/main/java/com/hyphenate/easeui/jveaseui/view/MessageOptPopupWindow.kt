/*
 * Builds a pop-up menu with one row per OptBean, each showing the bean's name. Tapping a row
 * passes that bean's ids value to the callback. The whole pop-up wraps its content.
 */
package com.hyphenate.easeui.jveaseui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.bean.OptBean
import com.melsaza.basecomponent.popwindow.BasePopWindow
import kotlinx.android.synthetic.main.view_item_msg_opt.view.*

class MessageOptPopupWindow : BasePopWindow {

    constructor(context: Context) : super(context) {
    }

    // Rows are added to mView as a LinearLayout, so the root of layout_msg_pot_container has to be
    // one; each row is POP_WEIGHT by POP_HEIGHT in pixels.
    constructor(context: Context, list: List<OptBean>, callback: (i: Int) -> Unit) : this(context) {
        list.indices.forEach { index ->
            val bean = list[index]
            val inflate = View.inflate(context, R.layout.view_item_msg_opt, null)
            inflate.tv_title.text = bean.name
            inflate.setOnClickListener {
                callback(bean.ids)
            }
            (mView as LinearLayout).addView(inflate, LinearLayout.LayoutParams(POP_WEIGHT, POP_HEIGHT))
        }
    }

    override fun getLayoutId() = R.layout.layout_msg_pot_container

    companion object {
        const val POP_HEIGHT = 80
        const val POP_WEIGHT = 130
    }

    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWeight() = ViewGroup.LayoutParams.WRAP_CONTENT
}
