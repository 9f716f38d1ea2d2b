/*
 * Shows a list of SelectLawyerBean entries in a RecyclerView, passes the tapped entry to a
 * registered listener and then closes itself. initView creates the adapter, and bindData fills it,
 * so bindData does nothing while mAdapter is still null.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.dialog

import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterpriselaw.SelectLawyerBean
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.adapter.SelectLawyerAdapter

class SelectLawyerDialog(var mType:Int = 0) : BaseVmDialog<BaseViewModel>() {
    private var mListener: SelectLawyerDialog.OnSelectListener? = null
    private var mAdapter: SelectLawyerAdapter? = null

    fun setOnSelectListener(listener: SelectLawyerDialog.OnSelectListener) {
        this.mListener = listener
    }

    interface OnSelectListener {
        fun onSelect(commBean: SelectLawyerBean)
    }

    override fun onResume() {
        super.onResume()
        // The dialog may be null here, in which case this is skipped; otherwise the width is fixed
        // from a dimension resource and the height wraps the content.
        dialog?.window?.setLayout(
            resources.getDimension(R.dimen.dp_580).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun initView() {
        super.initView()
        // Throws if the fragment's view does not exist yet.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        mAdapter = SelectLawyerAdapter()
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter?.setListener(object : SelectLawyerAdapter.SelectLawyer{
            override fun selectLawyerBean(selectLawyerBean: SelectLawyerBean) {
                // The dialog is dismissed after a tap even when no listener is registered.
                mListener?.onSelect(selectLawyerBean)
                dismiss()
            }

        })
    }


    fun show(manager: FragmentManager) {
        // Any exception from showing the dialog is printed and swallowed, so the dialog simply
        // does not appear.
        try {
            this.show(manager, "PerfectIinformationDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindData(data: List<SelectLawyerBean>) {
        mAdapter?.setNewData(data)

    }

    override fun layoutRes(): Int {
        return R.layout.dialog_select_lawyer
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
