/*
 * Shows a short text message and closes itself about 2000 ms after construction. It does this by
 * posting a delayed message to its own Handler, which dismisses the dialog. The timer starts in
 * the constructor, not when the dialog is shown.
 */
package com.melsaza.basecomponent.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.melsaza.basecomponent.R;

/**
 * @Description 常见的 Toast 的封装
 */
public class ToastDialog extends FatherDialog {

    /**
     * Any message delivered here dismisses the dialog, whatever it contains. The no-argument
     * Handler constructor binds it to the looper of the thread that builds the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastDialog.this.dismiss();
        }
    };

    private final TextView view;

    public ToastDialog(Context context, String content) {
        super(context);
        view = findView(R.id.tv_toast);
        view.setText(content);
        Message msg = new Message();
        handler.sendMessageDelayed(msg, 2000);
    }


    /**
     * This replaces the text only; it does not restart the 2000 ms timer.
     */
    public void setInfo(String name) {
        view.setText(name);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_toast;
    }

}
