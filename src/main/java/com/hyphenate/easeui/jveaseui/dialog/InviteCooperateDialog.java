/*
 * Shows a dialog anchored to the bottom of the screen for offering a paid cooperation to a user.
 * It has four tabs: monthly consultation, case entrustment, legal advisor and document writing.
 * onClick keeps one of four boolean flags true to record the selected tab, and repaints the tab
 * titles, underline views and explanatory texts to match. The send button checks the amount, then
 * acts on the selected tab. The monthly tab posts an UpdateUserMonthlyFeeEvent on the default
 * EventBus, while each of the other three closes this dialog and opens a ChatCaseDialog with its
 * own index. The close icon just dismisses the dialog.
 */
package com.hyphenate.easeui.jveaseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.dialog.ChatCaseDialog;
import com.melsaza.basecomponent.event.UpdateUserMonthlyFeeEvent;
import com.melsaza.basecomponent.store.UserInfoStore;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 发起合作Dialog
 */
public class InviteCooperateDialog extends Dialog implements View.OnClickListener{
    private LinearLayout mLlInitiateCooperate;
    private LinearLayout mLlCaseEntrust;
    private LinearLayout mLlLegalAdvisor;
    private LinearLayout mLlDocumentWriting;
    private View mViewMonthlyConsultation;
    private View mViewCaseEntrust;
    private View mViewLegalAdvisor;
    private View mViewDocumentWriting;
    private TextView mTvMonthlyConsultation;
    private TextView mTvCaseEntrust;
    private TextView mTvLegalAdvisor;
    private TextView mTvDocumentWriting;
    private TextView mTvTopContent;
    private EditText mEtMoney;
    private TextView mTvDesContent;

    /**
     * Tab selection flags. Monthly consultation starts selected, and each tab branch in onClick
     * sets its own flag true and the other three false. So exactly one flag is true at any time,
     * and that flag decides what the send button does.
     */
    private boolean llInitiateCooperate = true;
    private boolean llCaseEntrust;
    private boolean llLegalAdvisor;
    private boolean llDocumentWriting;

    public InviteCooperateDialog(Context context) {
        super(context);
        this.context = context;
    }

    public InviteCooperateDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected InviteCooperateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_initiate_cooperation);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Bottom gravity combined with the near-full width below makes the dialog sit as a sheet
        // along the bottom edge.
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        // On a 1080-pixel display, 1080 * 0.99 = 1069.2, which is truncated to 1069 pixels. The
        // height then follows the content instead of filling the screen.
        layoutParams.width = (int) (p.x * 0.99);
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mLlInitiateCooperate = findViewById(R.id.ll_initiate_cooperate);
        mLlCaseEntrust = findViewById(R.id.ll_case_entrust);
        mLlLegalAdvisor = findViewById(R.id.ll_legal_advisor);
        mLlDocumentWriting = findViewById(R.id.ll_document_writing);
        ImageView ivUserAvatar = findViewById(R.id.iv_user_avatar);
        mViewMonthlyConsultation = findViewById(R.id.view_monthly_consultation);
        mViewCaseEntrust = findViewById(R.id.view_case_entrust);
        mViewLegalAdvisor = findViewById(R.id.view_legal_advisor);
        mViewDocumentWriting = findViewById(R.id.view_document_writing);
        mTvMonthlyConsultation = findViewById(R.id.tv_monthly_consultation);
        mTvCaseEntrust = findViewById(R.id.tv_case_entrust);
        mTvLegalAdvisor = findViewById(R.id.tv_legal_advisor);
        mTvDocumentWriting = findViewById(R.id.tv_document_writing);

        mTvTopContent = findViewById(R.id.tv_top_content);
        mEtMoney = findViewById(R.id.et_money);
        mTvDesContent = findViewById(R.id.tv_describle_content);
        TextView mTvSendMonthlyConsultation = findViewById(R.id.tv_send_to_user);
        ImageView ivCloseDialog = findViewById(R.id.iv_close_dialog);

        // Loads the current user's head image URL from UserInfoStore into the avatar. The launcher
        // icon shows until the image arrives, and the result is cropped to a circle.
        Glide.with(context).load(UserInfoStore.INSTANCE.getHeadImageUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).apply(RequestOptions.circleCropTransform()).into(ivUserAvatar);

        //发起合作页面
        mLlInitiateCooperate.setOnClickListener(this);
        mLlCaseEntrust.setOnClickListener(this);
        mLlLegalAdvisor.setOnClickListener(this);
        mLlDocumentWriting.setOnClickListener(this);

        mTvSendMonthlyConsultation.setOnClickListener(this);
        ivCloseDialog.setOnClickListener(this);

        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Accepts only text that parses as an int above zero. "12" gives true, and "0" or "-3" give
     * false. "12.5", "abc" and "3000000000", which is beyond int range, make Integer.parseInt
     * throw NumberFormatException, so they also give false.
     */
    private static boolean isPositiveAmount(String text) {
        try {
            return Integer.parseInt(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void initData() {

    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {
        //发起合作页面
        if (v.getId() == R.id.ll_initiate_cooperate) {
            llInitiateCooperate = true;
            llCaseEntrust = false;
            llLegalAdvisor = false;
            llDocumentWriting = false;

            mTvMonthlyConsultation.setTextColor(Color.parseColor("#1EA0E0"));
            mTvCaseEntrust.setTextColor(Color.BLACK);
            mTvLegalAdvisor.setTextColor(Color.BLACK);
            mTvDocumentWriting.setTextColor(Color.BLACK);

            mViewMonthlyConsultation.setVisibility(View.VISIBLE);
            mViewCaseEntrust.setVisibility(View.INVISIBLE);
            mViewLegalAdvisor.setVisibility(View.INVISIBLE);
            mViewDocumentWriting.setVisibility(View.INVISIBLE);

            mTvTopContent.setText("包月咨询");
            mTvDesContent.setText("服务期内为您提供图文、语音、视频不限次数与时长的咨询服务。");

        } else if (v.getId() == R.id.ll_case_entrust) {
            llInitiateCooperate = false;
            llCaseEntrust = true;
            llLegalAdvisor = false;
            llDocumentWriting = false;

            mTvMonthlyConsultation.setTextColor(Color.BLACK);
            mTvCaseEntrust.setTextColor(Color.parseColor("#1EA0E0"));
            mTvLegalAdvisor.setTextColor(Color.BLACK);
            mTvDocumentWriting.setTextColor(Color.BLACK);

            mViewMonthlyConsultation.setVisibility(View.INVISIBLE);
            mViewCaseEntrust.setVisibility(View.VISIBLE);
            mViewLegalAdvisor.setVisibility(View.INVISIBLE);
            mViewDocumentWriting.setVisibility(View.INVISIBLE);

            mTvTopContent.setText("本次案件委托费用");
            mTvDesContent.setText("用户支付金额后，即可进入免费群聊服务");

        } else if (v.getId() == R.id.ll_legal_advisor) {
            llInitiateCooperate = false;
            llCaseEntrust = false;
            llLegalAdvisor = true;
            llDocumentWriting = false;

            mTvMonthlyConsultation.setTextColor(Color.BLACK);
            mTvCaseEntrust.setTextColor(Color.BLACK);
            mTvLegalAdvisor.setTextColor(Color.parseColor("#1EA0E0"));
            mTvDocumentWriting.setTextColor(Color.BLACK);

            mViewMonthlyConsultation.setVisibility(View.INVISIBLE);
            mViewCaseEntrust.setVisibility(View.INVISIBLE);
            mViewLegalAdvisor.setVisibility(View.VISIBLE);
            mViewDocumentWriting.setVisibility(View.INVISIBLE);

            mTvTopContent.setText("本次案件法律顾问");
            mTvDesContent.setText("用户支付金额后，即可进入免费群聊服务");

        } else if (v.getId() == R.id.ll_document_writing) {
            llInitiateCooperate = false;
            llCaseEntrust = false;
            llLegalAdvisor = false;
            llDocumentWriting = true;

            mTvMonthlyConsultation.setTextColor(Color.BLACK);
            mTvCaseEntrust.setTextColor(Color.BLACK);
            mTvLegalAdvisor.setTextColor(Color.BLACK);
            mTvDocumentWriting.setTextColor(Color.parseColor("#1EA0E0"));

            mViewMonthlyConsultation.setVisibility(View.INVISIBLE);
            mViewCaseEntrust.setVisibility(View.INVISIBLE);
            mViewLegalAdvisor.setVisibility(View.INVISIBLE);
            mViewDocumentWriting.setVisibility(View.VISIBLE);

            mTvTopContent.setText("本次案件文书撰写");
            mTvDesContent.setText("用户支付金额后，即可进入免费群聊服务");

        } else if (v.getId() == R.id.tv_send_to_user) {
            // The trimmed empty check comes first, so a blank field gets the enter-amount toast
            // rather than the enter-correctly one. Non-numeric, zero or negative input gets the
            // second toast. In both cases the dialog stays open and the amount stays as typed.
            if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                Toast.makeText(context, "请输入金额", Toast.LENGTH_LONG).show();
            } else if (!isPositiveAmount(mEtMoney.getText().toString())) {
                Toast.makeText(context, "请正确输入金额", Toast.LENGTH_LONG).show();
            } else {
                // The flags are tested in tab order. Since exactly one is true, exactly one of
                // these branches runs.
                if (llInitiateCooperate) {  //发起合作
                    // Only the monthly tab reports through EventBus. It sends the amount as a
                    // trimmed string and closes this dialog without opening another one.
                    EventBus.getDefault().post(new UpdateUserMonthlyFeeEvent(mEtMoney.getText().toString().trim()));
                    dismiss();

                } else if (llCaseEntrust) { //案件委托
                    // This dialog is dismissed before the ChatCaseDialog is shown on the same
                    // context. The int argument is 0 here, 1 for the legal advisor tab and 2 for
                    // the document writing tab. The amount is passed untrimmed, and the remaining
                    // string arguments are empty.
                    dismiss();
                    new ChatCaseDialog(context, 0, mEtMoney.getText().toString(),"", "", "", "", "", "", "", "", "", "").show();

                } else if (llLegalAdvisor) { //案件法律顾问
                    dismiss();
                    new ChatCaseDialog(context, 1, mEtMoney.getText().toString(),"", "","" ,"", "","", "", "", "", "").show();

                } else if (llDocumentWriting) { //案件文书撰写
                    dismiss();
                    new ChatCaseDialog(context, 2, mEtMoney.getText().toString(),"", "", "", "", "", "", "", "", "", "").show();

                }
            }


            //关闭发起合作弹框
        } else if (v.getId() == R.id.iv_close_dialog) {
            dismiss();
        }
    }
}
