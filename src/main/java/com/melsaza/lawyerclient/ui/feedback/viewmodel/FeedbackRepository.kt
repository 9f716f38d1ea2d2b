/*
 * Sends a feedback entry to the server: Gson serializes it to JSON, it is wrapped as a request
 * body, and the response is unwrapped with apiData.
 */
package com.melsaza.lawyerclient.ui.feedback.viewmodel

import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.feedback.LawyerFeedback

class FeedbackRepository : BaseRepository() {

    suspend fun addZProposal(feedback: LawyerFeedback) =
        LawyerRetrofitClient.apiService.addZProposal(getRequestBody(Gson().toJson(feedback))).apiData()
}
