/*
 * Binds LawyerTract entries as timeline rows, each showing a formatted creation time and a title,
 * with connector lines above and below.
 */
package com.melsaza.lawyerclient.ui.correctrecruit.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.LawyerTract

class AssessmentAdapter : JVBaseAdapter<LawyerTract>(R.layout.icon_assessment) {
    override fun convert(helper: BaseViewHolder, item: LawyerTract?) {
        item?.let {
            helper.setText(R.id.tv_date, toDateTime(it.ctime, "yyyy-MM-dd HH:mm"))
            helper.setText(R.id.tv_content, item.title)
        }
        // These lines run even for a null item. With 3 rows, row 0 hides view_up and row 2 hides
        // view_bottom, so the line does not run past either end.
        helper.setVisible(R.id.view_up,helper.layoutPosition != 0)
        helper.setVisible(R.id.view_bottom,helper.layoutPosition != mData.size -1)
    }
}
