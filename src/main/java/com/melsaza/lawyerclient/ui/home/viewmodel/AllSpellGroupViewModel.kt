/*
 * Loads paged customer lists and group-member lists through HomeRepository and passes each result
 * list to the inherited getListData along with loadMore. It also sends a consult request: the JSON
 * result goes to service, and an API error code goes to signCode. The two customer loaders differ
 * only in the repository call and the tag string placed in SearchBeanN.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.bean.PaginationBeanN
import com.melsaza.lawyerclient.bean.SearchBeanN
import com.melsaza.lawyerclient.bean.SpellGroupUserBean

class AllSpellGroupViewModel : BaseListViewModel<SpellGroupUserBean>() {
    /**
     * Created on first use, so every call on this view model shares one repository.
     */
    private val homeRepository by lazy { HomeRepository() }
    val service = MutableLiveData<JSONObject>()
    val signCode = MutableLiveData<Int>()
    fun getGroupCustomer(
        groupid: String,
        lawyerid: String,
        lawermobile: String,
        loadMore: Boolean
    ) {
        getListData(loadMore) {
            // Asks for 10 rows of page mPage, a page counter kept by the base class, and the block
            // yields the response's list.
            val result = homeRepository.getGroupCustomer(
                PaginationBeanN(
                    mPage, 10, SearchBeanN(
                        lawyerid, groupid, lawermobile
                        , "pt"
                    )
                )
            )
            (result.apiData()!!).list
        }
    }
    fun getQYGroupCustomer(
        groupid: String,
        lawyerid: String,
        lawermobile: String,
        loadMore: Boolean
    ) {
        getListData(loadMore) {
            val result = homeRepository.getQYGroupCustomer(
                PaginationBeanN(
                    mPage, 10, SearchBeanN(
                        lawyerid, groupid, lawermobile
                        , "qy"
                    )
                )
            )
            (result.apiData()!!).list
        }
    }

    fun groupMemberResponseListN(loadMore: Boolean, groupId: String) {
        // Sends only the group id, with no page number or size.
        getListData(loadMore) {
            homeRepository.groupMemberResponseListN(
                groupId
            ).list
        }
    }

    fun addLawyerKuFuConsult(kefuid: String, kefuhxid: String, lawyerid: String, lawyerhxid: String) {
        launch(
            {
                // Report the API error code so the UI can react to it
                if (it is ApiException) {
                    // Only ApiException failures reach signCode; other errors leave it unchanged.
                    signCode.postValue(it.code)
                }
            }) {
            service.value = homeRepository.addLawyerKuFuConsult(kefuid, kefuhxid, lawyerid, lawyerhxid)
        }
    }
}
