package com.melsaza.lawyerclient.ui.villagedwelling

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class VillageDwellingActivity:HasTitleActivity<BaseViewModel>(){

    override fun viewModelClass()= BaseViewModel::class.java

    override fun initData() {

    }

    override fun getFragment()=  VillageDwellingFragment()

    override fun observe() {

    }

    override fun getTitleString(): String {
        return "村居法律顾问"
    }

}
