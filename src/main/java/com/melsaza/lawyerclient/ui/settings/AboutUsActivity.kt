/*
 * Shows the about-us screen: it sets the title, opens the user or privacy agreement page through
 * AgreementActivity when that row is tapped, and fills the version label.
 */
package com.melsaza.lawyerclient.ui.settings

import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.AgreementActivity
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.lawyerclient.R
import com.qmuiteam.qmui.util.QMUIPackageHelper
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseVmActivity<BaseViewModel>() {

    override fun viewModelClass() = BaseViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_about_us

    override fun observe() {
    }

    override fun initView() {
        apptitlebar.setMainTitle(R.string.about_us)
        rl_user_agreement.setOnClickListener {
            AgreementActivity.startAgreement("http://agreements.example/agree/user.html")
        }
        rl_privacy_agreement.setOnClickListener {
            AgreementActivity.startAgreement("http://agreements.example/agree/privacy.html")
        }
    }

    override fun initData() {
        // The version comes from QMUIPackageHelper for LibraryComponent.instance and follows a
        // fixed prefix and a V, so version 1.2.0 shows as V1.2.0 after the prefix.
        version.text = "当前版本 V${QMUIPackageHelper.getAppVersion(LibraryComponent.instance)}"
    }
}
