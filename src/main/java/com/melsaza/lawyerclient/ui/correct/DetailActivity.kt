package com.melsaza.lawyerclient.ui.correct

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

/**
 * Shows a notice or a recruitment post ("key_bean") in DetailFragment; "key_title" picks the
 * title.
 */
class DetailActivity : HasTitleActivity<BaseViewModel>() {

  companion object {
    const val TITLE_NOTICE = 0
    const val TITLE_ENGAGE = 1
  }

  override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

  override fun getFragment(): DetailFragment = DetailFragment()

  override fun getTitleString(): String =
    if (intent.getIntExtra("key_title", TITLE_NOTICE) == TITLE_ENGAGE) "招聘详情" else "通知详情"
}
