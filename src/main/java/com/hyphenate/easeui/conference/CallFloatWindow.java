package com.hyphenate.easeui.conference;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.store.refund.CallVideoActivity;

/**
 * Small window over other apps while the group video call is in the background. Tapping it brings
 * the call screen back and closes the window.
 */
public class CallFloatWindow {

    private static CallFloatWindow instance;

    private final Context context;
    private final WindowManager windowManager;
    private View floatView;

    private CallFloatWindow(Context context) {
        this.context = context.getApplicationContext();
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized CallFloatWindow getInstance(Context context) {
        if (instance == null) {
            instance = new CallFloatWindow(context);
        }
        return instance;
    }

    /**
     * Adds the window at the top right; a window already shown stays as it is.
     */
    public void show() {
        if (floatView != null) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.END;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatView = LayoutInflater.from(context).inflate(R.layout.em_call_float_window, null);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.startActivity(new Intent(context, CallVideoActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }
        });
        windowManager.addView(floatView, params);
    }

    /**
     * surfaceState -1: no video is drawn in the window, so the call icon stands in for it.
     */
    public void updateCallWindow(int surfaceState) {
        if (floatView != null) {
            ((ImageView) floatView.findViewById(R.id.iv_call_icon)).setVisibility(surfaceState == -1 ? View.VISIBLE : View.GONE);
        }
    }

    private void dismiss() {
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
    }
}
