/*
 * Defines a list adapter for String items that inflates item_mine_action for each row.
 */
package com.melsaza.lawyerclient.ui.cased.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R

class CasedAdapter : JVBaseAdapter<String>(R.layout.item_mine_action) {

    override fun convert(helper: BaseViewHolder, item: String?) {

    }
}
