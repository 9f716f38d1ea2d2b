/*
 * Pages through a lawyer search and reports the chosen lawyer back, in the same way as the client
 * variant, except that a new search starts only on the keyboard search action. `initView` sends a
 * page 1 request with the field's current text. Later searches reset `indexPage` to 1, and
 * stopping the scroll at the bottom asks for the next page with the stored `name`. The observer
 * replaces or appends depending on `indexPage`. A child-view click posts name, id and `hxuserid`
 * on `APPOINTED_LAWYER` and finishes `AppointedLawyerActivity`.
 */
package com.melsaza.basecomponent.ui.pay

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.adapter.AppointedAdapter
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.AppintedLayerInfo
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.viewmodel.CompetitiveViewModel
import com.melsaza.basecomponent.bus.APPOINTED_LAWYER

class AppointedLawyerFragment : BaseVmFragment<CompetitiveViewModel>() {
    override fun viewModelClass(): Class<CompetitiveViewModel> {
        return CompetitiveViewModel::class.java
    }

    /**
     * Page of the latest request: reset by a search action, and incremented before each
     * bottom-of-list request.
     */
    var indexPage: Int = 1
    var appAdater = AppointedAdapter()
    var list = MutableLiveData<List<AppintedLayerInfo>>()
    /**
     * Text of the latest search action; next-page requests reuse it even if the field has been
     * edited since.
     */
    var name = ""
    override fun layoutRes(): Int {
        return R.layout.layout_appointed_lawyer
    }

    override fun observe() {
        super.observe()
        mViewModel.lawyerSearch.observe(this, Observer {
            list.value = if (indexPage == 1) it else list.value.orEmpty() + it.orEmpty()
            // Page 1 replaces the shown items; later pages are appended to them.
            appAdater.setNewData(list.value)

        })
    }

    override fun initView() {
        super.initView()
        mViewModel.getRLawyerList(
            view!!.findViewById<EditText>(R.id.input_search).text.toString(),
            indexPage
        )
        // Only `IME_ACTION_SEARCH` starts a new search; the listener returns false in every case,
        // so the action is never reported as consumed.
        view!!.findViewById<EditText>(R.id.input_search).setOnEditorActionListener { v, actionId, event -> if(actionId == EditorInfo.IME_ACTION_SEARCH){
            name = view!!.findViewById<EditText>(R.id.input_search).text.toString()
            indexPage = 1
            mViewModel.getRLawyerList(
                view!!.findViewById<EditText>(R.id.input_search).text.toString(),
                indexPage
            )
        }
            false
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        view!!.findViewById<RecyclerView>(R.id.search_recycle).layoutManager = manager
        view!!.findViewById<RecyclerView>(R.id.search_recycle).adapter = appAdater
        appAdater.setOnItemChildClickListener { adapter, view, position ->
            val layer = adapter.getItem(position) as AppintedLayerInfo

            // Receivers must read the keys "lawyerName", "lawerid" and "lawermobile"; the id is
            // turned into a string.
            LiveEventBus.get(APPOINTED_LAWYER, Map::class.java).post(
                mapOf(
                    "lawyerName" to layer.name,
                    "lawerid" to layer.id.toString(),
                    "lawermobile" to layer.hxuserid
                )
            )
            ActivityHelper.finish(AppointedLawyerActivity::class.java)
        }
        view!!.findViewById<RecyclerView>(R.id.search_recycle)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 0 is `SCROLL_STATE_IDLE`, so a scroll stop at the end of the list fires a request.
                    if (newState == 0 && !recyclerView.canScrollVertically(1)) {
                        // The pre-increment makes the first bottom-reached request ask for page 2.
                        mViewModel.getRLawyerList(
                            name,
                            ++indexPage
                        )
                    }
                }
            })
    }


}
