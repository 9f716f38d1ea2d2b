/*
 * Binds each ConsulTypeBean into an item_select_type row, showing only the value from getUrlname
 * in the itemType view.
 */
package com.melsaza.basecomponent.popwindow.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.bean.ConsulTypeBean;

public class SelectCaseTypeAdapter extends BaseQuickAdapter<ConsulTypeBean, BaseViewHolder> {
    public SelectCaseTypeAdapter() {
        super(R.layout.item_select_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsulTypeBean item) {
        helper.setText(R.id.itemType, item.getUrlname());
    }
}
