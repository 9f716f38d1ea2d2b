/*
 * Loads paged lists of training entries for a community into the list state of BaseListViewModel,
 * using a lazily created repository either unfiltered or filtered by state for the current lawyer.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.training.model

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.villagedwelling.LawyerTrainBean
import com.melsaza.lawyerclient.ui.villagedwelling.VillgeDwellingRepository

class TrainViewModel : BaseListViewModel<LawyerTrainBean>() {
    protected val villgeDwellingRepository: VillgeDwellingRepository by lazy {
        VillgeDwellingRepository()
    }

    fun getAllPeiXUn(loaderMore : Boolean,communityId : String){
        getListData(loaderMore){
            villgeDwellingRepository.getAllPeiXUn(communityId)
        }
    }

    fun getByStatePeiXUn(loaderMore : Boolean,communityId : String,state : String){
        // When UserInfoStore.lawyerId is null, no request is started and the current list stays
        // unchanged.
        UserInfoStore.lawyerId?.let {
            getListData(loaderMore){
                villgeDwellingRepository.getByStatePeiXUn(communityId,it, state)
            }
        }
    }
}
