/*
 * Runs the payment requests for the UI. Each public method starts a coroutine through
 * BaseViewModel's launch, calls the PayRepository and posts the reply into one of the LiveData
 * fields that views observe. The order-creating calls (goPay, goPayE, goPayStore) also save the
 * returned PayBean in UserInfoStore.mPayBean before posting it. Where a failure lambda is passed
 * first, it receives the thrown error and usually posts false to payResult.
 */
package com.melsaza.basecomponent.base

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.bean.BreakDealToPayBean
import com.melsaza.basecomponent.bean.PrePayBeanKT
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException
import com.pay.PayBean
import java.math.BigDecimal

open class PayViewModel : BaseViewModel() {

    /**
     * The repository is created lazily, on the first payment call made through this ViewModel.
     */
    private val payRepository by lazy { PayRepository() }
    val payBean = MutableLiveData<PayBean>()
    val breakDealToPayBean = MutableLiveData<BreakDealToPayBean>()
    val prePayBean = MutableLiveData<PrePayBeanKT>()
    val buyGiftBean = MutableLiveData<Int>()
    val paySuccess = MutableLiveData<Boolean>()
    val payResult = MutableLiveData<Boolean>() //支付是否已完成
    open val addSuccess = MutableLiveData<JsonObject>()
    val inviteDealToPay = MutableLiveData<PayBean>()

    companion object {
        // The business types and the payment channels are separate numbering spaces with
        // overlapping values (PAY_VOICE and PAY_WX are both 1), so check which parameter a
        // constant is passed to.
        const val PAY_VOICE = 1//语音咨询
        const val PAY_VIDEO = 2//视频
        const val PAY_HOUR = 3//律师小时计费
        const val PAY_MOUTH = 4//律师包月
        const val PAY_CASE = 5//案件代理 律师
        const val PAY_STORE = 7
        const val PAY_SPELL = 6//文件拼接
        const val PAY_WX = 1//微信支付 1
        const val PAY_ALI_PAY = 2//支付宝支付 2
        const val PAY_WX_BOOK = 12//微信预约
        const val PAY_WX_NOTARY = 13 //公证律师
    }

    fun pay(bigDecimal: BigDecimal, desc: String) {
        launch {
            // No failure lambda is given, so an error leaves payBean and payResult unchanged.
            payBean.postValue(payRepository.goPay(bigDecimal, desc))
        }
    }

    fun goPay(
        hxId: String, des: String, payType: Int, consultId: String, groupId: String,
        lawyerHx: String, customerId: String, rechargeType: Int, caseId: Int,
        time: Int, case_file_id: Int
    ) {
        launch({
            // On failure only payResult changes; payBean keeps whatever was posted before.
            payResult.postValue(false)
        }) {
            val bean = payRepository.goPayNew(
                hxId, des, payType, consultId, groupId,
                lawyerHx, customerId, rechargeType, caseId, time, case_file_id
            )
            // The store is written before postValue, so observers of payBean already find the same
            // bean in UserInfoStore.
            UserInfoStore.mPayBean = bean
            payBean.postValue(bean)
        }
    }

    fun breakDealToPay(
        area: String,
        casemodel: String,
        casetype: String,
        city: String,
        citycountry: String,
        citytown: String,
        datatime: String,
        decribe: String,
        deposit: String,
        description: String,
        groupid: String,
        hxuserid: String,
        lawyerhxid: String,
        lawyerid: String,
        lvsuo: String,
        money: String,
        province: String,
        totalAmount: String,
        userIcon: String,
        userid: String,
        zcustomerid: String,
        zcustomername: String
    ) {
        // This assigns value directly instead of postValue, which LiveData allows only on the main
        // thread, so it relies on launch running the block there. No failure lambda is passed, so
        // errors never reach payResult.
        launch(showLoading = false) {
            inviteDealToPay.value = payRepository.breakDealToPay(
                area,
                casemodel,
                casetype,
                city,
                citycountry,
                citytown,
                datatime,
                decribe,
                deposit,
                description,
                groupid,
                hxuserid,
                lawyerhxid,
                lawyerid,
                lvsuo,
                money,
                province,
                totalAmount,
                userIcon,
                userid,
                zcustomerid,
                zcustomername
            )
        }
    }

    /**
     * Same flow as goPay, with totalAmount added to the request.
     */
    fun goPayE(
        hxId: String,
        des: String,
        payType: Int,
        consultId: String,
        groupId: String,
        lawyerHx: String,
        customerId: String,
        rechargeType: Int,
        caseId: Int,
        time: Int,
        case_file_id: Int,
        totalAmount: String,
    ) {
        launch({
            payResult.postValue(false)
        }) {
            val bean = payRepository.goPayE(
                hxId,
                des,
                payType,
                consultId,
                groupId,
                lawyerHx,
                customerId,
                rechargeType,
                caseId,
                time,
                case_file_id,
                totalAmount
            )
            UserInfoStore.mPayBean = bean
            payBean.postValue(bean)
        }
    }

    fun goPayStore(orderNumber: String, ids: Int? = null) {
        launch({
            payResult.postValue(false)
        }) {
            val json = payRepository.goPayStore(orderNumber, ids)
            // The "orderinfo" entry of the response goes to both the store and payBean.
            UserInfoStore.mPayBean = json["orderinfo"]
            payBean.postValue(json["orderinfo"])
        }
    }

    /**
     * 通知服务器，支付成功
     */
    fun notifyServicePayResult(payBean: PayBean) {
        launch({
            // Success is recognised on the error path: an ApiException with code 1 posts true,
            // while any other code or exception type posts false. A normal return from the
            // repository posts nothing.
            paySuccess.postValue(it is ApiException && it.code == 1)
        }, showLoading = false) {
            payRepository.notifyServicePayResult(payBean)
        }
    }

    fun goPayGift(paymoney: String, paydescription: String, payType: Int) {
        launch({
            payResult.postValue(false)
        }) {
            val json = payRepository.goPayGift(paymoney, paydescription, payType)
            // The prepay result goes to prePayBean, not payBean, so observers of payBean are not
            // triggered.
            prePayBean.postValue(json)
        }
    }

    fun buyGift(customerid: Int, money: String, out_trade_no: String, zpresentid: Int) {
        launch({
            payResult.postValue(false)
        }) {
            val json = payRepository.buyGift(customerid, money, out_trade_no, zpresentid)
            // buyGiftBean receives the integer the repository returns for the purchase.
            buyGiftBean.postValue(json)
        }
    }
}
