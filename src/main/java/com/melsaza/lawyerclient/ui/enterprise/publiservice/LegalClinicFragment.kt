/*
 * Lists MenZhen items filtered by four status tabs, the same way ExpertConsultationFragment does,
 * but loads them through getCGServiceLawyerApplyByLawyerId. Tab taps store the position in index,
 * reload and scroll to the top. Item child clicks open PublicServiceInfoActivity with the item
 * serialized to JSON.
 */
package com.melsaza.lawyerclient.ui.enterprise.publiservice

import android.widget.LinearLayout
import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.util.LayoutUtils
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterprise.MenZhen
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.PublicServiceInfoActivity
import com.melsaza.lawyerclient.ui.enterprise.publiservice.adapter.LegalClinicAdapter
import com.melsaza.lawyerclient.ui.enterprise.publiservice.viewmodel.LegalClinicViewModel

class LegalClinicFragment : BaseListViewFragment<MenZhen, LegalClinicViewModel>() {
    override fun layoutRes() = R.layout.fragment_public_service
    override fun viewModelClass() = LegalClinicViewModel::class.java
    override fun getAdapter(): JVBaseAdapter<MenZhen> = LegalClinicAdapter()
    /**
     * Selected tab position, read by refresh. It starts at 0 to match the tab created selected.
     */
    private var index = 0
    private val mCommBeans = mutableListOf(
        CommBean(0, "全部", true),
        CommBean(1, "待开始", false),
        CommBean(2, "整改中", false),
        CommBean(3, "已完成", false)
    )

    override fun initView() {
        super.initView()
        // The index has to be updated before refresh(false) is called, or the reload would still
        // use the old tab's status.
        LayoutUtils.createGreenTab(context, view!!.findViewById<LinearLayout>(R.id.ll_container), mCommBeans, R.color.white, 2, R.color.blue_136) { position, _ ->
            index = position
            refresh(false)
            scrollToTop()
        }
        // Depends on every clicked child view carrying its MenZhen in tag. A missing or different
        // tag makes the cast throw.
        mAdapter?.setOnItemChildClickListener { _, view, _ ->
            ActivityHelper.start(PublicServiceInfoActivity::class.java, mutableMapOf("bean" to Gson().toJson(view.tag as MenZhen), "TITLE" to "法律门诊详情"))
        }
    }

    override fun refresh(isLoadMore: Boolean) {
        // Maps the tab position to a status through the view model. The same index always yields
        // the same filter.
        mViewModel.getCGServiceLawyerApplyByLawyerId(isLoadMore, mViewModel.getStatus(index))
    }

    override fun observe() {
        super.observe()
    }

}
