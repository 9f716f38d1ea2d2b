/*
 * Runs the password-recovery calls in coroutines through launch on the lazily created
 * FindPswRepository and publishes the outcomes in LiveData: verifyCode on success, findPsw from
 * the failure handler.
 */
package com.melsaza.lawyerclient.ui.findpassword.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.http.api.ApiException

class FindPswViewModel : BaseViewModel() {

    private val findPswRepository: FindPswRepository by lazy { FindPswRepository() }


    //验证码字符串
    val verifyCode = MutableLiveData<String?>()
    //找回密码结果
    val findPsw = MutableLiveData<Boolean>()

    /**
     * 获取验证码
     * @param Phone 手机号
     * @param key 验证码类型
     */

    fun getVerifyCode(Phone: String, key: Int) {
        launch {
            //成功
            verifyCode.value = findPswRepository.getVerifyCode(Phone, key)
        }
    }

    /**
     * 找回密码
     */

    fun findBackPassWord(userName: String,passWord: String) {
        launch({
            // An ApiException with code 1 counts as success and sets true; any other failure sets
            // false.
            if (it is ApiException){
                findPsw.value = it.code == 1
            }else{
                findPsw.value = false
            }

        }) {
            // The String returned by the repository is ignored here.
            findPswRepository.findBackPassWord(userName,passWord)

        }
    }


}
