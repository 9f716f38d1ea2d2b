// Stand-in for QMUI (com.qmuiteam.qmui; the served versions lack this class): a plain TextView.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class QMUIRoundTextView extends AppCompatTextView {

    public QMUIRoundTextView(Context context) {
        super(context);
    }

    public QMUIRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
