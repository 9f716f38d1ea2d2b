/*
 * Loads a case's "Pressl" and "Pay" lists through CaseRepository into the list state of
 * BaseListViewModel. It also supplies fixed stage titles and uploads a head image or a batch of
 * files, with the results going to LiveData fields that the UI observes.
 */
package com.melsaza.lawyerclient.ui.cases.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean
import com.melsaza.basecomponent.bean.ImgDataBean
import java.io.File

class CaseDetailsFeedbackModel : BaseListViewModel<CaseDetailViewpagerBean>() {
    private val orderRepository by lazy { CaseRepository() }

    val myCaseList = MutableLiveData<CaseDetailViewpagerBean>()

    fun geAppLawerCasePresslList(isLoaderMore: Boolean, caseid: String) {
        getListData(isLoaderMore) {
            orderRepository.geAppLawerCasePresslList(caseid).toMutableList()
        }
    }

    fun geAppLawerCasePayList(isLoaderMore: Boolean, caseid: String) {
        getListData(isLoaderMore) {
            orderRepository.geAppLawerCasePayList(caseid).toMutableList()
        }
    }

    /**
     * Builds a new mutable list of twelve fixed titles on every call, so a caller can change its
     * copy without touching other callers.
     */
    fun getCaseTitleData() = mutableListOf(
        "合同",
        "准备工作",
        "起诉",
        "调解",
        "立案",
        "侦察",
        "撤诉",
        "一审开庭",
        "一审判决",
        "二审开庭",
        "二审判决",
        "结案"
    )

    val imgUrl = MutableLiveData<ImgDataBean>()

    fun uploadHeadImage(file: File) {
        launch {
            imgUrl.value = orderRepository.uploadHeadImage(file)
        }
    }

    //文件上传
    val errorFileUpload = MutableLiveData<Boolean>()
    val fileUpload = MutableLiveData<List<ImgDataBean>>()
    /**
     * On failure only errorFileUpload is set to true. On success fileUpload gets the result
     * through postValue. No loading indicator is shown in either case.
     */
    fun uploadFile(list: List<File>) {
        launch(onError = {
            errorFileUpload.value = true
        }, isShowLoading = false) {
            fileUpload.postValue(uploadImgRes.uploadImage(list))
        }
    }
}
