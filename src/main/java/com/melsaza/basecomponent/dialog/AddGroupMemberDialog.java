/*
 * A dialog where the user picks one of three member types and enters a phone number, then
 * announces the result over EventBus. Tapping a row highlights it and records a numeric type code
 * in shared fields. Confirm first notifies any registered listener, then validates the phone
 * number and the type choice. Only when both pass does it post an AddGroupMemberEvent and close.
 * Cancel just closes.
 */
package com.melsaza.basecomponent.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.event.AddGroupMemberEvent;
import com.melsaza.basecomponent.util.XToast;

import org.greenrobot.eventbus.EventBus;
import android.widget.Toast;

/**
 * 选择添加群成员类型的dialog
 */
public class AddGroupMemberDialog extends FatherDialog {

    private final TextView mShowContent;

    private OnConfirmListener mConfirmListener;

    /**
     * Stays false until one of the three rows is tapped; confirm refuses to post while it is
     * false.
     */
    private boolean btnSelect = false;
    /**
     * Type code sent in the event: 1 for the lawyer row, 0 for the user row, 3 for the kf row, and
     * -1 before any choice.
     */
    private int isType = -1;
    private final ImageView iv_lawyer;
    private final ImageView iv_kf;
    private final ImageView iv_user;
    private final TextView tv_lawyer;
    private final TextView tv_user;
    private final TextView tv_kf;
    private final EditText et_input_phone_num;

    public AddGroupMemberDialog(@NonNull Context context, String content) {
        this(context, content, false);
    }

    /**
     * Registers cancel, confirm and the three row containers so their taps all arrive in onClick;
     * the isGroup argument is accepted but not read here.
     */
    public AddGroupMemberDialog(@NonNull Context context, String content, boolean isGroup) {
        super(context);
        mShowContent = findView(R.id.tv_content);
        iv_lawyer = findView(R.id.iv_lawyer);
        iv_kf = findView(R.id.iv_kf);
        iv_user = findView(R.id.iv_user);
        tv_lawyer = findView(R.id.tv_lawyer);
        tv_user = findView(R.id.tv_user);
        tv_kf = findView(R.id.tv_kf);
        et_input_phone_num = findView(R.id.et_input_phone_num);
        registerOnClickListener(R.id.tv_cancel);
        registerOnClickListener(R.id.tv_confirm);
        registerOnClickListener(R.id.llLawyer);
        registerOnClickListener(R.id.llUser);
        registerOnClickListener(R.id.llKf);
        setShowContent(content);
    }

    public void setTextGravityCenter(boolean isCenter) {
        mShowContent.setGravity(isCenter ? Gravity.CENTER : Gravity.START);
    }

    public void setShowContent(String showContent) {
        mShowContent.setText(showContent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_invite_group_member;
    }

    @Override
    public void onClick(View v) {
        // The id checks are separate ifs, but each id is distinct, so one tap matches at most one
        // branch.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
        // Each row branch marks its own icon selected and its label blue (#2295FF), and resets the
        // other two to the unselected icon and black text, so a later tap overwrites the earlier
        // choice and isType.
        if (v.getId() == R.id.llLawyer) {
            iv_lawyer.setImageResource(R.mipmap.icon_state_selected);
            iv_kf.setImageResource(R.mipmap.icon_state_select);
            iv_user.setImageResource(R.mipmap.icon_state_select);
            tv_lawyer.setTextColor(Color.parseColor("#2295FF"));
            tv_user.setTextColor(Color.parseColor("#000000"));
            tv_kf.setTextColor(Color.parseColor("#000000"));
            btnSelect = true;
            isType = 1;
        }
        if (v.getId() == R.id.llUser) {
            iv_lawyer.setImageResource(R.mipmap.icon_state_select);
            iv_user.setImageResource(R.mipmap.icon_state_selected);
            iv_kf.setImageResource(R.mipmap.icon_state_select);
            tv_lawyer.setTextColor(Color.parseColor("#000000"));
            tv_user.setTextColor(Color.parseColor("#2295FF"));
            tv_kf.setTextColor(Color.parseColor("#000000"));
            btnSelect = true;
            isType = 0;
        }
        if (v.getId() == R.id.llKf) {
            iv_lawyer.setImageResource(R.mipmap.icon_state_select);
            iv_user.setImageResource(R.mipmap.icon_state_select);
            iv_kf.setImageResource(R.mipmap.icon_state_selected);
            tv_lawyer.setTextColor(Color.parseColor("#000000"));
            tv_user.setTextColor(Color.parseColor("#000000"));
            tv_kf.setTextColor(Color.parseColor("#2295FF"));
            btnSelect = true;
            isType = 3;
        }
        if (v.getId() == R.id.tv_confirm) {
            // The listener runs before validation, so it fires even when the checks below reject
            // the input and the dialog stays open.
            if (mConfirmListener != null)
                mConfirmListener.onConfirm();

            // Checks run in order (empty, then length, then type) and the first failure shows a
            // toast and returns without dismissing.
            if (TextUtils.isEmpty(et_input_phone_num.getText().toString())) {
                XToast.show(context, "请输入手机号", Toast.LENGTH_LONG);
                return;
            }
            // Only the character count is tested: "1380013800" (10 chars) is rejected, while any
            // 11-character text passes this check.
            if (et_input_phone_num.getText().toString().length() != 11) {
                XToast.show(context, "请输入正确的手机号", Toast.LENGTH_LONG);
                return;
            }
            if (!btnSelect) {
                XToast.show(context, "请选择人员类型", Toast.LENGTH_LONG);
                return;
            }
            // The first event argument is always an empty string; the phone text and the selected
            // code follow.
            EventBus.getDefault().post(new AddGroupMemberEvent("", et_input_phone_num.getText().toString(), isType));
            dismiss();
        }
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.mConfirmListener = listener;
    }

    public interface OnConfirmListener {

        /**
         * 确认按钮
         */
        void onConfirm();
    }
}
