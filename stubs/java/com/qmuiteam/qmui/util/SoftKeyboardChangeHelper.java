// Stand-in for QMUI (com.qmuiteam.qmui; the served versions lack this class): reports the soft
// keyboard showing or hiding, by comparing the window's visible frame with the root view height.
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyboardChangeHelper {

    public interface OnSoftKeyboardChangeListener {
        void keyboardShow(int keyboardHeight);

        void keyboardHide(int height);
    }

    private final View rootView;
    private OnSoftKeyboardChangeListener listener;
    private boolean shown;

    public SoftKeyboardChangeHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::check);
    }

    public void setOnSoftKeyboardChangeListener(OnSoftKeyboardChangeListener listener) {
        this.listener = listener;
    }

    private void check() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = rootView.getHeight();
        int covered = rootHeight - visible.bottom;
        boolean nowShown = covered > rootHeight / 4;
        if (nowShown == shown || listener == null) {
            return;
        }
        shown = nowShown;
        if (shown) {
            listener.keyboardShow(covered);
        } else {
            listener.keyboardHide(covered);
        }
    }
}
