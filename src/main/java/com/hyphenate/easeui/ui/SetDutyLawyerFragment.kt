/*
 * Lists a group's legal advisers and lets the user remove one. refresh asks the view model for the
 * arrangement, and the observer replaces the adapter's data with the result. Tapping an item's
 * child view opens a confirm dialog, and confirming asks the view model to delete that lawyer. The
 * delete result triggers a reload and a toast.
 */
package com.hyphenate.easeui.ui

import android.text.TextUtils
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.adapter.SetDutyLawyerAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.SetDutyLawyerViewModel
import com.hyphenate.easeui.utils.delay
import com.melsaza.basecomponent.base.BaseListViewFragment2
import com.melsaza.basecomponent.bean.GetGroupArrgerBean
import com.melsaza.basecomponent.dialog.SimpleWarnDialog
import com.melsaza.basecomponent.util.XToast

class SetDutyLawyerFragment : BaseListViewFragment2<GetGroupArrgerBean, SetDutyLawyerViewModel>() {

    private var groupId: String? = null

    override fun getAdapter() = SetDutyLawyerAdapter()

    override fun refresh(loadMore: Boolean) {
        // The loadMore flag is not used; each call requests with 1 and the group id, which must be
        // set or the !! throws.
        mViewModel.getGroupArrgerList(1,groupId!!)
    }

    override fun viewModelClass(): Class<SetDutyLawyerViewModel> = SetDutyLawyerViewModel::class.java

    val addGroupArrgerList:MutableList<GetGroupArrgerBean> = mutableListOf()

    override fun observe() {
        super.observe()
        mViewModel.getGroupArrgerList.observe(this,{

            // Replaces the whole adapter data, not an append.
            mAdapter?.setNewData(it?.list)

        })
        mViewModel.deleteMemberResult.observe(this, {
            // Reloads so the removed lawyer drops out of the list.
            refresh(false)
            XToast.show(activity, "律师删除成功", 1)
        })
    }

    override fun initView() {
        super.initView()
        mRecyclerView.setBackgroundResource(R.drawable.selector_white_bg_color)

        // groupId is taken only when the arguments carry a non-empty value; otherwise it stays
        // null.
        if(arguments != null){
            if (!TextUtils.isEmpty(arguments!!.getString("groupId"))){
                groupId = arguments!!.getString("groupId")
            }
        }

        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            SimpleWarnDialog(context,"取消法律顾问？",true)
                .apply {
                    setTextGravityCenter(true)
                    setShowCancel(true)
                    setConfirmListener {
                        // The item is looked up by position when the user confirms, not when the
                        // dialog opens.
                        val bean=adapter.getItem(position) as GetGroupArrgerBean
                        mViewModel.delGroupArrgerLaw(groupId!!, bean.userid, bean.hxid)
                    }
                }.show()
        }
    }

    override fun onResume() {
        super.onResume()

        // The one-second wait comes before each reload on resume, so the list reflects changes
        // made while away.
        delay(1000L) {
            refresh(false)
        }
    }

}
