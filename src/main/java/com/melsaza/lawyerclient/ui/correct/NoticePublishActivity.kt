/*
 * A titled screen that hosts a NoticePublishFragment under the public_notice string, using the
 * plain BaseViewModel with empty initData and observe.
 */
package com.melsaza.lawyerclient.ui.correct

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class NoticePublishActivity : HasTitleActivity<BaseViewModel>() {

  override fun initData() {
  }

  override fun observe() {
  }

  override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

  override fun getFragment(): NoticePublishFragment = NoticePublishFragment()

  override fun getTitleString(): String = getString(R.string.public_notice)

}
