/*
 * Card for adding to a case stage. It keeps the case id given at construction and exposes the
 * progress-state text view found in initView through getCaseState, so the caller can set it.
 */
package com.melsaza.lawyerclient.ui.cases.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melsaza.basecomponent.view.JVBaseCard;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.popwindow.CaseProgressPopwindow;

/**
 * description: 案件阶段,添加的View
 *
 */
public class CaseDPagerAddCard extends JVBaseCard implements View.OnClickListener {

    private CaseProgressPopwindow popwindow;
    private TextView state_case;//案件进度的状态
    private String caseid;

    public CaseDPagerAddCard(Context context, String caseid) {
        super(context);
        // The id is assigned after super returns, so any code run from the base constructor sees
        // it as null.
        this.caseid = caseid;
    }

    @Override
    public void registerListener() {
    }

    @Override
    public void initView() {
        state_case = (TextView) findViewById(R.id.state_case);
    }

    /**
     * Returns whatever initView found. Before initView runs the field still holds its default
     * null.
     */
    public TextView getCaseState() {
        return state_case;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_case_viewpager_add;
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void onClick(View view) {

    }
}
