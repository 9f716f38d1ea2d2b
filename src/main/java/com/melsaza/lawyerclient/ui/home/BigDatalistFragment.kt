/*
 * List fragment of BigDatalist rows with load-more enabled, whose refresh calls one of two
 * BigDataViewModel queries. Its arguments pick the query: big-data mode sends the name, lawyer
 * name, law firm and type, and otherwise it sends the name, hxid and type.
 */
package com.melsaza.lawyerclient.ui.home

import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.lawyerclient.adapter.BigDatalistAdapter
import com.melsaza.lawyerclient.bean.BigDatalist
import com.melsaza.lawyerclient.ui.home.viewmodel.BigDataViewModel

class BigDatalistFragment : BaseListViewFragment<BigDatalist, BigDataViewModel>() {
    private var mType: Int = 0
    private var name: String = ""
    private var hxuserid: String = ""

    private var isBigData :Boolean =false
    private var lawyerName :String =""
    private var lawfirm :String =""

    override fun refresh(loadMore: Boolean) {
        if (isBigData){
            mViewModel.getHttpData2(loadMore,name,lawyerName,lawfirm,mType)

        }else{
            mViewModel.getHttpData(loadMore,name,hxuserid,mType)
        }
    }

    override fun getAdapter(): BigDatalistAdapter = BigDatalistAdapter()

    override fun initView() {
        super.initView()
        // Without arguments, every field keeps its default: type 0, empty strings and big-data
        // mode off.
        arguments?.let {
            // The keys "type", "name" and "hxid" match BigDatalistActivity's TYPE, NAME and HXID
            // constants.
            mType = it.getInt("type", 0)
            name = it.getString("name") ?: ""
            hxuserid = it.getString("hxid") ?: ""
            isBigData = it.getBoolean(BigDatalistActivity.BIG_DATA,false)
            lawyerName = it.getString(BigDatalistActivity.LAWYER_NAME) ?: ""
            lawfirm = it.getString(BigDatalistActivity.LAWFIRM_NAME) ?: ""
        }
    }

    override fun openLoadMore(): Boolean = true

    override  fun viewModelClass(): Class<BigDataViewModel> = BigDataViewModel::class.java
}
