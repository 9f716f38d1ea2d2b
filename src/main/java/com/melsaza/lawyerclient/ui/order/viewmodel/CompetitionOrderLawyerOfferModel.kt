/*
 * Sends a lawyer's offer on a competition order through OrderRepository and reports back through
 * LiveData. Successful results land in orderSuccess or docCompetionResult, and error messages go
 * to showToast. Both requests run through the base launch with isShowDialog set to false.
 */
package com.melsaza.lawyerclient.ui.order.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.bean.DocCompetionBean
import com.melsaza.lawyerclient.bean.api.APIaddZLawyerOfferBean
import com.melsaza.lawyerclient.bean.api.APIdocumentServiceLawyerBean

class CompetitionOrderLawyerOfferModel :BaseListViewModel<Any>(){
    private val orderRepository: OrderRepository by lazy { OrderRepository() }
    val showToast = MutableLiveData<String>()
    val orderSuccess = MutableLiveData<JsonObject>()
    val docCompetionResult = MutableLiveData<DocCompetionBean>()

    fun addLawyerTender(mAPIaddZLawyerOfferBean:APIaddZLawyerOfferBean){
        launch({ e ->
            if (e is ApiException) {
                // Only ApiException code 1 reaches the user. Any other ApiException code is
                // dropped silently, while non-API errors always show their message.
                if (e.code == 1) {
                    showToast.postValue(e.message)
                }
            } else {
                showToast.postValue(e.message)
            }

        }, isShowDialog = false) { orderSuccess.value = orderRepository.addLawyerTender(mAPIaddZLawyerOfferBean) }
    }

    /**
     * Unlike addLawyerTender, this delivers its result with postValue rather than direct
     * assignment.
     */
    fun documentServiceLawyerAdd(mAPIaddZLawyerOfferBean:APIdocumentServiceLawyerBean){
        launch({ e ->
            if (e is ApiException) {
                showToast.postValue(e.message)
                // Any ApiException here also posts true on the refresh_competition_order_list
                // channel so listeners can reload the list. Other errors do not trigger this.
                Bus.with<Boolean>("refresh_competition_order_list").post(true)
            } else {
                showToast.postValue(e.message)
            }

        }, isShowDialog = false) { docCompetionResult.postValue(orderRepository.documentServiceLawyerAdd(mAPIaddZLawyerOfferBean)) }
    }

}
