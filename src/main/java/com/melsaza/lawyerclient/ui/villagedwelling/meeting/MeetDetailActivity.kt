/*
 * Shows one meeting's details: onCreate decodes the JSON string in the "meet" extra into a Meet,
 * and the hosted MeetDetailFragment reads that field back from this activity to fill its views.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.meeting

import android.os.Bundle
import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.bean.villagedwelling.Meet

class MeetDetailActivity : HasTitleActivity<BaseViewModel>() {
    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * Stays null when the extra is missing, and the fragment then fills no views.
     */
    var meet: Meet? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // The extra is parsed before super.onCreate, so meet is already set when the base class's
        // setup runs.
        intent.extras?.apply {
            getString("meet")?.let {
                meet = Gson().fromJson(it, Meet::class.java)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun getTitleString(): String {
        return "会议详情"
    }

    override fun initData() {
    }

    override fun getFragment(): MeetDetailFragment {
        return MeetDetailFragment()
    }

    override fun observe() {

    }
}
