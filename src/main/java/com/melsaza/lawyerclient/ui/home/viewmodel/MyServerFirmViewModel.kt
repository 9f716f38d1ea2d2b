/*
 * Fetches a lawyer's groups, one page of ten at a time, and the companies linked to a lawyer and
 * group, publishing each result by replacing the value of a LiveData field.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.CompanuByBean
import com.melsaza.lawyerclient.bean.LawyerZGroupBean
import com.melsaza.lawyerclient.bean.PaginationBeanP
import com.melsaza.lawyerclient.bean.SearchBeanP

class MyServerFirmViewModel : BaseListViewModel<LawyerZGroupBean>() {

    private val myServerFirmRepository by lazy {
        MyServerFirmRepository()
    }


    var spellGroupMutableList = MutableLiveData<List<LawyerZGroupBean>>()

    var companyList = MutableLiveData<List<CompanuByBean>>()

    fun getLawyerZGroupList(lawyerhxid:String){
        launch {
            val bean = PaginationBeanP(mPage,10, SearchBeanP(lawyerhxid))
            // Only the list part of the response is kept, and it replaces the previous value
            // rather than being appended to it, so observers see a single page whose number comes
            // from mPage.
            spellGroupMutableList.value = myServerFirmRepository.getLawyerZGroupList(bean).apiData().list
        }
    }

    fun getCompanysAll( lawyerid:String, groupid:String){
        launch {
            companyList.value = myServerFirmRepository.getCompanysAll(lawyerid,groupid).apiData()
        }
    }
}
