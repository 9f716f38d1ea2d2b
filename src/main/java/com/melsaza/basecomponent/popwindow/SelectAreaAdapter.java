/*
 * Binds area items into item_select_area rows, showing each item's name.
 */
package com.melsaza.basecomponent.popwindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.bean.AreaBean;

public class SelectAreaAdapter extends BaseQuickAdapter {

    public SelectAreaAdapter() {
        super(R.layout.item_select_area);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so items arrive as Object; anything that is not an AreaBean throws
        // ClassCastException here.
        AreaBean attributionBean =(AreaBean)item;
        helper.setText(R.id.tv_name,attributionBean.getName());
    }
}
