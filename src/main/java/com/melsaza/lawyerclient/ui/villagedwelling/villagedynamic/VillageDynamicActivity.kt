/*
 * Hosts the village-dynamic screen as a titled activity whose content is a VillageDynamicFragment;
 * its own data and observe hooks are empty, so loading happens in the fragment.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic

import android.os.Bundle
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class VillageDynamicActivity :   HasTitleActivity<BaseViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getTitleString(): String {
        // Default title; VillageDynamicFragment replaces it with the first community's Name once
        // communities load.
        return "村居动态"
    }

    override fun viewModelClass(): Class<BaseViewModel>?  = BaseViewModel::class.java

    override fun initData() {
    }

    override fun observe() {
    }

    override fun initView() {
        super.initView()
    }



    override fun getFragment(): VillageDynamicFragment {
           return  VillageDynamicFragment()
    }
}
