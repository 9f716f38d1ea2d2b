/*
 * Loads village data for the signed-in lawyer through VillgeDwellingRepository and publishes each
 * result on its own LiveData: the lawyer's linked communities, a community's public posts and a
 * community's banner images. Each fetch runs inside launch from BaseListViewModel and replaces the
 * whole LiveData value.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic.model

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.villagedwelling.ImageBanner
import com.melsaza.lawyerclient.bean.villagedwelling.VillageCommunity
import com.melsaza.lawyerclient.bean.villagedwelling.VillageDynamic
import com.melsaza.lawyerclient.ui.villagedwelling.VillgeDwellingRepository

class VillageDynamicViewModel : BaseListViewModel<VillageDynamic>() {
    private val villgeDwellingRepository by lazy { VillgeDwellingRepository() }
    val community = MutableLiveData<List<VillageCommunity>>()
    val villageDynamicLiveData=MutableLiveData<List<VillageDynamic>>()
    val  imageBannerLiveData= MutableLiveData<List<ImageBanner>>()
    fun getRCommunityIdbyLawyerId() {
        // With no lawyerId stored nothing is requested, so community keeps whatever value it
        // already had.
        UserInfoStore.lawyerId?.let {
            launch {
                // Setting value directly requires the main thread, so this relies on launch
                // running its block there.
                community.value = villgeDwellingRepository.getRCommunityIdbyLawyerId(it)
            }
        }
    }
    fun getPublicComm(CommunityId:String){
        launch {
            villageDynamicLiveData.value=villgeDwellingRepository.getPublicComm(CommunityId,"村居动态","其他")
        }

    }
    fun getCommunityBanner(RCommunityId:String){
        launch{
            imageBannerLiveData.value=villgeDwellingRepository.getCommunityBanner(RCommunityId)
        }
    }
}
