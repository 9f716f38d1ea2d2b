/*
 * Shows the customer's supplementary text, written from the object passed to bindData into the
 * complaint text view that initView finds.
 */
package com.melsaza.lawyerclient.ui.cases.view;

import android.content.Context;
import android.widget.TextView;

import com.melsaza.basecomponent.view.JVBaseCard;
import com.melsaza.lawyerclient.R;

/**
 * description: 案件详情的客户补充
 */
public class CaseDUserComplaintCard extends JVBaseCard {

    private TextView mContent;

    public CaseDUserComplaintCard(Context context) {
        super(context);
    }

    @Override
    public void registerListener() {

    }

    @Override
    public void initView() {
        // This view must be found before bindData runs, or setText is called on null.
        mContent = (TextView) findViewById(R.id.tv_content_complaint);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_case_detail_customer_complaint;
    }

    @Override
    public void bindData(Object data) {
        // String.valueOf turns a null argument into the text "null" instead of throwing.
        mContent.setText(String.valueOf(data));
    }
}
