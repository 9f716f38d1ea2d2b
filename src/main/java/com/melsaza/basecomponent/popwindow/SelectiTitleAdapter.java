/*
 * Shows area items as titles with one position highlighted by larger bold text and a visible
 * indicator view.
 */
package com.melsaza.basecomponent.popwindow;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.bean.AreaBean;

import java.util.List;

public class SelectiTitleAdapter extends BaseQuickAdapter {

    public int selectedPosition = 0;

    public SelectiTitleAdapter() {
        super(R.layout.item_click_title);
    }

    /**
     * Stores the position first, then the base adapter replaces its data and refreshes the list.
     */
    public void setSelectedData(List<AreaBean> list, int selectedPosition) {
        this.selectedPosition = selectedPosition;
        super.setNewData(list);
    }

    /**
     * Still replaces the data but leaves selectedPosition unchanged.
     */
    @Deprecated
    @Override
    public void setNewData(List data) {
        super.setNewData(data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object position) {
        AreaBean title = (AreaBean) position;
        // Selection comes from the item's first index by equals. If items 0 and 2 are equal and
        // selectedPosition is 0, both rows render selected.
        boolean selected = mData.indexOf(title) == selectedPosition;
        helper.setText(R.id.tv_title, title.getName());
        ((TextView) helper.getView(R.id.tv_title)).setTextSize(selected ? 17 : 15);
        ((TextView) helper.getView(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        helper.setVisible(R.id.view, selected);
    }
}
