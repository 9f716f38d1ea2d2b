/*
 * Hosts TrainingFragment under the title 律师培训 and keeps the CommunityId extra, which
 * VillageSelectFragment supplies, for the fragment's menu entries.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.training

import android.os.Bundle
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

/**
 * 培训
 */
class TrainingActivity : HasTitleActivity<BaseViewModel>() {
    override fun getFragment(): TrainingFragment = TrainingFragment()

    override fun getTitleString(): String ="律师培训"

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    var communityId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // This is read before super.onCreate. A missing extra leaves it null, and then none of
        // TrainingFragment's three entries opens anything.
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
