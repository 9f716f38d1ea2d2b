/*
 * Binds each ServiceRecord to a list row: a sentence chosen by consultation code, the estimated
 * end time as date and time, and a rating label. Rating values outside 1 to 3 show the same label
 * as 1. The divider is hidden only on the row at the last data position.
 */
package com.melsaza.lawyerclient.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.ServiceRecord

//服务记录适配器
class ServiceRecordAdapter :
    JVBaseAdapter<ServiceRecord>(R.layout.item_lawyer_service_record) {

    override fun convert(helper: BaseViewHolder, item: ServiceRecord?) {
        if (item != null) {
            helper.setText(R.id.service_detail, getServiceContent(item))
            helper.setText(R.id.time, item.estimateendtime.toDateTime("yyyy-MM-dd HH:mm:ss"))
            //1表示满意，2表示一般，3表示不满意
            when (item.evaluate) {
                1 -> helper.setText(R.id.eva, TextUtils.concat("用户评价:  ", "满意"))
                2 -> helper.setText(R.id.eva, TextUtils.concat("用户评价:  ", "一般"))
                3 -> helper.setText(R.id.eva, TextUtils.concat("用户评价:  ", "不满意"))
                else -> helper.setText(R.id.eva, TextUtils.concat("用户评价:  ", "满意"))
            }
            // 最后一项隐藏分隔线
            if (data.size - 1 == helper.layoutPosition) {
                // With 5 records, only layoutPosition 4 hides the divider. Both branches set
                // visibility because reused rows may carry the other state.
                helper.getView<View>(R.id.view).visibility = View.INVISIBLE
            } else {
                helper.getView<View>(R.id.view).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only code 1 puts the record's questiontype into the sentence. Unknown codes give an empty
     * string, so the detail text is blank.
     */
    private fun getServiceContent(item: ServiceRecord): CharSequence {
        return when (item.consultway) {
            0 -> "完成一次普通咨询"
            1-> TextUtils.concat("完成一次", item.questiontype, "的咨询")
            2 -> "完成一次案件委托"
            3 -> "完成一次竞价委托"
            4 -> "完成一次法律门诊"
            5 -> "完成一次法律会诊"
            6 -> "完成一次法律咨询"
            7 -> "完成一次村居顾问"
            8 -> "完成一次村居调解"
            9 -> "完成一次电话机咨询"
            10 -> "完成一次团购咨询"
            11 -> "完成一次单聊咨询"
            else -> ""
        }
    }
}
