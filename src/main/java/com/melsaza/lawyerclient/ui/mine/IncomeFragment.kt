/*
 * Lists income entries for the stored user through IncomeViewModel and IncomeAdapter, with
 * load-more turned off. The type string is kept across recreation. onSaveInstanceState writes it,
 * and onCreate reads it back before the base setup runs. refresh, or unInitRefresh from outside,
 * requests the income details for the current user.
 */
package com.melsaza.lawyerclient.ui.mine

import android.os.Bundle
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.IncomeBean
import com.melsaza.lawyerclient.ui.mine.adapter.IncomeAdapter
import com.melsaza.lawyerclient.ui.mine.viewmodel.IncomeViewModel

class IncomeFragment(type: String) :
    BaseListViewFragment<IncomeBean, IncomeViewModel>() {
    /**
     * When the system recreates the fragment it uses this constructor, which starts with TYPE_PART
     * until onCreate restores the saved type.
     */
    constructor() : this(TYPE_PART)

    var type: String = type
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // If the bundle has no "type" entry, the current value is kept.
        savedInstanceState?.let { type = it.getString("type") ?: type }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
    }

    fun unInitRefresh() {
        // Requests the first page; false means this is not a load-more request.
        refresh(false)
    }

    override fun refresh(loadMore: Boolean) {
        // Nothing is requested if no user id is stored.
        UserInfoStore.getUserId()?.let {
            mViewModel.incomeDetails(loadMore, it, "", "")
        }
    }

    override fun observe() {
        super.observe()
    }

    override fun initView() {
        super.initView()

    }

    companion object {
        const val TYPE_PART = "0"
        const val TYPE_ALL = "1"

        fun newInstance(type: String) = IncomeFragment(type)
    }

    override fun getAdapter() = IncomeAdapter()

    override fun openLoadMore(): Boolean = false

    override fun viewModelClass(): Class<IncomeViewModel> {
        return IncomeViewModel::class.java
    }
}
