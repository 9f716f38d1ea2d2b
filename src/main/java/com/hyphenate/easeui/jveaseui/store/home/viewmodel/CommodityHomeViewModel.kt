/*
 * Supplies a fixed list of six CommBean entries for a store home screen, each built with an id
 * from 0 to 5 and a mipmap icon resource passed through setType.
 */
package com.hyphenate.easeui.jveaseui.store.home.viewmodel

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.CommBean

class CommodityHomeViewModel : BaseListViewModel<CommBean>() {
    /**
     * A custom getter, so each read builds a fresh list of new CommBean objects; changes made to
     * one result do not carry over to the next read, and ids stay in the same order as the icons.
     */
    val data: List<CommBean>
        get() = mutableListOf(
            CommBean.Builder()
                .setId(0)
                .setType(R.mipmap.icon_store_home_one)
                .build(),
            CommBean.Builder()
                .setId(1)
                .setType(R.mipmap.icon_store_home_two)
                .build(),
            CommBean.Builder()
                .setId(2)
                .setType(R.mipmap.icon_store_home_three)
                .build(),
            CommBean.Builder()
                .setId(3)
                .setType(R.mipmap.icon_store_home_four)
                .build(),
            CommBean.Builder()
                .setId(4)
                .setType(R.mipmap.icon_store_home_five)
                .build(),
        CommBean.Builder()
            .setId(5)
            .setType(R.mipmap.icon_store_home_six)
            .build()
    )
}
