/*
 * Shows and edits the list of legal advisers arranged for one group; the screen hosts
 * SetDutyLawyerFragment for the list itself. Each resume asks the view model for the group's
 * current arrangement, and its observer rebuilds list2 from the result. When a lawyer picked on
 * the search screen arrives through the event bus, the handler appends a new entry after list2's
 * members and sends the whole list to addGroupArrger. Payment beans from the view model go to the
 * WeChat pay way.
 */
package com.hyphenate.easeui.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.SetDutyLawyerViewModel
import com.hyphenate.easeui.model.AddGroupArrgerBean
import com.hyphenate.easeui.utils.delay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.util.XLog
import com.pay.PayFactory
import com.pay.WXPay

class SetDutyLawyerActivity : HasTitleActivity<SetDutyLawyerViewModel>() {

    var groupId: String? = null
    var addGroupArrgerBean = AddGroupArrgerBean()
    /**
     * A single entry object reused for every added lawyer; each event overwrites its fields
     * instead of creating a new one.
     */
    var zgroupbuyarrangeListBean2 = AddGroupArrgerBean.ZgroupbuyarrangeListBean()
    /**
     * list holds only the new entry, list2 mirrors the arrangement loaded from the server, and
     * list3 is the combined list that is sent.
     */
    val list: MutableList<AddGroupArrgerBean.ZgroupbuyarrangeListBean> = mutableListOf()
    val list2: MutableList<AddGroupArrgerBean.ZgroupbuyarrangeListBean> = mutableListOf()
    val list3: MutableList<AddGroupArrgerBean.ZgroupbuyarrangeListBean> = mutableListOf()

    override fun getFragment(): SetDutyLawyerFragment = SetDutyLawyerFragment()

    private val mPayDialog by lazy { }

    override fun observe() {
        val owner = this
        mViewModel.payBean.observe(owner, {
            // Each payment bean is tagged with the notary pay type before it is handed to the pay
            // call.
            it.payType = LibraryComponent.PayType.NOTARY
            PayFactory.getPayWay(WXPay::class.java).goPay(baseContext, it)
        })
        // A lawyer picked elsewhere is appended to the current member list, after it has had time to reload
        LiveEventBus.get("add_lawyer_item", RecommendLawerBean::class.java)
            .observe(owner, Observer<RecommendLawerBean> {
                delay(1000L) {
                    list.clear()
                    list3.clear()
                    zgroupbuyarrangeListBean2.userid = it.id
                    zgroupbuyarrangeListBean2.userhxid = it.hxuserid
                    zgroupbuyarrangeListBean2.utype = 1
                    zgroupbuyarrangeListBean2.admintype = 0
                    // The new lawyer's sort follows the existing members: with three loaded
                    // members at sort 0 to 2, it gets sort 3.
                    zgroupbuyarrangeListBean2.sort = list2.size
                    zgroupbuyarrangeListBean2.groupid = groupId
                    list.add(zgroupbuyarrangeListBean2)
                    // list3 is rebuilt with the existing members first and the new one last, so
                    // the request carries the whole ordered arrangement, not only the addition.
                    list2.forEachIndexed { index, zgroupbuyarrangeListBean ->
                        list3.add(zgroupbuyarrangeListBean)
                    }
                    list.forEachIndexed { index, zgroupbuyarrangeListBean ->
                        list3.add(zgroupbuyarrangeListBean)
                    }
                    addGroupArrgerBean.zgroupbuyarrangeList = list3
                    mViewModel.addGroupArrger(addGroupArrgerBean)
                    XLog.i("fyldragonfyl======","list.size==="+ JSON.toJSON(addGroupArrgerBean))
                }
            })

        mViewModel.getGroupArrgerList2.observe(owner,{
            // Cleared before refilling so that repeated loads do not duplicate members; a null
            // result or list leaves list2 empty.
            list2.clear()
            it?.list?.forEachIndexed { index, getGroupArrgerBean ->

                var zgroupbuyarrangeListBean = AddGroupArrgerBean.ZgroupbuyarrangeListBean()
                zgroupbuyarrangeListBean.userid = getGroupArrgerBean.userid
                zgroupbuyarrangeListBean.userhxid = getGroupArrgerBean.hxid
                zgroupbuyarrangeListBean.utype = getGroupArrgerBean.utype
                zgroupbuyarrangeListBean.admintype = getGroupArrgerBean.admintype
                // Sort follows the member's position in the returned list, starting at 0.
                zgroupbuyarrangeListBean.sort = index
                zgroupbuyarrangeListBean.groupid = groupId
                list2.add(zgroupbuyarrangeListBean)
                XLog.i("getGroupArrgerList======","getGroupArrgerList == list.size==="+ JSON.toJSON(zgroupbuyarrangeListBean))
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps list2 current after the user returns from the search
        // screen; groupId must already be set by initData, or the !! throws.
        mViewModel.getGroupArrgerList2(1,groupId!!)
    }

    override fun initData() {
        addBottomView(R.layout.view_set_duty_lawyer_bottom)
        addTopView(R.layout.view_set_duty_lawyer_top)
        findViewById<TextView>(R.id.right_add_lawyer).text = "添加法律顾问"
        groupId = intent.getStringExtra("groupId")
        findViewById<TextView>(R.id.right_add_lawyer).setOnClickListener {

            // The group id is forwarded so the search screen works on the same group.
            ActivityHelper.start(AddLawyerSearchActivity::class.java, mapOf("groupId" to groupId!!))
        }
    }

    override fun getTitleString(): String = "设置法律顾问"

    override fun viewModelClass(): Class<SetDutyLawyerViewModel> = SetDutyLawyerViewModel::class.java
}
