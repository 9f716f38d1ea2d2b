/*
 * Shows a banner just below the status bar that closes when tapped. It does this by emptying out a
 * Snackbar and filling it with a custom two-line layout.
 */
package com.melsaza.basecomponent.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.melsaza.basecomponent.R;

public class SnackBarUtil {


    public static final boolean isShowPermissionTag = true;

    /**
     * 在状态栏下方显示带标题和内容的提示，点击后关闭
     */
    public static void show(Activity activity, View view, String msg, String tip) {
        // Any exception, such as make finding no suitable parent for view, is swallowed, and no
        // banner appears.
        try {
            // The text is empty because the content comes from the custom layout;
            // LENGTH_INDEFINITE keeps the banner up until the tap listener dismisses it.
            final Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setElevation exists only from API 21, hence the version check.
                snackbar.getView().setElevation(0f);
            }
            // A transparent background and zero padding leave only the custom view visible.
            snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
            snackbar.getView().setPadding(0, 0, 0, 0);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // A top margin of one status-bar height places the banner directly beneath the status
            // bar.
            layoutParams.topMargin = StatusBarCompat.getStatusBarHeight(activity);
            snackbarLayout.setLayoutParams(layoutParams);
            //加载自定义的布局
            View customView = LayoutInflater.from(activity).inflate(R.layout.snack_bar_layout, null);
            ((TextView) customView.findViewById(R.id.snacl_bar_title)).setText(msg);
            ((TextView) customView.findViewById(R.id.snacl_bar_tip)).setText(tip);
            snackbarLayout.addView(customView);
            snackbar.show();
            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });

        } catch (Exception e) {
        }
    }

}
