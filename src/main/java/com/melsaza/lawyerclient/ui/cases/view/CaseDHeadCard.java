/*
 * Inflates the case-detail header layout and, in initView, looks up its avatar, name, type, price,
 * description and date views into local variables. bindData and registerListener have empty
 * bodies.
 */
package com.melsaza.lawyerclient.ui.cases.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.livedemo.R;
import com.melsaza.basecomponent.view.JVBaseCard;

/**
 * description: 案件详情的头部
 *
 */
public class CaseDHeadCard extends JVBaseCard {


    public CaseDHeadCard(Context context) {
        super(context);
    }

    @Override
    public void registerListener() {
    }

    @Override
    public void initView() {


        // The ids come from several generated R classes. Each constant resolves to an id in the
        // app's merged resources, so mixing them still finds views in this one layout.
        ImageView headImageView = (ImageView) findViewById(R.id.iv_head_image);
        TextView nameView = (TextView) findViewById(R.id.tv_name);
        TextView typeView = (TextView) findViewById(com.melsaza.lawyerclient.R.id.tv_type);
        TextView priceView = (TextView) findViewById(com.duke.dfileselector.R.id.tv_price);
        TextView descView = (TextView) findViewById(com.melsaza.lawyerclient.R.id.tv_desc);
        TextView dateView = (TextView) findViewById(R.id.tv_date);

    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.view_case_detail_header_h362;
    }


    @Override
    public void bindData(Object data) {
    }
}
