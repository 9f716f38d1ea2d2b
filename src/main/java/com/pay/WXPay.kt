package com.pay

import android.content.Context
import android.widget.Toast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat Pay: hands the order to the WeChat app, which reports the result to WXPayEntryActivity.
 * Without WeChat installed nothing is paid: the user is told, and the pay ends as failed on
 * "wx_pay_result" and "wx_pay_activity_result", as WXPayEntryActivity reports a failed pay.
 */
class WXPay : Pay {

    override fun goPay(context: Context, payBean: PayBean) {
        currentPayWay = payBean.payType
        val api = WXAPIFactory.createWXAPI(context, payBean.appid)
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "未安装微信，无法支付", Toast.LENGTH_SHORT).show()
            LiveEventBus.get("wx_pay_result", Int::class.javaObjectType).post(BaseResp.ErrCode.ERR_UNSUPPORT)
            LiveEventBus.get("wx_pay_activity_result", Int::class.javaObjectType).post(BaseResp.ErrCode.ERR_UNSUPPORT)
            return
        }
        api.registerApp(payBean.appid)
        api.sendReq(PayReq().apply {
            appId = payBean.appid
            partnerId = payBean.partnerid
            prepayId = payBean.prepayid
            packageValue = payBean.packagevalue
            nonceStr = payBean.noncestr
            timeStamp = payBean.timestamp
            sign = payBean.sign
        })
    }
}
