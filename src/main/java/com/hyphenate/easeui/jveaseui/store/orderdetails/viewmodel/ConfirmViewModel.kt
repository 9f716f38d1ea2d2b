/*
 * Backs an order confirmation screen: each method runs one AddressRepostory request inside the
 * base class's launch block and publishes the result through a LiveData field that the screen
 * observes. The same zorderitemlist instance is handed to commitOrder, insertOrderQuery and
 * insertOrderIntegral, so items must be added to it before those requests are sent. In the payment
 * and points calls, a failure clears that call's LiveData and posts any ApiException message to
 * toast.
 */
package com.hyphenate.easeui.jveaseui.store.orderdetails.viewmodel

import androidx.lifecycle.MutableLiveData

import com.hyphenate.easeui.jveaseui.store.address.viewmodel.AddressRepostory
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.Lawyer
import com.melsaza.basecomponent.bean.PersonIntegralBean
import com.melsaza.basecomponent.bean.store.CommitOrder
import com.melsaza.basecomponent.bean.store.InsertOrderQuery
import com.melsaza.basecomponent.bean.store.JFDHBean
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.bean.store.ShoppingAddress
import com.melsaza.basecomponent.bean.store.Zorderitemlist
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException
import com.pay.WXPayBean

import java.util.ArrayList

class ConfirmViewModel : BaseListViewModel<OrderBean>() {
    private val res = AddressRepostory()
    val zorderitemlist: MutableList<Zorderitemlist> = ArrayList<Zorderitemlist>()
    /**
     * The user ids are read from UserInfoStore once, when the view model is built, so later
     * changes to the stored user are not reflected here.
     */
    val commitOrder = CommitOrder(
        receivehxuserid = UserInfoStore.userHxId,
        receiveuserid = UserInfoStore.userId,
        zorderitemlist = zorderitemlist
    )
    val insertOrderQuery = InsertOrderQuery(
        receiveuserid = UserInfoStore.userId,
        receivehxuserid = UserInfoStore.userHxId,
        zorderitemlist = zorderitemlist
    )

    // 积分
    val integralResult = MutableLiveData<PersonIntegralBean>()

    //地址
    val address = MutableLiveData<ShoppingAddress>()

    //订单编号
    val orderNum = MutableLiveData<String>()

    // 微信订单
    val mWxOrder = MutableLiveData<WXPayBean?>()

    // 积分兑换的回调
    var successLiveData = MutableLiveData<JFDHBean>()

    // toast
    val toast = MutableLiveData<String>()
    var error = MutableLiveData<String>()
    var lawyerInfo = MutableLiveData<Lawyer>()
    fun getDefaultAddress() {
        launch(isShowLoading = false) {
            address.value = res.getDefaultAddress(UserInfoStore.userHxId)
        }
    }

    fun insertOrder() {
        launch {
            orderNum.value = res.insertOrder(commitOrder)
        }
    }

    fun createAdvancedOrder(zgoodsids: String, payMoney: String, payDesc: String) {
        // On failure the order value is set to null, so an observer can tell a failed request from
        // a pending one; only ApiException messages reach toast, and other errors pass silently.
        launch(
            error = { mWxOrder.value = null;if (it is ApiException) toast.postValue(it.message) },
            isShowLoading = false
        ) {
            val bean = res.createAdvancedOrder(zgoodsids, payMoney, payDesc, insertOrderQuery)
            // The returned orderinfo is saved globally in UserInfoStore before the bean is
            // published, so it is already set when observers react.
            UserInfoStore.mPayBean = bean.orderinfo
            mWxOrder.value = bean
        }
    }

    fun updateZorder(ordernumber: String?, zgoodsids: String) {
        launch {
            res.updateZorder(ordernumber, zgoodsids)
        }
    }

    //积分兑换
    fun insertOrderIntegral(
        address: String,
        phone: String,
        receiveuserid: String,
        receivehxuserid: String,
        receiveuser: String,
        positionCity: String,
        money: String
    ) {
        launch(
            error = { successLiveData.value = null;if (it is ApiException) toast.postValue(it.message) },
            isShowLoading = false
        ) {
            // apiData() unwraps the response, and a thrown error is routed to the error block
            // above.
            successLiveData.value = res.insertOrderIntegral(
                address,
                phone,
                receiveuserid,
                receivehxuserid,
                receiveuser,
                positionCity,
                zorderitemlist,
                money
            ).apiData()
        }
    }

    // 查询个人积分
    fun getPersonIntegral(customerid: String) {
        launch(isShowLoading = false) {
            val personalIntegral = res.getPersonalIntegral(customerid)
            integralResult.postValue(personalIntegral)
        }
    }


    fun getLawyerById(deviceId: String) {
        launch(isShowLoading = false) {

            // With no stored userId no request is made and lawyerInfo keeps its previous value.
            UserInfoStore.userId?.let {
                val code = res.getLawyerById(it, deviceId)

                lawyerInfo.value = code
            }

        }

    }
}
