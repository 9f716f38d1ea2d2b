/*
 * Supplies left and right offsets for the items of a horizontal RecyclerView, so the row starts
 * and ends with a dime32 inset and neighbouring items are separated by left16. The offsets depend
 * only on the item's adapter position, the adapter's item count and the isSingle flag fixed at
 * construction.
 */
package com.melsaza.lawyerclient.ui.home.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaza.lawyerclient.R;

public class SimpleDecoration extends RecyclerView.ItemDecoration {

    /**
     * When true, every item gets dime32 on both sides, whatever its position.
     */
    private boolean mIsSingle;
    private int left16;
    private int dime32;

    public SimpleDecoration(Context context, boolean isSingle) {
        this.left16 = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        this.dime32 = context.getResources().getDimensionPixelSize(R.dimen.dp_32);
        mIsSingle = isSingle;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemLength = parent.getAdapter().getItemCount();
        // With four items, position 0 gets left dime32, positions 1 and 2 get left left16, and
        // position 3 gets left left16 and right dime32. With one item and mIsSingle false, the
        // first-item branch wins, so that item gets no right inset.
        if (mIsSingle) {
            outRect.left = dime32;
            outRect.right = dime32;
        } else if (itemPosition == 0) {
            outRect.left = dime32;
        } else if (itemPosition == itemLength - 1) {
            outRect.left = left16;
            outRect.right = dime32;
        } else {
            outRect.left = left16;
        }
    }
}
