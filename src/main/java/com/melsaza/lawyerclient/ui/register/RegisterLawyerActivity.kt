/*
 * Hosts the lawyer registration screen, giving the HasTitleActivity base its title, content
 * fragment and view-model class.
 */
package com.melsaza.lawyerclient.ui.register

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterViewModel

class RegisterLawyerActivity :HasTitleActivity<RegisterViewModel>() {

    override fun getTitleString(): String {
        return getString(R.string.in_the_application)
    }

    override fun getFragment(): RegsLawyerFragment {
        return RegsLawyerFragment()
    }

    override fun initData() {
   
    }

  override fun observe() {
      // Any post to "finish_regist" closes the screen, whatever its Boolean value. The observer is
      // bound to this activity's lifecycle.
      LiveEventBus.get("finish_regist", Boolean::class.javaObjectType).observe(this, Observer<Boolean> {
          finish()
      })
  }

    override fun viewModelClass(): Class<RegisterViewModel>  = RegisterViewModel::class.java

}
