/*
 * Binds one row of the case list: avatar, client name, a status label and colour chosen from the
 * status code, case type, description, fee and commission time. The fee is parsed with BigDecimal
 * so zero or unparsable amounts show "无" instead of a number.
 */
package com.melsaza.lawyerclient.ui.cases.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.util.ImageUtils;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.MyCaseListBean;

/**
 * description: 我的案件界面的适配器
 */

public class MyCaseAdapter extends JVBaseAdapter<MyCaseListBean> {

    /**
     * 0 待开始
     * 1 进行中
     * 2 律师拒绝接单
     * 10已结案
     */
    public static final int STATS_TO_START = 0;
    public static final int STATS_UNDER_WAY = 1;
    public static final int STATS_REFUSED = 2;
    public static final int STATS_BEEN_FINISHED = 10;

    public MyCaseAdapter() {
        super(R.layout.item_my_case);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCaseListBean item) {
        ImageUtils.setCommonRadiusImage(mContext, item.getZheadimage(), (ImageView) helper.getView(com.easemob.livedemo.R.id.iv_head_image));
        helper.setText(com.easemob.livedemo.R.id.tv_name, item.getWeituoren());

        // Status codes other than 0, 1, 2 and 10 match no case. In that case neither the text nor
        // the colour of the status view is set.
        switch (item.getStatus()) {
            case STATS_TO_START:
                helper.setText(com.easemob.livedemo.R.id.tv_state, R.string.to_start);
                helper.setTextColor(com.easemob.livedemo.R.id.tv_state, mContext.getResources().getColor(R.color.blue_4ca));
                break;
            case STATS_UNDER_WAY:
                helper.setText(com.easemob.livedemo.R.id.tv_state, R.string.under_way);
                helper.setTextColor(com.easemob.livedemo.R.id.tv_state, mContext.getResources().getColor(R.color.green_42d));
                break;
            case STATS_REFUSED:
                helper.setText(com.easemob.livedemo.R.id.tv_state, R.string.has_refused);
                helper.setTextColor(com.easemob.livedemo.R.id.tv_state, mContext.getResources().getColor(R.color.orange_ff6));
                break;
            case STATS_BEEN_FINISHED:
                helper.setText(com.easemob.livedemo.R.id.tv_state, R.string.been_finished);
                helper.setTextColor(com.easemob.livedemo.R.id.tv_state, mContext.getResources().getColor(R.color.gray_99));
                break;
        }


        java.math.BigDecimal price = java.math.BigDecimal.ZERO;

        // Money that does not parse as a number, null or empty, falls back to 0, which is
        // displayed as "无".
        try {
            price = new java.math.BigDecimal(item.getMoney());
        } catch (Exception e) {
        }

        helper.setText(R.id.tv_type, item.getCasetype());
        helper.setText(R.id.tv_desc, item.getWeituocontent());
        // Non-zero amounts lose trailing zeros and are printed without exponent. For example,
        // "1500.00" becomes 1.5E+3 after stripping, and toPlainString turns it back into "1500",
        // giving "1500元". "0.00" has signum 0 and shows "无". A negative amount keeps its minus
        // sign.
        helper.setText(com.duke.dfileselector.R.id.tv_price, price.signum() == 0 ? "无" : price.stripTrailingZeros().toPlainString() + "元");

        helper.setText(com.easemob.livedemo.R.id.tv_date, "委托时间: " + item.getDatatime());

    }
}
