/*
 * Shows the same lawyer rows and ticks as the single-choice list, but any number of lawyers can be
 * selected at once. Each tap flips only the tapped bean's select flag. It then reports that bean
 * to the listener and redraws the whole list.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterpriselaw.SelectLawyerBean

class SelectMoreLawyerAdapter : JVBaseAdapter<SelectLawyerBean>(R.layout.item_select_lawyer) {

    interface SelectLawyer {
        fun selectLawyerBean(selectLawyerBean: SelectLawyerBean)
    }

    private var mListener: SelectLawyer? = null

    private var lastIndex: Int = -1

    fun setListener(listener: SelectLawyer) {
        this.mListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: SelectLawyerBean?) {
        item?.let {
            helper?.setText(R.id.tv_name, item.name)
            helper?.getView<ImageView>(R.id.img_select)?.isSelected = item.select == 1
            helper?.getView<LinearLayout>(R.id.ll_item)?.setOnClickListener {
                // multiple choice: only the clicked lawyer is toggled
                if (data[helper.layoutPosition].select == 1) {
                    // This branch runs only when select is 1, so it always sets 0, and a second
                    // tap on a row deselects it.
                    data[helper.layoutPosition].select =
                        if (data[helper.layoutPosition].select == 1) 0 else 1
                } else {
                    data[helper.layoutPosition].select = 1
                }
                lastIndex = helper.layoutPosition
                // Called on both select and deselect; the listener must read select on the bean to
                // tell them apart.
                mListener?.selectLawyerBean(item)
                // A full redraw rebinds every row, refreshing the tapped row's tick from its new
                // flag.
                notifyDataSetChanged()
            }
        }
    }

}
