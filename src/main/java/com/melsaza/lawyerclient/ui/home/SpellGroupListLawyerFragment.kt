/*
 * Shows the lawyers of one group, loaded by the view model from gid and groupid, and handles two
 * kinds of taps on a row. Tapping the row opens a psychology or lawyer detail screen. Tapping the
 * consultation button starts a chat by one of two routes, chosen by vip: either a small-group id
 * lookup followed by a company info check, or direct creation of a private lawyer chat. The click
 * stores the tapped item, phone and id in fields, which the companyInfo observer reads later. The
 * last known location arrives through the event bus and is sent along with private chat requests.
 */
package com.melsaza.lawyerclient.ui.home

import android.os.Bundle
import android.view.View
import com.baidu.location.BDLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.hyphenate.easeui.jveaseui.adapter.GroupLawyerAdapter2
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.GroupLawyerBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.home.decoration.SpellGroupListDecoration
import com.melsaza.lawyerclient.ui.home.dialog.GroupDialog2
import com.melsaza.lawyerclient.ui.mine.viewmodel.AllSpellGroupLawyerViewModel

class SpellGroupListLawyerFragment(groupid:String, gid:Int,vip:Int,companyname:String):BaseListViewFragment<GroupLawyerBean,AllSpellGroupLawyerViewModel>(){
    /**
     * Used when the fragment is created without arguments, so every field starts empty or zero
     * until onCreate restores the saved Bundle.
     */
    constructor() : this("", 0, 0, "")

    var groupid: String = groupid
        private set
    private var gid = gid
    var vip: Int = vip
        private set
    var companyname: String = companyname
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that restored values are in place before the base class
        // starts loading; a missing key keeps the current value.
        savedInstanceState?.let {
            groupid = it.getString("groupid") ?: groupid
            gid = it.getInt("gid", gid)
            vip = it.getInt("vip", vip)
            companyname = it.getString("companyname") ?: companyname
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the same four keys that onCreate reads back, so a re-created instance lists the
        // same group.
        super.onSaveInstanceState(outState)
        outState.putString("groupid", groupid)
        outState.putInt("gid", gid)
        outState.putInt("vip", vip)
        outState.putString("companyname", companyname)
    }

    override fun refresh(loadMore: Boolean) {
        mViewModel.getGroupLawyer(loadMore,gid,groupid)
    }
    var item :GroupLawyerBean?=null
    /**
     * Set by the consultation click, together with id; id is later compared with the company's
     * lawyer ids.
     */
    var phone=""
    var id=""
    /**
     * Holds the "data" string from smallGroupId; when the tapped lawyer is a member, this is the
     * chat target.
     */
    private var dadgroupid=""
    /**
     * Stays an empty location until a "baidu_location" event arrives; its province, city, district
     * and town go with private chat creation.
     */
    var location=BDLocation()

    override fun observe() {
        super.observe()
        // Second step of the vip route: it keeps the returned small-group id, then requests
        // company info with that id.
        mViewModel.smallGroupId.observe(this){
            if(it!=null){
                dadgroupid=it.get("data").asString
                mViewModel.companyInfo(companyname, dadgroupid)
            }
        }
        // consult3 and privateLawyerConsult both open the chat named by the group_id and
        // group_Name fields of the reply.
        mViewModel.consult3.observe(this) {
            if (it != null) {
                var group_id = it.get("group_id").asString
                var group_name = it.get("group_Name").asString
                LauchWay.goChat(group_id, group_name)
            }
        }
        LiveEventBus.get("baidu_location", BDLocation::class.java)
            .observe(this) {
                location=it
            }

        mViewModel.privateLawyerConsult.observe(this){
            if (it==null)return@observe
            var group_id = it.get("group_id").asString
            var group_name = it.get("group_Name").asString
            LauchWay.goChat(group_id, group_name)
        }
        // Last step of the vip route. The dialog is shown when there is no data, when lawyers is
        // null or empty, or when no lawyer id matches the tapped id. For example, id "42" with
        // lawyers [7, 42] matches on the second entry and opens the chat on dadgroupid with an
        // empty name.
        mViewModel.companyInfo.observe(this){
            if(it.data==null){
                GroupDialog2(companyname,groupid).show(parentFragmentManager, "GroupDialog2")
            }else{
                if(it.data.lawyers!=null){
                    if(it.data.lawyers.size>0){
                        for (l in it.data.lawyers){
                            if(l.id.toString()==id){
                                LauchWay.goChat(dadgroupid, "")
                                return@observe
                            }
                        }
                        GroupDialog2(companyname,groupid).show(parentFragmentManager, "GroupDialog2")
                    }else{
                        GroupDialog2(companyname,groupid).show(parentFragmentManager, "GroupDialog2")
                    }
                }else{
                    GroupDialog2(companyname,groupid).show(parentFragmentManager, "GroupDialog2")
                }
            }
        }

    }
    override fun initView() {
        super.initView()
        mRecyclerView.addItemDecoration(SpellGroupListDecoration(context))
        // The consultation click runs only after checkLogin. A vip of 10, 11, 18, 20, 23 or 24
        // takes the small-group route. Any other vip creates a private chat, and only when
        // lawyerName is set; otherwise the click does nothing.
        mAdapter?.setOnItemChildClickListener { a, v, p ->
            var item=a.getItem(p)
            when(v.id){
                R.id.consultation->{
                    checkLogin {
                        if(item is GroupLawyerBean){
                            this.item=item
                            phone=item.phone
                            id=item.id.toString()
                            if(vip==10||vip==11||vip==18||vip==20||vip==23||vip==24){
                                mViewModel.getSmallGroupid(companyname, groupid)
                            }else{
                                if(UserInfoStore.lawyerName!=null){
                                    mViewModel.createAdminPrivateLawyerChat(
                                        phone,
                                        UserInfoStore.userId!!,
                                        UserInfoStore.professorHXId,
                                        UserInfoStore!!.lawyerName!!,
                                        "45",
                                        item.id.toString(),
                                        0,
                                        location.province,
                                        location.city,
                                        location.district,
                                        location.town,
                                        0,
                                        item.name
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        (adapter?.getItem(position)).let {
            if(it is GroupLawyerBean){
                this.item=it
                // A hxuserid ending in "p" selects the psychology screen, so type is 1 in that
                // branch and 0 in the other. Only the lawyer branch also passes the group id, vip
                // and company name.
                val flag=it.hxuserid.endsWith("p")
                if(flag){
                    //心理

                    var map=HashMap<String,Any>()
                    map.put("id",it.id.toString())
                    map.put("type",if(flag) 1 else 0)
                    map.put("hxid",it.hxuserid)
                    map.put("phone",it.phone)
                    map.put("isgroup",true)
                    ActivityHelper.start(PsyDescsActivity::class.java,map)

                } else {
                    //律师
                    var map=HashMap<String,Any>()
                    map.put("id",it.id.toString())
                    map.put("type",if(flag) 1 else 0)
                    map.put("hxid",it.hxuserid)
                    map.put("phone",it.phone)
                    map.put("isgroup",true)
                    map.put("group_id",groupid)
                    map.put("vipCard",vip)
                    map.put("companyname",companyname)
                    ActivityHelper.start(LawyerDescsActivity::class.java,map)
                }
            }
        }
    }
    override fun getAdapter(): JVBaseAdapter<GroupLawyerBean> {
    // Supplies the row adapter that the base list uses as mAdapter, which initView attaches the
    // child-click listener to.
    return GroupLawyerAdapter2()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun viewModelClass(): Class<AllSpellGroupLawyerViewModel> {
    return AllSpellGroupLawyerViewModel::class.java
    }

    override fun openLoadMore(): Boolean {
    // Answers false to the base list's load-more query.
    return false
    }



}
