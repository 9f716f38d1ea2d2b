/*
 * Shows a paged company list through CompanyViewModel, filtered by one lazily built
 * APIGetCompanySearchBean that every request reuses. Five tab views each write a different type
 * value into that bean, mark themselves selected through changeState and reload from the first
 * page. A "refresh_case" bus event reloads the same way without changing the filter. When the
 * fragment's type is 0, refresh also sets usertype on the bean before each request. If no user id
 * is available when the bean is first read, the bean stays null and no request is made.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.api.APIGetCompanySearchBean
import com.melsaza.lawyerclient.bean.enterpriselaw.EnterpriseCompanyBean
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.adapter.CompanyListAdapter
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.viewmodel.CompanyViewModel

/**
 * type picks the adapter layout and, when 0, adds the usertype filter to every request. It is
 * fixed for the fragment's lifetime, and kept in the saved state when the screen is recreated.
 */
class CompanyListFragment(type:Int) : BaseListViewFragment<EnterpriseCompanyBean, CompanyViewModel>() {
    /**
     * No-argument form, used when the system recreates the fragment; type then starts at 0 until
     * onCreate restores the saved value.
     */
    constructor() : this(0)

    var type: Int = type
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so type already holds the saved value while the base
        // class's onCreate runs; with no saved state the constructor value stays.
        savedInstanceState?.let { type = it.getInt("type", type) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", type)
    }

    override fun layoutRes(): Int = R.layout.fragmen_enterprise_company

    override fun viewModelClass(): Class<CompanyViewModel> = CompanyViewModel::class.java

    override fun openLoadMore(): Boolean {
        return true
    }

    companion object{
        fun newInstance(mode:Int):CompanyListFragment{
            // The mode is passed only through the constructor and not through arguments, so after
            // recreation it comes back solely from the saved instance state.
            return CompanyListFragment(mode)
        }
    }
    /**
     * Built once on first use; a null userId at that moment leaves it null for the fragment's
     * lifetime, and every refresh then does nothing.
     */
    private val mAPIgetCustomerZCaseSearchBean by lazy {
        UserInfoStore.userId?.let { APIGetCompanySearchBean(it, "", "全部", "") }
    }

    override fun observe() {
        super.observe()
        // Any non-null Boolean, true or false, reloads from the first page; the value itself is
        // not used.
        LiveEventBus.get("refresh_case", Boolean::class.javaObjectType).observe(this, Observer {
            when (it) {
                is Boolean -> {
                    refresh(false)
                }
                else -> {}
            }
        })
    }

    override fun refresh(loadMore: Boolean) {
        // Set on every call, so the filter is already in place for the very first load.
        if (type == 0) {
            mAPIgetCustomerZCaseSearchBean?.apply {
                usertype = "组长"
            }
        }
        mAPIgetCustomerZCaseSearchBean?.let { mViewModel.geAppCusomerIndexList(loadMore, it) }
    }
    fun refreshList() {
        refresh(false)
    }

    override fun getAdapter(): CompanyListAdapter {
        return CompanyListAdapter(type)
    }
    override fun initView() {
        super.initView()
        mAdapter?.setOnItemChildClickListener{ _, _, _ ->
        }
        changeState(true,false,false,false,false)
        // Each tab rewrites the shared bean's type filter and reloads from the first page, so
        // later pages continue under the newly chosen filter.
        requireView().findViewById<TextView>(R.id.tv_all).setOnClickListener {
            changeState(true,false,false,false,false)
            mAPIgetCustomerZCaseSearchBean?.apply {
                type = "全部"
            }
            refresh(false)
        }
        requireView().findViewById<TextView>(R.id.tv_mz).setOnClickListener {
            changeState(false,true,false,false,false)
            mAPIgetCustomerZCaseSearchBean?.apply {
                type = "门诊"
            }
            refresh(false)
        }
        requireView().findViewById<TextView>(R.id.tv_hz).setOnClickListener {
            changeState(false,false,true,false,false)
            mAPIgetCustomerZCaseSearchBean?.apply {
                type = "会诊"
            }
            refresh(false)
        }
        requireView().findViewById<TextView>(R.id.tv_to_fp).setOnClickListener {
            changeState(false,false,false,true, false)
            mAPIgetCustomerZCaseSearchBean?.apply {
                type = "待分配"
            }
            refresh(false)
        }
        requireView().findViewById<TextView>(R.id.tv_to_tj).setOnClickListener {
            changeState(false,false,false,false,true)
            mAPIgetCustomerZCaseSearchBean?.apply {
                type = "待体检"
            }
            refresh(false)
        }
    }
    /**
     * Sets each tab's selected state to its own argument; every caller passes exactly one true, so
     * one tab is highlighted at a time.
     */
    fun changeState(all:Boolean,mz: Boolean, hz: Boolean, toFP: Boolean, toTj:Boolean){
        requireView().findViewById<TextView>(R.id.tv_all).isSelected = all
        requireView().findViewById<TextView>(R.id.tv_mz).isSelected = mz
        requireView().findViewById<TextView>(R.id.tv_hz).isSelected = hz
        requireView().findViewById<TextView>(R.id.tv_to_fp).isSelected = toFP
        requireView().findViewById<TextView>(R.id.tv_to_tj).isSelected = toTj
    }
}
