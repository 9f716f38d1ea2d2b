/*
 * Loads lawyer, service and feedback data for the company screens and sends the repository's write
 * requests, publishing each outcome through a MutableLiveData field that observers read. Each
 * public method starts a coroutine via BaseViewModel.launch, awaits one CompanyRepository call and
 * assigns the result to its field. Any failure first sets the field to null. For the write calls,
 * an ApiException then replaces that null with its code as a string, so observers see either the
 * server value, a code string, or null. The feedback list field is shared by two loaders, so the
 * one that finishes last decides what observers see.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.bean.api.DistributionLawyerConsultationBean
import com.melsaza.lawyerclient.bean.api.DistributionLawyerOutpatientBean
import com.melsaza.lawyerclient.bean.api.DistributionUpdateLawyerBean
import com.melsaza.lawyerclient.bean.enterpriselaw.FeedBackBean
import com.melsaza.lawyerclient.bean.enterpriselaw.SelectLawyerBean

class CompanyOtherViewModel :BaseViewModel(){
    /**
     * Lazy, so the repository is only built when a method first needs it.
     */
    private val companyRepository: CompanyRepository by lazy {
        CompanyRepository()
    }
    /**
     * 个人会话单数量
     */
    val mIndexNum = MutableLiveData<String>()

    /**
     * Posts the count string returned by the repository; every error posts null, so observers must
     * handle a missing count.
     */
    fun getAppCusomerIndexNum(lawyerid: String) {
        launch(
            block = {
                mIndexNum.value = companyRepository.getAppCusomerIndexNum(lawyerid)
            },
            error = {
                mIndexNum.value = null
            }
        )
    }

    val getLawyerList = MutableLiveData<List<SelectLawyerBean>>()

    /**
     * Calls the same repository function as getLawyerBydevicecodeHz; the two methods differ only
     * in the field they fill, so their lists do not overwrite each other.
     */
    fun getLawyerBydevicecode(devicecode: String) {
        launch(
            block = {
                getLawyerList.value = companyRepository.getLawyerBydevicecode(devicecode)
            },
            error = {
                getLawyerList.value = null
            }
        )
    }

    val getLawyerHzList = MutableLiveData<List<SelectLawyerBean>>()

    /**
     * Fills getLawyerHzList instead of getLawyerList from the same single-argument repository
     * call.
     */
    fun getLawyerBydevicecodeHz(devicecode: String) {
        launch(
            block = {
                getLawyerHzList.value = companyRepository.getLawyerBydevicecode(devicecode)
            },
            error = {
                getLawyerHzList.value = null
            }
        )
    }

    val getManageLawyerList = MutableLiveData<List<SelectLawyerBean>>()

    /**
     * Overload that also passes lawyerid and publishes to getManageLawyerList; on error that field
     * becomes null.
     */
    fun getLawyerBydevicecode(devicecode: String, lawyerid: String) {
        launch(
            block = {
                getManageLawyerList.value =
                    companyRepository.getLawyerBydevicecode(devicecode, lawyerid)
            },
            error = {
                getManageLawyerList.value = null
            }
        )
    }



    val mOpenOutpatientService = MutableLiveData<String>()

    fun openOutpatientService(distributionLawyerOutpatientBean: DistributionLawyerOutpatientBean) {
        launch(
            block = {
                mOpenOutpatientService.value =
                    companyRepository.openOutpatientService(distributionLawyerOutpatientBean)
            },
            error = {
                mOpenOutpatientService.value = null
                if (it is ApiException) {
                    // Null is set first and then overwritten only for ApiException, so a code of
                    // 1001 reaches observers as "1001" while other exceptions leave null.
                    // Observers cannot tell a code string from a success string by type alone.
                    mOpenOutpatientService.value = it.code.toString()
                }
            }
        )
    }

    /**
     * 开通法律护航
     */
    val mOpenConsultationService = MutableLiveData<String>()

    fun openConsultationService(distributionLawyerConsultationBean: DistributionLawyerConsultationBean) {
        launch(
            block = {
                mOpenConsultationService.value =
                    companyRepository.openConsultationService(distributionLawyerConsultationBean)
            },
            error = {
                mOpenConsultationService.value = null
                if (it is ApiException) {
                    // Same error rule as openOutpatientService: an ApiException code string,
                    // otherwise null.
                    mOpenConsultationService.value = it.code.toString()
                }
            }
        )
    }

    /**
     * 更换律师服务
     */
    val mUpdateService = MutableLiveData<String>()

    /**
     * Publishes to mUpdateService with the same success, code-string or null outcomes as the other
     * write calls.
     */
    fun updateCgdeviceLawyer(distributionUpdateLawyerBean: DistributionUpdateLawyerBean) {
        launch(
            block = {
                mUpdateService.value =
                    companyRepository.updateCgdeviceLawyer(distributionUpdateLawyerBean)
            },
            error = {
                mUpdateService.value = null
                if (it is ApiException) {
                    mUpdateService.value = it.code.toString()
                }
            }
        )
    }

    /**
     * The list type is nullable because both feedback loaders post null on any error.
     */
    val mGetFeedback = MutableLiveData<List<FeedBackBean>?>()
    fun getservicefeedback(feedbackid: Int) {
        launch(
            block = {
                mGetFeedback.value =
                    companyRepository.getservicefeedback(feedbackid)
            },
            error = {
                mGetFeedback.value = null
            }
        )
    }

    /**
     * Looks feedback up by service id instead of feedback id, but writes the same mGetFeedback
     * field, so it replaces whatever getservicefeedback posted.
     */
    fun getservicefeedbackService(serviceid: Int) {
        launch(
            block = {
                mGetFeedback.value =
                    companyRepository.getservicefeedbackService(serviceid)
            },
            error = {
                mGetFeedback.value = null
            }
        )
    }

    val mGetFeedbackStatus = MutableLiveData<String>()
    fun updateCgservicefeedback(feedbackid: Int, status: String) {
        launch(
            block = {
                mGetFeedbackStatus.value =
                    companyRepository.updateCgservicefeedback(feedbackid, status)
            },
            error = {
                mGetFeedbackStatus.value = null
                if (it is ApiException) {
                    // A failed status update with an ApiException posts its code as a string;
                    // other failures leave null.
                    mGetFeedbackStatus.value = it.code.toString()
                }
            }
        )
    }

    val mCommitFeedback = MutableLiveData<String>()
    /**
     * The five strings are forwarded to the repository unchanged and in the same order, with no
     * checks on empty values.
     */
    fun addServiceFeedBack(
        cgserviceid: String,
        question: String,
        suggestion: String,
        servicetime: String,
        userid: String
    ){
        launch(
            block = {
                mCommitFeedback.value =
                    companyRepository.addServiceFeedBack(
                        cgserviceid,
                        question,
                        suggestion,
                        servicetime,
                        userid
                    )
            },
            error = {
                mCommitFeedback.value = null
                if (it is ApiException) {
                    // As with the other write calls, observers get the ApiException code as a
                    // string or null after a failure.
                    mCommitFeedback.value = it.code.toString()
                }
            }
        )
    }

}
