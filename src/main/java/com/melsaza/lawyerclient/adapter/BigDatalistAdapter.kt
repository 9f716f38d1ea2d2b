/*
 * Binds each case record into a row: its name as the title, then its case number, court and date,
 * each after a label and a tab.
 */
package com.melsaza.lawyerclient.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.BigDatalist

class BigDatalistAdapter : JVBaseAdapter<BigDatalist>(R.layout.item_big_datalist) {
    override fun convert(helper: BaseViewHolder, item: BigDatalist?) {
        item?.let {
            helper.setText(R.id.title, it.case_name)
            helper.setText(R.id.no, "案件号：\t${it.ah}")
            helper.setText(R.id.fayuan, "法院：\t${it.slfy_name}")
            helper.setText(R.id.date, "时间：\t${it.cprq}")
        }
    }
}
