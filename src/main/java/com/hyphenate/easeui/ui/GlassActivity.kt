/*
 * Abstract base that gives subclasses the activity_glass layout and an empty initData, leaving the
 * view model class to them.
 */
package com.hyphenate.easeui.ui

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmActivity

abstract class GlassActivity<VM : BaseViewModel> : BaseVmActivity<VM>() {
     override fun initData() {

     }

    override fun layoutRes(): Int {
        return R.layout.activity_glass
    }

}
