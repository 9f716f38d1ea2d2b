/*
 * Holds a shopping-address draft and submits it through AddressRepostory. The draft starts with
 * only the user ids set, and the form fills in the rest. check() validates the draft before
 * submission, and addZcustomeraddress() then adds or updates it in a coroutine. Outcomes reach
 * observers through the isSuccess and isAlter LiveData.
 */
package com.hyphenate.easeui.jveaseui.store.address.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.store.ShoppingAddress
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class CreateViewModel : BaseViewModel() {

    private val mAddressRes = AddressRepostory()
    /**
     * Only the seventh and tenth constructor arguments are filled, from UserInfoStore when the
     * view model is created. Every other field stays null until the form sets it.
     */
    val address = ShoppingAddress(
        null,
        null,
        null,
        null,
        null,
        null,
        UserInfoStore.getUserId().toString(),
        null,
        null,
        UserInfoStore.getUserHxId()
    )

    /**
     * Both getters below hand out these MutableLiveData objects themselves, so observers can also
     * write to them.
     */
    private val isSuccess = MutableLiveData<Boolean>()
    private val isAlter = MutableLiveData<Boolean>()

    /**
     * Toasts only the first empty field. A null field counts as empty.
     */
    fun check(context: Context?): Boolean {
        if (address.username.isNullOrEmpty()) {
            context?.showToast("请填写收货人姓名")
            return false
        }
        if (address.phone.isNullOrEmpty()) {
            context?.showToast("请填写收货人手机号")
            return false
        }

        if (address.province.isNullOrEmpty()) {
            context?.showToast("请选择省")
            return false
        }
        if (address.city.isNullOrEmpty()) {
            context?.showToast("请选择市")
            return false
        }

        if (address.area.isNullOrEmpty()) {
            context?.showToast("请选择区")
            return false
        }
        if (address.address.isNullOrEmpty()) {
            context?.showToast("请填写详细地址")
            return false
        }
        return true
    }

    fun isSuccess() = isSuccess
    fun isAlter() = isAlter

    /**
     * Type 0 adds the address and type 1 updates it; any other value does nothing. An ApiException
     * sets isAlter to true only when its code is 1.
     */
    fun addZcustomeraddress(type: Int) {
        launch({
            if (it is ApiException) {
                isAlter().value = it.code == 1
            }
        }) {
            when (type) {
                0 -> {
                    val add = mAddressRes.addZcustomeraddress(address)
                    // The add counts as a success when the repository returns any non-null result.
                    // A successful update posts nothing.
                    isSuccess().value = add != null
                }
                1 -> {
                    mAddressRes.updateZcustomeraddress(address)
                }
            }
        }
    }
}
