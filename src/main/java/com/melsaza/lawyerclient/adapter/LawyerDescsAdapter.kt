/*
 * Reports a fixed count of four rows, one per TYPE constant from 0 to 3, whatever its data list
 * holds, and its convert binds nothing.
 */
package com.melsaza.lawyerclient.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.bean.TestBean

class LawyerDescsAdapter : JVBaseAdapter<TestBean>(0) {
    companion object {
        const val TYPE_HEAD = 0//头部
        const val TYPE_DESC = 1//简介
        const val TYPE_BIGDATA = 2//大数据
        const val TYPE_PRICE = 3//定价
    }

    override fun convert(helper: BaseViewHolder, item: TestBean?) {

    }

    override fun getItemCount(): Int {
        return TYPE_PRICE + 1
    }

}
