/*
 * Backs the login screen with three requests: a verification code, the lawyer login and a
 * serial-number lookup by device id. Each request runs inside the base class's launch block, and
 * its result is posted to LiveData fields that the screen observes. Login sets submitting before
 * the request starts and clears it only in the error handler.
 */
package com.melsaza.lawyerclient.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.DeviceIdUtil
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.bean.SubmitAppLawyerLoginBean
import com.melsaza.lawyerclient.ui.login.LoginRepository
import com.qmuiteam.qmui.util.QMUIPackageHelper

class LoginViewModel : BaseViewModel() {
    /**
     * Created on first use and then shared by all three requests.
     */
    private val loginRepository: LoginRepository by lazy {
        LoginRepository()
    }

    val submitting = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<Boolean>()
    val toastString: MutableLiveData<String> = MutableLiveData()
    val mSerialLogin: MutableLiveData<ProfessorInfo?> = MutableLiveData()

    val verifyCode: MutableLiveData<String?> = MutableLiveData()
    fun getVerifyCode(phone: String, key: Int) {
        launch {
            verifyCode.value = loginRepository.getVerifyCode(phone, key)
        }
    }

    val userInfo: MutableLiveData<ProfessorInfo> = MutableLiveData()
    //登录
    fun submitAppLawyerLoginMsg(
        userName: String,
        passWord: String,
        roleType: String,
        deviceId: String,
        systemVersion: String,
    ) {
        submitting.value = true
        launch(onError = { e ->
            if (e is ApiException) {
                // Only an ApiException with code 0 shows its message. Other API codes post nothing
                // but the submitting reset, while non-API failures post a false login result.
                if (e.code == 0) {
                    toastString.value = e.message
                }
            } else {
                loginResult.value = false
            }
            submitting.value = false
        }) {
            // The app version and device model are read here rather than passed in by the caller.
            val appVersion = QMUIPackageHelper.getAppVersion(LibraryComponent.instance)
            val systemModel = DeviceIdUtil.getSystemModel()
            val bean = SubmitAppLawyerLoginBean(
                userName,
                passWord,
                roleType,
                deviceId,
                appVersion,
                systemModel,
                systemVersion
            )
            val professorInfo = loginRepository.submitAppLawyerLoginMsg(bean)
            // The profile is saved before loginResult becomes true, so observers that react to
            // success can already read the stored profile.
            UserInfoStore.setUserInfo(professorInfo)
            loginResult.value = true
            userInfo.value = professorInfo
        }
    }

    fun getSerialNum(deviceId: String) {
        launch(onError = {
            mSerialLogin.value = null
        }, isShowLoading = false) {
            mSerialLogin.value = loginRepository.getSerialNum(deviceId)
        }
    }
}
