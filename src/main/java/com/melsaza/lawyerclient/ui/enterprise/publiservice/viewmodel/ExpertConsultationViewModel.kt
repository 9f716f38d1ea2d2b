package com.melsaza.lawyerclient.ui.enterprise.publiservice.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.enterprise.MenZhen
import com.melsaza.lawyerclient.ui.enterprise.publiservice.PublicServiceRepository

/**
 * Expert consultations (会诊) of the current lawyer, 10 a page, filtered by status.
 */
class ExpertConsultationViewModel : BaseListViewModel<MenZhen>() {

    private val repository by lazy { PublicServiceRepository() }

    fun getServiceStatus(isLoadMore: Boolean, status: String) {
        getListData(isLoadMore) {
            repository.getServiceStatus(UserInfoStore.getLawyerId() ?: "", status, mPage, 10)
        }
    }

    /**
     * The status sent for a tab: "" (all), 待开始, 整改中 or 已完成.
     */
    fun getStatus(index: Int): String {
        return when (index) {
            1 -> "待开始"
            2 -> "整改中"
            3 -> "已完成"
            else -> ""
        }
    }
}
