/*
 * Binds area entries to title rows that show the name and reflect the entry's selected flag.
 */
package com.hyphenate.easeui.location.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.bean.AreaBean;

public class SelectLocationAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    public SelectLocationAdapter() {
        super(R.layout.item_area_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {

        helper.setText(R.id.tv_title, item.getName());
        helper.getView(R.id.tv_title).setSelected(item.isSelect());
        // The bound area is stored as the title view's tag, so code holding only the view can
        // recover its entry.
        helper.setTag(R.id.tv_title,item);

    }
}
