/*
 * Adds service-record loading to LawyerDetailViewModel: getPersonDetail wraps an id in
 * APIDetailBean, asks PersonDescRes for that page and replaces the value in serviceRecoud with the
 * result.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.lawyerclient.bean.APIDetailBean
import com.melsaza.lawyerclient.bean.ServiceRecord

 open class PersonDescViewModel : LawyerDetailViewModel() {

    private val mRes = PersonDescRes()

    val serviceRecoud = MutableLiveData<PaginationBean<ServiceRecord>>()

    fun getPersonDetail(id :Int){
        launch {
            serviceRecoud.value = mRes.getPersonDetail(APIDetailBean(id))
        }
    }

}
