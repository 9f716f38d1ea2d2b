/*
 * Asks PublicServiceRepository to set the status for an id inside the base class's launch block,
 * and publishes the string it returns in status for observers.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.lawyerclient.ui.enterprise.publiservice.PublicServiceRepository

class RectificationFeedbackModel : BaseViewModel() {
    private val publicServiceRepository by lazy { PublicServiceRepository() }
    val status = MutableLiveData<String>()
    fun setStatus(id: String, status: String) {
        launch {
            // The label is needed because the parameter named status shadows the LiveData field of
            // the same name.
            this@RectificationFeedbackModel.status.value = publicServiceRepository.setStatus(id, status)
        }
    }

}
