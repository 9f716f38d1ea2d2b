/*
 * Case-detail card with a pager and two tab labels, progress and payment state. initView finds the
 * pager and both labels, builds a two-entry fragment list, and attaches a page-change listener.
 * registerListener then routes clicks on both labels to onClick. The context is also kept in a
 * field of its own.
 */
package com.melsaza.lawyerclient.ui.cases.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.duke.dfileselector.R;
import com.melsaza.basecomponent.view.JVBaseCard;
import com.melsaza.lawyerclient.ui.cases.CaseDetailsProgressFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * description:案件进度支付状态分页Card
 *
 */
public class CaseDStateProCard extends JVBaseCard implements View.OnClickListener {
    private Context mContext;

    private ViewPager mViewPager;
    private TextView mProgress;
    private TextView mPayState;
    private List<Fragment> mFragments;

    public CaseDStateProCard(Context context) {
        super(context);
        // Kept in a separate field after the base constructor has run.
        mContext = context;
    }

    @Override
    public void registerListener() {
        // Both labels are assigned in initView. If this runs before initView, the null fields
        // throw NullPointerException.
        mProgress.setOnClickListener(this);
        mPayState.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.viewpager);
        mProgress = findViewById(com.melsaza.lawyerclient.R.id.tv_progress);
        mPayState = findViewById(com.melsaza.lawyerclient.R.id.tv_pay_state);

        // The list is kept in a field so the two fragment instances survive beyond initView.
        mFragments = getFragment();

        // All three page callbacks have empty bodies, so page changes currently update nothing.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //视图分页数据
    private List<Fragment> getFragment() {
        List<Fragment> list = new ArrayList<>();
        // The two pages differ only in the index passed to getInstance, 0 then 1.
        list.add(CaseDetailsProgressFragment.getInstance(0));
        list.add(CaseDetailsProgressFragment.getInstance(1));
        return list;
    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.view_case_detail_viewpager_bar;
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void onClick(View v) {

    }
}
