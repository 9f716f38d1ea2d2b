/*
 * Lists the lawyer's leave records. The constructor gives mList an empty list, so doOperate can
 * attach an adapter before any data arrives. getParams_2 requests the records from the presenter,
 * and showData replaces mList with the result and attaches a new adapter built on it.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.other;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duke.dfileselector.R;
import com.melsaza.lawyerclient.bean.villagedwelling.LeaveRecord;
import com.melsaza.lawyerclient.ui.villagedwelling.FatherActivity;
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.LeaveRecordAdapter;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class LeaveRecordActivity extends FatherActivity<HomePresenter> {
    /**
     * Backing list of the visible adapter; it is replaced, not filled, when data arrives.
     */
    List<LeaveRecord> mList;
    @Override
    public void onClick(View v) {

    }

    public LeaveRecordActivity() {
        mList=new ArrayList<>();
    }

    @Override
    protected void initView() {
        initTitleBar("请假记录");
        mListView = (RecyclerView) findView(R.id.listview);

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void getParams_2() {
        // Records are requested only here; onRefresh and onLoadMore issue no new request.
        mPresenter.getLsLeaveList();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void doOperate() {
        mListView.setLayoutManager(new LinearLayoutManager(LeaveRecordActivity.this));
        mListView.setAdapter(new LeaveRecordAdapter(mList, this));
    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.activity_leave_record;
    }

    @Override
    public void showData(Object o, int what) {
        super.showData(o, what);
        if (o==null) return;
        // A new adapter is needed because mList is reassigned rather than filled, so the adapter
        // attached in doOperate still holds the old empty list.
        mList= (List<LeaveRecord>) o;
        mListView.setAdapter(new LeaveRecordAdapter(mList,this));
    }
}
