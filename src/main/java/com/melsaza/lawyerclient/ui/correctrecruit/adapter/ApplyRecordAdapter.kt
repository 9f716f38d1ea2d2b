/*
 * Fills each row of item_apply_record from an EngagePublish: the title, the contract service
 * period, a colored status label and the visibility of the download button. The status label's
 * text, color and background come from contractstatus, and for status 1 also from the item's
 * getCurrDate(). The download button's click is registered as a child click, so the adapter's
 * item-child-click listener receives it.
 */
package com.melsaza.lawyerclient.ui.correctrecruit.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.EngagePublish

class ApplyRecordAdapter : JVBaseAdapter<EngagePublish>(R.layout.item_apply_record) {
    override fun convert(helper: BaseViewHolder, item: EngagePublish?) {
        item?.let {
            helper.setText(R.id.notice_title, item.title)
            // A contractend of 0 means there is no service period to show. The text is cleared in
            // that case because a recycled row would otherwise keep the previous item's dates.
            if (item.contractend != 0L){
                helper.setText(
                    R.id.tv_date,"服务时间："+
                            toDateTime(item.contractbegin, "yyyy.MM.dd") + " ~ " +
                            toDateTime(item.contractend, "yyyy.MM.dd")
                )
            } else {
                helper.setText(R.id.tv_date, "")
            }
            val state: TextView = helper.getView(R.id.tv_state)
            // Visibility is reset to visible on every bind because a recycled holder may still be
            // hidden from an earlier status-0 item.
            helper.setVisible(R.id.tv_download,true)
            // Only 0, 1 and 4 are handled here. Any other contractstatus leaves tv_state's text,
            // color and background as they were on the recycled view.
            when(item.contractstatus){
                0 ->{
                    state.text = mContext.getString(R.string.state_sign_up)
                    // Status 0 is the only branch that hides the download button.
                    helper.setVisible(R.id.tv_download,false)
                    state.setTextColor(mContext.getColor(R.color.red_ff3))
                    state.background= mContext.getDrawable(R.drawable.shape_bg_state_red_r15)
                }
                1 ->{
                    // Sub-state for status 1 comes from getCurrDate(). Values 1, 2 and 3 pick
                    // blue, yellow and red styling, and any other value leaves the label
                    // unchanged.
                    when(item.getCurrDate()){
                        1 ->{
                            state.text = mContext.getString(R.string.state_normal)
                            state.setTextColor(mContext.getColor(R.color.blue_52b))
                            state.background= mContext.getDrawable(R.drawable.shape_bg_state_blue_r15)
                        }
                        2 ->{
                            state.text = mContext.getString(R.string.state_in_period)
                            state.setTextColor(mContext.getColor(R.color.yellow_f0a))
                            state.background= mContext.getDrawable(R.drawable.shape_bg_state_yellow_r15)
                        }
                        3 ->{
                            state.text = mContext.getString(R.string.state_run_out)
                            state.setTextColor(mContext.getColor(R.color.red_ff3))
                            state.background= mContext.getDrawable(R.drawable.shape_bg_state_red_r15)
                        }
                    }
                }
                4->{
                    state.text = mContext.getString(R.string.state_cancel_contract)
                    state.setTextColor(mContext.getColor(R.color.red_ff3))
                    state.background= mContext.getDrawable(R.drawable.shape_bg_state_red_r15)
                }
            }
            // This runs for every non-null item, even when the button is hidden.
            helper.addOnClickListener(R.id.tv_download)
        }
    }
}
