/*
 * Forwards case, tender, quote and consultation actions from a dialog to a TenderRes instance and
 * publishes the results through LiveData fields that the UI observes. Each action runs inside the
 * inherited launch block. Several actions read the single Case held in mCase, which getCase
 * returns, so callers must fill that case before triggering them. The value of servicetype decides
 * which endpoint variant is called for deposits, case creation and consultations.
 */
package com.melsaza.basecomponent.dialog.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.bean.Case
import com.melsaza.basecomponent.bean.LawyerCaseReportBean
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bean.InviteTender
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException
import com.pay.PayBean

class TenderViewModel : DialogViewModel() {
    private val mTRes = TenderRes()
    /**
     * The one Case instance shared by the send, deposit and addZCase calls; changes made through
     * getCase are seen by every later call.
     */
    private val mCase = Case()
    /**
     * Callers fill this public report before calling doLawyerCaseReport, which submits it as it
     * stands.
     */
    val caseReport = LawyerCaseReportBean()

    val success = MutableLiveData<JsonObject?>()

    val uptInviteSuccess = MutableLiveData<JsonObject?>()
    val payPtBean = MutableLiveData<PayBean>()
    val service = MutableLiveData<Boolean?>()
    val hall = MutableLiveData<Boolean?>()
    val report = MutableLiveData<Boolean?>()
    val invite = MutableLiveData<InviteTender>()
    val zCase = MutableLiveData<JsonObject>()
    val orderTypes = MutableLiveData<List<ConsulTypeBean>?>()
    val addSuccess = MutableLiveData<JsonObject?>()
    val addZCaseNumSuccess = MutableLiveData<JsonObject?>()

    /**
     * 传递给客服
     */
    fun sendToService() {
        // On an ApiException, service becomes true only when the code is 1 and false for any other
        // code. Other exceptions leave it unchanged. A successful call posts nothing here.
        launch(failAction = { e: Exception ->
            if (e is ApiException) {
                service.value = e.code == 1
            }
        }, isShowLoading = false) {
            mTRes.sendZConsultService(mCase)
        }
    }

    /**
     * 存入 招投标大厅
     */
    fun sendToHall() {
        launch(failAction = { e: Exception ->
            if (e is ApiException) {
                hall.value = e.code == 1
            }
        }, isShowLoading = false) {
            // A successful response goes to success, while ApiException failures go to hall as
            // code == 1.
            success.value = mTRes.sendInviteTender(mCase)
        }
    }

    fun sendToHall2() {
        launch(failAction = { e: Exception ->
            if (e is ApiException) {
                hall.value = e.code == 1
            }
        }, isShowLoading = false) {
            // Same flow as sendToHall, but the case is sent through sendInviteTender2.
            success.value = mTRes.sendInviteTender2(mCase)
        }
    }

    /**
     * 提交C端律师报价
     */
    fun doLawyerCaseReport() {
        launch(failAction = { e: Exception ->
            if (e is ApiException) {
                report.value = e.code == 1
            }
        }, isShowLoading = false) {
            mTRes.lawyerReportCaseReport(caseReport)
        }
    }

    /**
     * 查看招投标 详情
     */
    fun getInviteTender(id: Int) {
        launch {
            // The response is unwrapped with apiData before it is posted to invite.
            invite.value = mTRes.getInviteTender(id).apiData()
        }
    }

    /**
     * 添加C端咨询律师id
     */
    fun addZLegalCounsel(id: String) {
        launch {
            mTRes.addZLegalCounsel(id)
        }
    }

    /**
     * 存入 待定 调整出价、 指定律师
     * @param isAssign Boolean true：指定 false：协商
     */
    fun tenderDeposit(isAssign: Boolean) {
        launch {
            // Picks the deposit endpoint. If isAssign is true, it uses tenderDeposit. Otherwise a
            // servicetype other than "1" uses tenderDeposit2; for example, "0" or null takes this
            // path. Only "1" uses tenderDeposit3.
            val bean = if (isAssign) {
                mTRes.tenderDeposit(getCase())
            } else if (getCase().servicetype != "1") {
                mTRes.tenderDeposit2(getCase())
            } else {
                mTRes.tenderDeposit3(getCase())
            }
            // postValue delivers the bean to observers asynchronously. The same bean is also kept
            // in UserInfoStore.mPayBean for later use.
            payPtBean.postValue(bean)
            UserInfoStore.mPayBean = bean
        }
    }

    /**
     * 协商出价
     */
    fun uptInviteTender() {
        launch {
            uptInviteSuccess.value = mTRes.uptInviteTender(getCase())
        }
    }

    override fun getCase(): Case {
        return mCase
    }

    fun addZCase() {
        launch {
            // Only servicetype "0" uses addZCase; any other value, null included, uses addZCase2.
            zCase.value = if (mCase.servicetype != "0") {
                mTRes.addZCase2(mCase)
            } else {
                mTRes.addZCase(mCase)
            }
        }
    }

    fun getAppCustomerConsulTypeList() {
        launch {
            val list = mTRes.getOrderType(0)
            // The order types are fetched with the fixed argument 0 and posted as a mutable copy.
            orderTypes.postValue(list.toMutableList())
        }
    }

    fun addZCaseNum(consultserviceid: String, id: String) {
        launch {
            addZCaseNumSuccess.value = mTRes.addZCaseNum(consultserviceid, id)
        }
    }

    fun AddConsult(
        city: String,
        province: String,
        town: String,
        area: String,
        name: String,
        lawyerid: String,
        lawyerphone: String,
        zcustomerid: String,
        hxuserid: String,
        servicetype: String,
        companyname: String,
        lawyername: String,
        consultserviceid: String
    ) {
        launch {
            // An empty servicetype or "0" calls AddConsult, which omits companyname. Any other
            // value calls AddConsult2, which also sends companyname.
            if (TextUtils.isEmpty(servicetype) || servicetype == "0") {
                addSuccess.value = mTRes.AddConsult(
                    city,
                    province,
                    town,
                    area,
                    name,
                    lawyerid,
                    lawyerphone,
                    zcustomerid,
                    hxuserid,
                    lawyername,
                    consultserviceid
                )
            } else {
                addSuccess.value = mTRes.AddConsult2(
                    city,
                    province,
                    town,
                    area,
                    name,
                    lawyerid,
                    lawyerphone,
                    zcustomerid,
                    hxuserid,
                    companyname,
                    lawyername,
                    consultserviceid
                )
            }
        }
    }
}
