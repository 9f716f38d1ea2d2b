/*
 * Shows the paper list for one customer and test through PaperViewModel, with paging enabled.
 * initView copies customerid and testid from the top activity into a single ExamEnterprisesBean,
 * and every refresh sends that same bean. As a result, the ids reach only the requests made after
 * initView has run.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.fragment

import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.bean.api.ExamEnterprisesBean
import com.melsaza.lawyerclient.bean.enterpriselaw.PaperListBean
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.CompanyDetailActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.adapter.PaperAdapter
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.viewmodel.PaperViewModel
import com.melsaza.lawyerclient.ui.enterpriselaw.service.MedicalListActivity

class PaperListFragment:BaseListViewFragment<PaperListBean,PaperViewModel>() {
    /**
     * Shared by all requests and changed in place by initView rather than rebuilt.
     */
    private val examEnterprisesBean by lazy { ExamEnterprisesBean("", "") }
    override fun viewModelClass(): Class<PaperViewModel> = PaperViewModel::class.java
    override fun openLoadMore(): Boolean = true

    override fun refresh(loadMore: Boolean) {
        mViewModel.viewExamEnterprises(loadMore, examEnterprisesBean)
    }

    override fun getAdapter(): PaperAdapter {
        return PaperAdapter()
    }

    override fun initView() {
        super.initView()
        val topAct = ActivityHelper.getTopAct()
        // When both beans are present, mServiceListBean is applied second and its ids are the ones
        // kept.
        if (topAct is CompanyDetailActivity) {
            val mMenZhenBean = topAct.mMenZhenBean
            val mServiceListBean = topAct.mServiceListBean
            if (mMenZhenBean != null) {
                examEnterprisesBean.customerid = mMenZhenBean.customerid
                examEnterprisesBean.testid = mMenZhenBean.testid.toString()
            }
            if (mServiceListBean != null) {
                examEnterprisesBean.customerid = mServiceListBean.customerid
                examEnterprisesBean.testid = mServiceListBean.testid.toString()
            }
        }
        // If the top activity matches neither type, the bean keeps the values it was constructed
        // with.
        if (topAct is MedicalListActivity) {
            val customerid = topAct.customerid
            val testid = topAct.testid
            examEnterprisesBean.customerid = customerid.toString()
            examEnterprisesBean.testid = testid.toString()
        }
    }
}
