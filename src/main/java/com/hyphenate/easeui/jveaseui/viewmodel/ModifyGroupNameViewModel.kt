/*
 * Runs a group rename through a lazily created repository: uptGroupName clears areaLiveData, then
 * sets it to the repository result inside BaseViewModel's launch.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.AreaBean

class ModifyGroupNameViewModel: BaseViewModel()  {

    private val modifyGroupNameRepository by lazy { ModifyGroupNameRepository() }
    val alter = MutableLiveData<Boolean>()
    val areaLiveData = MutableLiveData<Any>()
    val areaCityLiveData = MutableLiveData<List<AreaBean>?>()
    /**
     * 群名称
     */
    fun uptGroupName(groupbuyname: String, hxgroupid: String) {
        // Observers first receive null here, before any result, so they must accept null as a
        // pending state.
        areaLiveData.value = null
        launch { areaLiveData.value= modifyGroupNameRepository.uptGroupName(groupbuyname, hxgroupid)}
    }







    var areaStreetLiveData = MutableLiveData<List<AreaBean>?>()


    var areaCommunityLiveData= MutableLiveData<List<AreaBean>?>()


}
