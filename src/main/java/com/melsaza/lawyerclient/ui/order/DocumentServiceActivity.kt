/*
 * A titled screen showing "文书服务" above a new DocumentServiceOrderListFragment, and it returns
 * RESULT_OK when the user leaves with back.
 */
package com.melsaza.lawyerclient.ui.order

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import android.app.Activity

class DocumentServiceActivity : HasTitleActivity<BaseViewModel>() {

    override fun initData() {

    }

    /**
     * A new list fragment is created each time this is called.
     */
    override fun getFragment(): DocumentServiceOrderListFragment = DocumentServiceOrderListFragment.newInstance()


    override fun observe() {

    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun onBackPressed() {
        // The caller receives success on back.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * The title is a fixed literal here, not a string resource.
     */
    override fun getTitleString(): String = "文书服务"
}
