/*
 * Shows the companies tied to the current lawyer and a group, filtered by client type, as a list
 * whose rows expand to show each company's customers. initView asks MyServerFirmViewModel for all
 * companies, and observe feeds the returned list into mAdapter. Row clicks expand or collapse one
 * shared nested customer list, and child clicks open the group or customer chat. The type and
 * groupId values survive recreation through the saved instance state.
 */
package com.melsaza.lawyerclient.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.CompanuByBean
import com.melsaza.lawyerclient.bean.CompanyLgInfo
import com.melsaza.lawyerclient.ui.home.adapter.MyEnterpriseAdapter
import com.melsaza.lawyerclient.ui.home.adapter.MycompanyLgAdapter
import com.melsaza.lawyerclient.ui.home.viewmodel.MyServerFirmViewModel

/**
 * The values given here are only the starting ones, because onCreate replaces them with saved
 * values after recreation, when the no-arg constructor has supplied TYPE_COUNSELOR and an empty
 * groupId.
 */
class MyEnterpriseFragment(type: Int, groupId: String) : BaseVmFragment<MyServerFirmViewModel>() {

    constructor() : this(TYPE_COUNSELOR, "")

    private var type: Int
    private var groupId: String

    /**
     * The type decides which serviceType filter observe applies: MY_CUSTOMER keeps "1",
     * TYPE_CUSTOMER keeps "2", and any other value keeps every company.
     */
    companion object {
        const val TYPE_COUNSELOR = 0//顾问客户
        const val MY_CUSTOMER = 1//我的客户
        const val TYPE_CUSTOMER = 2//企业客户
    }

    var mAdapter = MyEnterpriseAdapter();
    var mCompanyAdapter = MycompanyLgAdapter()
    /**
     * Maps a row position to whether that row's customer list is expanded; a row gets its entry on
     * its first click.
     */
    var map = mutableMapOf<Int, Boolean>()
    /**
     * The single customer list for mCompanyAdapter, which every expanded row shares; each
     * expansion clears it and refills it with that row's customers.
     */
    var mData = ArrayList<CompanyLgInfo>()

    /**
     * Position and company name of the last clicked row that has customers; conpanyName prefixes
     * the chat title in the customer click handler.
     */
    var index = -1
    var conpanyName = ""

    init {
        this.groupId = groupId
        this.type = type
    }

    override fun initView() {
        super.initView()
        val mGroupId = arguments?.getString("groupId")
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rc_firm_prise).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rc_firm_prise).adapter = mAdapter
        mAdapter.setEmptyView(R.layout.empty_list, requireView().findViewById<RecyclerView>(R.id.rc_firm_prise))

        mCompanyAdapter.setNewData(mData)
        map[-1] = false
        // The constructor or restored groupId wins, and the "groupId" argument is used only when
        // that value is empty; in that case the argument must be present or the !! throws.
        mViewModel.getCompanysAll(UserInfoStore.getLawyerId()!!, when {
            TextUtils.isEmpty(groupId) -> {
                mGroupId!!
            }
            else -> {
                groupId
            }
        })
        // Toggles a row only when its company has customers. For example, the first click on row 2
        // adds map[2]=false, finds it collapsed, then sets it true and shows the list; a second
        // click sets it false and hides the list.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val flag = view.findViewById<ImageView>(R.id.flag)
            val rcFirmName = view.findViewById<RecyclerView>(R.id.item_firm_name)
            val item = adapter.getItem(position) as CompanuByBean
            val customerList = item.customers
            if (customerList != null && customerList.size > 0) {//判断数据
                // Seeds the missing entry so that getValue on the next lines does not throw for a
                // position it has not seen before.
                if (index != position && !map.containsKey(position)) {
                    map[position] = false
                }
                conpanyName = item.companyname
                index = position
                val expanded = map.getValue(position)
                if (!expanded) {
                    map[position] = true
                    flag.setImageResource(R.drawable.firm_top)
                    rcFirmName.visibility = View.VISIBLE
                    val layoutManager = LinearLayoutManager(context)
                    layoutManager.orientation = LinearLayoutManager.VERTICAL
                    rcFirmName.layoutManager = layoutManager
                    rcFirmName.adapter = mCompanyAdapter
                    // Clearing before copying keeps the shared list limited to this row's
                    // customers, not the rows expanded earlier.
                    mData.clear()
                    customerList.forEach {
                        val customers = CompanyLgInfo()
                        customers.companyid = it.companyid
                        customers.actname = it.actname
                        customers.duty = it.duty
                        customers.id = it.id
                        customers.groupid = it.groupid
                        customers.hxuserid = it.hxuserid
                        customers.lawyerid = it.lawyerid
                        mData.add(customers)
                    }
                } else {
                    // Collapsing only hides the nested view and resets the arrow; mData keeps the
                    // customers.
                    map[position] = false
                    rcFirmName.visibility = View.GONE
                    flag.setImageResource(R.drawable.firm_right)
                }
            }
        }
        // Opens the company's group chat through its smallgroupHxid, and does nothing when that id
        // is empty.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as CompanuByBean
            if (TextUtils.isEmpty(item.smallgroupHxid)) {
                return@setOnItemChildClickListener
            }
            LauchWay.goChat(item.smallgroupHxid, "")//聊天窗口
        }
        // Opens the chat for the same groupId rule as initView. The title joins company, name and
        // duty: company "A", actname "B", duty "C" gives "A(B-C)".
        mCompanyAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as CompanyLgInfo
            LauchWay.goChatMessage(if (TextUtils.isEmpty(groupId)) {
                mGroupId!!
            } else {
                groupId
            }, "", TextUtils.concat(conpanyName, "(", item.actname, "-", item.duty, ")").toString())
        }
    }

    override fun observe() {
        super.observe()
        // Every new company list replaces the adapter data, filtered by the type described at the
        // companion object.
        mViewModel.companyList.observe(this, Observer {
            if (type == MY_CUSTOMER) {//我的客户
                mAdapter.setNewData((it.filter { it.serviceType == "1" }))//我的客户

            } else if (type == TYPE_CUSTOMER) {//企业客户
                mAdapter.setNewData((it.filter { it.serviceType == "2" }))
            } else {//顾问客户
                mAdapter.setNewData(it)
            }

        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved values override the constructor's, so the type and group survive a recreation that
        // went through the no-arg constructor.
        savedInstanceState?.let {
            type = it.getInt("type", type)
            groupId = it.getString("groupId", groupId)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same keys that onCreate reads back.
        outState.putInt("type", type)
        outState.putString("groupId", groupId)
    }

    override fun viewModelClass(): Class<MyServerFirmViewModel> {
        return MyServerFirmViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_enterprise
    }


}
