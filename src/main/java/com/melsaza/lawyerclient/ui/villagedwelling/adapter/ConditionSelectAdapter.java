/*
 * Binds a list of untyped items to rows that all use item_condition_select; the view type is the
 * list's size, getLayout ignores it, and the bind hook leaves each row as inflated.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melsaza.lawyerclient.R;

import java.util.List;

public class ConditionSelectAdapter extends BaseAdapter{
    public ConditionSelectAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    protected int getItemViewType(int position, Object o) {
        return mList==null?0:mList.size();
    }

    @Override
    protected int getLayout(@NonNull ViewGroup parent, int viewType) {
        return R.layout.item_condition_select;
    }

    @Override
    protected void myBindViewHolder(@NonNull BaseViewHolder holder, List list, Object o, int position, int adapterPosition, int itemViewType) {

    }
}
