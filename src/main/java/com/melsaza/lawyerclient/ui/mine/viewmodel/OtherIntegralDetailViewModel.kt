/*
 * Loads another customer's integral flow records by customerid and des through SettingRes. res is
 * set at construction, so it is ready before any call despite its later declaration.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.OtherIntegralFlowBean

class OtherIntegralDetailViewModel : BaseListViewModel<OtherIntegralFlowBean>() {

    fun getZintegralflow_one(loadmore: Boolean, customerid: String, des: CharSequence) {
        getListData(loadmore) {
            res.getZintegralflow_one(customerid, des)
        }
    }

    private val res = SettingRes()
}
