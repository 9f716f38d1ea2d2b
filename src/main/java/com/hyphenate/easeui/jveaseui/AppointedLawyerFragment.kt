/*
 * Searches lawyers page by page and hands back the one chosen. initView asks for page 1 with the
 * current search text, and the keyboard search action resets to page 1 with the typed name. Every
 * scroll stop then asks for the next page using the stored name. Results arrive through
 * lawyerSearch, and the observer merges them into list and pushes them into appAdater. A
 * child-view tap posts the lawyer's details on LiveEventBus and finishes AppointedLawyerActivity.
 */
package com.hyphenate.easeui.jveaseui

import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.adapter.AppointedAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.CompetitiveViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.AppintedLayerInfo
import com.melsaza.basecomponent.core.ActivityHelper
import kotlinx.android.synthetic.main.layout_appointed_lawyer.*

class AppointedLawyerFragment : BaseVmFragment<CompetitiveViewModel>() {
    /**
     * 搜索签名律师 分页
     */
    var indexPage = 1


    /**
     * 搜索签名律师
     */
    var appAdater = AppointedAdapter()

    /**
     * 搜索签名律师
     */
    var list = MutableLiveData<List<AppintedLayerInfo>>()

    /**
     * 搜索签名律师
     */
    var name = ""

    override fun layoutRes(): Int {
        return R.layout.layout_appointed_lawyer
    }

    override fun observe() {
        super.observe()
        // The first page replaces the adapter data; later pages are appended to it.
        mViewModel.lawyerSearch.observe(this, Observer { listAppointedLayer ->
            val page = listAppointedLayer.filterNotNull()
            // Example: with indexPage 2, ten stored items and a ten-item page, list becomes twenty
            // items; null entries in a page are dropped first.
            list.value = if (indexPage > 1) list.value.orEmpty() + page else page
            // The adapter always receives the whole merged list, not just the new page.
            appAdater.setNewData(list.value)
        })
    }

    override fun initView() {
        super.initView()
        // name stays empty until a search action, so scroll-triggered pages after this first
        // request are fetched with an empty name.
        mViewModel.getRLawyerList(
            input_search.text.toString(),
            indexPage
        )

        input_search.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    name = input_search.text.toString()
                    // Resetting to 1 makes the observer replace the list instead of appending to
                    // the old results.
                    indexPage = 1
                    mViewModel.getRLawyerList(
                        input_search.text.toString(),
                        indexPage
                    )
                }
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            false
        }

        val linearLayoutManager = LinearLayoutManager(getContext())
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        search_recycle.setLayoutManager(linearLayoutManager)
        search_recycle.setAdapter(appAdater)

        // Reacts to clicks on an item's child views, not to whole-row clicks.
        appAdater.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            var mylawyer = item as AppintedLayerInfo
            // Receivers must use this key; the lawyer id is sent as a string, and the
            // "lawermobile" entry carries hxuserid.
            LiveEventBus.get("Appointed_lawyer", Map::class.java).post(
                mapOf(
                    "lawyerName" to mylawyer.name,
                    "lawerid" to mylawyer.id.toString(),
                    "lawermobile" to mylawyer.hxuserid
                )
            )
            // The host activity is closed by its class right after the choice is posted.
            ActivityHelper.finish(AppointedLawyerActivity::class.java)
        }


        search_recycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Requests a page whenever scrolling stops. The pre-increment advances the page
                // and then sends it: the first idle sends 2, and indexPage becomes 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //重新赋值
                    mViewModel.getRLawyerList(
                        name, ++indexPage
                    )
                }
            }
        })

    }

    override fun viewModelClass(): Class<CompetitiveViewModel>? {
        return CompetitiveViewModel::class.java
    }
}
