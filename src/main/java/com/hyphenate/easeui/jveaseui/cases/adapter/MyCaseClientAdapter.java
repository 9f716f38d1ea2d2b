/*
 * Binds a case summary row: type, commission content, date and a status label.
 */
package com.hyphenate.easeui.jveaseui.cases.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.MyCaseListClientBean;

public class MyCaseClientAdapter extends JVBaseAdapter<MyCaseListClientBean> {

    public MyCaseClientAdapter() {
        super(R.layout.item_my_case_client);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCaseListClientBean item) {
        helper.setText(R.id.tv_type, item.getCasetype());
        helper.setText(R.id.tv_desc, item.getWeituocontent());
        helper.setText(R.id.tv_date, item.getDatatime());
        // Status 0 is pending confirmation, 1 confirmed and 2 rejected. Any other value, including
        // negatives, shows the ended label.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_state, "待确认");
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_state, "已确认");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.tv_state, "已拒绝");
        } else {
            helper.setText(R.id.tv_state, "已结束");
        }
    }
}
