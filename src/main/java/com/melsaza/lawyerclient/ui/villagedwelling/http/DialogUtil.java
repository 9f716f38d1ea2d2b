package com.melsaza.lawyerclient.ui.villagedwelling.http;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

public class DialogUtil {

    /**
     * A spinner shown while a request runs. A light one leaves the screen behind it undimmed.
     */
    public static Dialog getWaitDialogLight(Context context, boolean cancelable, boolean light) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (light) {
                window.setDimAmount(0f);
            }
        }
        return dialog;
    }
}
