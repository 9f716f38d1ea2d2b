package com.melsaza.lawyerclient.ui.mine.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaza.lawyerclient.R;

/**
 * Mine list spacing: the header card (position 0) spans the width; the item rows below it are
 * inset by dp_32 on both sides, and the first row is set dp_24 below the header.
 */
public class MineItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int dime32;
    private final int top24;

    public MineItemDecoration2(Context context) {
        this.dime32 = context.getResources().getDimensionPixelSize(R.dimen.dp_32);
        this.top24 = context.getResources().getDimensionPixelSize(R.dimen.dp_24);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition <= 0) {
            return;
        }
        outRect.left = dime32;
        outRect.right = dime32;
        if (itemPosition == 1) {
            outRect.top = top24;
        }
    }
}
