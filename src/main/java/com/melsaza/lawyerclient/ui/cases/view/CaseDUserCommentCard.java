/*
 * Shows the customer's rating as text. bindData turns its argument into an integer code and writes
 * the matching word into the content view, which initView must have found first.
 */
package com.melsaza.lawyerclient.ui.cases.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.duke.dfileselector.R;
import com.melsaza.basecomponent.view.JVBaseCard;

/**
 * description: 案件详情的客户评价view
 */
public class CaseDUserCommentCard extends JVBaseCard {

    private TextView mContent;

    public CaseDUserCommentCard(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(Object data) {
        // The argument is stringified and then parsed. An Integer 2 becomes "2" and shows "不满意". A
        // null or non-numeric argument becomes text Integer.valueOf cannot parse, so it throws
        // NumberFormatException.
        int index = Integer.valueOf(String.valueOf(data));
        // -1 returns before any write, leaving the current text in place.
        if (index == -1) {
            return;
        }
        if (index == 0) {
            mContent.setText("满意");
        } else if (index == 1) {
            mContent.setText("一般");
        } else {
            mContent.setText("不满意");
        }
    }

    @Override
    public void initView() {
        mContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.view_case_detail_customer_comment;
    }

    @Override
    public void registerListener() {

    }
}
