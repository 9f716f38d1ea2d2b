/*
 * Loads the gift list through GiftRepository and publishes it as LiveData for observers; each call
 * to getAllZpresent starts a fresh load that overwrites the previous list.
 */
package com.easemob.livedemo.data.model

import androidx.lifecycle.MutableLiveData
import com.easemob.livedemo.data.restapi.GiftRepository
import com.hyphenate.easeui.jveaseui.bean.APIPaginationBean
import com.hyphenate.easeui.jveaseui.bean.APISearchBean
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.store.UserInfoStore

class GiftViewModel : BaseViewModel() {
    private val gift: GiftRepository = GiftRepository()


    /**
     * Observers see null until the first load completes.
     */
    val giftList = MutableLiveData<List<GiftBean>>()

    fun getAllZpresent() {
        // Assigning value rather than postValue requires this block to run on the main thread.
        launch(block = {
            // first page of 30 gifts for the current user
            giftList.value = gift.getAllZpresent(
                APIPaginationBean(
                    1, 30, APISearchBean(
                        null, null, null, null, null, null,
                        null, null, null, null, null, null,
                        UserInfoStore.getUserHxId()
                    )
                )
            )
        })
    }
}
