/*
 * Shows AreaBean names as title rows in which only the row at currentPosition is bold. Callers
 * change that position with setPosition or with the two-argument setNewData.
 */
package com.melsaza.basecomponent.popwindow.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.bean.AreaBean;

import java.util.List;

public class SelectTitleAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {

    private int currentPosition = 0;

    public SelectTitleAdapter() {
        super(R.layout.item_click_title);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        // The row's index comes from indexOf, so when items are equal the first match counts. A
        // currentPosition outside the list leaves every row in normal weight.
        int style = mData.indexOf(item) == currentPosition ? Typeface.BOLD : Typeface.NORMAL;
        helper.setText(R.id.tv_title, item.getName());
        ((TextView) helper.getView(R.id.tv_title)).setTextSize(13);
        ((TextView) helper.getView(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(style));
        // The indicator view is hidden on every row, selected or not.
        helper.setVisible(R.id.view, false);
    }

    /**
     * This overload replaces the list but keeps the old currentPosition.
     */
    @Override
    @Deprecated
    public void setNewData(@Nullable List<AreaBean> data) {
        super.setNewData(data);
    }

    public void setNewData(@Nullable List<AreaBean> data, int currentPosition) {
        // The position is set before the data is replaced, so the rebind already bolds the new
        // row.
        this.currentPosition = currentPosition;
        super.setNewData(data);
    }

    public void setPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Rebinds every row, because the old selected row and the new one both change style.
        notifyDataSetChanged();
    }
}
