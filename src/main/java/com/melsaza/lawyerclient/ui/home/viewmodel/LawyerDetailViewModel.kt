/*
 * Loads a single LawyerDetail from LawyerDetailRes inside the launch helper inherited from
 * HomeModel and posts it to the detail LiveData. All three loaders write to that same LiveData, so
 * observers receive whichever result was posted most recently.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.lawyerclient.ui.home.repository.LawyerDetailRes

open class LawyerDetailViewModel : HomeModel() {
    /**
     * Declared as var, so the repository can be swapped before any loader is called.
     */
    var res = LawyerDetailRes()

    val detail: MutableLiveData<LawyerDetail> = MutableLiveData()


    fun getLawyerDetail(id: Int) {
        launch(action = {
            detail.postValue(res.getLawyerDetail(id))
        })
    }

    fun getPourDetail(id: Int) {
        launch(action = {
            detail.postValue(res.getPourDetail(id))
        })
    }

    /**
     * This overload also passes hxuserid to the repository. It still posts into the shared detail
     * LiveData.
     */
    fun getPourDetail(id: Int, hxuserid: String) {
        launch(action = {
            detail.postValue(res.getPourDetail(id, hxuserid))
        })
    }
}
