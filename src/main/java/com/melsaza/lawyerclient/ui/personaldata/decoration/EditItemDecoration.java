package com.melsaza.lawyerclient.ui.personaldata.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.EditBean;

/**
 * Profile rows come in groups: a row whose divider is hidden (hiadLineView) ends its group and
 * gets a dp_24 gap below it. The list has no header views, so adapter and data positions agree.
 */
public class EditItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public EditItemDecoration(Context context) {
        this.gap = context.getResources().getDimensionPixelSize(R.dimen.dp_24);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        Object item = ((BaseQuickAdapter<?, ?>) parent.getAdapter()).getItem(parent.getChildAdapterPosition(view));
        if (item instanceof EditBean && ((EditBean) item).getHiadLineView()) {
            outRect.bottom = gap;
        }
    }
}
