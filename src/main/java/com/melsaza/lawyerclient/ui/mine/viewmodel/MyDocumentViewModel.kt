/*
 * Loads pages of the lawyer's documents and confirms a document service. List loads hand
 * getListData a block that builds a request from mPage, the number 10 and the search filter;
 * confirmation results reach observers through updateResult.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.DocConfirmBean
import com.melsaza.lawyerclient.bean.MyDocumentBean
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.SearchBean

class MyDocumentViewModel : BaseListViewModel<MyDocumentBean>() {

    private val myDocumentRepository by lazy { MyDocumentRepository() }
    val updateResult = MutableLiveData<DocConfirmBean>()

    fun getMyDocumentsList(loadMore: Boolean, searchBean: SearchBean) {
        getListData(loadMore) {
            val page = PaginationBean(mPage, 10, searchBean)
            myDocumentRepository.geAppLaywerDocumentsList(page).apiData().list
        }
    }

    fun documentServiceConfirm(paymentprice: String, serviceid: String, deliverydate: Long) {
        launch({ }, { }, false) {
            val bean = myDocumentRepository.documentServiceConfirm(paymentprice, serviceid, deliverydate)
            // postValue lets the result be published from inside the coroutine without switching
            // to the main thread.
            updateResult.postValue(bean)
        }
    }
}
