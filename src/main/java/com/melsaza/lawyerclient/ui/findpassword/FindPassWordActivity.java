/*
 * Resets a password in two steps. Sending a code validates the phone, starts a countdown on the
 * send button, derives a number from three phone digits and asks the view model for a code. The
 * observed code is stored in a field. Finishing re-validates the phone, checks that the two
 * passwords match and that the typed code equals the stored one, and only then asks the view model
 * to reset the password. The reset result is observed: success shows a toast and closes the
 * screen, failure shows a toast and keeps it open. Both clicks rely on checkPhone filling mPhone.
 */
package com.melsaza.lawyerclient.ui.findpassword;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.ext.ContextExtKt;
import com.melsaza.basecomponent.util.XLog;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.basecomponent.view.AppTitleBar;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.ui.findpassword.viewmodel.FindPswViewModel;

public class FindPassWordActivity extends BaseVmActivity<FindPswViewModel>
    implements View.OnClickListener {

    private EditText mEtPhone;
    /**
     * The send-code button, whose text and enabled state the countdown drives.
     */
    private TextView mVarCode;

    private String mPhone;
    private CountDownTimer
        mCountDownTimer;
    private String mVerifyCode;
    private String mNewPsw;

    @Override
    protected Class<FindPswViewModel> viewModelClass() {
        return FindPswViewModel.class;
    }

    @Override
    public void observe() {
        // Keeps the code sent back by the view model so checkInput can compare it locally with the
        // typed one.
        mViewModel.getVerifyCode().observe(this, s -> mVerifyCode = s);
        mViewModel.getFindPsw().observe(this, aBoolean -> {
            if (aBoolean) {
                XLog.INSTANCE.e("http", "true");
                ContextExtKt.showToast(this, R.string.find_back_succeed);
                finish();
            } else {
                XLog.INSTANCE.e("http", "false");
                ContextExtKt.showToast(this, R.string.find_back_fail);
            }
        });
    }

    @Override
    public void initView() {
        AppTitleBar apptitlebar = findViewById(R.id.apptitlebar);
        apptitlebar.setMainTitle(R.string.find_psw);
        mEtPhone = findViewById(R.id.et_phone);
        mVarCode = findViewById(R.id.tv_send_var_code);

        findViewById(R.id.tv_send_var_code).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);

        // The first tick shows 59300 / 1000 = 59 as "59s"; onFinish restores the label and
        // re-enables the button.
        mCountDownTimer = new CountDownTimer(59300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled on every tick to block repeat sends while the countdown runs.
                mVarCode.setEnabled(false);
                int sec = (int) (millisUntilFinished / 1000);
                mVarCode.setText(sec + "s");
            }

            @Override
            public void onFinish() {
                mVarCode.setEnabled(true);
                mVarCode.setText(R.string.send_var_code);
            }
        };

    }

    @Override
    public void initData() {

    }

    @Override
    public int layoutRes() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_var_code:
                if (!checkPhone()) {
                    return;
                }
                // The countdown starts before the request and does not depend on its outcome.
                mCountDownTimer.start();
                // Uses the digits at indexes 0, 3 and 6 with weights 4, 31 and 27. For 13812345678
                // that is 1*4 + 1*31 + 4*27 = 143. checkPhone has already guaranteed 11 digits, so
                // these substrings and parses cannot fail on length.
                int mc = Integer.parseInt(mPhone.substring(0, 1)) * 4 + Integer.parseInt(
                    mPhone.substring(3, 4)) * 31 + Integer.parseInt(
                    mPhone.substring(6, 7)) * 27;
                mViewModel.getVerifyCode(mPhone, mc);
                break;
            case R.id.tv_finish:
                if (!checkInput()) {
                    return;
                }
                // mNewPsw was just filled by checkInput.
                mViewModel.findBackPassWord(mPhone, mNewPsw);
                break;
        }
    }

    /**
     * Stores the trimmed phone in mPhone as a side effect. A valid phone must be non-empty,
     * exactly 11 characters long and all digits.
     */
    private boolean checkPhone() {
        mPhone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            XToast.showShort(R.string.input_phone);
            return false;
        }
        if (mPhone.length() != 11 || !TextUtils.isDigitsOnly(mPhone)) {
            XToast.showShort(getString(R.string.input_right_phone));
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order, and the first failure shows its own toast and stops. The order
     * is phone, new password, confirmation, equality of the two passwords, typed code, then match
     * with the received code.
     */
    private boolean checkInput() {
        if (!checkPhone()) {
            return false;
        }
        mNewPsw = ((EditText) findViewById(R.id.et_new_pwd)).getText()
            .toString()
            .trim();
        if (TextUtils.isEmpty(mNewPsw)) {
            XToast.showShort(R.string.input_new_psw_p);
            return false;
        }
        String newPswConfirm = ((EditText) findViewById(R.id.et_confirm_pwd)).getText()
            .toString()
            .trim();
        if (TextUtils.isEmpty(newPswConfirm)) {
            XToast.showShort(R.string.input_confrim_psw_p);
            return false;
        }
        if (!mNewPsw.equals(newPswConfirm)) {
            XToast.showShort(R.string.input_check_psw_p);
            return false;
        }
        String code = ((EditText) findViewById(R.id.et_yzm)).getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            XToast.showShort(R.string.input_var_code_p);
            return false;
        }
        // Fails when no code has been received yet, so a reset cannot go ahead without a prior
        // send.
        if (TextUtils.isEmpty(mVerifyCode) || !mVerifyCode.equals(code)) {
            XToast.showShort(R.string.input_var_code_p_not_right);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the button after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
