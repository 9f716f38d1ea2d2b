/*
 * Hosts the village community selection screen and keeps the intent's next extra, which
 * VillageSelectFragment reads on each item tap to choose between the meeting and training screens.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.select

import android.os.Bundle
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

/**
 * 社区选择
 */
class VillageSelectActivity : HasTitleActivity<BaseViewModel>() {
    var next: String? = null
    override fun getFragment(): VillageSelectFragment = VillageSelectFragment()
    override fun getTitleString(): String = "村社区选择"
    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is read before super.onCreate so it is set before any setup in the base onCreate
        // runs. It stays null when the intent has no extras.
        next = intent.extras?.getString(NEXT)
        super.onCreate(savedInstanceState)
    }

    override fun initData() {

    }

    override fun observe() {

    }

    companion object {
        const val NEXT = "next"
        /**
         * VillageSelectFragment compares next against this value. Any other value, null included,
         * leads to training.
         */
        const val meeting = "Meeting"
        const val training = "Training"
    }
}
