/*
 * Binds each CorrectNotice's title and its createtime string, shown unformatted, into an
 * item_notice_publish row. A null item leaves the row's views unchanged.
 */
package com.melsaza.lawyerclient.ui.correct.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.CorrectNotice

class NoticePublishAdapter : JVBaseAdapter<CorrectNotice>(R.layout.item_notice_publish) {
    override fun convert(helper: BaseViewHolder, item: CorrectNotice?) {
        item?.let {
            helper.setText(R.id.notice_title, it.title)
            helper.setText(com.easemob.livedemo.R.id.tv_date, it.createtime)
        }
    }

}
