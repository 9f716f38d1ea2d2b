/*
 * Loads one shop's details through ShopRepository for a list screen of ZGoodsList items. It
 * reports progress through submitting, using the state codes kept in ShopViewModel's companion
 * object, and shows error messages through toast.
 */
package com.hyphenate.easeui.jveaseui.store.shop.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.store.ShopBean
import com.melsaza.basecomponent.bean.store.ZGoodsList
import com.melsaza.http.api.ApiException

class ShopListViewModel : BaseListViewModel<ZGoodsList>() {
    private val shopRepository: ShopRepository by lazy { ShopRepository() }

    val submitting = MutableLiveData<Int>()

    val shopDetailBean = MutableLiveData<ShopBean>()
    val toast = MutableLiveData<String>()

    fun getZshoperById(id: String, searchtext: String, sort: String) {
        submitting.value = ShopViewModel.landing
        launch(
            block = {
                val bean = shopRepository.getZshoperById(id, searchtext, sort)
                shopDetailBean.value = bean
            },
            error = {
                if (it is ApiException) {
                    when (it.code) {
                        // Code 2 sets shopDetailBean to null and leaves the error lambda early, so
                        // submitting is not set back to dismiss on this path.
                        2 -> {
                            shopDetailBean.value = null
                            return@launch
                        }
                        else -> {
                            // postValue hands the message to the main thread, so this works on
                            // whichever thread runs the error lambda.
                            toast.postValue( it.message)
                        }
                    }
                }
                submitting.value = ShopViewModel.dismiss
            }
        )

    }


}
