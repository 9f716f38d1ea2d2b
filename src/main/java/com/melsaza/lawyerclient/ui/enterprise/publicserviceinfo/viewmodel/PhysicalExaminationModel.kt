/*
 * Loads the test questions for a service id from PublicServiceRepository into companyTest for
 * observers to render. Each call overwrites the previous list, and the repository is created
 * lazily on first use.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.lawyerclient.bean.enterprise.CompanyTestBean
import com.melsaza.lawyerclient.ui.enterprise.publiservice.PublicServiceRepository

class PhysicalExaminationModel : BaseViewModel(){
    private val publicServiceRepository by lazy { PublicServiceRepository() }
    val companyTest = MutableLiveData<List<CompanyTestBean>>()

    fun getGetCGCompanyTestByServiceId(id:String){
        launch {
            companyTest.value = publicServiceRepository.getGetCGCompanyTestByServiceId(id)
        }
    }
}
