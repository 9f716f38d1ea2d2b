/*
 * Shows a line of text with a confirm button and an optional cancel button. Confirm calls an
 * optional OnConfirmListener and then dismisses, while cancel only dismisses. The constructor
 * looks up the content view, registers both buttons, then applies the text and the cancel
 * visibility, so the public setters can change these again later. The two-argument constructor
 * passes false, which hides cancel.
 */
package com.melsaza.basecomponent.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.melsaza.basecomponent.R;

/**
 * @Description 简化的自定义 Dialog，中间显示一段文字，有左右两个按钮“取消/确定”
 */
public class SimpleWarnDialog extends FatherDialog {
    private final TextView mShowContent;
    private OnConfirmListener mConfirmListener;

    public SimpleWarnDialog(Context context, String content) {
        this(context, content, false);
    }

    public SimpleWarnDialog(Context context, String content, boolean showCancel) {
        super(context);
        // This is looked up once and must exist before setShowContent runs below. setShowContent
        // and setTextGravityCenter both use this reference.
        mShowContent = findView(R.id.tv_content);
        registerOnClickListener(R.id.tv_cancel);
        registerOnClickListener(R.id.tv_confirm);
        setShowContent(content);
        setShowCancel(showCancel);
    }

    public void setShowCancel(boolean showCancel) {
        // view_vertical always takes the same visibility as the cancel button, so both are shown
        // or hidden together.
        findView(R.id.tv_cancel).setVisibility(showCancel ? View.VISIBLE : View.GONE);
        findView(R.id.view_vertical).setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    public void setTextGravityCenter(boolean isCenter) {
        mShowContent.setGravity(isCenter ? Gravity.CENTER : Gravity.START);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_simple_warn;
    }

    public void setShowContent(String showContent) {
        mShowContent.setText(showContent);
    }

    @Override
    public void onClick(View v) {
        // Unlike ShareDialog, this does not call the parent onClick. Confirm notifies the listener
        // before dismissing, so the listener runs while the dialog is still showing.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
        if (v.getId() == R.id.tv_confirm) {
            if (mConfirmListener != null) {
                mConfirmListener.onConfirm();
            }
            dismiss();
        }
    }

    public void setConfirmListener(OnConfirmListener mConfirmListener) {
        this.mConfirmListener = mConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }


}
