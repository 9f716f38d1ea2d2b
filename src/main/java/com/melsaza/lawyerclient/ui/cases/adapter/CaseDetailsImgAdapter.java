package com.melsaza.lawyerclient.ui.cases.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.util.ImageUtils;
import com.melsaza.lawyerclient.R;

/**
 * Horizontal row of the files attached to a progress entry, one image per url.
 */
public class CaseDetailsImgAdapter extends JVBaseAdapter<String> {

    public CaseDetailsImgAdapter() {
        super(R.layout.item_case_detail_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageUtils.setCommonRoundedCorners(mContext, item, (ImageView) helper.getView(R.id.iv_img));
    }
}
