/*
 * Shows an indefinite Snackbar restyled as a banner pinned under the status bar, filled with a
 * custom view holding a title and a tip line. The Snackbar's own background, padding and elevation
 * are cleared so only the inflated view shows, and the banner stays until tapped.
 */
package com.melsaza.lawyerclient.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsaza.basecomponent.util.StatusBarCompat;
import com.google.android.material.snackbar.Snackbar;
import com.melsaza.lawyerclient.R;

public class SnackBarUtil {

    public static void show(Activity activity, View view , String msg, String tip) {
        // Any exception, such as a failed cast or missing view, is dropped, so failure means no
        // banner is shown.
        try {
            // Empty text keeps the built-in message blank; LENGTH_INDEFINITE means the bar never
            // times out, leaving the tap listener as its only dismissal here.
            Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                snackbar.getView().setElevation(0);
            }
            snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
            snackbar.getView().setPadding(0,0,0,0);
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // TOP gravity moves the bar from its usual bottom position to the top of the screen.
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // Offsetting by the status bar height keeps the banner from sitting under it.
            layoutParams.topMargin = StatusBarCompat.getStatusBarHeight(activity);
            layout.setLayoutParams(layoutParams);
            View appView = LayoutInflater.from(activity).inflate(R.layout.snack_bar_layout,null);
            TextView textViewTitle =appView.findViewById(R.id.snacl_bar_title);
            textViewTitle.setText(msg);
            TextView textViewContent = appView.findViewById(R.id.snacl_bar_tip);
            textViewContent.setText(tip);
            layout.addView(appView);
            snackbar.show();
            appView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
        }catch (Exception e){

        }
    }
}
