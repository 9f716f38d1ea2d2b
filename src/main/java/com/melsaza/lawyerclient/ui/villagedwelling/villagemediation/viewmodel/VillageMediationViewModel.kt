/*
 * Loads the signed-in lawyer's mediation list by passing a suspend lambda that calls the
 * repository to the base class's getListData, along with the loadMore flag.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagemediation.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.villagedwelling.MediationListBean

class VillageMediationViewModel : BaseListViewModel<MediationListBean>() {
    /**
     * The repository is created on first use.
     */
    private val villageMediationRepository: VillageMediationRepository by lazy { VillageMediationRepository() }
    fun getVillageMediationList(loadMore: Boolean) {
        // If no lawyer id is stored, nothing is requested and getListData is not called.
        UserInfoStore.getLawyerId()?.let {
            getListData(
                loadMore,
                { villageMediationRepository.getVillageMediationList(lawyerId = it) })
        }
    }
}
