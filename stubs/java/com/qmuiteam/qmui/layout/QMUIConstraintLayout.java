// Stand-in for QMUI (com.qmuiteam.qmui; the served versions lack members the project uses): a
// plain ConstraintLayout.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class QMUIConstraintLayout extends ConstraintLayout {

    public QMUIConstraintLayout(Context context) {
        super(context);
    }

    public QMUIConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
