/*
 * Exposes cart operations to a screen. Each method runs its CartRepository call inside the base
 * class's launch coroutine and publishes the outcome on its own LiveData. Query and settlement
 * results are assigned directly. The update and delete flags are set only in the error callback,
 * from an ApiException's code.
 */
package com.hyphenate.easeui.jveaseui.store.cart.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class CartListViewModel : BaseListViewModel<OrderBean>() {

    private val res = CartRepository()

    val cartList = MutableLiveData<List<OrderBean>>()
    val settle = MutableLiveData<List<OrderBean>>()
    val delete = MutableLiveData<Boolean>()
    val update = MutableLiveData<Boolean>()

    //查询购物车
    fun queryCart() {

        launch {
            cartList.value = res.queryCart(UserInfoStore.getUserHxId())
        }
    }

    //修改购物车
    fun updateZcart(id: Int, num: Int) {

        launch({
            if (it is ApiException) {
                // A code of 1 gives true and any other code gives false; errors that are not
                // ApiException leave the flag unchanged.
                update.value = it.code == 1
            }
        }) {
            res.updateZcart(id, num)
        }
    }

    //删除购物车
    fun deleteZcartById(id: Int) {

        launch({
            if (it is ApiException) {
                delete.value = it.code == 1
            }
        }) {
            res.deleteZcartById(id)
        }
    }

    //结算
    fun settlementButton(ids: List<Int>) {

        launch {
            settle.value = res.settlementButton(ids)
        }
    }
}
