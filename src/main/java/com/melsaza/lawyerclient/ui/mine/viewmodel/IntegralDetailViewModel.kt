/*
 * Loads point-flow records one page at a time. getIntegralFlow asks SettingRes for the page that
 * paginationBean describes and passes that page's list to getListData along with isloadMore.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.IntegralFlowBean
import com.melsaza.lawyerclient.bean.PaginationBeanJ

class IntegralDetailViewModel:BaseListViewModel<IntegralFlowBean>() {
    private val res = SettingRes()
    fun getIntegralFlow(isloadMore:Boolean, paginationBean: PaginationBeanJ) {
        getListData(isloadMore){
            res.getlIntegralFlow(paginationBean).list
        }
    }
}
