/*
 * Sends an apply request for an id and type with the stored lawyer id and professor HX id, without
 * a loading indicator, and reports the outcome through state.
 */
package com.melsaza.lawyerclient.ui.correct.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class DetailViewModel : BaseViewModel() {

    private val res = CorrectRes()

    val state = MutableLiveData<Boolean>()

    fun addCotLawApply(id: Int, type: Int) {
        launch({
            // Only an ApiException changes state: true when its code is 1, false for any other
            // code. Other errors leave state unchanged.
            if (it is ApiException) state.value = it.code == 1
        }, showLoading = false) {
            res.addCotLawApply(
                UserInfoStore.getLawyerId(),
                UserInfoStore.getProfessorHXId(),
                id,
                type
            )
        }
    }
}
