/*
 * Runs CorrectRes calls in coroutines started by the base launch and publishes their results to
 * the UI through LiveData via postValue.
 */
package com.melsaza.lawyerclient.ui.correct.viewmodel

import androidx.lifecycle.MutableLiveData
import com.hyphenate.chat.EMConversation
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.bean.SignBean

class CorrectViewModel : BaseListViewModel<EMConversation>() {
    private val res = CorrectRes()

    val signRecord = MutableLiveData<SignBean>()
    val signResult = MutableLiveData<Int>()

    fun getSignRecord(lawyerId :String, ym:String) {
        launch {
            signRecord.postValue(res.getSignRecord(lawyerId, ym))
        }
    }

    fun getConversation(type: Int, loadMore: Boolean) {
        launch {
            // getConversation returns the full filtered list whatever loadMore is, so paging is
            // left entirely to getListData.
            getListData(loadMore) {
                res.getConversation(type)
            }
        }
    }

    fun sign(lawyerId: String) {
        launch(
            error = {
                if (it is ApiException) {
                    // Only API failures post their code; a successful sign posts nothing to
                    // signResult.
                    signResult.postValue(it.code)
                }
            }
        ) {
            res.sign(lawyerId)
        }
    }
}
