/*
 * A titled activity that shows a service record list by passing the id from its intent to
 * ServiceRecordFragment.
 */
package com.melsaza.lawyerclient.ui.home

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.ui.ServiceRecordFragment

class ServiceRecordActivity : HasTitleActivity<BaseViewModel>() {
    override fun getFragment(): ServiceRecordFragment {
        // A missing DATA_ID extra gives 0, and -1 is used only when there is no intent at all.
        return ServiceRecordFragment.newInstance(intent?.getIntExtra(DATA_ID, 0) ?: -1,
            0)
    }

    override fun getTitleString(): String {
        return "服务记录"
    }

    override fun initData() {
    }

    override fun observe() {
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    companion object {
        const val DATA_ID = "data_id"
    }
}
