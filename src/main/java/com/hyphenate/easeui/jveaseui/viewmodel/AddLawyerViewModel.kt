/*
 * Holds observable state for picking regions: getArea_2 loads top-level areas into area, and
 * getAreaCity loads the children of a chosen area into areaCity. Each call first sets its LiveData
 * to null, then fills it from a repository call started through the base view model's launch.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.hyphenate.easeui.dialog.AskRepository
import com.hyphenate.easeui.jveaseui.bean.AddLawyerGoodatBean
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.ConsulTypeBean

class AddLawyerViewModel : BaseViewModel() {
    val askRepository:AskRepository by lazy { AskRepository() }
    val goodAtBeans :MutableLiveData<MutableList<AddLawyerGoodatBean>> = MutableLiveData()

    val area:MutableLiveData<List<AreaBean>?> = MutableLiveData()

    val areaCity:MutableLiveData<List<AreaBean>?> = MutableLiveData()

    //新增律师类型
    val appCustomerConsulTypeList : MutableLiveData<MutableList<ConsulTypeBean>?> =
        MutableLiveData()

    /**
     * 1级地区
     */
    fun getArea_2(){
        // Clearing first makes observers receive null while the request runs, so an earlier list
        // is not shown as current.
        area.value = null
        launch {area.value = askRepository.getArea()}
    }

    /**
     * 下级地区
     */
    fun getAreaCity(areaBean: AreaBean){
        areaCity.value = null
        // Child areas are looked up by the parent's code, so only that field of the passed bean is
        // used.
        launch {areaCity.value = askRepository.getParentArea(areaBean.code)}
    }
}
