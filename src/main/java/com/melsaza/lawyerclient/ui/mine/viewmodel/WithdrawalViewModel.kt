/*
 * Exposes a lawyer's withdrawal history in two ways. withdrawalDetails feeds the repository call
 * into the inherited paged list loading. withdrawalDetailsPart fetches the list once and publishes
 * it through withdrawalBeans.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.WithdrawalBean

class WithdrawalViewModel : BaseListViewModel<WithdrawalBean>() {
    var withdrawalBeans = MutableLiveData<List<WithdrawalBean>>()
    private val walletRepository by lazy { WalletRepository() }


    fun withdrawalDetails(
        loadMore: Boolean,
        lawyer_id: String,
        createtimebegin: String,
        createtimeend: String
    ) {
        // The loadMore flag goes to getListData, but the same lawyer and date range are requested
        // whatever the page.
        getListData(loadMore) {
            walletRepository
                .withdrawalDetails(lawyer_id, createtimebegin, createtimeend)

        }
    }

    fun withdrawalDetailsPart(
        lawyer_id: String,
        createtimebegin: String,
        createtimeend: String
    ) {
        launch {
            // Each call replaces the whole observed list rather than adding to it.
            withdrawalBeans.value = walletRepository
                .withdrawalDetails(lawyer_id, createtimebegin, createtimeend)
        }

    }
}
