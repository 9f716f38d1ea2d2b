/*
 * Loads a lawyer's income records between two creation times, and the current user's lawyer
 * profile, from WalletRepository. incomeDetails feeds the paged list through getListData.
 * incomeDetailsPart puts one unpaged result into incomeBeans, and getLawyerById fills lawyerInfo.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.Lawyer
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.IncomeBean

class IncomeViewModel:BaseListViewModel<IncomeBean>() {
    var incomeBeans = MutableLiveData<List<IncomeBean>>()

    /**
     * Created on first use and then shared by all three loaders.
     */
    private val walletRepository by lazy { WalletRepository() }

    fun incomeDetails(isLoadMore:Boolean,lawyer_id: String,createtimebegin:String,createtimeend:String){
        getListData(isLoadMore){
            walletRepository.incomeDetails(lawyer_id,createtimebegin,createtimeend).apiData()
        }
    }

    fun incomeDetailsPart(
        lawyer_id: String,
        createtimebegin: String,
        createtimeend: String
    ) {
        // Each call replaces incomeBeans with the whole fetched list instead of adding to it.
        launch {
            incomeBeans.value = walletRepository.incomeDetails(lawyer_id,createtimebegin,createtimeend).apiData()
        }
    }

    var lawyerInfo = MutableLiveData<Lawyer>()
    fun getLawyerById(deviceId: String) {
        // Only fetched when a user is logged in
        launch(showLoading = false) {
            UserInfoStore.userId?.let {
                lawyerInfo.value = walletRepository.getLawyerById(it,deviceId)
            }
        }
    }

}
