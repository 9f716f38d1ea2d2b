/*
 * Loads a lawyer's document-service detail and updates the lawyer's monthly fee through
 * BookRepository, publishing each result through LiveData. A fee update builds an
 * UpdateMonthlyFeeInfo from UserInfoStore and sends it. An ApiException with code 1 counts as
 * success and writes the new package back into the stored ProfessorInfo.
 */
package com.hyphenate.easeui.jveaseui.book.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.hyphenate.easeui.jveaseui.bean.UpdateMonthlyFeeInfo
import com.hyphenate.easeui.utils.EaseUserUtils
import com.melsaza.basecomponent.base.PayViewModel
import com.melsaza.basecomponent.bean.BookDetailBean
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.http.api.ApiException

class BookViewModel : PayViewModel() {
    var monthlypackage = ""

    /**
     * A non-empty monthlypackage wins; otherwise the stored lawyer package is used, and a missing
     * one yields "".
     */
    val lawyerMonthlyPackage: String
    get() {
        return if (TextUtils.isEmpty(monthlypackage)) {
            UserInfoStore.getLawyerMonthlyPackage() ?: ""
        } else monthlypackage
    }

    private val bookRepository by lazy {
        BookRepository()
    }

    /**
     * Set to null when the request fails, so observers must handle null.
     */
    val getCaseDetail = MutableLiveData<BookDetailBean>()
    fun getDocumentServiceLawyerInfo(serviceid: Int, lawyerid: Int) {
        launch({
            getCaseDetail.value = null
        }) {
            getCaseDetail.value = bookRepository.getDocumentServiceLawyerInfo(lawyerid,serviceid)
        }
    }

    val alter = MutableLiveData<Boolean>()

    fun updateLawyerMonthlyFee(userMonthlyFee: String) {
        val updateLawyerMonthlyFee = getLawyerMonthlyFeeData(userMonthlyFee)
        // Errors that are not ApiException leave alter unset, so observers get no result.
        launch(for_error = {
            // The server reports the result through an ApiException; code 1 means the fee was updated
            if (it is ApiException) {
                if (it.code == 1) {
                    // The cast throws ClassCastException if the stored user is not a
                    // ProfessorInfo.
                    val userInfo = UserInfoStore.getUserInfo(ProfessorInfo::class.java) as ProfessorInfo
                    userInfo.monthlyPackage = updateLawyerMonthlyFee.monthlypackage
                    UserInfoStore.setUserInfo(userInfo)
                    EaseUserUtils.setForceUpdate(true)
                }
                alter.value = it.code == 1
            }
        }, showLoading = false) {
            bookRepository.updateLawyerMonthlyFee(updateLawyerMonthlyFee)
        }
    }

    /**
     * For a lawyer, an empty userMonthlyFee falls back to the stored package. For anyone else only
     * the lawyer id is sent. Each !! throws NullPointerException when the store has no value.
     */
    private fun getLawyerMonthlyFeeData(userMonthlyFee: String): UpdateMonthlyFeeInfo {
        var updateLawyerMonthlyFee: UpdateMonthlyFeeInfo
        updateLawyerMonthlyFee = if (asLawyer()) {
            UpdateMonthlyFeeInfo(UserInfoStore.getLawyerId()!!, if (TextUtils.isEmpty(userMonthlyFee))
                UserInfoStore.getLawyerMonthlyPackage()!! else userMonthlyFee)
        } else {
            UpdateMonthlyFeeInfo(UserInfoStore.getLawyerId()!!)
        }
        return updateLawyerMonthlyFee
    }
}
