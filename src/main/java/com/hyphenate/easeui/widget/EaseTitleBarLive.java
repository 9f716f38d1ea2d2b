/*
 * A RelativeLayout that inflates the live title bar layout into itself and keeps three of its
 * views, so callers can set the title text and colour and react to taps on the left and right
 * areas. Each listener setter wraps the caller's listener in a click listener on its area.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * Title bar of the live screens: a back area on the left, the title and an action on the right.
 */
public class EaseTitleBarLive extends RelativeLayout {

    private final View leftLayout;
    private final View rightLayout;
    private final TextView titleView;

    public EaseTitleBarLive(Context context) {
        this(context, null);
    }

    public EaseTitleBarLive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseTitleBarLive(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.ease_widget_title_bar_live, this);
        leftLayout = findViewById(R.id.left_layout);
        rightLayout = findViewById(R.id.right_layout);
        // The view with id title must be a TextView, or this cast throws ClassCastException while
        // the bar is built.
        titleView = (TextView) findViewById(R.id.title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * @param color a color string such as "#ffffff"
     */
    public void setTitleTextColor(String color) {
        // Color.parseColor takes #RRGGBB, #AARRGGBB or a few color names; any other string throws
        // IllegalArgumentException.
        titleView.setTextColor(Color.parseColor(color));
    }

    public void setOnBackPressListener(final OnBackPressListener listener) {
        // Calling this again replaces the earlier click listener on the same area, so only the
        // latest listener hears taps.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackPress(v);
            }
        });
    }

    public void setOnRightClickListener(final OnRightClickListener listener) {
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(v);
            }
        });
    }

    public interface OnBackPressListener {
        void onBackPress(View view);
    }

    public interface OnRightClickListener {
        void onRightClick(View view);
    }
}
