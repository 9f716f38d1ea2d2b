/*
 * Spaces out the items of a vertically stacked RecyclerView. Each item is inset by dime32 on the
 * left and right and by top24 above, and the last item also gets top24 below. The gap before the
 * first row, between rows and after the last row is therefore the same top24.
 */
package com.melsaza.lawyerclient.ui.home.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaza.lawyerclient.R;

public class SpellGroupListDecoration extends RecyclerView.ItemDecoration {
    private int top24;
    private int dime32;

    public SpellGroupListDecoration(Context context) {
        this.top24 = context.getResources().getDimensionPixelSize(R.dimen.dp_24);
        this.dime32 = context.getResources().getDimensionPixelSize(R.dimen.dp_32);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes outRect, so bottom stays 0 for every item except the last.
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // getAdapter() must be non-null here, or this call throws.
        int itemLength = parent.getAdapter().getItemCount();
        outRect.left = dime32;
        outRect.right = dime32;
        outRect.top = top24;
        if (itemPosition == itemLength - 1) {
            outRect.bottom = top24;
        }
    }
}
