/*
 * Shows a paged list of the current user's service records, filtered by a status tab bar. The
 * constructor value is kept across recreation through the saved state. It picks the query
 * category, "门诊" for 0 and "会诊" otherwise, and also the adapter mode. Each tab tap writes a status
 * into the lazily built query bean and reloads, and onResume reloads as well. A "go_chat" event
 * stores the record and asks the view model to add a consult; when mAddConsult then emits, a chat
 * opens with that record's hx user id.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.service.fragment

import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.LayoutUtils
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.api.APIGetCompanySearchBean
import com.melsaza.lawyerclient.bean.enterprise.MenZhen
import com.melsaza.lawyerclient.bean.enterpriselaw.ServiceListBean
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.PublicServiceInfoActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.service.adapter.ServiceListAdapter
import com.melsaza.lawyerclient.ui.enterpriselaw.service.viewmodel.ServiceViewModel

/**
 * @class: 网上公共服务
 * @description:
 */
class ServiceListFragment(intExtra:Int):
    BaseListViewFragment<ServiceListBean, ServiceViewModel>() {
    /**
     * The no-argument form lets the system recreate the fragment. It starts at 0, and onCreate
     * then restores the saved value.
     */
    constructor() : this(0)

    var intExtra: Int = intExtra

    override fun onCreate(savedInstanceState: Bundle?) {
        // The value is restored before super.onCreate so that later readers see the saved value:
        // the lazy query bean and getAdapter both use it.
        savedInstanceState?.let { intExtra = it.getInt("intExtra", intExtra) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("intExtra", intExtra)
    }

    private var index: Int = 0
    override fun layoutRes(): Int {
        return R.layout.fragment_public_service
    }

    /**
     * Each tab's position, 0 to 3, is what the tab callback passes to getStatus.
     */
    private val mCommBeans: List<CommBean> = mutableListOf(
        CommBean(0, "全部", true),
        CommBean(1, "待开始", false),
        CommBean(2, "整改中", false),
        CommBean(3, "已完成", false)
    )

    /**
     * The bean is built once, on first use, so intExtra must be settled by then. It is null when
     * there is no user id; refresh then loads nothing, and tab taps change no filter.
     */
    private val mAPIgetServiceSearchBean: APIGetCompanySearchBean? by lazy {
        UserInfoStore.getUserId()?.run {
            when (intExtra){
                0 -> APIGetCompanySearchBean(this, "", "","门诊")
                else -> APIGetCompanySearchBean(this, "", "","会诊")
            }

        }
    }


    override fun initView() {
        super.initView()
        LayoutUtils.createGreenTab(
            context,
            view!!.findViewById<LinearLayout>(R.id.ll_container),
            mCommBeans,
            R.color.white,
            2,
            R.color.blue_136
        ) { index, comm ->
            this@ServiceListFragment.index = index
            // The bean is changed in place, so later load-more pages keep this status filter.
            mAPIgetServiceSearchBean?.type = mViewModel.getStatus(index)

            // Passing false reloads from the first page instead of appending.
            refresh(false)
            scrollToTop()
        }

        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            ActivityHelper.start(
                PublicServiceInfoActivity::class.java,
                mutableMapOf("bean" to Gson().toJson(view.tag as MenZhen), "TITLE" to "法律门诊详情")
            )
        }
    }

    private var item: ServiceListBean? = null

    /**
     * The list is reloaded from the first page on every resume, keeping the current tab's filter.
     */
    override fun onResume() {
        super.onResume()
        refresh(false)
    }

    override fun refresh(loadMore: Boolean) {
        mAPIgetServiceSearchBean?.run {
            mViewModel.geAppLawyerOutpatient(loadMore, this)
        }
    }

    override fun observe() {
        super.observe()
        // Only a non-null result matters here. The chat target comes from the record stored by the
        // last go_chat event, and before any such event nothing happens.
        mViewModel.mAddConsult.observe(this) {
            it?.run {
                item?.run {
                    LauchWay.goChat(customerhxuserid)
                }
            }
        }

        LiveEventBus.get("go_chat", ServiceListBean::class.java)
            .observe(this, Observer {
                it?.run {
                    // The record is kept so the mAddConsult observer knows whom to chat with.
                    item = this
                    // The !! calls throw if the user id or hx id is still null. An unknown location
                    // is sent empty.
                    mViewModel.AddConsult(
                        id.toString(),
                        customerhxuserid,
                        name,
                        UserInfoStore.getUserId()!!,
                        UserInfoStore.getUserHxId()!!,
                        LocationUtil.getProvince() ?: "",
                        LocationUtil.getCity() ?: "",
                        LocationUtil.getDistrict() ?: ""
                    )
                }
            })
    }
    /**
     * The adapter's mode is intExtra, so modes 0 and 1 fill the row's name slots differently.
     */
    override fun getAdapter(): JVBaseAdapter<ServiceListBean> {
        return ServiceListAdapter(intExtra)
    }

    override fun viewModelClass(): Class<ServiceViewModel> {
        return ServiceViewModel::class.java
    }
}
