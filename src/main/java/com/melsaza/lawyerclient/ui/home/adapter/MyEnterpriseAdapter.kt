/*
 * Shows each CompanuByBean's company name in an item_firm_enterprise row and registers chat_taik
 * as a child click target whose taps reach the adapter's item-child click listener.
 */
package com.melsaza.lawyerclient.ui.home.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.CompanuByBean

class MyEnterpriseAdapter : JVBaseAdapter<CompanuByBean>(R.layout.item_firm_enterprise) {
    override fun convert(helper: BaseViewHolder, item: CompanuByBean?) {
        item?.let {
            helper.setText(R.id.tv_name, it.companyname)
            helper.addOnClickListener(R.id.chat_taik)
        }
    }
}
