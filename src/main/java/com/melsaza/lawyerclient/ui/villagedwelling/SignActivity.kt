package com.melsaza.lawyerclient.ui.villagedwelling

import android.Manifest
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class SignActivity: HasTitleActivity<BaseViewModel>() {
    override fun viewModelClass() = BaseViewModel::class.java

    override fun initData() {
    }

    override fun getFragment() = SignFragment()

    override fun observe() {
        requestPermission(arrayListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    override fun getTitleString(): String {
        return "签到"
    }

}
