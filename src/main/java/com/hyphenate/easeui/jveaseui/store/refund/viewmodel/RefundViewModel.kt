/*
 * Holds one refund form and passes refund, cancellation and customer-service requests to two
 * repositories, publishing each result through its own LiveData. The refund bean gets its user
 * fields when the ViewModel is created, and the screen fills in the rest. checkInput validates the
 * fields that addZRefund then sends. Apply and cancel outcomes arrive only through the error
 * callback, while getZrefund and contactKefu set their LiveData from the value the block returns.
 */
package com.hyphenate.easeui.jveaseui.store.refund.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.hyphenate.easeui.jveaseui.store.order.viewmodel.OrderListRepository
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.bean.store.RefundInfoBean
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class RefundViewModel : BaseViewModel() {
    /**
     * The user id and nickname are read once, when the property is initialised, so later changes
     * in UserInfoStore do not reach this bean.
     */
    val refund: RefundInfoBean = RefundInfoBean(
        zcushxuserid = UserInfoStore.userHxId,
        zcusname = UserInfoStore.nickName
    )
    private val mRes = RefundRepository()
    private val mRepository=OrderListRepository()
    
    val applyRefund = MutableLiveData<Boolean>()
    val refundDesc = MutableLiveData<Goodslist>()
    val cancelRefund = MutableLiveData<Boolean>()
    val shopKfErr = MutableLiveData<String>()
    val shopKf = MutableLiveData<JSONObject>()

    /**
     * The server reports a successful refund request as an ApiException with code 1.
     */
    fun addZRefund() {
        launch(block = { mRes.addZRefund(refund) }, isShowError = false, error = {
            if (it is ApiException)
                applyRefund.value = it.code == 1
        })
    }

    /**
     * Checks fee, reason and image in that order and stops at the first empty one, so at most one
     * toast appears per call.
     */
    fun checkInput(context: Context): Boolean {
        if (refund.totalfee.isEmpty()) {
            context.showToast("请输入退款金额")
            return false
        }
        if (refund.applyreason.isEmpty()) {
            context.showToast("申请理由")
            return false
        }
        if (refund.applyimg.isEmpty()) {
            context.showToast("请上传凭证")
            return false
        }
        return true
    }

    fun getZrefund(s:String,zgoodsid: Int) {
        launch( block = { refundDesc.value = mRes.getZrefund(s,  zgoodsid) })
    }
    fun cancelZrefund(ordernumber:String?,zgoodsid: Int,id:Int) {
        // cancelRefund becomes true only for an ApiException with code 1 and false for other
        // codes. Any other exception leaves it unchanged.
        launch( block = {  mRes.cancelZrefund(ordernumber,  zgoodsid,id)   },isShowError = false,error={
            if (it is ApiException)
                cancelRefund.value = it.code == 1
        })
    }
    /**
     * 联系客服
     */
    fun contactKefu(zshoperid: Int) {
        // Only ApiException failures post their message to shopKfErr. Other failures are left to
        // launch's default handling.
        launch(
            error = { if (it is ApiException) shopKfErr.value = it.message },
            block = { shopKf.value = mRepository.contactKefu(UserInfoStore.userHxId, zshoperid) }
        )
    }
}
