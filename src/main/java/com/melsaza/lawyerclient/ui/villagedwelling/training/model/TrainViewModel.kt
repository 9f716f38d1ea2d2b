package com.melsaza.lawyerclient.ui.villagedwelling.training.model

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.villagedwelling.LawyerTrainBean
import com.melsaza.lawyerclient.ui.villagedwelling.VillgeDwellingRepository

class TrainViewModel : BaseListViewModel<LawyerTrainBean>() {
    protected val villgeDwellingRepository: VillgeDwellingRepository by lazy {
        VillgeDwellingRepository()
    }

    fun getAllPeiXUn(loaderMore : Boolean,CommunityId : String){
        getListData(loaderMore){
            villgeDwellingRepository.getAllPeiXUn(CommunityId)
        }
    }

    fun getByStatePeiXUn(loaderMore : Boolean,CommunityId : String,State : String){
        // When no lawyer id is stored, getListData is never called, so no request is made and the
        // list keeps whatever it already shows.
        UserInfoStore.lawyerId?.let {
            getListData(loaderMore){
                villgeDwellingRepository.getByStatePeiXUn(CommunityId,it, State)
            }
        }
    }
}
