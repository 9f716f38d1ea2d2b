/*
 * Sends wallet and lawyer-profile queries to the lawyer API. Each method serialises its arguments
 * into a JSON map, wraps it with getRequestBody and calls the matching endpoint on
 * LawyerRetrofitClient.apiService. incomeDetails returns the raw ApiResult, while
 * withdrawalDetails and getLawyerById unwrap the payload with apiData() before returning it. The
 * class keeps no state of its own beyond what BaseRepository provides.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import com.google.gson.Gson
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.Lawyer
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.IncomeBean
import com.melsaza.lawyerclient.bean.WithdrawalBean
import com.qmuiteam.qmui.util.QMUIPackageHelper
import com.melsaza.http.api.ApiResult

class WalletRepository : BaseRepository() {

    /**
     * The three arguments become the lawyer_id, createtimebegin and createtimeend keys. The whole
     * ApiResult is returned, so the caller must unwrap it.
     */
    suspend fun incomeDetails(
        lawyer_id: String?,
        createtimebegin: String?,
        createtimeend: String?
    ): ApiResult<List<IncomeBean>> {
        val apiService = LawyerRetrofitClient.apiService
        val json = mGson.toJson(
            mapOf(
                Pair(
                    "lawyer_id",
                    lawyer_id
                ),
                Pair(
                    "createtimebegin",
                    createtimebegin
                ),
                Pair(
                    "createtimeend",
                    createtimeend
                )
            )
        )

        return apiService.incomeDetails(getRequestBody(json))

    }

    /**
     * Builds the same request body as incomeDetails, but unwraps the result with apiData() so
     * callers get the list directly.
     */
    suspend fun withdrawalDetails(
        lawyer_id: String?,
        createtimebegin: String?,
        createtimeend: String?
    ): List<WithdrawalBean> {
        val apiService = LawyerRetrofitClient.apiService
        val json = mGson.toJson(
            mapOf(
                Pair(
                    "lawyer_id",
                    lawyer_id
                ),
                Pair(
                    "createtimebegin",
                    createtimebegin
                ),
                Pair(
                    "createtimeend",
                    createtimeend
                )
            )
        )

        return apiService.withdrawalDetails(getRequestBody(json))
            .apiData()

    }

    /**
     * Uses a fresh default Gson rather than mGson, so a null userId or deviceId drops that key
     * from the JSON instead of sending null.
     */
    suspend fun getLawyerById(
        userId: String?,
        deviceId: String?
    ): Lawyer {
        val apiService = LawyerRetrofitClient.apiService
        val json = Gson().toJson(
            mapOf<String, Any?>(
                Pair(
                    "Id",
                    userId
                ),
                Pair(
                    "version",
                    QMUIPackageHelper.getAppVersionCode(LibraryComponent.getInstance())
                ),
                Pair(
                    "device",
                    "android"
                ),
                Pair(
                    "serialnum",
                    deviceId
                )
            )
        )
        return apiService.getLawerById(getRequestBody(json))
            .apiData()

    }
}
