/*
 * Binds a list of image paths to upload slots and loads each non-empty path into iv_file with
 * rounded corners. Taps on iv_file and iv_delete go to the adapter's child click listener.
 */
package com.melsaza.basecomponent.popwindow.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.util.ImageUtils;

public class UploadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UploadAdapter() {
        super(R.layout.item_upload_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // For an empty string no image is loaded, so iv_file keeps whatever image it already
        // holds.
        if (!item.isEmpty()){
            ImageUtils.setCommonRoundedCorners(mContext,item,(ImageView) helper.getView(R.id.iv_file));
        }
        helper.addOnClickListener(R.id.iv_file,R.id.iv_delete);
    }
}
