/*
 * Shows the reported-cases screen, a titled app bar above a RecyclerView. initView sets the fixed
 * title, gives the list a vertical LinearLayoutManager and keeps a CasedAdapter in mAdapter before
 * calling setAdapter.
 */
package com.melsaza.lawyerclient.ui.cased

import androidx.recyclerview.widget.LinearLayoutManager

import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.cased.adapter.CasedAdapter
import com.melsaza.lawyerclient.ui.cased.viewmodel.CasedViewModel
import kotlinx.android.synthetic.main.activity_apptitlebar_recyclerview.*

class CasedActivity : BaseVmActivity<CasedViewModel>() {

    // Null until initView assigns it.
    protected var mAdapter: JVBaseAdapter<String>? = null

    override fun layoutRes(): Int {
        return R.layout.activity_apptitlebar_recyclerview
    }

    override fun initData() {
    }

    override fun observe() {
    }

    override fun initView() {
        //标题
        apptitlebar.setMainTitle("已报案件")
        // A RecyclerView lays out no rows without a layout manager, and this one stacks them
        // vertically.
        listview.layoutManager = LinearLayoutManager(this)
        mAdapter = CasedAdapter()
        setAdapter()
    }

    private fun setAdapter() {
    }

    override fun viewModelClass(): Class<CasedViewModel> = CasedViewModel::class.java
}
