/*
 * Loads the village community list for the lawyer whose id is stored in UserInfoStore. It hands a
 * repository call to the inherited list-loading helper and passes the paging flag straight
 * through.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagequn.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.villagedwelling.VillageCommunity
import com.melsaza.lawyerclient.ui.villagedwelling.VillgeDwellingRepository

class VillageQunModel : BaseListViewModel<VillageCommunity>(){
    private val villgeDwellingRepository: VillgeDwellingRepository by lazy {
        VillgeDwellingRepository()
    }

    /**
     * Does nothing when no lawyer id is stored. Otherwise the lambda captures the id, so
     * getListData can run the request for either the first page or a further one.
     */
    fun getRCommunityIdbyLawyerId(loaderMore:Boolean){
        val lawyerid = UserInfoStore.getLawyerId()
        lawyerid?.let { getListData(loaderMore) {villgeDwellingRepository.getRCommunityIdbyLawyerId(it) } }
    }
}
