/*
 * Shows a card whose vertical RecyclerView lists feedback entries from one static list that every
 * instance of the card shares. setFeedbacksData replaces that list's contents, and initView passes
 * the list to a CaseDetailsComplaintsClientAdapter. Data stored before a card's view is set up is
 * what that card shows.
 */
package com.hyphenate.easeui.jveaseui.cases.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.cases.adapter.CaseDetailsComplaintsClientAdapter;
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean;
import com.melsaza.basecomponent.view.JVBaseCard;

import java.util.ArrayList;
import java.util.List;

public class CaseDFeedBackClientCard extends JVBaseCard {
    private Context context;
    private RecyclerView mListView;
    private CaseDetailsComplaintsClientAdapter mAdapter;

    public CaseDFeedBackClientCard(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Static, so one set of feedbacks serves every card. The list object itself never changes;
     * only its contents are replaced.
     */
    private static List<CaseDetailViewpagerBean> feedbacks = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.jv_view_case_detail_feedback;
    }

    @Override
    public void initView() {
        mListView = findViewById(R.id.listview);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CaseDetailsComplaintsClientAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mAdapter.setNewData(feedbacks);
    }

    @Override
    public void registerListener() {

    }

    @Override
    public void bindData(Object o) {

    }

    /**
     * Clearing first makes a second call replace the entries rather than append to them. The
     * method returns the shared list, not the argument passed in.
     */
    public static List<CaseDetailViewpagerBean> setFeedbacksData(List<CaseDetailViewpagerBean> feedbacks) {
        CaseDFeedBackClientCard.feedbacks.clear();
        CaseDFeedBackClientCard.feedbacks.addAll(feedbacks);
        return CaseDFeedBackClientCard.feedbacks;
    }
}
