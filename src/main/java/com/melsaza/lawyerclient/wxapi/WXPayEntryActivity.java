/*
 * Receives WeChat payment responses and passes the result code on to listeners through
 * LiveEventBus. A failed response posts the code to both "wx_pay_result" and
 * "wx_pay_activity_result" and closes the screen. On success, each pending payment stored in
 * UserInfoStore is reported to the server through PayViewModel. The observer registered in
 * onCreate posts the stored code once the server reply arrives, then closes the screen. A channel
 * whose payment is not pending is posted directly instead.
 */
package com.melsaza.lawyerclient.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.base.PayViewModel;
import com.melsaza.basecomponent.store.UserInfoStore;
import com.pay.PayBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;

public class WXPayEntryActivity extends ComponentActivity implements IWXAPIEventHandler, LifecycleOwner {

    private BaseResp mResp;
    private IWXAPI api;

    private PayViewModel payViewModel;

    /**
     * Set only when an activity payment was sent to the server, so the observer also posts on the
     * activity channel.
     */
    private boolean mActivityPayPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payViewModel = new PayViewModel();

        payViewModel.getPaySuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Reads mResp, so it relies on onResp having run first. Whichever server reply
                // arrives first triggers finish().
                LiveEventBus.get("wx_pay_result", Integer.class).post(mResp.errCode);
                if (mActivityPayPending) {
                    LiveEventBus.get("wx_pay_activity_result", Integer.class).post(mResp.errCode);
                }
                finish();
            }
        });

        // 通过WXAPIFactory 工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(this, UserInfoStore.INSTANCE.getWechatAppId());
        // 处理微信传入的回调
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent() current when the existing activity receives a
        // later callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //请求回调
    @Override
    public void onReq(BaseReq baseReq) {

    }

    //响应回调
    @Override
    public void onResp(BaseResp resp) {
        mResp = resp;
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            LiveEventBus.get("wx_pay_result", Integer.class).post(mResp.errCode);
            LiveEventBus.get("wx_pay_activity_result", Integer.class).post(mResp.errCode);
            finish();
        } else {
            // With no general payment pending, finish() runs here, but the activity-payment check
            // below still runs in the same call.
            if (UserInfoStore.INSTANCE.getMPayBean() != null) {
                PayBean mPayBean = UserInfoStore.INSTANCE.getMPayBean();
                payViewModel.notifyServicePayResult(Objects.requireNonNull(mPayBean));
            } else {
                LiveEventBus.get("wx_pay_result", Integer.class).post(mResp.errCode);
                finish();
            }
            if (UserInfoStore.INSTANCE.getMPayActivity() != null) {
                PayBean mPayActivity = UserInfoStore.INSTANCE.getMPayActivity();
                // Set before notifying so the flag is already true when the server reply reaches
                // the observer.
                mActivityPayPending = true;
                payViewModel.notifyServicePayResult(Objects.requireNonNull(mPayActivity));
            } else {
                LiveEventBus.get("wx_pay_activity_result", Integer.class).post(mResp.errCode);
            }
        }
    }
}
