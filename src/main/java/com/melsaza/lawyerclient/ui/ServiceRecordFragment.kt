/*
 * Lists service records on a white background. newInstance stores an id and a type in the
 * arguments Bundle, and refresh reads them back to ask LawyerServiceRecordViewModel for a page,
 * passing loadMore through.
 */
package com.melsaza.lawyerclient.ui

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.adapter.ServiceRecordAdapter
import com.melsaza.lawyerclient.bean.ServiceRecord
import com.melsaza.lawyerclient.ui.home.viewmodel.LawyerServiceRecordViewModel

/**
 * 服务记录
 */
class ServiceRecordFragment : BaseListViewFragment<ServiceRecord, LawyerServiceRecordViewModel>() {

    companion object {

        private const val DATA_ID = "data_id"
        private const val DATA_TYPE = "type"

        /**
         * Build the fragment with this: with no arguments, refresh sends no request.
         */
        fun newInstance(id: Int, type: Int): ServiceRecordFragment {
            return ServiceRecordFragment().apply {
                arguments = Bundle().also {
                    it.putInt(DATA_ID, id)
                    it.putInt(DATA_TYPE, type)
                }
            }
        }
    }

    override fun openLoadMore() = true

    override fun refresh(loadMore: Boolean) {
        arguments?.also {
            // Type 0 or a missing type is sent as null and any other value as 1, so type 2 also
            // sends 1; a missing id reads as 0.
            mViewModel.getServiceRecord(loadMore, it.getInt(DATA_ID), if (it.getInt(DATA_TYPE, 0) == 0) null else 1)
        }
    }

    override fun initView() {
        super.initView()
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
    }

    override fun getAdapter(): ServiceRecordAdapter = ServiceRecordAdapter()

    override fun viewModelClass(): Class<LawyerServiceRecordViewModel> = LawyerServiceRecordViewModel::class.java

}
