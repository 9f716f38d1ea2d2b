/*
 * Fetches the outpatient records for a service id through PublicServiceRepository and publishes
 * the list in service for observers to render.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.lawyerclient.bean.enterprise.MenZhenRecordBean
import com.melsaza.lawyerclient.ui.enterprise.publiservice.PublicServiceRepository

class OutpatientRecordsViewModel : BaseViewModel() {

    private val publicServiceRepository by lazy { PublicServiceRepository() }

    val service = MutableLiveData<List<MenZhenRecordBean>>()

    fun getServiceByCGServiceId(CGServiceId: String) {
        launch {
            // Each call replaces the previously published list, and the repository is created
            // lazily on the first request.
            service.value = publicServiceRepository.getServiceByCGServiceId(CGServiceId)
        }
    }

}
