/*
 * Hosts the list of saved common phrases on a titled screen. The base activity shows
 * CommLanFragment, the right title action is hidden, and a bottom button opens the editor to add a
 * phrase. No data is loaded here; the fragment reads and saves the list through MessageViewModel.
 */
package com.melsaza.lawyerclient.ui.message

import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.message.viewmodel.MessageViewModel

class CommLanActivity : HasTitleActivity<MessageViewModel>() {


    override fun getTitleString(): String {
        return resources.getString(R.string.manage_lan)
    }

    override fun getFragment(): CommLanFragment {
        return CommLanFragment()
    }

    override fun initData() {


    }

    override fun initView() {
        super.initView()
        setRightHide()
        addBottomView(R.layout.view_bottom_btn,getString(R.string.add_comm_lan))
    }

    override fun observe() {
    }

    override fun viewModelClass(): Class<MessageViewModel> {
        return MessageViewModel::class.java
    }

    /**
     * Passing KEY_IS_EDIT as false makes the editor append a new phrase instead of replacing one.
     */
    override fun bottomClick() {
        ActivityHelper.start(EditCommLanActivity::class.java, mapOf(
            EditCommLanActivity.KEY_IS_EDIT to false
        ))
    }


}
