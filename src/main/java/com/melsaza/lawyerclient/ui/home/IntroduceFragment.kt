/*
 * Shows a single block of text in a vertical list, with an empty-state layout until text is set.
 * bindDate swaps in that one string, so initView must have created the adapter first.
 */
package com.melsaza.lawyerclient.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import kotlinx.android.synthetic.main.frgment_list.*

class IntroduceFragment : BaseVmFragment<BaseViewModel>() {

    // Assigned in initView; calling bindDate before that throws, because the lateinit is not yet
    // set.
    lateinit var adapter: JVBaseAdapter<String>

    override fun layoutRes(): Int = R.layout.frgment_list

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initView() {
        super.initView()
        listView.layoutManager = LinearLayoutManager(activity)
        adapter = object : JVBaseAdapter<String>(R.layout.textview_intro) {
            override fun convert(helper: BaseViewHolder, item: String?) {
                helper.setText(com.duke.dfileselector.R.id.tv_content, item)
            }
        }
        adapter.setEmptyView(R.layout.include_empty, listView)
        listView.adapter = adapter
    }

    fun bindDate(content: String) {
        // Replaces any previous content with a one-element list, so repeated calls show only the
        // latest text.
        adapter.setNewData(listOf(content))
    }

    companion object {
        fun newInstance() = IntroduceFragment()
    }
}
