/*
 * Loads a paged list of ShopTransferBean entries filtered by a search name, with paging handled by
 * BaseListViewModel's getListData and the fetch by ShopRepository.
 */
package com.hyphenate.easeui.jveaseui.store.shop.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.store.APIProductBean
import com.melsaza.basecomponent.bean.store.SearchbeanProduct
import com.melsaza.basecomponent.bean.store.ShopTransferBean

class TransferListViewModel : BaseListViewModel<ShopTransferBean>() {
    private val res = ShopRepository()
     val isDelete = MutableLiveData<Boolean>()

    fun getPatenttransfer(loadMore: Boolean,name:String) {
        getListData(loadMore) {
            // Each request asks for 10 items at the current mPage, and the name is sent as the
            // product search text.
            res.getPatenttransfer(APIProductBean(mPage, 10, SearchbeanProduct(searchtext=name)))
        }

    }

}
