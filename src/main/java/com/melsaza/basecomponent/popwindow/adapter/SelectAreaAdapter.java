/*
 * Binds the name of each AreaBean into one item_select_area row. The adapter has no click wiring
 * or selection state of its own.
 */
package com.melsaza.basecomponent.popwindow.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.bean.AreaBean;

public class SelectAreaAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    public SelectAreaAdapter() {
        super(R.layout.item_select_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
