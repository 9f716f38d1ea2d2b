/*
 * Lists the records belonging to the service selected in the hosting `PublicServiceInfoActivity`,
 * loading them by that service's id through the view model. Tapping a child view of an item opens
 * `RectificationFeedbackActivity` with that record passed as JSON.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo

import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterprise.MenZhenRecordBean
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.adapter.ZhenRecoudAdapter
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.viewmodel.OutpatientRecordsViewModel

class OutpatientRecordsFragment : BaseVmFragment<OutpatientRecordsViewModel>() {
    override fun layoutRes(): Int = R.layout.fragment_outpatient_records
    private val zhenRecoudAdapter: ZhenRecoudAdapter by lazy {
        ZhenRecoudAdapter()
    }
    override fun initView() {
        zhenRecoudAdapter.bindToRecyclerView(requireView().findViewById(R.id.listview))
        // The clicked child view's tag must hold a `MenZhenRecordBean`. It is serialized with Gson
        // and passed under the key "MenZhenRecordBean".
        zhenRecoudAdapter.setOnItemChildClickListener { adapter, view, position ->
            ActivityHelper.start(RectificationFeedbackActivity::class.java, mutableMapOf("MenZhenRecordBean" to Gson().toJson(view.tag as MenZhenRecordBean)))

        }
    }

    override fun initData() {
        // Data loads only when the top activity is a `PublicServiceInfoActivity` whose
        // `mMenZhenBean` is not null; otherwise the list stays empty.
        val cur = ActivityHelper.topAct
        if (cur is PublicServiceInfoActivity){
            cur.mMenZhenBean?.let { mViewModel.getServiceByCGServiceId(it.id) }
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.service.observe(this){
            // Each emission replaces the adapter's whole data set instead of adding to it.
            zhenRecoudAdapter.setNewData(it)
        }
    }

    override fun viewModelClass() = OutpatientRecordsViewModel::class.java
}
