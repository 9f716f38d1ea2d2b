/*
 * Shows a group's member arrangement list and lets the user grant or revoke the admin role on an
 * entry. The list comes from the view model's getGroupArrgerList, loaded by refresh and applied in
 * observe. A tap on an item opens a confirm dialog that edits the local list, rebuilds the whole
 * arrangement as AddGroupArrgerBean entries and sends it with addGroupArrger. A deleteMemberResult
 * emission triggers a reload, and every onResume reloads after a delay.
 */
package com.hyphenate.easeui.ui

import android.os.Bundle
import android.text.TextUtils
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.adapter.SetManagerAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.SetDutyLawyerViewModel
import com.hyphenate.easeui.model.AddGroupArrgerBean
import com.hyphenate.easeui.utils.delay
import com.melsaza.basecomponent.base.BaseListViewFragment2
import com.melsaza.basecomponent.bean.GetGroupArrgerBean
import com.melsaza.basecomponent.dialog.SimpleWarnDialog
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.util.XToast

/**
 * Description: 设置
 */
class SetManagerFragment (private val group_id:String? = null) : BaseListViewFragment2<GetGroupArrgerBean, SetDutyLawyerViewModel>() {
    /**
     * Read only from the "groupId" fragment argument in initView; stays null when that argument is
     * missing or empty.
     */
    private var groupId:String? = null
    /**
     * Local copy of the last loaded list, which the dialogs edit before sending.
     */
    var addGroupArrgerList: MutableList<GetGroupArrgerBean> = mutableListOf()
    /**
     * One request object reused for every submit; its zgroupbuyarrangeList is set to listNew each
     * time.
     */
    private var addGroupArrgerBean: AddGroupArrgerBean = AddGroupArrgerBean()
    /**
     * Rebuilt from scratch on each confirm, so every request carries the full list and not only
     * the changed entry.
     */
    val listNew: MutableList<AddGroupArrgerBean.ZgroupbuyarrangeListBean> = mutableListOf()

    companion object {
        fun newInstance(groupId: String): SetManagerFragment {
            return SetManagerFragment(groupId)
        }
    }

    override fun refresh(loadMore: Boolean) {
        // groupId must be set from the arguments before this runs, or the !! throws; loadMore is
        // ignored and page 1 is always requested.
        mViewModel.getGroupArrgerList(1,groupId!!)
    }

    override fun observe() {
        super.observe()
       mViewModel.getGroupArrgerList.observe(this) { bean ->
            addGroupArrgerList = bean?.list ?: return@observe
            mAdapter?.setNewData(bean.list)
       }

        // Any emission reloads the list from the view model and shows a success toast.
        mViewModel.deleteMemberResult.observe(this) {
            refresh(false)
            XToast.show(activity, "设置成功~", 1)
        }
    }

    override fun viewModelClass() = SetDutyLawyerViewModel::class.java

    override fun initView() {
        super.initView()
        mRecyclerView.setBackgroundResource(R.drawable.selector_white_bg_color)
        val arguments = arguments
        if (arguments != null && !TextUtils.isEmpty(arguments.getString("groupId"))) {
            groupId = arguments.getString("groupId")
        }

        // Matches the tapped item to entries of addGroupArrgerList by userid, then picks the
        // dialog from the tapped item's utype and admintype.
        mAdapter?.setOnItemChildClickListener { adapter, view, i ->
            var tempBean = adapter.getItem(i) as GetGroupArrgerBean
            try {
                    for (bean in addGroupArrgerList) {
                        if (bean.userid == tempBean.userid) {
                            // utype 1 toggles admintype: 0 asks to grant admin and 1 asks to
                            // revoke; any other admintype opens no dialog.
                            if (tempBean.utype == 1) {
                                if (tempBean.admintype==0) {
                                val dialog = SimpleWarnDialog(context, "设为管理员？", true)
                                dialog.setTextGravityCenter(true)
                                dialog.setShowCancel(true)
                                dialog.setConfirmListener {
                                    // Changes the entry in addGroupArrgerList, not tempBean, so
                                    // the rebuilt request carries the new admintype.
                                    bean.admintype = 1
                                    mAdapter?.setNewData(addGroupArrgerList)
                                    listNew.clear()
                                    for (bean in addGroupArrgerList) {
                                        var bean1 = AddGroupArrgerBean.ZgroupbuyarrangeListBean()
                                        bean1.userid = bean.userid
                                        bean1.userhxid = bean.hxid
                                        bean1.utype = bean.utype
                                        bean1.admintype = bean.admintype
                                        bean1.sort = bean.sort
                                        // Every entry takes this fragment's groupId, not a group
                                        // id from the loaded data.
                                        bean1.groupid = groupId
                                        listNew.add(bean1)
                                    }
                                    addGroupArrgerBean.zgroupbuyarrangeList = listNew
                                    mViewModel.addGroupArrger(addGroupArrgerBean)
                                }
                                dialog.show()
                                }else if (tempBean.admintype==1) {
                                val dialog = SimpleWarnDialog(context, "取消管理员？", true)
                                dialog.setTextGravityCenter(true)
                                dialog.setShowCancel(true)
                                dialog.setConfirmListener {
                                    bean.admintype = 0
                                    mAdapter?.setNewData(addGroupArrgerList)
                                    listNew.clear()
                                    for (bean in addGroupArrgerList) {
                                        var bean1 = AddGroupArrgerBean.ZgroupbuyarrangeListBean()
                                        bean1.userid = bean.userid
                                        bean1.userhxid = bean.hxid
                                        bean1.utype = bean.utype
                                        bean1.admintype = bean.admintype
                                        bean1.sort = bean.sort
                                        bean1.groupid = groupId
                                        listNew.add(bean1)
                                    }
                                    addGroupArrgerBean.zgroupbuyarrangeList = listNew
                                    mViewModel.addGroupArrger(addGroupArrgerBean)
                                }
                                dialog.show()
                                }
                            } else if (tempBean.utype == 0) {
                                val dialog = SimpleWarnDialog(context, "取消管理员？", true)
                                dialog.setTextGravityCenter(true)
                                dialog.setShowCancel(true)
                                dialog.setConfirmListener {
                                    // Removes every entry with that userid; walking from the end
                                    // keeps indices not yet visited valid after removeAt.
                                    for (i in addGroupArrgerList.size - 1 downTo  0) {
                                        if (addGroupArrgerList[i].userid == tempBean.userid) {
                                            addGroupArrgerList.removeAt(i)
                                        }
                                    }
                                    XLog.i("addGroupArrgerList===",addGroupArrgerList.toString())
                                    listNew.clear()
                                    for ((index, bean) in addGroupArrgerList.withIndex()) {
                                        var bean1 = AddGroupArrgerBean.ZgroupbuyarrangeListBean()
                                        bean1.userid = bean.userid
                                        bean1.userhxid = bean.hxid
                                        bean1.utype = bean.utype
                                        bean1.admintype = bean.admintype
                                        // sort is renumbered by position after removal, e.g.
                                        // removing the middle of three entries leaves sorts 0 and
                                        // 1.
                                        bean1.sort = index
                                        bean1.groupid = groupId
                                        listNew.add(bean1)
                                    }
                                    addGroupArrgerBean.zgroupbuyarrangeList = listNew
                                    mAdapter?.setNewData(addGroupArrgerList)
                                    mViewModel.addGroupArrger(addGroupArrgerBean)
                                }
                                dialog.show()
                            }
                        }
                    }
            } catch (e: Exception) {
            }
        }
    }


    override fun getAdapter(): SetManagerAdapter {
        return SetManagerAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Reloads through the delay helper with a value of 1000 each time the fragment resumes,
        // including the first time it is shown.
        delay(1000){
            refresh(false)
        }
    }
}
