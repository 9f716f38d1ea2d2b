/*
 * Lets the user pick a payment way, WE_CHAT_PAY or ALIPAY, and shows a title and price from
 * setData. On commit, it passes the chosen way and the stored price string to an optional
 * OnSelectedListener, then dismisses. mPayWay starts at -1, but the constructor calls
 * setVisblity(true), which hides the Alipay row and selects WE_CHAT_PAY, so a commit with no tap
 * reports 0. The two check images show the choice through their selected state.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.util.DensityUtil;

public class ConfirmPayPopwindow extends BasePopWindow {

    /**
     * These values are passed as the postion argument of onGoPay.
     */
    public static final int WE_CHAT_PAY = 0;
    public static final int ALIPAY = 1;

    /**
     * It is -1 only until the constructor's setVisblity call, which always sets it to WE_CHAT_PAY.
     */
    private int mPayWay = -1;
    private final TextView mTitle;
    private final TextView mPrice;
    private final ImageView mWxPay;
    private final ImageView mAliPay;

    private String mGroupPrice;
    private OnSelectedListener listener;

    public ConfirmPayPopwindow(Context context) {
        super(context);
        isOpenShade = true;
        setAnimationStyle(R.style.pop_animation_up);
        mTitle = findView(R.id.tv_title);
        mPrice = findView(R.id.tv_price);
        mWxPay = findView(R.id.iv_selected_wxpay);
        mAliPay = findView(R.id.iv_selected_alipay);
        findView(R.id.tv_close).setOnClickListener(this);
        findView(R.id.ll_wechat).setOnClickListener(this);
        findView(R.id.ll_alipay).setOnClickListener(this);
        findView(R.id.tv_commit).setOnClickListener(this);
        setVisblity(true);
    }

    /**
     * mGroupPrice is the value onGoPay receives as money; before setData it is null.
     */
    public void setData(String groupName, String groupPrice) {
        mGroupPrice = groupPrice;
        mTitle.setText(groupName);
        mPrice.setText(groupPrice);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_close) {
            dismiss();
        }
        if (v.getId() == R.id.ll_wechat) {
            onSelect(WE_CHAT_PAY);
        }
        if (v.getId() == R.id.ll_alipay) {
            onSelect(ALIPAY);
        }
        // The listener is called before dismiss, with mPayWay and mGroupPrice as they are at the
        // moment of the tap.
        if (v.getId() == R.id.tv_commit) {
            if (listener != null) {
                listener.onGoPay(mPayWay, mGroupPrice);
            }
            dismiss();
        }
    }

    private void onSelect(int position) {
        // Returns early when the same way is tapped again and its image is already selected.
        // Otherwise it records the way and marks exactly one image as selected. For example,
        // ALIPAY clears the WeChat image and selects the Alipay one.
        if (position == mPayWay && (position == WE_CHAT_PAY ? mWxPay : mAliPay).isSelected()) return;
        mPayWay = position;
        mWxPay.setSelected(position == WE_CHAT_PAY);
        mAliPay.setSelected(position == ALIPAY);
    }

    /**
     * Passing true hides the Alipay row and selects the WeChat image. Passing false shows the row
     * and clears the WeChat image, leaving the Alipay image as it was. In both cases mPayWay
     * becomes WE_CHAT_PAY.
     */
    public void setVisblity(boolean isHideAlipay) {
        findView(R.id.ll_alipay).setVisibility(isHideAlipay ? View.GONE : View.VISIBLE);
        mWxPay.setSelected(isHideAlipay);
        mPayWay = WE_CHAT_PAY;
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.popwindow_confirm_pay;
    }

    @Override
    public int getHeight() {
        // A fixed height taken from the R.dimen.dp_280 resource, in pixels. mContext is already
        // set when this is called from the base constructor.
        return mContext.getResources().getDimensionPixelSize(R.dimen.dp_280);
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    /**
     * postion receives mPayWay, and money receives the price string given to setData.
     */
    public interface OnSelectedListener {
        void onGoPay(int postion, String money);
    }

}
