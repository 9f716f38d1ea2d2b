/*
 * Exposes store actions (adding to cart, buying now, loading areas) as LiveData for a view to
 * observe, running each repository call inside BaseViewModel's launch and posting its result. The
 * three insertCart overloads report through the error handler only: an ApiException sets addCart
 * to true when its code is 1 and false for any other code, while other errors leave addCart
 * unchanged. They also run without the loading dialog.
 */
package com.hyphenate.easeui.jveaseui.store.dialog.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonArray
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.bean.store.ProductAddCart
import com.melsaza.basecomponent.bean.store.ProductBuyNow
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class StoreViewModel : BaseViewModel() {

    private val res = StoreRepository()

    val area = MutableLiveData<List<AreaBean>>()
    val addCart = MutableLiveData<Boolean>()
    val buyNow = MutableLiveData<List<OrderBean>>()

    val areaCity = MutableLiveData<List<AreaBean>>()

    fun insertCart(id: Int, num: Int) {

        launch({
            // The add-to-cart result arrives as an ApiException; code 1 means success
            if (it is ApiException) {
                addCart.value = it.code == 1
            }
        }, isShowDialog = false) {
            // Lawyers use lawyerId; anyone else uses userId, and the !! throws
            // NullPointerException if it is null.
            val userId = if (UserInfoStore.isLawyer) UserInfoStore.lawyerId else UserInfoStore.userId!!
            val hxId =
                if (UserInfoStore.isLawyer) UserInfoStore.professorHXId else UserInfoStore.clinetHXId
            res.insertCard(
                id,
                num,
                userId,
                hxId
            )
        }
    }

    fun buyNow(id: Int, num: Int) {
        launch() {
            // This overload sends the user's HX id with the order; the three-argument overload
            // sends custom parameters instead.
            buyNow.value = res.buyNow(
                mapOf(
                    "goodnum" to num,
                    "hxuserid" to UserInfoStore.userHxId,
                    "id" to id
                )
            )
        }
    }

    fun getArea_2() {
        // Clearing to null first means observers see no stale list while the request runs.
        area.value = null
        launch() {
            area.value = res.getArea()
        }
    }

    fun getAreaCity(areaBean: AreaBean) {
        areaCity.value = null
        launch() {
            areaCity.value = res.getParentArea(areaBean.code)
        }
    }

    fun insertCart(jsonArray: JsonArray) {
        launch({
            if (it is ApiException) {
                addCart.value = it.code == 1
            }
        }, isShowDialog = false) {
            res.insertCard(jsonArray)
        }
    }

    fun insertCart(list: List<ProductAddCart>) {
        launch({
            if (it is ApiException) {
                addCart.value = it.code == 1
            }
        }, isShowDialog = false) {
            // The repository receives the cart items wrapped under the single key "zcarts".
            res.insertCard(mapOf("zcarts" to list))
        }
    }

    fun buyNow(id: Int, num: Int, list: List<ProductBuyNow>) {
        launch() {
            buyNow.value = res.buyNow(
                mapOf(
                    "goodnum" to num,
                    "id" to id,
                    "customparameters" to list
                )
            )
        }
    }
}
