/*
 * Lets the signed-in user change their password: three text fields are checked locally, and then
 * the new password is sent through SettingViewModel. initView binds the fields and the commit
 * button. onClick runs checkInput, opens a progress dialog and calls updatePsw. The observer
 * registered in observe closes that dialog when a result arrives. The original password is never
 * sent; it is only compared with the value held in UserInfoStore.
 */
package com.melsaza.lawyerclient.ui.settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.store.UserInfoStore;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.basecomponent.view.AppTitleBar;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.ui.settings.viewmodel.SettingViewModel;

public class UpdataPasswordActivity extends BaseVmActivity<SettingViewModel> implements View.OnClickListener {

    private TextView mOriginalPsw, mNewPsw, mConfirmPsw;

    @Override
    protected Class<SettingViewModel> viewModelClass() {
        return SettingViewModel.class;
    }

    @Override
    public void observe() {
        // Each emitted result closes the dialog opened in onClick. Only a false result shows the
        // failure toast; a true result shows nothing here.
        mViewModel.getUpdateResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissProgressDialog();
                if (!aBoolean) {
                    XToast.showShort(R.string.update_psw_fail);
                }
            }
        });
    }

    @Override
    public void initView() {
        AppTitleBar appTitleBar = (AppTitleBar) this.findViewById(com.easemob.livedemo.R.id.apptitlebar);
        appTitleBar.setMainTitle(R.string.update_password);
        mOriginalPsw = findViewById(R.id.et_original_psw);
        mNewPsw = findViewById(R.id.et_new_psw);
        mConfirmPsw = findViewById(R.id.et_confirm_psw);
        findViewById(com.duke.dfileselector.R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_mine_update_psw;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

        // A failed check shows its own toast and returns before any dialog is opened, so nothing
        // needs dismissing on that path.
        if (!checkInput()) return;


        showProgressDialog(R.string.upload_password, true);
        // Only the user id and the new password are passed on.
        mViewModel.updatePsw(UserInfoStore.INSTANCE.getUserId(), mNewPsw.getText().toString());

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one message shows at a time:
     * empty original, empty new, empty confirm, new and confirm differing, then original not equal
     * to the stored password. Text is not trimmed, so a field holding only spaces counts as
     * filled.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mOriginalPsw.getText().toString())) {
            XToast.showShort("请输入原始密码");
            return false;
        }
        if (TextUtils.isEmpty(mNewPsw.getText().toString())) {
            XToast.showShort("请输入新密码");
            return false;
        }
        if (TextUtils.isEmpty(mConfirmPsw.getText().toString())) {
            XToast.showShort("请输入确认密码");
            return false;
        }
        if (!mNewPsw.getText().toString().equals(mConfirmPsw.getText().toString())) {
            XToast.showShort("您两次输入的密码不一致");
            return false;
        }
        if (!mOriginalPsw.getText().toString().equals(UserInfoStore.INSTANCE.getUserPsw())) {
            XToast.showShort("您输入的原始密码不正确");
            return false;
        }
        return true;
    }


}
