/*
 * Sends the two password-recovery requests, each as a Gson-serialised two-entry map passed through
 * getRequestBody, and returns the String that apiData yields.
 */
package com.melsaza.lawyerclient.ui.findpassword.viewmodel

import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.lawyerclient.api.LawyerRetrofitClient

class FindPswRepository : BaseRepository() {

    suspend fun getVerifyCode(phone: String, key: Int) : String = LawyerRetrofitClient.apiService.getAppCustomerMsgCode(
        Gson().toJson(mapOf(Pair("phone",phone),
            Pair("key",key))).getRequestBody()
    ).apiData()
    /**
     * These JSON keys are capitalised, unlike the lowercase phone and key of the code request.
     */
    suspend fun findBackPassWord(userName: String,passWord:String):String = LawyerRetrofitClient.apiService.findBackPassWord(
        Gson().toJson(mapOf(Pair("UserName",userName),
            Pair("PassWord",passWord))).getRequestBody()
    ).apiData()

}
