/*
 * Binds area entries to rows that show only the area name.
 */
package com.hyphenate.easeui.location.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.bean.AreaBean;

import java.util.List;

/**
 * 定位adapter
 */
public class LocationAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {


    public LocationAdapter() {
        super(R.layout.item_select_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }

    /**
     * Only passes the new list to the base adapter and adds no behavior of its own.
     */
    @Override
    public void setNewData(@Nullable List<AreaBean> data) {
        super.setNewData(data);
    }
}
