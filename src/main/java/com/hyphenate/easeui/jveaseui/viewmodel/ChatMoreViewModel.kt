/*
 * Returns a new single-entry CommBean list each call; its only item carries the "report" label,
 * and nothing is fetched.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.CommBean

class ChatMoreViewModel : BaseListViewModel<CommBean>() {


    fun getData(): MutableList<CommBean> {
        return mutableListOf(
            CommBean.Builder()
                .setName("举报")
                .build()

        )
    }
}
