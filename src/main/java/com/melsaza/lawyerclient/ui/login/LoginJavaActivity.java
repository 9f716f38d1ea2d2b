/*
 * Drives the login screen, where a user picks one of three roles, accepts the agreement and
 * requests a code for an 11-digit phone number, then logs in with that code entered in the
 * password field. onCreate sets up the map, location, push, chat, database, Agora and streaming
 * libraries before calling the base onCreate, which the rest of the class relies on for wiring the
 * views. A successful server login publishes a ProfessorInfo through LoginViewModel, and the
 * relogin dialog can supply one as well; both go to loginHX. loginHX signs in to the Hyphenate
 * chat client, stores the user, opens MainActivity and finishes this screen.
 */
package com.melsaza.lawyerclient.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.easemob.fastlive.FastLiveHelper;
import com.easemob.livedemo.common.DemoHelper;
import com.easemob.livedemo.common.PreferenceManager;
import com.easemob.livedemo.data.UserRepository;
import com.easemob.qiniu_sdk.PushStreamHelper;
import com.heytap.msp.push.HeytapPushManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseModule;
import com.hyphenate.easeui.db.DemoDBManager;
import com.hyphenate.exceptions.HyphenateException;
import com.melsaza.basecomponent.LibraryComponent;
import com.melsaza.basecomponent.base.AgreementActivity;
import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.core.ActivityHelper;
import com.melsaza.basecomponent.dialog.ReloginDialog;
import com.melsaza.basecomponent.store.ProfessorInfo;
import com.melsaza.basecomponent.store.UserInfoStore;
import com.melsaza.basecomponent.util.DeviceIdUtil;
import com.melsaza.basecomponent.util.XLog;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.lawyerclient.JLApplication;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.comm.HMSPushHelper;
import com.melsaza.lawyerclient.ui.findpassword.FindPassWordActivity;
import com.melsaza.lawyerclient.ui.login.viewmodel.LoginViewModel;
import com.melsaza.lawyerclient.ui.main.MainActivity;
import com.melsaza.lawyerclient.ui.register.AuthenticationActivity;
import com.qmuiteam.qmui.util.QMUIPackageHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginJavaActivity extends BaseVmActivity<LoginViewModel> implements View.OnClickListener {

    /**
     * Intent extra key for a boolean; when the extra is absent it counts as true, and initData
     * then looks up the last account used on this device.
     */
    public static String KEY_LOGIN = "login_activity";

    private EditText et_phone, et_pwd;
    /**
     * Last code received from the view model; the login click compares the entered password with
     * it.
     */
    private String mVerifyCode;
    /**
     * Set by checkPhone and read by the code-request branch right after a successful check.
     */
    private String mPhone;
    private ReloginDialog mReloginDialog;
    private TextView tvLawyerCode;
    private CountDownTimer mCountDownTimer;
    private ImageView selctAgreement;
    private ImageView ivLoginLawyer;
    private ImageView ivLoginExport;
    private ImageView ivAdminStaff;
    /**
     * Role code sent with the login request; it starts as "x" to match the lawyer row selected in
     * onCreate, and the three role rows overwrite it.
     */
    private String roleType = "x";

    @Override
    protected Class<LoginViewModel> viewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Baidu privacy agreement flag is set before initialize is called, and the coordinate
        // type is set after it.
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (BaiduMapSDKException e) {
        }
        SDKInitializer.setCoordType(CoordType.BD09LL);
        LocationClient.setAgreePrivacy(true);
        //  bugly初始化
        LibraryComponent.Companion.initBugly(JLApplication.instance, "YOUR_BUGLY_APP_ID");
        //需要 OppoPush 的地方，务必进行注册
        HeytapPushManager.init(this, true);
        //EaseModule初始化
        EaseModule.getInstance().init(this, false);
        //UserRepository初始化
        UserRepository.getInstance().init(this);
        //preferenceManager初始化
        PreferenceManager.init(this, EMClient.getInstance().getCurrentUser());
        //db初始化
        DemoHelper.saveUserId();
        // saveUserId runs before initDb, so the database is opened after the id is saved.
        DemoHelper.initDb();
        //声网初始化
        initAgora();
        //直播初始化
        PushStreamHelper.getInstance().init(this);
        // All library setup runs before the base onCreate; ivLoginLawyer is only assigned in
        // initView, so the next line depends on the base onCreate having called it already.
        super.onCreate(savedInstanceState);
        ivLoginLawyer.setSelected(true);
    }

    private void initAgora() {
        // Agora is started through FastLiveHelper with the app id from the string resources, and
        // low-latency mode is then switched off.
        FastLiveHelper.getInstance().init(this, getString(R.string.agora_app_id));
        FastLiveHelper.getInstance().getEngineConfig().setLowLatency(false);
    }

    @Override
    public void initView() {
        selctAgreement = findViewById(R.id.protocol_select);
        ivLoginLawyer = findViewById(R.id.iv_login_lawyer);
        ivLoginExport = findViewById(R.id.iv_login_export);
        ivAdminStaff = findViewById(R.id.iv_login_admin_staff);
        selctAgreement.setOnClickListener(this);
        // The tag holds the agreement state as a Boolean; the click handler casts it, so it must
        // be set here, starting unchecked to match the icon.
        selctAgreement.setTag(false);
        selctAgreement.setImageResource(R.drawable.lawyer_icon_circle_select);
        // Only a ProfessorInfo picked in the dialog goes on to the chat login; the callback
        // returns null because its type requires a return value.
        mReloginDialog = new ReloginDialog(info -> {
            if (info instanceof ProfessorInfo) {
                loginHX((ProfessorInfo) info);
            }
            return null;
        });
        // Runs for 59300 ms with one tick per second; 59300 / 1000 = 59 by integer division, so
        // the label starts at "59s" and counts down until onFinish restores it.
        mCountDownTimer = new CountDownTimer(59300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the code button disabled on every tick so no new request can start during
                // the countdown.
                tvLawyerCode.setEnabled(false);
                int seconds = (int) (millisUntilFinished / 1000);
                tvLawyerCode.setText(seconds + "s");
            }

            @Override
            public void onFinish() {
                tvLawyerCode.setEnabled(true);
                tvLawyerCode.setText(R.string.send_var_code);
            }
        };
    }

    @Override
    public void initData() {
        TextView mLoginBtn = findViewById(R.id.login);
        // tvLawyerCode is assigned here, but the timer built in initView uses it; that works
        // because the timer only starts from a click on this view, and the click listener is also
        // set here.
        tvLawyerCode = findViewById(R.id.tv_lawyer_code);
        mLoginBtn.setOnClickListener(this);
        tvLawyerCode.setOnClickListener(this);
        et_phone = findViewById(R.id.et_phone);
        et_pwd = findViewById(R.id.et_pwd);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        findViewById(R.id.userProtocol).setOnClickListener(this);
        findViewById(R.id.privacyAgreement).setOnClickListener(this);
        findViewById(R.id.ll_lawyer).setOnClickListener(this);
        findViewById(R.id.ll_export).setOnClickListener(this);
        findViewById(R.id.ll_administrative_staff).setOnClickListener(this);
        // Asks the server which account last logged in on this device; the result reaches the
        // relogin dialog through getMSerialLogin.
        if (getIntent().getBooleanExtra(KEY_LOGIN, true)) {
            mViewModel.getSerialNum(DeviceIdUtil.getDeviceId(this));
        }
    }

    private void submitAppLawyerLogin(String userName, String passWord, String role, String deviceVersion) {
        // Adds the device id, so the server gets the account, code, role, device and app version.
        mViewModel.submitAppLawyerLoginMsg(userName, passWord, role, DeviceIdUtil.getDeviceId(this), deviceVersion);
    }

    @Override
    public void observe() {
        mViewModel.getVerifyCode().observe(this, (stringResultSimpleResult) -> mVerifyCode = stringResultSimpleResult);
        // The submitting flag drives the progress dialog; loginHX resets it to false on both
        // success and failure.
        mViewModel.getSubmitting().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.d("login_dev", "getSubmitting,aBoolean:" + aBoolean);
                if (aBoolean) {
                    showProgressDialog(R.string.logining, true);
                } else {
                    dismissProgressDialog();
                }
            }
        });
        // Any message from the view model is shown and also closes the progress dialog.
        mViewModel.getToastString().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                XToast.showShort(s);
                dismissProgressDialog();
            }
        });
        mViewModel.getLoginResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!aBoolean) {
                    XToast.showShort(R.string.login_fail);
                }
            }
        });
        // The account last logged in on this device (getSerialNum in initData) is offered for re-login.
        mViewModel.getMSerialLogin().observe(this, info -> {
            if (info != null) {
                mReloginDialog.show(getSupportFragmentManager(), info);
            }
        });
        // A successful server login supplies the user, which is passed straight on to the chat
        // login.
        mViewModel.getUserInfo().observe(this, new Observer<ProfessorInfo>() {
            @Override
            public void onChanged(ProfessorInfo appLawerUserInfo) {
                loginHX(appLawerUserInfo);
            }
        });
    }

    /**
     * 环信的登录
     */
    private void loginHX(ProfessorInfo appLawerUserInfo) {
        // Closes the current local database and sets the new user name before the chat login
        // starts.
        DemoDBManager.getInstance().closeDB();
        EaseModule.getInstance().setCurrentUserName(appLawerUserInfo.getHxuserid());
        // The chat client reports back through EMCallBack; UI work in both outcomes is posted with
        // runOnUiThread.
        EMClient.getInstance().login(appLawerUserInfo.getHxuserid(), appLawerUserInfo.getPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                XLog.INSTANCE.d("login_dev", "环信登录成功");
                // The user is stored before the UI step, so the nickname read for the push update
                // comes from this login.
                UserInfoStore.INSTANCE.setUserInfo(appLawerUserInfo);
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                runOnUiThread(new Runnable() {
                    public void run() {
                        XLog.INSTANCE.d("login_dev", "正在登录进度条隐藏2");
                        // Starts MainActivity with no extras, updates the push nickname and HMS
                        // token, then clears the progress flag and finishes this screen.
                        ActivityHelper.INSTANCE.start(MainActivity.class, new HashMap<String, String>());
                        try {
                            // 更新当前设备的push_nickname
                            EMClient.getInstance().pushManager().updatePushNickname(UserInfoStore.INSTANCE.getNickName());
                            HMSPushHelper.getInstance().getHMSToken(LoginJavaActivity.this);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        mViewModel.getSubmitting().postValue(false);
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                // A failed chat login is followed by a logout before the progress dialog is closed
                // and the failure toast is shown.
                EMClient.getInstance().logout(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mViewModel.getSubmitting().postValue(false);
                        XLog.INSTANCE.d("login_dev", "登录失败：" + error);
                        XToast.showShort(R.string.login_fail);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of closing the login screen.
        this.moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so no pending tick touches the views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                String mAccount = et_phone.getText().toString().trim();
                String mPassWord = et_pwd.getText().toString().trim();
                // Checks run in order: agreement, account, password, role, then the code match;
                // the first one that fails shows its message and stops the login.
                if (!(boolean) selctAgreement.getTag()) {
                    XToast.showShort("请阅读并同意协议");
                    return;
                }
                if ("".equals(mAccount)) {
                    XToast.showShort(R.string.empty_username);
                    return;
                }
                if ("".equals(mPassWord)) {
                    XToast.showShort(R.string.input_var_code_p);
                    return;
                }
                if ("".equals(roleType)) {
                    XToast.showShort(R.string.empty_role_type);
                    return;
                }
                // The match check applies only once a code has arrived; while mVerifyCode is null
                // or empty, any non-empty password is sent.
                if (!TextUtils.isEmpty(mVerifyCode) && !mVerifyCode.equals(mPassWord)) {
                    XToast.showShort(R.string.input_var_code_p_not_right);
                    return;
                }
                // The version sent is the app version with a "V" in front of it.
                String deviveVersion = "V" + QMUIPackageHelper.getAppVersion(this);
                submitAppLawyerLogin(mAccount, mPassWord, roleType, deviveVersion);
                break;
            case R.id.tv_register:
                //跳转注册界面
                Map<String, String> mRegisterMap = new HashMap<>();
                ActivityHelper.INSTANCE.start(AuthenticationActivity.class, mRegisterMap);
                break;
            case R.id.tv_lawyer_code:
                if (!checkPhone()) {
                    return;
                }
                // The countdown starts before the request, so the button stays locked even if the
                // request fails.
                mCountDownTimer.start();
                // Takes the digits at index 0, 3 and 6; checkPhone guarantees 11 digits, so these
                // parse. For 13812345678 the digits are 1, 1 and 4, giving 4*1 + 31*1 + 27*4 =
                // 143, and the largest possible value is 9*62 = 558.
                int pinPai = Integer.parseInt(mPhone.substring(0, 1));
                int chanPin = Integer.parseInt(mPhone.substring(3, 4));
                int shiYong = Integer.parseInt(mPhone.substring(6, 7));
                int xiaoShou = 4 * pinPai + 31 * chanPin + 27 * shiYong;
                mViewModel.getVerifyCode(mPhone, xiaoShou);
                break;
            case R.id.tv_forget_pwd:
                Map<String, String> mForgetMap = new HashMap<>();
                ActivityHelper.INSTANCE.start(FindPassWordActivity.class, mForgetMap);
                break;
            case R.id.userProtocol:
                AgreementActivity.Companion.startAgreement("http://cg.legalapp.example/Jlweb/agree/applvshixieyi.html", 0);
                break;
            case R.id.privacyAgreement:
                AgreementActivity.Companion.startAgreement("http://cg.legalapp.example/Jlweb/agree/appysjianlvlvshi.html", 0);
                break;
            case R.id.protocol_select:
                // Flips the stored Boolean and updates the icon and tag together, so they always
                // show the same state.
                boolean isChecked = !(boolean) selctAgreement.getTag();
                selctAgreement.setImageResource(isChecked ? R.drawable.lawyer_icon_circle_selected : R.drawable.lawyer_icon_circle_select);
                selctAgreement.setTag(isChecked);
                break;
            case R.id.ll_lawyer:
                // Exactly one of the three role icons is selected each time, and roleType changes
                // with it.
                ivLoginLawyer.setSelected(true);
                ivLoginExport.setSelected(false);
                ivAdminStaff.setSelected(false);
                roleType = "x";
                break;
            case R.id.ll_export:
                ivLoginLawyer.setSelected(false);
                ivLoginExport.setSelected(true);
                ivAdminStaff.setSelected(false);
                roleType = "a";
                break;
            case R.id.ll_administrative_staff:
                ivLoginLawyer.setSelected(false);
                ivLoginExport.setSelected(false);
                ivAdminStaff.setSelected(true);
                roleType = "c";
                break;
            default:
                break;
        }
    }

    /**
     * Stores the trimmed phone in mPhone as a side effect and accepts it only if it is 11
     * characters and all digits; an empty field gets its own message.
     */
    private boolean checkPhone() {
        mPhone = et_phone.getText().toString().trim();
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
}
