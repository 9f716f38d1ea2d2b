/*
 * Collects a leave request made of a start time and an end time, both picked from one shared time
 * picker, plus a reason typed into a field. doOperate builds the picker, and each time-row click
 * shows it with the target TextView, so the chosen time is written back to the view it was shown
 * for. Commit checks the three inputs in order, then sends them to the presenter together with
 * communityId from the launching intent. A result whose string form is "true" clears the form and
 * closes the screen, and the title bar's right action opens LeaveRecordActivity.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hyphenate.util.DensityUtil;
import com.melsaza.basecomponent.core.ActivityHelper;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.ui.villagedwelling.FatherActivity;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.HomePresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class LeaveActivity extends FatherActivity<HomePresenter> implements View.OnClickListener {
    private String mDate;
    private Calendar selectDate;
    private TimePickerView mPickerView;
    /**
     * Read from the "CommunityId" extra in getParams_2 and sent with every leave request.
     */
    private String communityId;

    @Override
    protected void initView() {
        initTitleBar("请假");
        mXTitleBar.getTvRight().setBackgroundColor(getResources().getColor(R.color.red));
        registClick(R.id.rl_start_time);
        registClick(R.id.rl_end_time);
        registClick(R.id.tv_commit);
        selectDate = new GregorianCalendar();
    }

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        ActivityHelper.INSTANCE.start(LeaveRecordActivity.class, null);
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        switch (v.getId()) {
            case R.id.rl_start_time:
                mPickerView.setTitleText("选择开始时间");
                // Passing the TextView to show makes it the v argument of onTimeSelect, which is
                // how the picked time reaches the matching field.
                mPickerView.show(findView(R.id.tv_start_time));
                break;
            case R.id.rl_end_time:
                mPickerView.setTitleText("选择结束时间");
                mPickerView.show(findView(R.id.tv_end_time));
                break;
            case R.id.tv_commit:
                String begin = ((TextView) findView(R.id.tv_start_time)).getText().toString().trim();
                // The start time, end time and reason are checked in that order, and the first
                // empty one stops the submit with its own toast.
                if (TextUtils.isEmpty(begin)) {
                    showToast("请选择开始时间");
                    return;
                }
                String end = ((TextView) findView(R.id.tv_end_time)).getText().toString().trim();
                if (TextUtils.isEmpty(end)) {
                    showToast("请选择结束时间");
                    return;
                }

                String content = getEditText(R.id.et_content);
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入请假原因");
                    return;
                }
                // Start and end are sent as the "yyyy-MM-dd HH:mm" text that the picker wrote into
                // the views.
                mPresenter.addLawyerLeave(content, begin, end, communityId);
                break;


        }
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void getParams_2() {
        // getExtras is read without a null check, so the launching intent must carry extras; if
        // the key is absent, communityId stays null.
        communityId = getIntent().getExtras().getString("CommunityId");
    }

    @Override
    protected void doOperate() {
        mPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats to the minute, matching the setType flags below, which show year through
                // minute and hide seconds; for example, five past three in the afternoon appears
                // as 15:05 in the HH:mm part.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // A view other than the two time fields gets no text.
                switch (v.getId()) {
                    case R.id.tv_end_time:
                        setText(R.id.tv_end_time, format.format(date));
                        break;
                    case R.id.tv_start_time:
                        setText(R.id.tv_start_time, format.format(date));
                        break;

                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(DensityUtil.dip2px(this, 6))
                .setTitleSize(DensityUtil.dip2px(this, 6))
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.gray_333))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.gray_333))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.gray_333))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.window_white))//滚轮背景颜色
                .setLabel("年","月","日","时","分","秒")
                .build();

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showData(Object o, int what) {
        super.showData(o, what);
        // Success is judged by the result's string form, so both a Boolean true and the string
        // "true" count; any other result leaves the form untouched.
        if (o != null && o.toString().equals("true")) {
            showToast("申请成功！");
            ((TextView) findView(R.id.tv_start_time)).setText("");
            ((TextView) findView(R.id.tv_end_time)).setText("");
            ((TextView) findView(R.id.et_content)).setText("");

            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave;
    }
}
