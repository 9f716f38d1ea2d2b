/*
 * Lists withdrawal records for the current user through the base list fragment, with rows from
 * WithdrawalAdapter and data from WithdrawalViewModel. The type survives recreation through the
 * saved-state bundle, but refresh never reads it and always sends empty strings for both filters.
 */
package com.melsaza.lawyerclient.ui.mine

import android.os.Bundle
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.WithdrawalBean
import com.melsaza.lawyerclient.ui.mine.adapter.WithdrawalAdapter
import com.melsaza.lawyerclient.ui.mine.viewmodel.WithdrawalViewModel

/**
 * 提现Fragment
 * @property type String
 */
class WithdrawalFragment(type: String) :
    BaseListViewFragment<WithdrawalBean, WithdrawalViewModel>() {
    /**
     * The no-argument constructor used when the fragment is recreated defaults to TYPE_PART;
     * onCreate then restores the saved type.
     */
    constructor() : this(TYPE_PART)

    var type: String = type
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the saved type replaces the constructor default; a missing
        // key keeps the current value.
        savedInstanceState?.let { type = it.getString("type") ?: type }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
    }

    private var init = true
    override fun refresh(loadMore: Boolean) {
        // With no logged-in user id nothing is requested and the list keeps its current rows.
        UserInfoStore.userId?.let {
            mViewModel.withdrawalDetails(loadMore, it, "", "")
        }
    }

    fun unInitRefresh() {
        refresh(false)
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
        fun newInstance(type: String): WithdrawalFragment = WithdrawalFragment(type)
    }

    override fun getAdapter() = WithdrawalAdapter()

    /**
     * Paging is turned off for this list.
     */
    override fun openLoadMore() = false

    override fun initData() {
        super.initData()

    }

    override fun viewModelClass() = WithdrawalViewModel::class.java
}
