/*
 * Shows, in a horizontal list, the main lawyers of a company found by company name and group id.
 * initView sets up the layout manager and asks LawyerViewModel to load company info for
 * companyname and groupHxId, then attaches lawyerListAdapter. observe rebuilds lawyerData from
 * each result and hands it to the adapter. The button only dismisses the dialog.
 */
package com.melsaza.basecomponent.dialog

import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.adapter.LawyerListAdapter
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.bean.GroupCompanyInfo
import com.melsaza.basecomponent.bean.LawyerHeadInfo
import com.melsaza.basecomponent.dialog.viewmodel.LawyerViewModel

class GroupDialog(val companyname:String = "",val groupHxId:String = "") : BaseVmDialog<LawyerViewModel>(), View.OnClickListener {
    var companyInfoList = arrayListOf<GroupCompanyInfo>()
    var lawyerData = arrayListOf<LawyerHeadInfo>()
    val lawyerListAdapter = LawyerListAdapter()

    override fun layoutRes(): Int {
        return  R.layout.dialog_group_warn
    }

    override fun viewModelClass(): Class<LawyerViewModel> {
        return LawyerViewModel::class.java
    }

    override fun initView() {
        super.initView()
        view!!.findViewById<Button>(R.id.button).setOnClickListener(this)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        view!!.findViewById<RecyclerView>(R.id.rc_head).layoutManager = manager
        // The request is sent before the adapter is attached, and its result reaches the list only
        // through the companyInfo observer.
        mViewModel.companyInfo(companyname,groupHxId)
        view!!.findViewById<RecyclerView>(R.id.rc_head).adapter = lawyerListAdapter
    }

    override fun observe() {
        super.observe()
        mViewModel.companyInfo.observe(this, Observer {
            // Only the latest emission is kept, and the loop below rebuilds the lawyers from it.
            companyInfoList.clear()
            lawyerData.clear()
            companyInfoList.add(it)
            for (item in companyInfoList) {
                for (item in item.data.lawyers) {
                    // Only lawyers whose ismain is the string "1" are kept, and each becomes a
                    // LawyerHeadInfo whose last argument is false.
                    if (item.ismain == "1") {
                        lawyerData.add(
                            LawyerHeadInfo(
                                item.id,
                                item.hxuserid,
                                item.phone,
                                item.headimage,
                                item.name,false
                            )
                        )
                    }
                }
            }

            // On every emission the same lawyerData list is cleared, refilled and passed in again.
            lawyerListAdapter.setNewData(lawyerData)
        })
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.button -> dismiss()
        }
    }
}
