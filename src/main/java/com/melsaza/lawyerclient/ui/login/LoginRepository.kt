/*
 * Sends the lawyer login, verification-code and device-registration requests. Each method
 * serializes its arguments to JSON with Gson, wraps the JSON with the inherited getRequestBody,
 * posts it through LawyerRetrofitClient.apiService and returns apiData() on the response. All the
 * methods are suspend functions, so they must be called from a coroutine, and the class keeps no
 * state between calls.
 */
package com.melsaza.lawyerclient.ui.login

import com.google.gson.Gson
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.SubmitAppLawyerLoginBean
import com.qmuiteam.qmui.util.QMUIPackageHelper

class LoginRepository : BaseRepository() {

    suspend fun submitAppLawerLogin(userName: String, passWord: String): ProfessorInfo {
        // The keys follow the server's capitalized field names, so the body is {"UserName":
        // userName, "PassWord": passWord}, and renaming a key changes the request.
        val params = mapOf(
            "UserName" to userName,
            "PassWord" to passWord
        )

        val requestBody = getRequestBody(Gson().toJson(params))

        return LawyerRetrofitClient.apiService.submitAppLawerLogin(requestBody).apiData()
    }

    /**
     * This overload serializes the whole bean, so the JSON field names come from
     * SubmitAppLawyerLoginBean, and it calls the same endpoint as the string version.
     */
    suspend fun submitAppLawerLogin(submitAppLawerLoginBean: SubmitAppLawyerLoginBean): ProfessorInfo {
        val requestBody = getRequestBody(Gson().toJson(submitAppLawerLoginBean))
        return LawyerRetrofitClient.apiService.submitAppLawerLogin(requestBody).apiData()
    }

    /**
     * This uses the same bean serialization as the overload above, but it posts to the separate
     * submitAppLawyerLoginMsg endpoint.
     */
    suspend fun submitAppLawyerLoginMsg(submitAppLawerLoginBean: SubmitAppLawyerLoginBean): ProfessorInfo {
        val requestBody = getRequestBody(Gson().toJson(submitAppLawerLoginBean))
        return LawyerRetrofitClient.apiService.submitAppLawyerLoginMsg(requestBody).apiData()
    }

    /**
     * 获取验证码
     */
    suspend fun getVerifyCode(phone: String, key: Int): String {
        // key is an Int, so Gson writes it as a JSON number; for example, key 1 becomes "key":1,
        // not "key":"1".
        val params = mapOf(
            "phone" to phone,
            "key" to key
        )
        val requestBody = getRequestBody(Gson().toJson(params))
        // This call returns apiData() typed as String, while the other calls here return
        // ProfessorInfo.
        return LawyerRetrofitClient.apiService.getAppCustomerMsgCode(requestBody).apiData()
    }

    /**
     * 获取客户端版本号和SN码
     */
    suspend fun getSerialNum(deviceId: String): ProfessorInfo {
        val params = mapOf(
            "serialnum" to deviceId,
            "iosversion" to QMUIPackageHelper.getAppVersion(LibraryComponent.getInstance())
        )
        val requestBody = getRequestBody(Gson().toJson(params))

        return LawyerRetrofitClient.apiService.getSerialNum(requestBody).apiData()
    }
}
