/*
 * Binds outpatient record rows: a date, a content line joining testType, the text 专家 and type, and
 * a status label that doubles as an action.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterprise.MenZhenRecordBean

class ZhenRecoudAdapter : BaseQuickAdapter<MenZhenRecordBean, BaseViewHolder>(R.layout.item_outpatient_records){



    override fun convert(helper: BaseViewHolder, item: MenZhenRecordBean?) {
        if(item != null){
            helper.setText(R.id.tv_date,item.tiJianTime)
            helper.setText(R.id.tv_content,TextUtils.concat(item.testType,"专家",item.type).toString())
            // Only unfinished records can be clicked
            if(!TextUtils.equals(item.status,"已完成")){
                // addOnClickListener routes taps to the adapter's item-child click callback, and
                // the tag lets that handler read this row's bean.
                helper.addOnClickListener(R.id.tv_ask)
                helper.setTag(R.id.tv_ask,item)
            } else {
                // Both the listener and the tag are cleared because holders are recycled, and a
                // finished row could otherwise keep an earlier unfinished row's handler.
                helper.getView<View>(R.id.tv_ask).setOnClickListener(null)
                helper.setTag(R.id.tv_ask,null)
            }
            helper.setText(R.id.tv_ask,item.status)
        }
    }
}
