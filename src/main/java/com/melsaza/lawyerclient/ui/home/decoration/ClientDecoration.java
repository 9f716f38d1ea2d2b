package com.melsaza.lawyerclient.ui.home.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing in pixels: every item gets the left and right insets and the top and
 * bottom gaps, except the first headerCount adapter positions (header views), which get none.
 */
public class ClientDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;
    private final int headerCount;

    public ClientDecoration(int left, int right, int top, int bottom, int headerCount) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < headerCount) {
            return;
        }
        outRect.set(left, top, right, bottom);
    }
}
