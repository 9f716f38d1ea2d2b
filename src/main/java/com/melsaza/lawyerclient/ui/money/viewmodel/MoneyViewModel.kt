/*
 * Runs withdrawal requests through the base view model's launch and reports the outcome through
 * isSuccess, which DrawMoneyActivity observes.
 */
package com.melsaza.lawyerclient.ui.money.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class MoneyViewModel : BaseViewModel() {

    private val moneyRepository by lazy { MoneyRepository() }

    /**
     * Only the error callbacks below post to it: an ApiException with code 1 counts as success,
     * and any other failure posts false.
     */
    val isSuccess = MutableLiveData<Boolean>()

    /**
     * 提现申请
     */
    fun addZWxCashApply(num:String){
        launch(block ={
            UserInfoStore.getUserId()?.let {
                moneyRepository.addZWxCashApply(num,it)
            }
        }, error = {
            if (it is ApiException) {
                isSuccess.postValue(it.code==1)
            } else {
                isSuccess.postValue(false)
            }
        })
    }

    /**
     * 提现申请
     */
    fun addZWxCashApplyN(num:String, bankaccount:String, realname:String, bankname:String){
        // Variant for requests that carry bank details; it reports results the same way.
        launch(block ={
            UserInfoStore.getUserId()?.let {
                moneyRepository.addZWxCashApply(num,it, bankaccount, realname, bankname)
            }
        }, error = {
            if (it is ApiException) {
                isSuccess.postValue(it.code==1)
            } else {
                isSuccess.postValue(false)
            }
        })
    }

}
