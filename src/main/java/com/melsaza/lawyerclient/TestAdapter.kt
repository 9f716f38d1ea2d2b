/*
 * Adapter that inflates item_test for each row and hands each holder and item to convert.
 */
package com.melsaza.lawyerclient

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.bean.TestBean

class TestAdapter : JVBaseAdapter<Any?>(R.layout.item_test) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item stays null, but any non-null item that is not a TestBean throws
        // ClassCastException.
        val bean = item as TestBean?
    }
}
