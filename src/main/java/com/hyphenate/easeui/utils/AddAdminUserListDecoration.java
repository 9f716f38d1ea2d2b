/*
 * Resolves the two dimension resources to pixels once in the constructor and applies them to each
 * item in getItemOffsets, using the adapter position and the item count to find the last item.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;

/**
 * 成员列表间距：每行左右 dp_32，行与行之间 dp_24，最后一行下方再留 dp_24
 */
public class AddAdminUserListDecoration extends RecyclerView.ItemDecoration {
    private final int top24;
    private final int dime32;

    public AddAdminUserListDecoration(Context context) {
        this.top24 = context.getResources().getDimensionPixelSize(R.dimen.dp_24);
        this.dime32 = context.getResources().getDimensionPixelSize(R.dimen.dp_32);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemLength = parent.getAdapter().getItemCount();
        outRect.left = dime32;
        outRect.right = dime32;
        outRect.top = top24;
        // Only the last position gets a bottom offset; with 5 items that is position 4. The
        // bottoms of the other items stay at zero, because RecyclerView resets the rect before
        // each call.
        if (itemPosition == itemLength - 1) {
            outRect.bottom = top24;
        }
    }
}
