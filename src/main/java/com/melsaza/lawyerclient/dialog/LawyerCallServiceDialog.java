/*
 * Shows a call-service dialog whose cancel and call views forward to an optional OnHujiaoListener.
 * The layout comes from getContentViewId, and clicks arrive through registerOnClickListener from
 * FatherDialog.
 */
package com.melsaza.lawyerclient.dialog;

import android.content.Context;
import android.view.View;

import com.duke.dfileselector.R;
import com.melsaza.basecomponent.dialog.FatherDialog;

public class LawyerCallServiceDialog extends FatherDialog {

    public LawyerCallServiceDialog(Context context) {
        super(context);
        // tv_cancel comes from the com.duke.dfileselector resource class while tv_hujiao uses this
        // app's, so both ids must exist in the merged resources.
        registerOnClickListener(R.id.tv_cancel);
        registerOnClickListener(com.melsaza.lawyerclient.R.id.tv_hujiao);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case com.melsaza.lawyerclient.R.id.tv_hujiao:
                // Unlike cancel, this branch does not dismiss, so the dialog stays open unless the
                // listener closes it.
                if (listener != null) {
                    listener.onCall();
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return com.melsaza.lawyerclient.R.layout.dialog_call_service;
    }

    public interface OnHujiaoListener {
        void onCancel();

        void onCall();
    }

    private OnHujiaoListener listener;

    public void setListener(OnHujiaoListener listener) {
        this.listener = listener;
    }
}
