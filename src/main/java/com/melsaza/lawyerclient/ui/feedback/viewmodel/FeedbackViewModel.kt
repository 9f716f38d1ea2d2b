/*
 * Submits a feedback remark together with fields from the stored professor profile, and reports
 * the outcome through feedbackStates. The value is set only in launch's failure handler, so other
 * failures leave it unchanged.
 */
package com.melsaza.lawyerclient.ui.feedback.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.bean.feedback.LawyerFeedback

class FeedbackViewModel : BaseViewModel() {

  private val feedbackRepository by lazy { FeedbackRepository() }
  val feedbackStates = MutableLiveData<Boolean>()

  fun addZProposal(remark: String) {
    // The cast throws before any request starts if the stored user info is not a ProfessorInfo.
    val userInfo = UserInfoStore.getUserInfo(ProfessorInfo::class.java) as ProfessorInfo
    launch({
      // the server reports success through an ApiException carrying code 1
      if (it is ApiException) {
        feedbackStates.value = (it.code == 1)
      }
    }, showLoading = false) {
      feedbackRepository.addZProposal(
        LawyerFeedback(
          2, userInfo.id, userInfo.headImage, userInfo.phone, userInfo.name, userInfo.hxuserid, remark
        )
      )
    }
  }
}
