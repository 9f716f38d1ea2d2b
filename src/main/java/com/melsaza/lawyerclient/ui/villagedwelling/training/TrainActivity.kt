/*
 * Hosts TrainFragment under the title 培训 and stores the CommunityId extra that the fragment's list
 * requests depend on.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.training

import android.os.Bundle
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

/**
 * 培训
 */
class TrainActivity : HasTitleActivity<BaseViewModel>() {
    var communityId: String? = null
    override fun getFragment(): TrainFragment = TrainFragment()
    override fun getTitleString(): String = "培训"
    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is read before super.onCreate. When the extra is missing, communityId stays null
        // and TrainFragment's refresh sends no request.
        communityId = intent.extras?.getString(CommunityId)
        super.onCreate(savedInstanceState)
    }

    override fun initData() {

    }

    override fun observe() {

    }

    companion object {
        const val CommunityId = "CommunityId"
    }
}
