/*
 * Shows the company test list for the service held by the top PublicServiceInfoActivity, with a
 * header view above the rows. initData asks the view model to load tests by that service's id, and
 * observe feeds each emitted list into both the adapter and the header. The commit button opens
 * AddPublishReportActivity with the same service id.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo

import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.adapter.FaZhiTijianAdapter
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.view.FaZhiTijianHeaderView
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.viewmodel.PhysicalExaminationModel
import kotlinx.android.synthetic.main.fragment_physical_examination.*

class PhysicalExaminationFragment : BaseVmFragment<PhysicalExaminationModel>() {
    private val faZhiTijianAdapter by lazy { FaZhiTijianAdapter() }
    private val faZhiTijianHeaderView by lazy {
        // Null when the fragment has no context at first access; lazy then keeps that null, so the
        // header is never built later.
        context?.let { FaZhiTijianHeaderView(it) }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_physical_examination
    }

    override fun viewModelClass(): Class<PhysicalExaminationModel> {
        return PhysicalExaminationModel::class.java
    }

    override fun initView() {
        faZhiTijianAdapter.addHeaderView(faZhiTijianHeaderView)
        faZhiTijianAdapter.bindToRecyclerView(listview)
    }

    override fun initData() {
        super.initData()
        (ActivityHelper.topAct as? PublicServiceInfoActivity)?.mMenZhenBean?.let {
            mViewModel.getGetCGCompanyTestByServiceId(it.id)
        }
        tv_commit.setOnClickListener {
            // The id is read from the host activity at click time and is passed as null if the
            // host is not PublicServiceInfoActivity.
            ActivityHelper.start(AddPublishReportActivity::class.java, mapOf("CGServiceId" to (activity as? PublicServiceInfoActivity)?.mMenZhenBean?.id))
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.companyTest.observe(this) {
            // The header is renamed only for a non-empty list, so an empty result keeps the
            // previous name while the adapter still gets the new data.
            if (!it.isNullOrEmpty()) {
                val faZhiTijianBean = it[0]
                faZhiTijianHeaderView?.setCompanyName(faZhiTijianBean.testName)
            }
            faZhiTijianAdapter.setNewData(it)
        }
    }
}
