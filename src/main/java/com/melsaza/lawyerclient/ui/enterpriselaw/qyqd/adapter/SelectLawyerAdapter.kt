/*
 * Lists lawyers as tappable rows whose selection tick follows each bean's select flag, keeping at
 * most one row selected through taps. A tap changes the flags in data and records the tapped row
 * in lastIndex. It then reports the bean to the listener and redraws the whole list, so every tick
 * matches its flag.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterpriselaw.SelectLawyerBean

class SelectLawyerAdapter : JVBaseAdapter<SelectLawyerBean>(R.layout.item_select_lawyer) {

    interface SelectLawyer {
        fun selectLawyerBean(selectLawyerBean: SelectLawyerBean)
    }

    private var mListener: SelectLawyer? = null

    /**
     * -1 means no row has been tapped yet. After a tap it holds the last tapped position, even
     * when that tap deselected the row.
     */
    private var lastIndex: Int = -1

    fun setListener(listener: SelectLawyer) {
        this.mListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: SelectLawyerBean?) {
        item?.let {
            helper?.setText(R.id.tv_name, item.name)
            helper?.getView<ImageView>(R.id.img_select)?.isSelected = item.select == 1
            helper?.getView<LinearLayout>(R.id.ll_item)?.setOnClickListener {
                // Tapping the selected row deselects it, because the inner condition is always
                // true here and yields 0.
                if (data[helper.layoutPosition].select == 1) {
                    data[helper.layoutPosition].select =
                        if (data[helper.layoutPosition].select == 1) 0 else 1
                } else {
                    // single choice: clear the previously selected lawyer
                    if (lastIndex >= 0&&lastIndex < data.size) {
                        data[lastIndex].select = 0
                    }
                    data[helper.layoutPosition].select = 1
                }
                lastIndex = helper.layoutPosition
                // The listener gets the bean on both select and deselect, so it must read select
                // to tell which happened.
                mListener?.selectLawyerBean(item)
                notifyDataSetChanged()
            }
        }
    }

}
