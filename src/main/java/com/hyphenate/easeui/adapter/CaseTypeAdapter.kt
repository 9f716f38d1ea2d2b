/*
 * Fills the tv_name and tv_content views of item_case_detail from each CaseDetailBean's name and
 * content; a null item leaves the row unchanged.
 */
package com.hyphenate.easeui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.model.CaseDetailBean

class CaseTypeAdapter : BaseQuickAdapter<CaseDetailBean, BaseViewHolder>(R.layout.item_case_detail) {
    private var type: String? = null
    override fun convert(helper: BaseViewHolder, item: CaseDetailBean?) {
        item?.let {
            helper.setText(R.id.tv_name, item.name)
            helper.setText(R.id.tv_content, item.content)
        }

    }
}
