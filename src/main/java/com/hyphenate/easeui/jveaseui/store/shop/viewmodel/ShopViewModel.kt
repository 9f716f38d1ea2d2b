/*
 * Loads shop details the same way as ShopListViewModel, but it extends BaseViewModel and owns the
 * submitting state codes that both view models use. A call sets submitting to landing, and the
 * launched block then stores the fetched ShopBean in shopDetailBean.
 */
package com.hyphenate.easeui.jveaseui.store.shop.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.store.ShopBean
import com.melsaza.http.api.ApiException

class ShopViewModel : BaseViewModel() {
    private val shopRepository: ShopRepository by lazy { ShopRepository() }

    val submitting = MutableLiveData<Int>()

    val shopDetailBean = MutableLiveData<ShopBean>()
    val toast = MutableLiveData<String>()

    fun getZshoperById(id: String, searchtext: String, sort: String) {
        submitting.value = landing
        launch(
            block = {
                val bean = shopRepository.getZshoperById(id, searchtext, sort)
                shopDetailBean.value = bean
            },
            error = {
                if (it is ApiException) {
                    // Only an ApiException is inspected here. Any other throwable goes straight to
                    // resetting submitting to dismiss, with no toast.
                    when (it.code) {
                        2 -> {
                            shopDetailBean.value = null
                            return@launch
                        }
                        else -> {
                            toast.postValue( it.message)
                        }
                    }
                }
                submitting.value = dismiss
            }
        )

    }

    /**
     * These are the values observers read from submitting. ShopListViewModel also uses dismiss and
     * landing from here.
     */
    companion object {
        // 请求完毕
        const val dismiss = 0

        // 发送验证码
        const val sendCode = 1

        // 登陆
        const val landing = 2
    }

}
