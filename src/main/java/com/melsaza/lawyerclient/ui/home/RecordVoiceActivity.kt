/*
 * Shows MyFileRecordFragment under a title bar, inside the fl_container view. The launching
 * intent's extras are passed to the fragment as its arguments.
 */
package com.melsaza.lawyerclient.ui.home

import com.easemob.livedemo.R
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.ui.home.viewmodel.MyFileViewModel
import kotlinx.android.synthetic.main.activity_has_title.*

class RecordVoiceActivity :HasTitleActivity<MyFileViewModel>(){
    override fun layoutRes()=com.melsaza.lawyerclient.R.layout.activity_has_title

    override fun viewModelClass()=MyFileViewModel::class.java

    override fun observe() {
    }

    override fun initData() {
    }

    override fun getFragment()=MyFileRecordFragment()

    override fun getTitleString()="在线录音"

    // mFragment is assigned first so that getMFragment() returns the new fragment. commit() is
    // asynchronous, so the arguments assigned after it are in place before the transaction runs.
    override fun initView() {
        mFragment = getFragment()
        getMFragment()?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, it).commit()
            val extras = intent?.extras
            extras?.let { bundle ->
                it.arguments = bundle
            }
        }
        ll_left.setOnClickListener { finish() }
        tv_title.text = getTitleString()
    }
}
