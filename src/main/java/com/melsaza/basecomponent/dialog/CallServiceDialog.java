/*
 * A DialogFragment that asks the user to confirm a call to customer service and hands a one-item
 * permission list to a listener. show(manager, type) stores the type before showing, and
 * onViewCreated reads it to swap the title text for TELEPHONE. When confirm is tapped, a snack bar
 * explains the phone permission unless a stored flag says it was already shown. The listener is
 * then called and the flag saved. Every click on either button dismisses the dialog.
 */
package com.melsaza.basecomponent.dialog;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.base.BaseViewModel;
import com.melsaza.basecomponent.base.BaseVmDialog;
import com.melsaza.basecomponent.util.ShareUtil;
import com.melsaza.basecomponent.util.SnackBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CallServiceDialog extends BaseVmDialog<BaseViewModel> implements View.OnClickListener {
    public static final int CLIENT = 1;
    public static final int TELEPHONE = 3;
    /**
     * Defaults to CLIENT; only TELEPHONE changes what the dialog shows.
     */
    public int mType = CLIENT;
    private OnCallServiceListener listener;
    private List<String> list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);

        // Builds the list once per instance, so a repeated onCreate on the same object keeps the
        // existing list.
        if (list == null) {
            list = new ArrayList<>();
            list.add(Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_commit).setOnClickListener(this);

        if (mType == TELEPHONE) {
            TextView tv = view.findViewById(R.id.tv_title);
            tv.setText("此处为预留服务板块，\n若您有好的建议，请联系");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            Context context = Objects.requireNonNull(getContext());
            // 首次拨打前展示电话权限用途说明
            if (!ShareUtil.INSTANCE.getBoolean("isShowCallSnackBar", context)) {
                FragmentActivity activity = getActivity();
                SnackBarUtil.show(activity,
                        Objects.requireNonNull(getActivity()).findViewById(android.R.id.content),
                        "获取拨打电话和管理电话权限使用说明：",
                        "为了致电简律客服热线，需要访问您的拨打电话和管理电话权限，您如果拒绝开启将无法使用上述功能。");
            }
            // The shown flag is written only when a listener exists, so without one the
            // explanation appears again on the next confirm.
            if (listener != null) {
                listener.onCallService(list);
                ShareUtil.INSTANCE.putBoolean("isShowCallSnackBar", true, Objects.requireNonNull(getContext()));
            }
        }
        // Runs for cancel as well as confirm.
        dismiss();
    }

    public void setListener(OnCallServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutRes() {
        return R.layout.dialog_call_kf_phone;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width comes from the dp_510 dimension and height wraps its content; by onResume the
        // dialog and its window exist.
        getDialog().getWindow().setLayout((int) getResources().getDimension(R.dimen.dp_510), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The type must be set before showing because onViewCreated reads mType after this call.
     */
    public void show(FragmentManager fragmentManager, int type) {
        mType = type;
        try {
            // Exceptions from show, such as IllegalStateException after the host has saved its
            // state, are printed and the dialog simply does not appear.
            show(fragmentManager, "CallServiceDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Class<? extends BaseViewModel> viewModelClass() {
        return BaseViewModel.class;
    }

    public interface OnCallServiceListener {
        void onCallService(List<String> list);
    }
}
