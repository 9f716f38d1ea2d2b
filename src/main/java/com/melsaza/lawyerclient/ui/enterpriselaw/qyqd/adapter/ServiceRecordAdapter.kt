/*
 * Shows service records with their date and content, plus an ask button only on records with a
 * non-zero feedbackid. Tapping that button posts the record's feedbackid on the "feed_back" event
 * bus channel. Whatever screen observes that channel handles it.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterpriselaw.ServiceRecordBean

class ServiceRecordAdapter : JVBaseAdapter<ServiceRecordBean>(R.layout.item_outpatient_records) {
    override fun convert(helper: BaseViewHolder, item: ServiceRecordBean?) {
        item?.let {
            helper?.setText(R.id.tv_date, item.createtime)
            helper?.setText(R.id.tv_content, item.tcontent)
            // A feedbackid of 0 hides the ask button; any other value shows it.
            if (item.feedbackid == 0) {
                helper?.setGone(R.id.tv_ask, false)
            } else {
                helper?.setGone(R.id.tv_ask, true)
            }
            // The view with id view is visible only on the first row. On the other rows it is
            // invisible but still takes space.
            helper?.setVisible(R.id.view, helper.adapterPosition == 0)
            helper?.getView<TextView>(R.id.tv_ask)?.setOnClickListener {
                LiveEventBus.get("feed_back", Int::class.javaObjectType)
                    .post(item.feedbackid.toString().toInt())
            }
        }
    }
}
