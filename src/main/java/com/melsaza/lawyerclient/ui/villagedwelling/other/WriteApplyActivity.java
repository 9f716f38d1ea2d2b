/*
 * Lets the lawyer apply for one counselor work item received from LawyerApplyFragment. The
 * lawyer's name, practice start time and firm are filled in from UserInfoStore. The condition row
 * opens ConditionSelectActivity, and commit sends the work's CommunityId and Id to the presenter
 * together with the condition text and the typed introduction. On a "true" result the screen
 * closes and posts true on "on_apply", which makes LawyerApplyFragment reload its list.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.other;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.store.UserInfoStore;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.villagedwelling.CounselorWork;
import com.melsaza.lawyerclient.ui.villagedwelling.FatherActivity;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.HomePresenter;

public class WriteApplyActivity extends FatherActivity<HomePresenter> {
    /**
     * Work item read from the "key_object" extra; commit sends its CommunityId and Id.
     */
    private CounselorWork mWork;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_condition:
                lauchWay(ConditionSelectActivity.class);
                break;
            case R.id.tv_commit:
                // The condition is taken exactly as shown in tv_condition and may be empty; only
                // the introduction is required.
                String condition = ((TextView) findView(R.id.tv_condition)).getText().toString().trim();
                String jieshao = getEditText(R.id.et_jieshao).trim();
                if (jieshao.equals("")) {
                    XToast.showShort("请输入自我介绍");
                    return;
                }
                mPresenter.addLegalAdviser(mWork.CommunityId, condition, jieshao, mWork.Id);
                break;


        }
    }

    @Override
    public void showData(Object o, int what) {
        super.showData(o, what);
        // Success means a result whose string form is "true".
        if (o != null && o.toString().equals("true")) {
            XToast.showShort("申请成功");
            finish();
            // The post still reaches observers such as LawyerApplyFragment even though finish is
            // called first, because finish only schedules the close and the method keeps running.
            LiveEventBus.get("on_apply", Boolean.class).post(true);
        }
    }

    @Override
    protected void initView() {
        initTitleBar("填写申请");
        registClick(R.id.ll_condition);
        registClick(R.id.tv_commit);

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void getParams_2() {
        mWork = (CounselorWork) getIntent().getSerializableExtra("key_object");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void doOperate() {
        setText(R.id.tv_name, UserInfoStore.INSTANCE.getLawyerName());
        setText(R.id.tv_date, UserInfoStore.INSTANCE.getLawyerPracticeBeginTime());
        setText(R.id.tv_law_firm, UserInfoStore.INSTANCE.getLawyerFirm());
    }

    /**
     * Sends the work under "key_object", the key getParams_2 reads back with getSerializableExtra.
     */
    public static void launchWay(Activity activity, CounselorWork work) {
        Intent intent = new Intent(activity, WriteApplyActivity.class);
        intent.putExtra("key_object", work);
        activity.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_apply;
    }
}
