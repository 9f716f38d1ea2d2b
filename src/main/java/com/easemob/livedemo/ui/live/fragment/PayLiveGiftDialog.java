/*
 * Sells a live-stream gift through a payment dialog and then records the purchase. The pay button
 * sends the gift total to PayViewModel. The returned order info is turned into a PayBean and
 * launched through the WXPay channel. A "wx_pay_result" event of 0 then asks the view model to
 * record the purchase. Its reply either posts "buy_gift_result" and closes the dialog, or shows a
 * failure toast.
 */
package com.easemob.livedemo.ui.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.easemob.livedemo.R;
import com.melsaza.basecomponent.dialog.FatherDialog.OnConfirmClickListener;
import com.easemob.livedemo.data.model.GiftBean;
import com.easemob.livedemo.ui.base.BaseLiveDialogFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.LibraryComponent;
import com.melsaza.basecomponent.base.PayViewModel;
import com.melsaza.basecomponent.bean.Orderinfo;
import com.melsaza.basecomponent.store.UserInfoStore;
import com.pay.Pay;
import com.pay.PayBean;
import com.pay.PayFactory;
import com.pay.WXPay;

public class PayLiveGiftDialog extends BaseLiveDialogFragment{
    /**
     * Created with the dialog; its prePayBean and buyGiftBean live data drive the two steps of the
     * payment, observed in initView.
     */
    private PayViewModel payViewModel=new PayViewModel();
    private GiftBean bean;
    private OnConfirmClickListener listener;
    public PayLiveGiftDialog() {
    }

    /**
     * Set only when a pre-pay reply arrives and read later by the pay-result observer for the
     * trade number, so a pay result is expected after a pre-pay reply.
     */
    private Orderinfo orderinfo;
    private ImageView iv_wechat_pay;
    private ImageView iv_ali_pay;

    public static PayLiveGiftDialog getNewInstance() {
        return new PayLiveGiftDialog();
    }

    /**
     * Must be called before initView runs, which reads the gift's name, count, price and id
     * without a null check.
     */
    public void setGiftBean(GiftBean bean){
        this.bean=bean;
    }
    @Override
    public int getLayoutId() {
        return R.layout.em_fragment_dialog_pay_live_gift;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TextView tv_gift = findViewById(R.id.tv_gift);
        TextView tv_price = findViewById(R.id.tv_price);
        iv_wechat_pay = findViewById(R.id.iv_wechat_pay);
        iv_ali_pay = findViewById(R.id.iv_ali_pay);
        tv_gift.setText(bean.getName()+"X"+bean.getNum());
        // The total is count times the parsed price string, for example 2 and "2.5" show "¥5.0";
        // the same expression is sent to the server at checkout and when recording the purchase.
        tv_price.setText("¥"+bean.getNum()*Double.parseDouble(bean.getPrice()));
        // Each pre-pay reply copies its order fields into a PayBean tagged with the VOICE pay type
        // and hands it to the WXPay channel from the factory.
        payViewModel.getPrePayBean().observe(this, it -> {
            Pay payWay = PayFactory.INSTANCE.getPayWay(WXPay.class);
            orderinfo = it.getOrderinfo();
            PayBean payBean= null;
            payBean = new PayBean(orderinfo.getAppid(), orderinfo.getSign(), orderinfo.getTrade_type(), orderinfo.getReturn_msg(),
                    orderinfo.getResult_code(), orderinfo.getPartnerid(), orderinfo.getPrepayid(), orderinfo.getMch_id(),
                    orderinfo.getReturn_code(), orderinfo.getNoncestr(), orderinfo.getTimestamp() + "",
                    orderinfo.getPackagevalue(), LibraryComponent.PayType.VOICE, orderinfo.getOut_trade_no());
            payWay.goPay(mContext,payBean);
        });
        payViewModel.getBuyGiftBean().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only 1 counts as success: 0 is posted on "buy_gift_result" for other listeners
                // and the dialog closes; any other value leaves it open with a toast.
                if(integer==1){
                    LiveEventBus.get("buy_gift_result", Integer.class).post(0);
                    dismiss();
                }else{
                    Toast.makeText(mContext,"购买礼物失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
        LiveEventBus.get("wx_pay_result",int.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 0 means the payment succeeded, so the purchase is recorded with the stored
                // customer id parsed as an int, the total, the order's trade number and the gift
                // id; any other value closes the dialog with a failure message.
                if(integer==0){
                    payViewModel.buyGift(Integer.parseInt(UserInfoStore.INSTANCE.getCustomerid()),""+bean.getNum()*Double.parseDouble(bean.getPrice()),
                            orderinfo.getOut_trade_no(),Integer.parseInt(bean.getId()));
                }else {
                    dismiss();
                    Toast.makeText(mContext,getString(com.hyphenate.easeui.R.string.pay_fail),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.rl_wechatpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the two rows only swaps the selection icons; no payment choice is
                // stored.
                iv_wechat_pay.setImageResource(R.mipmap.icon_select);
                iv_ali_pay.setImageResource(R.mipmap.icon_unselect);
            }
        });
        findViewById(R.id.rl_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_wechat_pay.setImageResource(R.mipmap.icon_unselect);
                iv_ali_pay.setImageResource(R.mipmap.icon_select);
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the flow; the reply arrives through the prePayBean observer set up in
                // initView.
                payViewModel.goPayGift(""+bean.getNum()*Double.parseDouble(bean.getPrice()),"直播送礼支付",0);
            }
        });
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }
}
