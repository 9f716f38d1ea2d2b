/*
 * A RelativeLayout that inflates its title bar layout into itself and offers only a click listener
 * on the left area.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.hyphenate.easeui.R;

/**
 * Title bar with a back area on the left.
 */
public class EaseTitleBar extends RelativeLayout {

    private final View leftLayout;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this view as root attaches the layout's views as its children, so
        // findViewById below finds left_layout inside it.
        inflate(context, R.layout.ease_widget_title_bar, this);
        leftLayout = findViewById(R.id.left_layout);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }
}
