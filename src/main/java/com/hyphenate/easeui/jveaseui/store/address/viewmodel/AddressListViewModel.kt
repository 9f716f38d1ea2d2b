/*
 * Loads the current user's shipping addresses in pages and deletes one by id, both through
 * AddressRepostory. getAllZcustomeraddress hands the base list logic a request block, while
 * deleteZcustomeraddressById reports its outcome only through isDelete.
 */
package com.hyphenate.easeui.jveaseui.store.address.viewmodel

import androidx.lifecycle.MutableLiveData
import com.hyphenate.easeui.jveaseui.bean.APIPaginationBeanStore
import com.hyphenate.easeui.jveaseui.bean.APISearchBeanStore
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.store.ShoppingAddress
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class AddressListViewModel: BaseListViewModel<ShoppingAddress>() {
    private val res = AddressRepostory()
    val isDelete = MutableLiveData<Boolean>()
    fun getAllZcustomeraddress(loadMore: Boolean) {
        getListData(loadMore, {
            // Only the last field is set, so the only filter sent is the current user's Hx id. The
            // page size is fixed at 10, and mPage comes from the base class.
            val bean = APISearchBeanStore(null, null, null, null, null, null, null, null, null, null, null, null, UserInfoStore.getUserHxId())
            res.getAllZcustomeraddress(
                APIPaginationBeanStore(
                    mPage,
                    10,
                    bean
                )
            )
        })
    }

    fun deleteZcustomeraddressById(id: Int) {
        // A successful delete comes back as an ApiException with code 1
        launch({
            if (it is ApiException) {
                // Code 1 sets true and any other ApiException code sets false. Other error types
                // leave isDelete unchanged, and showErrorToast is off, so no error toast appears.
                isDelete.value = it.code == 1
            }
        }, showErrorToast = false) {
            res.deleteZcustomeraddressById(id)
        }
    }
}
