/*
 * Exposes GroupRepository's two group-removal calls to the UI: each method starts a coroutine
 * through the inherited launch, awaits the repository and posts the reply JSON to msg for
 * observers.
 */
package com.hyphenate.easeui.jveaseui.store.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.RecommendLawerBean

class GroupViewModel : BaseListViewModel<RecommendLawerBean>() {

    val msg = MutableLiveData<JsonObject>()
    /**
     * Created on first use, so no repository exists until a removal is requested.
     */
    private val groupRepository by lazy { GroupRepository() }

    fun removeGroupByUser(customerId:String,id:Int,groupHxId:String){
        launch {
            // Setting value directly is only valid on the main thread, so this relies on launch
            // resuming there.
            msg.value=groupRepository.removeGroupByUser(customerId,id,groupHxId)
        }
    }

    fun removeGroupByUserQY(customerId:String,id:Int,groupHxId:String,companyName:String){
        launch {
            msg.value=groupRepository.removeGroupByUserQY(customerId,id,groupHxId,companyName)
        }
    }
}
