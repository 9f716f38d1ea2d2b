/*
 * Exposes the settings actions (password change, logout and account cancellation) as LiveData the
 * screen observes. Each action runs in BaseViewModel.launch; the two server calls share one lazily
 * created SettingRepository, while logout clears stored user info and then signs out of the
 * Hyphenate IM client.
 */
package com.melsaza.lawyerclient.ui.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class SettingViewModel: BaseViewModel() {


    /**
     * Created on first use and shared by updatePsw and unregister.
     */
    private val updataPswRepository by lazy {  SettingRepository()}

    val updateResult = MutableLiveData<Boolean>()
    /**
     * Holds 1 after a successful call, or the ApiException code after a failed one.
     */
    val unregister = MutableLiveData<Int>()
    val loginOut = MutableLiveData<Boolean>()

    fun updatePsw(userId: String, psw: String){
        launch({
            // updateResult is posted from this error handler, as true when the ApiException
            // code is 1. The success block posts true.
            updateResult.postValue((it as? ApiException)?.code == 1)
        },isLoading = false){
            updataPswRepository.updatePsw(userId,psw)
            updateResult.postValue(true)

        }
    }

    fun loginOut(activity: BaseActivity){
        launch{
            //清除本地数据
            UserInfoStore.clearUserInfo()
            //退出Im
            EMClient.getInstance().logout(true,object :EMCallBack{
                override fun onSuccess() {
                    activity.runOnUiThread {
                        loginOut.postValue(true)
                    }
                }

                override fun onProgress(progress: Int, status: String?) {
                }

                // Failure also posts true, so observers treat logout as done whatever the IM
                // result; local user info is already cleared by then.
                override fun onError(code: Int, error: String?) {
                    activity.runOnUiThread {
                        loginOut.postValue(true)
                    }
                }
            })
        }
    }

    fun unregister(){
        launch({
            // Only an ApiException updates the LiveData; any other error posts nothing.
            when(it){
                is ApiException->{
                    unregister.postValue(it.code)
                }
            }
        }){
            updataPswRepository.unregister().apiData()
            // Reached only when the server accepted the request.
            unregister.postValue(1)
        }
    }

}
