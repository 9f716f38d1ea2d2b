/*
 * Lets the user manage a group's admins: it loads the group's current arrangement into list2, and
 * when a lawyer or user is picked it submits that list plus one new admin entry. Each resume calls
 * getGroupArrgerList2, whose observer rebuilds list2. Picks arrive as LiveEventBus events, and
 * both add handlers assemble list3 from list2 and the shared entry, then call addGroupArrger.
 * groupId comes from the intent in initData, and onResume force-unwraps it.
 */
package com.hyphenate.easeui.ui

import android.widget.TextView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.SetDutyLawyerViewModel
import com.hyphenate.easeui.model.AddGroupArrgerBean
import com.hyphenate.easeui.utils.delay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.bean.SpellGroupUserBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.ImageUtils
import com.melsaza.basecomponent.util.XLog
import de.hdodenhof.circleimageview.CircleImageView

class SetManagerActivity : HasTitleActivity<SetDutyLawyerViewModel>() {

    
    override fun getFragment(): SetManagerFragment {
        // The double-bang throws if the starting intent has no "groupId" extra.
        return SetManagerFragment.newInstance(intent.getStringExtra("groupId")!!)
    }

    override fun getTitleString(): String {
        return "设置管理员"
    }

    override fun observe() {
        
        // Handles a picked lawyer, added with utype 1 and admintype 1.
        LiveEventBus.get("add_lawyer_admin_item", RecommendLawerBean::class.java).observe(this) {
            delay(1000) {
                // Clearing both lists first means each submission holds only the loaded list2
                // followed by exactly one new entry, never entries from earlier picks.
                list.clear()
                list3.clear()
                // zgroupbuyarrangeListBean2 is a single reused instance, so each pick overwrites
                // its fields rather than creating a new entry.
                zgroupbuyarrangeListBean2.userid = it.id
                zgroupbuyarrangeListBean2.userhxid = it.hxuserid
                zgroupbuyarrangeListBean2.utype = 1
                zgroupbuyarrangeListBean2.admintype = 1
                // Using list2.size places the new admin after the existing ones: with three loaded
                // entries sorted 0, 1 and 2, the new one gets sort 3.
                zgroupbuyarrangeListBean2.sort = list2.size
                zgroupbuyarrangeListBean2.groupid = groupId

                list.add(zgroupbuyarrangeListBean2)

                for (model in list2) {
                    list3.add(model)
                }
                for (model in list) {
                    list3.add(model)
                }

                // The request carries the whole arrangement, existing plus new, not just the
                // addition.
                addGroupArrgerBean.zgroupbuyarrangeList = list3
                mViewModel.addGroupArrger(addGroupArrgerBean)
                XLog.i(
                    "fyldragonfyl======CLICK_ADD_LAWYER_ADMIN_ITEM",
                    "list.size===" + com.alibaba.fastjson.JSON.toJSON(addGroupArrgerBean)
                )
            }
        }
        // Handles a picked user, built the same way as a lawyer but with utype 0 and ids taken
        // from zcustomerid and hxid.
        LiveEventBus.get("add_user_item", SpellGroupUserBean::class.java).observe(this) {
            delay(1000) {
                list.clear()
                list3.clear()
                zgroupbuyarrangeListBean2.userid = it.zcustomerid
                zgroupbuyarrangeListBean2.userhxid = it.hxid
                zgroupbuyarrangeListBean2.utype = 0

                zgroupbuyarrangeListBean2.admintype = 1
                zgroupbuyarrangeListBean2.sort = list2.size
                zgroupbuyarrangeListBean2.groupid = groupId

                list.add(zgroupbuyarrangeListBean2)

                for (model in list2) {
                    list3.add(model)
                }
                for (model in list) {
                    list3.add(model)
                }

                addGroupArrgerBean.zgroupbuyarrangeList = list3
                mViewModel.addGroupArrger(addGroupArrgerBean)
                XLog.i("fyldragonfyl======", "list.size===" + com.alibaba.fastjson.JSON.toJSON(addGroupArrgerBean))
            }
        }

        // Rebuilds list2 from the server result, renumbering sort by position and stamping the
        // activity's groupId on every entry. A null result or list leaves list2 empty.
        mViewModel.getGroupArrgerList2.observe(this) {

            list2.clear()

            it?.list?.forEachIndexed { index, model ->
                with(AddGroupArrgerBean.ZgroupbuyarrangeListBean()) {
                    userid = model.userid
                    userhxid = model.hxid
                    utype = model.utype
                    admintype = model.admintype
                    sort = index
                    groupid = groupId
                    list2.add(this)
                    XLog.i(
                        "getGroupArrgerList======",
                        "getGroupArrgerList == list.size===" + com.alibaba.fastjson.JSON.toJSON(this)
                    )
                }
            }

        }
    }

    val addGroupArrgerBean = AddGroupArrgerBean()
    val zgroupbuyarrangeListBean2 = AddGroupArrgerBean.ZgroupbuyarrangeListBean()
    val list: MutableList<AddGroupArrgerBean.ZgroupbuyarrangeListBean> = ArrayList()
    val list2: MutableList<AddGroupArrgerBean.ZgroupbuyarrangeListBean> = ArrayList()
    val list3: MutableList<AddGroupArrgerBean.ZgroupbuyarrangeListBean> = ArrayList()

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so list2 is reloaded whenever this screen comes back into
        // view.
        mViewModel.getGroupArrgerList2(1,groupId!!)
    }

    var groupId: String? = null
    override fun initData() {
        addBottomView(R.layout.view_set_manager_bottom)
        addTopView(R.layout.view_set_manager_top)
        (findViewById<TextView>(R.id.tv_main_manager_name)).text =
            if (!asLawyer()) UserInfoStore.clientName else UserInfoStore.lawyerName

        ImageUtils.setCommonRadiusImage(this@SetManagerActivity, UserInfoStore.headImageUrl, findViewById<CircleImageView>(
            R.id.img_main_manager_avatar))

        (findViewById<TextView>(R.id.right_add_manager)).text = "添加管理员"

        groupId = intent.getStringExtra("groupId")
        (findViewById<TextView>(R.id.right_add_manager)).setOnClickListener {
            // Opens the admin picker for this group. Its choices return through the LiveEventBus
            // observers set up in observe().
            ActivityHelper.start(AddAdminActivity::class.java, mapOf("groupId" to groupId!!))
        }
        

    }
    private val mPayDialog: Unit by lazy {
    }

    /**
     * Tells the base activity which view model class backs mViewModel.
     */
    override fun viewModelClass() = SetDutyLawyerViewModel::class.java
}
