/*
 * Sends the stored professorHXId to the server through ClickCallR.updateExtend inside the view
 * model's launch, with isShowLoading off; the returned string is ignored.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.store.UserInfoStore

class ClickCallBack : BaseViewModel() {
    private val mRes = ClickCallR()

    fun updateExtend() {
        launch(isShowLoading = false) {
            val uid = UserInfoStore.professorHXId
            mRes.updateExtend(uid)
        }
    }
}
