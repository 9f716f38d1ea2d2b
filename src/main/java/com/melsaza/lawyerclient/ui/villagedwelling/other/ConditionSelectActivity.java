package com.melsaza.lawyerclient.ui.villagedwelling.other;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.ui.villagedwelling.FatherActivity;
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.ConditionSelectAdapter;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.HomePresenter;

import java.util.ArrayList;

/**
 * The conditions of the application form (WriteApplyActivity's condition row), listed with
 * ConditionSelectAdapter. Nothing is returned to the form.
 */
public class ConditionSelectActivity extends FatherActivity<HomePresenter> {

    @Override
    protected void initView() {
        initTitleBar("选择条件");
        mListView = (RecyclerView) findViewById(R.id.listview);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void getParams_2() {

    }

    @Override
    protected void doOperate() {
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(new ConditionSelectAdapter(new ArrayList<>(), this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_condition_select;
    }
}
