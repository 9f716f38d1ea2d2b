/*
 * Titled screen that hosts MyDocumentFragment and has no data or observers of its own.
 */
package com.melsaza.lawyerclient.ui.mine

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class MyDocumentsActivity:HasTitleActivity<BaseViewModel>() {
    /**
     * The title is a fixed string instead of a string resource.
     */
    override fun getTitleString() = "我的文书"

    override fun getFragment() = MyDocumentFragment()

    override fun initData() {

    }

    override fun observe() {

    }

    override fun viewModelClass() = BaseViewModel::class.java
}
