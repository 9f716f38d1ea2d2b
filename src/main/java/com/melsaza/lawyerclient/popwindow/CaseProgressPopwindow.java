/*
 * Lets the user pick a case-progress stage from a fixed single-column picker and add a note, then
 * hands the case id, stage and note to OnCommitListener. The constructor wires close, cancel,
 * commit and the progress label, then builds the picker, so the picker exists before any tap on
 * the label can show it. Commit is refused with a toast while the label is empty.
 */
package com.melsaza.lawyerclient.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melsaza.basecomponent.popwindow.BasePopWindow;
import com.melsaza.basecomponent.util.DensityUtil;
import com.melsaza.lawyerclient.R;

import java.util.ArrayList;
import java.util.List;

public class CaseProgressPopwindow extends BasePopWindow {

    private EditText et_note;
    private TextView tv_case_progress;
    private OptionsPickerView<String> mStringPickerView;
    /**
     * The case id supplied by the caller, returned unchanged in every onCommit call.
     */
    private String caseid;
    public CaseProgressPopwindow(Context context, String caseid) {
        super(context);
        isOpenShade = true;
        setAnimationStyle(R.style.pop_animation_up);
        findView(com.duke.dfileselector.R.id.iv_close).setOnClickListener(this);
        findView(com.duke.dfileselector.R.id.tv_cancel).setOnClickListener(this);
        findView(com.duke.dfileselector.R.id.tv_commit).setOnClickListener(this);
        // The progress text is read from tv_case_progress on commit.
        tv_case_progress = (TextView) findView(R.id.tv_case_progress);
        tv_case_progress.setOnClickListener(this);
        et_note =(EditText) findView(R.id.et_note);
        this.caseid = caseid;
        addView();
        // Must run in the constructor, because a tap on tv_case_progress calls show on
        // mStringPickerView, which is null until this runs.
        initProgressPicker();
    }

    private void addView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.duke.dfileselector.R.id.iv_close:
            case com.duke.dfileselector.R.id.tv_cancel:
                dismiss();
                break;
            case com.duke.dfileselector.R.id.tv_commit:
                // The text is trimmed, so a label holding only spaces counts as empty and triggers
                // the toast.
                String progress = tv_case_progress.getText().toString().trim();
                if (TextUtils.isEmpty(progress)) {
                    Toast.makeText(mContext, mContext.getString(R.string.no_process), Toast.LENGTH_SHORT).show();
                    return;
                }
                String note = et_note.getText().toString().trim();
                // Commit does not dismiss, so the popup stays open after onCommit. With no
                // listener set, the tap does nothing past validation.
                if (listener != null) {
                    listener.onCommit(caseid,progress, note
                    );
                }
                break;
            case R.id.tv_case_progress:
                mStringPickerView.show();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_case_progress;
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void initProgressPicker() {
        // List order defines the picker indices: index 0 is the first entry and 11 the last. The
        // selection callback maps the chosen index back through this same list.
        final List<String> lists = new ArrayList<>();
        lists.add("合同");
        lists.add("准备工作");
        lists.add("起诉");
        lists.add("调解");
        lists.add("立案");
        lists.add("侦察");
        lists.add("撤诉");
        lists.add("一审开庭");
        lists.add("一审判决");
        lists.add("二审开庭");
        lists.add("二审判决");
        lists.add("结案");
        // Only options1 is used because just one level is loaded. Picking the third row (index 2)
        // sets the label to lists.get(2).
        mStringPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
//返回的分别是三个级别的选中位置
                tv_case_progress.setText(lists.get(options1));
            }
        })
                .setTitleText("进度标题")
                .setContentTextSize(DensityUtil.dip2px(mContext, 6))
                .setTitleSize(DensityUtil.dip2px(mContext, 6))//设置title字体的大小
                .setSubmitColor(mContext.getResources().getColor(R.color.gray_333))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.gray_333))//取消按钮文字颜色
                .setTitleColor(mContext.getResources().getColor(R.color.gray_333))//标题文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.white))//标题背景颜色
                .build();
        // Passing null for the second and third levels makes this a single-column picker over the
        // twelve stages.
        mStringPickerView.setNPicker(lists, null, null);
    }

    public void setListener(OnCommitListener listener) {
        this.listener = listener;
    }

    private OnCommitListener listener;

    public interface OnCommitListener {
        void onCommit(String caseid,String progress, String note);
    }
}
