/*
 * Hosts a vertical list of feedback entries drawn by CaseDetailsAdapter. Entries are supplied
 * through the static setFeedbacksData, which refills one class-wide list. initView hands that same
 * list to the adapter. Tapping a row shows a short toast with its position.
 */
package com.melsaza.lawyerclient.ui.cases.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duke.dfileselector.R;
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.basecomponent.view.JVBaseCard;
import com.melsaza.lawyerclient.ui.cases.adapter.CaseDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 案件反馈列表的view
 *
 */
public class CaseDFeedBackCard extends JVBaseCard {

    private RecyclerView mListView;
    private CaseDetailsAdapter mAdapter;
    /**
     * The list is static, so all instances of this card share it. A call to setFeedbacksData
     * replaces the entries seen by every instance.
     */
    private static List<CaseDetailViewpagerBean> feedbacks = new ArrayList<>();

    public CaseDFeedBackCard(Context context) {
        super(context);
    }

    @Override
    public void registerListener() {

    }

    @Override
    public void initView() {
        mListView = findViewById(R.id.listview);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CaseDetailsAdapter();
        mListView.setAdapter(mAdapter);
        mAdapter.setNewData(feedbacks);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The toast shows the adapter position passed in by the click callback.
                XToast.showShort("position = " + position);
            }
        });
    }

    /**
     * Contents are cleared before the new entries are added, so calls do not accumulate. A null
     * argument makes addAll throw after the list has already been emptied. The returned list is
     * the shared static list itself.
     */
    public static List<CaseDetailViewpagerBean> setFeedbacksData(List<CaseDetailViewpagerBean> feedbackBeans) {
        feedbacks.clear();
        feedbacks.addAll(feedbackBeans);
        return feedbacks;
    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.view_case_detail_feedback;
    }

    @Override
    public void bindData(Object bean) {
    }
}
