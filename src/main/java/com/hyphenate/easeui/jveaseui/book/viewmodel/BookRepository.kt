/*
 * Sends two suspending requests through the base API service; each turns its input into JSON with
 * mGson, wraps it via getRequestBody and unwraps the reply with apiData.
 */
package com.hyphenate.easeui.jveaseui.book.viewmodel

import com.hyphenate.easeui.jveaseui.bean.UpdateMonthlyFeeInfo
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.BookDetailBean

class BookRepository : BaseRepository() {

    /**
     * Both ids go into one JSON object under the keys lawyerid and serviceid, e.g.
     * {"lawyerid":3,"serviceid":7}.
     */
    suspend fun getDocumentServiceLawyerInfo(lawyerid: Int, serviceid: Int): BookDetailBean {
        return BaseRetrofitClient.getBaseApiService()
            .getDocumentServiceLawyerInfo(
                getRequestBody(
                    this.mGson.toJson(
                        mapOf("lawyerid" to lawyerid, "serviceid" to serviceid)
                    )
                )
            ).apiData()
    }

    /**
     * 更新律师月费
     */
    suspend fun updateLawyerMonthlyFee(
        updateMonthlyFeeInfo: UpdateMonthlyFeeInfo
    ): String {
        // The JSON keys come from the field names, id and monthlypackage.
        return BaseRetrofitClient.getBaseApiService().updateAppLawyerMonthlyFee(
            getRequestBody(mGson.toJson(updateMonthlyFeeInfo))
        ).apiData()
    }
}
