/*
 * Item decoration that fixes its one pixel value at construction and applies it in getItemOffsets
 * by comparing each view's adapter position with the last index.
 */
package com.hyphenate.easeui.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的项间距：除最后一项外，每项右侧留 space dp
 */
public class NotarizationListDecoration2 extends RecyclerView.ItemDecoration {
    private final int space;

    public NotarizationListDecoration2(int spaceDp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5, plus 0.5 gives 8.0, which
        // truncates to 8. The density comes from the system display metrics, not from a context.
        this.space = (int) (spaceDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition != parent.getAdapter().getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
