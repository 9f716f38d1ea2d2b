/*
 * Sends the anchor application and the has-applied check for the user held in UserInfoStore, and
 * sets each server reply into its own LiveData, so observers of applyAnchor and isApply receive
 * the results.
 */
package com.easemob.livedemo.dialog.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.store.UserInfoStore

class LiveDialogViewModel : BaseViewModel() {

    private val res = LiveDialogRepository()

    val applyAnchor = MutableLiveData<JsonObject>()
    val isApply = MutableLiveData<String>()

    //申请主播
    fun addZAnchor() {
        launch { applyAnchor.value = res.addZAnchor(UserInfoStore.userHxId, UserInfoStore.nickName) }
    }

    //判断是否申请过主播
    fun isShow() {
        launch { isApply.value = res.isShow(UserInfoStore.userHxId) }
    }

    
}
