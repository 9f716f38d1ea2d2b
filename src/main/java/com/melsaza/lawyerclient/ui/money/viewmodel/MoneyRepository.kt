/*
 * Builds withdrawal-application requests: each overload puts the amount, the lawyer id and the
 * stored lawyerhxid into a map. It turns the map into JSON with Gson, posts it through the shared
 * Retrofit service and passes the response through apiData.
 */
package com.melsaza.lawyerclient.ui.money.viewmodel

import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.api.LawyerRetrofitClient

class MoneyRepository : BaseRepository() {


    /**
     * 提现申请
     */
    suspend fun addZWxCashApply(num:String,id:String) {
        mapOf(
            "applynum" to num,
            "lawyer_id" to id,
            "lawyerhxid" to UserInfoStore.professorHXId
        ).let {
            LawyerRetrofitClient.apiService.addZWxCashApply(getRequestBody(Gson().toJson(it))).apiData()
        }
    }
    /**
     * Same request, with bank account, real name and bank name added as extra JSON keys.
     */
    suspend fun addZWxCashApply(num:String,id:String,bankaccount:String,realname:String,bankname:String) {
        mapOf(
            "applynum" to num,
            "lawyer_id" to id,
            "lawyerhxid" to UserInfoStore.professorHXId,
            "bankaccount" to bankaccount,
            "realname" to realname,
            "bankname" to bankname
        ).let {
            LawyerRetrofitClient.apiService.addZWxCashApply(getRequestBody(Gson().toJson(it))).apiData()
        }
    }

}
