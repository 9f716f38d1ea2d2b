/*
 * Shows one leave record that launchWay passes in as an extra. getParams_2 reads the record under
 * "key_object", and doOperate copies its times, approval state and reason into the views.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.other;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.villagedwelling.LeaveRecord;
import com.melsaza.lawyerclient.ui.villagedwelling.FatherActivity;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.HomePresenter;

public class LeaveRecordDetailActivity extends FatherActivity<HomePresenter> {
    private LeaveRecord mRecord;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        initTitleBar("请假详情");
    }

    /**
     * The record travels under "key_object", the key getParams_2 reads back with
     * getSerializableExtra, so both places must use the same key and the record must be
     * Serializable.
     */
    public static void launchWay(Activity context,LeaveRecord record){
        Intent intent=new Intent(context,LeaveRecordDetailActivity.class);
        intent.putExtra("key_object",record);
        context.startActivity(intent);
    }
    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void getParams_2() {
        mRecord= (LeaveRecord) getIntent().getSerializableExtra("key_object");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void doOperate() {
        setText(R.id.tv_start_time,mRecord.StartTime);
        setText(R.id.tv_end_time,mRecord.EndTime);
        // Only the exact string "true" counts as approved; any other value, including "True",
        // shows the not-approved text.
        setText(R.id.tv_state,mRecord.IsApproval.equals("true")?"已通过":"未通过");
        setText(R.id.tv_content,mRecord.Content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_record_detail;
    }
}
