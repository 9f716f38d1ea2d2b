/*
 * Drives the settings screen: most rows just open another screen through ActivityHelper, while
 * logout and account cancellation first ask for confirmation in a SimpleWarnDialog. Confirmed
 * actions call SettingViewModel, and observe reacts to its unregister and loginOut results. A
 * successful unregister itself calls loginOut, so both flows end in the loginOut observer, which
 * posts false on the login_logout_client event, closes this screen and MainActivity, and starts
 * LoginJavaActivity with KEY_LOGIN false.
 */
package com.melsaza.lawyerclient.ui.settings

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.SimpleWarnDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.h5.BaiDuAiH5WebViewActivity
import com.melsaza.lawyerclient.ui.h5.H5WebViewActivity
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.lawyerclient.ui.settings.directional.DirectionalActivity
import com.melsaza.lawyerclient.ui.settings.viewmodel.SettingViewModel
import kotlinx.android.synthetic.main.activity_mine_settings.*

class SettingsActivity : BaseVmActivity<SettingViewModel>() {

    override fun viewModelClass() = SettingViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_mine_settings

    override fun observe() {
        mViewModel.unregister.observe(this) {
            // Only the value 1 counts as success; null or any other value leaves the user on this
            // screen with no message.
            if (it != null && it == 1) {
                showToast(this,"注销账号成功")
                mViewModel.loginOut(this)
                ActivityHelper.exitLogin()
            }
        }

        mViewModel.loginOut.observe(this, {
            // The progress dialog is opened only by the logout confirm, not by the unregister
            // path, which also arrives here.
            dismissProgressDialog()
            LiveEventBus.get("login_logout_client", Boolean::class.java).post(false)
            ActivityHelper.finish(SettingsActivity::class.java)
            ActivityHelper.finish(MainActivity::class.java)
            ActivityHelper.start(LoginJavaActivity::class.java, mapOf(LoginJavaActivity.KEY_LOGIN to false))
        })
    }

    override fun initView() {
        // The filing-info entry is hidden for one specific lawyer account
        if (UserInfoStore.getLawyerId() != "34525") rl_model_filing_info.visibility = View.VISIBLE
        else rl_model_filing_info.visibility = View.GONE

        apptitlebar.setMainTitle(R.string.setting)
        ll_account_and_psw.setOnClickListener {
            ActivityHelper.start(UpdataPasswordActivity::class.java)
        }
        ll_about_us.setOnClickListener {
            ActivityHelper.start(AboutUsActivity::class.java)
        }
        tv_login_out.setOnClickListener {
            SimpleWarnDialog(this, "确定退出？", true).apply {
                setConfirmListener {
                    // The dialog stays up until the loginOut observer dismisses it.
                    showProgressDialog(R.string.request_wait)
                    mViewModel.loginOut(this@SettingsActivity)
                }
                setTextGravityCenter(true)
            }.show()
        }
        ll_unregist.setOnClickListener {
            SimpleWarnDialog(this, "注销后不可登录，确认要注销账号吗？", true).apply {
                setConfirmListener {
                    // Unlike logout, no progress dialog is shown here, so nothing on screen marks
                    // the request as pending.
                    mViewModel.unregister()
                }
                setTextGravityCenter(true)
            }.show()
        }
        rl_send_file_tutorial.setOnClickListener {
            ActivityHelper.start(H5WebViewActivity::class.java)
        }
        rl_model_filing_info.setOnClickListener {
            ActivityHelper.start(BaiDuAiH5WebViewActivity::class.java)
        }
        rl_alert.setOnClickListener {
            ActivityHelper.start(DirectionalActivity::class.java)
        }
    }

    override fun initData() {
    }
}
