/*
 * Full-width popup with a call row and a cancel button, shown with the upward animation and a
 * shade. A tap on the call row is reported through OnCallPhoneListener.
 */
package com.melsaza.lawyerclient.popwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melsaza.basecomponent.popwindow.BasePopWindow;
import com.melsaza.basecomponent.util.DensityUtil;
import com.melsaza.lawyerclient.R;

public class CallServicePopwindow extends BasePopWindow {
    public CallServicePopwindow(Context context) {
        super(context);
        setAnimationStyle(R.style.pop_animation_up);
        isOpenShade = true;
        findView(R.id.ll_call).setOnClickListener(this);
        findView(com.duke.dfileselector.R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base popup's own click handling happens before the
        // branch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_call:
                // dismiss sits inside the null check, so with no listener set a tap on the call
                // row leaves the popup open.
                if (listener != null) {
                    listener.onCallPhone();
                    dismiss();
                }
                break;
            case com.duke.dfileselector.R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_call_service;
    }

    @Override
    public int getWeight() {
        // Returns the full screen width from DensityUtil, paired with a wrap-content height.
        return DensityUtil.getScreenWidth(mContext);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setListener(OnCallPhoneListener listener) {
        this.listener = listener;
    }

    private OnCallPhoneListener listener;

    public interface OnCallPhoneListener {
        void onCallPhone();
    }
}
