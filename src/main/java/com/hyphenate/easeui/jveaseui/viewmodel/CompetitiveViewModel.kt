/*
 * Holds the screen state for picking a lawyer, opening a consultation, paying a case deposit and
 * filing a case. Each public method starts one coroutine through the inherited launch, calls the
 * matching CompetitiveRes request and writes the result into its own LiveData for the UI to
 * observe. The bidis object is shared mutable state: addZCase sends whatever it holds when called,
 * so callers must fill it first.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.bean.AppointedLawyerBean
import com.hyphenate.easeui.jveaseui.bean.BiddingInfor
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.AppintedLayerInfo
import com.melsaza.basecomponent.bean.CaseFileByidInfo
import com.melsaza.basecomponent.bean.InviteTender
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.store.UserInfoStore
import com.pay.PayBean

class CompetitiveViewModel : BaseListViewModel<Any>() {
    var lawery = MutableLiveData<LawyerDetail>()
    val invite = MutableLiveData<InviteTender>()
    val zCase = MutableLiveData<JsonObject>()
    override val addSuccess = MutableLiveData<JsonObject>()
    val modifySuccess = MutableLiveData<Any>()
    var lawyerSearch = MutableLiveData<MutableList<AppintedLayerInfo?>>()
    val caseFileById = MutableLiveData<CaseFileByidInfo>()
    val payPtBean = MutableLiveData<PayBean>()
    /**
     * Passed to the server as-is by addZCase; this class never resets it.
     */
    val bidis = BiddingInfor()
    private val res = CompetitiveRes()
    fun getLawyerDetail(id: Int) {
        launch {
            lawery.value = res.getLawyerDetail(id)
        }
    }

    fun getInviteTender(id: Int) {
        launch {
            invite.value = res.getInviteTender(id).apiData()
        }
    }

    fun caseDeposit(id: String, money: String, groupId: String) {
        launch {
            val bean =res.caseDeposit(id, money,groupId)
            // postValue hands the value to the main thread later, so observers may see it after
            // UserInfoStore already holds the same bean.
            payPtBean.postValue(bean)
            UserInfoStore.mPayBean =bean
        }
    }

    fun getCasefileByid(id: String) {
        launch {
            caseFileById.value = res.getCasefileByid(id)
        }
    }

    fun getRLawyerList(name: String, indexPage: Int) {
        launch {
            // Each call replaces the list with the requested page only; earlier pages are not
            // kept.
            lawyerSearch.value = res.getRLawyerList(AppointedLawyerBean(name), indexPage).toMutableList()
        }
    }

    fun modifyClientActName(actname: String) {
        launch({ }) {
            modifySuccess.value = res.modifyClientActName(actname)
        }
    }

    fun AddConsult(city: String, province: String, town: String, area: String,
                   name: String, lawyerid: String, lawyerphone: String,
                   zcustomerid: String, hxuserid: String, servicetype: String, companyname:String,lawyername:String,consultserviceid:String) {
        launch {
            // An empty servicetype or "0" uses AddConsult, which takes no companyname; any other
            // value, such as "2", uses AddConsult2 and sends companyname.
            if (TextUtils.isEmpty(servicetype) || servicetype == "0")
            addSuccess.value = res.AddConsult(city, province, town, area,
                name, lawyerid, lawyerphone, zcustomerid, hxuserid,lawyername,consultserviceid)
           else {  addSuccess.value = res.AddConsult2(city, province, town, area,
                    name, lawyerid, lawyerphone, zcustomerid,
                    hxuserid, companyname,lawyername,consultserviceid)
           }

        }
    }
    fun addZCase(){
        launch {
            zCase.value = res.addZCase(bidis)
        }
    }
}
