/*
 * Lets the user submit free-text feedback. The title bar's right action trims the input and
 * rejects empty text, then hands the text to the view model. The view model's feedback state is
 * observed, and only a true value shows a confirmation dialog. Dismissing that dialog through its
 * callback closes the activity.
 */
package com.melsaza.lawyerclient.ui.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.basecomponent.view.AppTitleBar;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.DialogMessage;
import com.melsaza.lawyerclient.dialog.SendResumeDialog;
import com.melsaza.lawyerclient.ui.feedback.viewmodel.FeedbackViewModel;

public class FeedBackActivity extends BaseVmActivity<FeedbackViewModel> {

    private EditText mContent;
    /**
     * Built when the activity is constructed; its callback finishes the activity once the user
     * acknowledges the success message.
     */
    private SendResumeDialog mDialog
        = new SendResumeDialog(() -> {
        finish();
        return null;
    });

    @Override
    protected Class<FeedbackViewModel> viewModelClass() {
        return FeedbackViewModel.class;
    }

    @Override
    public void observe() {
        mViewModel.getFeedbackStates().observe(this, aBoolean -> {

            // Null and false are both ignored, so a failed submit shows no dialog here.
            if (aBoolean != null && aBoolean) {
                mDialog.show(getSupportFragmentManager(),
                    new DialogMessage("反馈提交成功！", "感谢您的支持，我们会认真处理\n您的反馈，尽快恢复和完善相关功能",
                        "我知道了", R.mipmap.icon_jl_epistolize));
            }
        });
    }

    @Override
    public void initView() {
        AppTitleBar apptitlebar = findViewById(R.id.apptitlebar);
        apptitlebar.setMainTitle("意见反馈");
        apptitlebar.setRightTitle("提交");
        apptitlebar.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContent is assigned after this listener is set, which works because a click can
                // only arrive once initView has returned.
                String content = mContent.getText().toString().trim();

                // Trimming first means input made only of whitespace is rejected as empty.
                if (TextUtils.isEmpty(content)) {
                    XToast.showShort("请输入你要反馈的内容");
                    return;
                }
                mViewModel.addZProposal(content);
            }
        });
        mContent = findViewById(R.id.et_feedback);
    }

    @Override
    public void initData() {

    }

    @Override
    public int layoutRes() {
        return R.layout.activity_mine_feedback;
    }

}
