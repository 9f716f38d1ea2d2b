/*
 * Holds screen state for lawyer, tender, case, consult and payment requests: each public method
 * runs a call on a CompetitiveRes inside launch and writes the result into its own MutableLiveData
 * for observers. A single BiddingInfor instance lives as long as the view model, and callers fill
 * it through getBidis before addZCase sends it. Deposits also copy the returned PayBean into
 * UserInfoStore.
 */
package com.melsaza.basecomponent.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.AppintedLayerInfo
import com.melsaza.basecomponent.bean.AppointedLawyerBean
import com.melsaza.basecomponent.bean.BiddingInfor
import com.melsaza.basecomponent.bean.CaseFileByidInfo
import com.melsaza.basecomponent.bean.InviteTender
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.store.UserInfoStore
import com.pay.PayBean

class CompetitiveViewModel :BaseListViewModel<Any>(){
    var lawery = MutableLiveData<LawyerDetail>()
    val invite = MutableLiveData<InviteTender>()
    val zCase = MutableLiveData<JsonObject>()
    /**
     * Overrides the base class's addSuccess, so both AddConsult branches report through this one
     * stream.
     */
    override val addSuccess = MutableLiveData<JsonObject>()
    var lawyerSearch = MutableLiveData<List<AppintedLayerInfo>>()
    val addZCaseNumSuccess = MutableLiveData<JsonObject>()
    val caseFileById = MutableLiveData<CaseFileByidInfo>()
    val payPtBean = MutableLiveData<PayBean>()
    /**
     * Handed out by reference through getBidis, so changes callers make there are what addZCase
     * submits.
     */
    private val bidis = BiddingInfor()
    private val res = CompetitiveRes()
    fun getLawyerDetail(id:Int){
        launch {
            lawery.value = res.getLawyerDetail(id)
        }
    }


    fun getInviteTender(id:Int){
        launch {
            // apiData() unwraps the response before observers see it, while the other calls assign
            // their results directly.
            invite.value = res.getInviteTender(id).apiData()
        }
    }

    fun addZCaseNum(consultserviceid:String,id:String){
        launch {
            addZCaseNumSuccess.value = res.addZCaseNum(consultserviceid,id)
        }
    }


    fun caseDeposit(id:String,money:String,groupId:String){
        launch {
            val payBean = res.caseDeposit(id, money, groupId)
            // This uses postValue instead of value, and mPayBean keeps the same PayBean for code
            // that reads the store.
            payPtBean.postValue(payBean)
            UserInfoStore.mPayBean = payBean
        }

    }


    fun getCasefileByid(id:String){
        launch {
            caseFileById.value = res.getCasefileByid(id)
        }
    }
    fun getBidis() :BiddingInfor{
        return bidis
    }

    fun getRLawyerList(name: String,indexPage: Int){
        launch {
            // The name is wrapped in an AppointedLawyerBean as the query, and each call replaces
            // the previous list rather than appending the next page.
            lawyerSearch.value = res.getRLawyerList(AppointedLawyerBean(name),indexPage).toMutableList()
        }
    }



    fun AddConsult(city: String,province:String,town:String,area:String,name:String,lawyerid:String,lawyerphone:String,zcustomerid:String,hxuserid:String,servicetype:String,companyname:String,lawyername:String,consultserviceid: String) {
        launch {
            // An empty or "0" service type uses the plain consult request; others also send the company name
            if(TextUtils.isEmpty(servicetype)||servicetype =="0"){
                addSuccess.value = res.AddConsult(city,province,town,area,name,lawyerid,lawyerphone,zcustomerid,hxuserid,lawyername,consultserviceid)
            }else{
                addSuccess.value = res.AddConsult2(city,province,town,area,name,lawyerid,lawyerphone,zcustomerid,hxuserid,companyname,lawyername,consultserviceid)
            }

        }
    }

    /**
     * Submits the collected bidding info as a new case.
     */
    fun addZCase() {
        // Sends whatever bidis holds at call time, so fields never set through getBidis go out
        // with the values of a fresh BiddingInfor().
        launch {
            zCase.value = res.addZCase(bidis)
        }
    }
}
