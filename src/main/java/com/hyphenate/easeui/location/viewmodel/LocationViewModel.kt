/*
 * Loads area lists from a lazily created repository inside launch blocks. Each result is published
 * through its own LiveData field.
 */
package com.hyphenate.easeui.location.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.AreaBean

class LocationViewModel : BaseViewModel() {


    private val locationRepository by lazy {
        LocationRepository()
    }

    val areaList = MutableLiveData<List<AreaBean>>()
    fun getArea() {
        launch {
            areaList.postValue(locationRepository.getArea())
        }
    }

    val parentAreaList = MutableLiveData<List<AreaBean>>()
    fun getParentArea(areaBean: AreaBean) {
        launch {
            // Only the given area's code is used in the lookup.
            parentAreaList.value = locationRepository.getParentArea(areaBean.code)
        }
    }

}
