/*
 * Binds current-location rows, each shown as a title and a name line.
 */
package com.hyphenate.easeui.location.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.location.bean.LocationBean;

public class CurrentLocationAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    public CurrentLocationAdapter() {
        super(R.layout.item_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        // An empty title marks the placeholder row: it shows the location icon and hides the title
        // view, while any other row shows the title and hides the icon.
        helper.getView(R.id.iv_location).setVisibility(TextUtils.isEmpty(item.title) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_location).setVisibility(TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_location, item.title);
        helper.setText(R.id.tv_location_info, item.name);
    }
}
