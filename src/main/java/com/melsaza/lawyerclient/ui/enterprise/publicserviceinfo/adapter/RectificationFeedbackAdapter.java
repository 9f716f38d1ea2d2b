/*
 * Binds feedback items to a single-line row layout, numbering each row from one and following the
 * number with a dot and the item's content.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.enterprise.ServiceFeedBackInfoBean;

import java.util.List;

public class RectificationFeedbackAdapter extends BaseQuickAdapter<ServiceFeedBackInfoBean, BaseViewHolder> {

    public RectificationFeedbackAdapter(List<ServiceFeedBackInfoBean> data) {
        super(R.layout.item_rectification_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceFeedBackInfoBean item) {
        // The number comes from indexOf, which matches by equals. For example, the third item
        // shows "3." followed by its content, but an item equal to an earlier one shows that
        // earlier item's number.
        helper.setText(R.id.item, TextUtils.concat("" + (mData.indexOf(item) + 1), ".", item.getTContent()));
    }
}
