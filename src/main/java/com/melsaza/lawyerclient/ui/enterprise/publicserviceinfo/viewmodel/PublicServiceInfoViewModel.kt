/*
 * Submits feedback on a service through PublicServiceRepository and exposes the resulting string
 * in status.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.lawyerclient.ui.enterprise.publiservice.PublicServiceRepository

class PublicServiceInfoViewModel : BaseViewModel() {

    private val publicServiceRepository by lazy { PublicServiceRepository() }

    val status = MutableLiveData<String>()

    fun addCGServiceFeedBack(UserId: String,UserType: String,
                             CGServiceId: String,TContent: String,
                             Suggestion: String,Question: String,
                             ServiceTime: String){
        launch {
            // All seven arguments pass through unchanged and in the same order. Observers of
            // status receive whatever string the repository returns, and a repeat submission
            // replaces the earlier value.
            status.value = publicServiceRepository.addCGServiceFeedBack(UserId, UserType, CGServiceId, TContent, Suggestion, Question, ServiceTime)
        }
    }

}
