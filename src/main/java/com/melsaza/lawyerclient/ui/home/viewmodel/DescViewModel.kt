/*
 * Loads data for a lawyer detail screen. Each public method starts a coroutine through the
 * inherited launch, awaits one call on ServiceRecordRes or BigDataRepository, and stores the
 * result in a MutableLiveData for observers. Nothing is returned to the caller. Some requests
 * share one LiveData, so whichever result arrives last replaces the earlier one.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.melsaza.basecomponent.bean.GroupCompanyInfo
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.lawyerclient.bean.APIPaginationBean
import com.melsaza.lawyerclient.bean.APISearchBean
import com.melsaza.lawyerclient.bean.BigData
import com.melsaza.lawyerclient.bean.Refereeyearlist
import com.melsaza.lawyerclient.bean.ServiceRecord
import com.melsaza.lawyerclient.ui.home.repository.ServiceRecordRes

class DescViewModel : LawyerDetailViewModel() {
    /**
     * Handles service records and company and group lookups; dataRes below handles the bigData
     * requests.
     */
    private val mRes = ServiceRecordRes()
    val serviceRecoud = MutableLiveData<List<ServiceRecord>>()//服务记录
    val groupData = MutableLiveData<JsonObject>()
    val serviceRecoud2 = MutableLiveData<PaginationBean<ServiceRecord>>()
    val companyInfo = MutableLiveData<GroupCompanyInfo>()
    val smallGroupId = MutableLiveData<JsonObject>()


    fun getCompanyCheckLawyerJoin(lawyerId: String, companyName: String) {
        launch {
            // Assigning value calls LiveData.setValue, which works only on the main thread, so the
            // coroutine has to resume there.
            groupData.value = mRes.getCompanyCheckLawyerJoin(lawyerId, companyName)
        }
    }

    fun companyInfo(companyName: String, groupHxId: String) {
        launch {
            companyInfo.value = mRes.companyInfo(companyName, groupHxId)
        }
    }

    fun getSmallGroupid(name: String, dadgroupid: String) {
        launch {
            smallGroupId.value = mRes.getSmallGroupid(name, dadgroupid)
        }
    }

    /**
     * Asks for page mPage with 5 records per page. The search filters only by id in the eleventh
     * field and leaves every other field null.
     */
    fun getServiceRecord(id: Int) {
        launch {
            serviceRecoud.value =
                mRes.getServiceRecord(
                    APIPaginationBean(
                        mPage, 5,
                        APISearchBean(null, null, null, null, null, null, null, null, null, null, id, null)
                    )
                )
        }
    }

    /**
     * Builds the same query as getServiceRecord but calls the expert endpoint and keeps the whole
     * pagination wrapper instead of a bare list.
     */
    fun getPmmediatorDetail(id: Int) {
        launch {
            serviceRecoud2.value =
                mRes.getExpertServiceRecord(
                    APIPaginationBean(
                        mPage, 5,
                        APISearchBean(null, null, null, null, null, null, null, null, null, null, id, null)
                    )
                )
        }
    }

    /**
     * Both getBigDataList and getZlawyerWenshuByNameAndLawFirm write here, so the later result
     * overwrites the earlier one.
     */
    val bigData = MutableLiveData<BigData>()
    private val dataRes = BigDataRepository()
    fun getBigDataList(it: String) {
        launch {
            bigData.value = dataRes.getBigDataList(it)
        }
    }

    fun getZlawyerWenshuByNameAndLawFirm(name: String, lawFirm: String){
        launch {
            var bigData2 = dataRes.getZlawyerWenshuByNameAndLawFirm(name, lawFirm)
            bigData.value = bigData2
        }
    }

    /**
     * Same as getServiceRecord(id) except that istype fills the last search field; both overloads
     * write to serviceRecoud.
     */
    fun getServiceRecord(id: Int, istype: Int) {
        launch {
            serviceRecoud.value =
                mRes.getServiceRecord(
                    APIPaginationBean(
                        mPage, 5,
                        APISearchBean(null, null, null, null, null, null, null, null, null, null, id, istype)
                    )
                )
        }
    }

    val refereeyearlist = MutableLiveData<List<Refereeyearlist>>()
    val causeActionResultList = MutableLiveData<List<Refereeyearlist>>()
    val areacourtList = MutableLiveData<List<Refereeyearlist>>()
    val trialprocedurelist = MutableLiveData<List<Refereeyearlist>>()
}
