/*
 * Loads shop service listings and customer-service contact data through ShopRepository and exposes
 * the results as LiveData. One overload fetches pages of 50 through the base class's list loading.
 * The other writes the current page directly into serviceTypes. contactKefu publishes the contact
 * JSON to shopKf, or the error message to shopKfErr when the failure is an ApiException.
 */
package com.hyphenate.easeui.jveaseui.store.shop.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.store.APIServiceBean
import com.melsaza.basecomponent.bean.store.SearchServiceProduct
import com.melsaza.basecomponent.bean.store.ServiceBean
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class ServiceListViewModel : BaseListViewModel<ServiceBean>() {

    private val res = ShopRepository()

    /**
     * 客服
     */
    val shopKf = MutableLiveData<JSONObject>()
    val serviceTypes = MutableLiveData<List<ServiceBean>>()
    val shopKfErr = MutableLiveData<String>()


    fun getShoperByDistrictType(loadMore: Boolean, searchbeanProduct: SearchServiceProduct) {
        getListData(loadMore) {
            res.getShoperByDistrictType(APIServiceBean(mPage, 50, searchbeanProduct)).list
        }
    }

    fun getShoperByDistrictType(searchbeanProduct: SearchServiceProduct) {
        launch({
            // On failure serviceTypes is reset to null, so observers see that no list arrived.
            serviceTypes.value = null
        }, {
        }, false) {
            serviceTypes.value =
                res.getShoperByDistrictType(APIServiceBean(mPage, 50, searchbeanProduct)).list

        }
    }

    //联系客服
    fun contactKefu(zshoperid: Int) {
        launch({
            if (it is ApiException) {
                // Other exception types leave both shopKf and shopKfErr unchanged.
                shopKfErr.value = it.message
            }
        }) {
            // The current user's hx id from UserInfoStore is sent together with the shop id.
            shopKf.value = res.contactKefu(UserInfoStore.getUserHxId(), zshoperid)
        }
    }
}
