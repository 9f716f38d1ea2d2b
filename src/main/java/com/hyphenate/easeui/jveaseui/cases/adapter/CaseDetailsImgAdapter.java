package com.hyphenate.easeui.jveaseui.cases.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.base.JVBaseAdapter;

/**
 * Horizontal row of the pictures attached to a case feedback entry, one URL per item.
 */
public class CaseDetailsImgAdapter extends JVBaseAdapter<String> {

    public CaseDetailsImgAdapter() {
        super(R.layout.jv_item_case_detail_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_img));
    }
}
