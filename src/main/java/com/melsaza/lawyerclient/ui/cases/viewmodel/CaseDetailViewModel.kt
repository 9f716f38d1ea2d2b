/*
 * Loads a case's progress, payment and spot-check feedback lists and its detail record, and
 * submits case-closing confirmation and new progress entries, publishing each result to its own
 * LiveData. Each method starts work through BaseViewModel.launch, calls the lazily built
 * CaseRepository and writes the result to the matching LiveData. The list loaders and addCasePress
 * also pass a failure block that logs under "caselog" and posts a fallback value. The methods
 * share no other state and need no call order.
 */
package com.melsaza.lawyerclient.ui.cases.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean
import com.melsaza.basecomponent.bean.ZcaseDetailInfo
import com.melsaza.http.api.ApiException

class CaseDetailViewModel : BaseViewModel() {
    /**
     * Built on first use by whichever request runs first, then reused by every later call.
     */
    private val caseRepository by lazy { CaseRepository() }
    /**
     * The three list holders are set to null when loading fails, so observers must handle null as
     * well as an empty list.
     */
    val geAppLawerCasePresslList = MutableLiveData<MutableList<CaseDetailViewpagerBean>>()
    val geAppLawerCasePayList = MutableLiveData<MutableList<CaseDetailViewpagerBean>>()
    val geAppLawerCaseFeedBackList = MutableLiveData<MutableList<CaseDetailViewpagerBean>>()
    val getAddCasePress = MutableLiveData<Boolean>()
    val confirmSuccess = MutableLiveData<JsonObject>()
    val zCaseDetail = MutableLiveData<ZcaseDetailInfo>()


    //我的案件进度列表
    fun geAppLawerCasePresslList(caseid: String) {
        launch({
            Log.d("caselog","我的案件进度列表,exception:${it.message}")
            geAppLawerCasePresslList.value = null
        }) {
            geAppLawerCasePresslList.value = caseRepository.geAppLawerCasePresslList(caseid).toMutableList()
        }
    }

    //我的案件付费状态列表
    fun geAppLawerCasePayList(caseid: String) {
        launch({
            Log.d("caselog"," 我的案件付费状态列表,exception:${it.message}")
            geAppLawerCasePayList.value = null
        }) {
            geAppLawerCasePayList.value = caseRepository.geAppLawerCasePayList(caseid).toMutableList()
        }
    }

    //案件详情抽查反馈列表
    fun geAppLawerCaseFeedBackList(caseid: String) {
        launch({
            Log.d("caselog"," 案件详情抽查反馈列表,exception:${it.message}")
            geAppLawerCaseFeedBackList.value = null
        }) {
            geAppLawerCaseFeedBackList.value = caseRepository.getCaseDetailFeedback(caseid).toMutableList()
        }
    }

    fun getZCaseDetail(id:String){
        launch {
            // id must be a decimal integer string, since toInt throws on anything else, for
            // example "12a".
            zCaseDetail.value = caseRepository.getZCaseDetail(id.toInt())
        }
    }


    //结案确认
    fun confirmEndButton(caseid: String, money: String, description: String) {
        launch {
            confirmSuccess.value = caseRepository.confirmEndButton(caseid, money, description)
        }
    }

    //添加案件进度
    fun addCasePress(caseid: String, content: String, remark: String, fileimg: String, remindobj:Int, remindtime: Long, proesstime:String,groupid:String,msg:String) {
        // An ApiException with a nonzero code posts true, one with code 0 posts nothing, and any
        // other failure posts false.
        launch({
            Log.d("caselog"," 添加案件进度,exception:${it.message}")
            if(it is ApiException){
                if (it.code !=0){
                    getAddCasePress.value = true
                }
            }else{
                getAddCasePress.value = false
            }

        }) {
             caseRepository.addCasePress(caseid,content,remark,fileimg,remindobj,remindtime,proesstime,groupid,msg)
            getAddCasePress.value = true
        }
    }

}
