/*
 * Sets horizontal spacing for RecyclerView items from the dp_16 and dp_32 dimensions. In single
 * mode each item gets 32dp on both sides. Otherwise the first item gets a 32dp left inset, the
 * last gets 16dp left and 32dp right, and the rest get 16dp left. With three items, that gives 0:
 * left 32; 1: left 16; 2: left 16, right 32. If only one item exists without single mode, it takes
 * the first-item branch and gets no right inset.
 */
package com.hyphenate.easeui.jveaseui.store.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;

public class SimpleDecoration extends RecyclerView.ItemDecoration {
    private int left16;
    private int dime32;
    private boolean mIsSingle;
    public SimpleDecoration(Context context,boolean isSingle) {
        left16 = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        dime32 = context.getResources().getDimensionPixelSize(R.dimen.dp_32);
        this.mIsSingle = isSingle;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //通过view获取当前的position
        int pos = parent.getChildAdapterPosition(view);
        //通过parent的Adapter获取其数据,并获取整个列表的item个数
        int itemCount = parent.getAdapter().getItemCount();
        if (mIsSingle){
            outRect.left = dime32;
            outRect.right = dime32;
        }else {
            if (pos == 0){
                outRect.left = dime32;
            }else if (pos == itemCount - 1){
                outRect.left = left16;
                outRect.right = dime32;
            }else {
                outRect.left = left16;
            }
        }
    }
}
