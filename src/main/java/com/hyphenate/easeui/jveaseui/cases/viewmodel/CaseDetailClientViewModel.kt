/*
 * Loads, confirms and refunds a client's case through CaseCRepository and publishes each outcome
 * to a MutableLiveData that the screen observes. Each public method runs its repository call
 * inside the inherited launch block and passes an error lambda that writes the failure value. Both
 * refund methods write to the same applyRefund field. The callback overloads publish nothing and
 * only run their action for an ApiException with code 1.
 */
package com.hyphenate.easeui.jveaseui.cases.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.PayViewModel
import com.melsaza.basecomponent.bean.AddCaseDepositBean
import com.melsaza.basecomponent.bean.CaseDetailClientBean
import com.melsaza.basecomponent.bean.ZcaseDetailInfo
import com.melsaza.basecomponent.util.XLog
import com.melsaza.http.api.ApiException

// 委托人的案件详情
class CaseDetailClientViewModel : PayViewModel() {
    /**
     * Created on the first repository call, so a view model that never loads data never builds
     * one.
     */
    private val caseRepository by lazy {
        CaseCRepository()
    }

    /**
     * Gets null when the load fails, so observers must treat null as a failed load rather than an
     * empty case.
     */
    val getCaseDetail = MutableLiveData<CaseDetailClientBean?>()

    val getServiceDetail = MutableLiveData<CaseDetailClientBean?>()

    val addCaseDeposit = MutableLiveData<Boolean>()
    val caseConfirm = MutableLiveData<Boolean>()
    val zCaseDetail = MutableLiveData<ZcaseDetailInfo?>()
    val applyRefund = MutableLiveData<JsonObject?>()

    val sendTender2kfResult = MutableLiveData<JsonObject?>()

    val showToast = MutableLiveData<String>()

    fun getCase(caseid: String) {
        launch(onError = {
            getCaseDetail.value = null
        }) {
            val data = caseRepository.getCase(caseid).apiData()
            this.getCaseDetail.value = data
        }
    }

    fun getZCaseDetail(id: String) {
        launch {
            // toInt throws NumberFormatException for an id such as "12a", and this happens before
            // the repository is called.
            zCaseDetail.value = caseRepository.getZCaseDetail(id.toInt())
        }
    }

    fun applyRefund(
        zcaseid: String,
        lawyerphone: String,
        casefileid: String,
        refundamount: String,
        customername: String,
        lawyerid: Int,
        lawyername: String,
        kefuname: String,
        refundreason: String
    ) {
        launch {
            applyRefund.value = caseRepository.applyRefund(
                zcaseid,
                lawyerphone,
                casefileid,
                refundamount,
                customername,
                lawyerid,
                lawyername,
                kefuname,
                refundreason
            )
        }
    }

    fun applyRefund2Chat(
        ordernumber: String,
        refundtype: String,
        customername: String,
        lawyerid: String,
        refundamount: String,
        lawyername: String,
        kefuname: String
    ) {
        launch {
            // Shares applyRefund with the nine-argument variant, so an observer cannot tell which
            // call produced the value.
            applyRefund.value = caseRepository.applyRefund(
                ordernumber,
                refundtype,
                customername,
                lawyerid,
                refundamount,
                lawyername,
                kefuname
            )
        }
    }

    /**
     * 添加委托定金订单
     */
    fun addCaseDeposit(addCaseDepositBean: AddCaseDepositBean) {
        launch(onError = { e ->
            XLog.d("devtag", " 添加委托定金订单,exception:${e.message}")
            // 异常消息为“成功”时同样视为添加成功
            this.addCaseDeposit.value = (e.message == "成功")
        }) {
            caseRepository.addCaseDeposit(addCaseDepositBean)
            // True is written only after the repository call returns without throwing.
            addCaseDeposit.value = true
            XLog.d("devtag", " 添加委托定金订单成功")
        }
    }

    fun caseConfirm(caseid: String, status: String) {
        launch(onError = {
            this.caseConfirm.value = false
        }) {
            caseRepository.caseConfirm(caseid, status)
            this.caseConfirm.value = true
        }
    }

    /**
     * When the call returns normally, nothing is published and action does not run.
     */
    fun caseConfirm(caseid: String, status: String, action: () -> Unit) {
        launch(onError = { e ->
            if (e is ApiException && e.code == 1) {
                action()
            }
        }, isShowLoading = false) {
            caseRepository.caseConfirm(caseid, status)
        }
    }

    fun getViewBiddingById(it: String) {
        launch(onError = {
            getServiceDetail.value = null
        }, isShowLoading = false) {
            // Also cleared to null on failure, so the null-means-failure rule of getCaseDetail
            // applies here too.
            getServiceDetail.value =
                caseRepository.getViewBiddingById(it)
        }
    }

    /**
     * The result is not observable through LiveData, and action fires only for an ApiException
     * with code 1.
     */
    fun updatezconsultservice(serviceId: String, s: String, action: () -> Unit) {
        launch(onError = { e ->
            if (e is ApiException && e.code == 1) {
                action()
            }
        }, isShowLoading = false) {
             caseRepository.updatezconsultservice(serviceId, s)
        }
    }
}
