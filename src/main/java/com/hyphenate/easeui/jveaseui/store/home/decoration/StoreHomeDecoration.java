package com.hyphenate.easeui.jveaseui.store.home.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the store home list: every row is inset by space on the left, right and top, and the
 * last row keeps bottom free below it, so it is not hidden behind the bottom bar.
 */
public class StoreHomeDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int bottom;

    public StoreHomeDecoration(int space, int bottom) {
        this.space = space;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = bottom;
        }
    }
}
