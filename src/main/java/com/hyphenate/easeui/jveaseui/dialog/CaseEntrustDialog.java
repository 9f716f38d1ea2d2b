/*
 * Shows a dialog for starting a case entrustment. The user enters a party name, picks a region and
 * a case type, and types an advice text before confirming. onCreate sizes the window to 90% of the
 * screen width, then calls initView, which looks up the fields and sends clicks on the region row,
 * type row, confirm and cancel to onClick. Confirm checks the required fields in a fixed order and
 * dismisses the dialog only when all of them pass. The region row opens a three-level province,
 * city and district picker built in getAddress.
 */
package com.hyphenate.easeui.jveaseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.view.MultiStyleTextView;

/**
 * @Describe 发起案件委托页面 Dialog
 */
public class CaseEntrustDialog extends Dialog implements View.OnClickListener {
    private EditText mEtPartyName;
    private TextView mTvEntrustCommunity;
    private TextView mTvEntrustType;
    private EditText mEtEntrustMoney;
    private EditText mEntrustAdvice;

    public CaseEntrustDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CaseEntrustDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected CaseEntrustDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Assigned by every constructor. It is the context used for the toasts and for the options
     * picker.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_case_entrust);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Point p = new Point();
        d.getSize(p);
        // On a display 1080 pixels wide, 1080 * 0.9 = 972.0, so the dialog is 972 pixels wide. The
        // cast drops any fraction, so 1081 * 0.9 = 972.9 also gives 972.
        layoutParams.width = (int) (p.x * 0.9); //设置dialog宽度为屏幕的0.9
        getWindow().setAttributes(layoutParams);

        // initView must run after setContentView, because findViewById searches the layout set
        // above and would find nothing before it.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mEtPartyName = findViewById(R.id.tv_party_name);
        // The region row and the type row are kept only as locals, since nothing but their click
        // listeners is needed.
        LinearLayout llCaseEntrustCommunity = findViewById(R.id.ll_case_entrust_);
        mTvEntrustCommunity = findViewById(R.id.tv_case_entrust_community);
        LinearLayout llCaseEntrustType = findViewById(R.id.ll_report_case_base);
        mTvEntrustType = findViewById(R.id.et_case_entrust_type);
        mEtEntrustMoney = findViewById(R.id.et_case_entrust_money);
        mEntrustAdvice = findViewById(R.id.et_case_entrust_advice);
        TextView mTvConfirm = findViewById(R.id.confirm);
        MultiStyleTextView mTvCancel = findViewById(R.id.cancel);

        //发起案件委托页面
        llCaseEntrustCommunity.setOnClickListener(this);
        llCaseEntrustType.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    private void initData() {

    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //案件委托 - 所在地区
        if (id == R.id.ll_case_entrust_) {
            getAddress();

        } else if (id == R.id.ll_report_case_base) {
            //案件委托 - 案件类型

            //确认按钮
        } else if (id == R.id.confirm) {
            // The checks run in this order and stop at the first empty field, so each tap shows at
            // most one toast. For example, with the name filled in but no region, the user sees
            // the region prompt and the dialog stays open. Trimming makes an entry of only spaces
            // count as empty.
            if (TextUtils.isEmpty(mEtPartyName.getText().toString().trim())) {
                Toast.makeText(context, "请输入用户真实姓名", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(mTvEntrustCommunity.getText().toString().trim())) {
                Toast.makeText(context, "请选择所在地区", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(mTvEntrustType.getText().toString().trim())) {
                Toast.makeText(context, "请选择案件类型", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(mEntrustAdvice.getText().toString().trim())) {
                Toast.makeText(context, "请输入付款描述", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only when the name, region, type and advice fields are all non-empty after
            // trimming. This branch then closes the dialog.
            dismiss();
            //取消按钮
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    //获取城市等信息
    private void getAddress() {
        OptionsPickerView pvOptions;
        // A new picker is built each time the region row is tapped. Each opening therefore starts
        // from this configuration, with default selection index 1 on all three wheels.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Runs whenever a wheel moves and shows the three selected indices on
                        // separate lines, for example options1: 2, options2: 0, options3: 5.
                        String str = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                    }
                })

                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("城市选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(0xFF333333)//标题背景颜色 Night mode
                .setBgColor(0xFF000000)//滚轮背景颜色 Night mode
                .setContentTextSize(18)//滚轮文字大小
                .setLabels("省", "市", "区")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(true)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();

        pvOptions.show();
    }
}
