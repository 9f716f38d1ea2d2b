/*
 * Lists the lawyer's VIP clients. A tap starts a chat by the client's phone number, but only while
 * that client's VIP period is still running.
 */
package com.melsaza.lawyerclient.ui.mine

import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.lawyerclient.bean.VipClientBean
import com.melsaza.lawyerclient.ui.mine.adapter.VipClientAdapter
import com.melsaza.lawyerclient.ui.mine.viewmodel.VipClientViewModel

class MyVipClientFragment : BaseListViewFragment<VipClientBean,VipClientViewModel>() {
    override fun refresh(loadMore: Boolean) {
        // The request takes only the paging flag. It passes no user id from here.
        mViewModel.getMyVipList(loadMore)
    }

    override fun initView() {
        super.initView()
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            (adapter.data[position] as VipClientBean)?.let {
                // Chat opens only while expire_time is still ahead of now; otherwise the VIP has
                // expired and the toast shows.
                if(it.expire_time-System.currentTimeMillis()>0){
                    // The chat is keyed by customer_phone, not by a user id.
                    LauchWay.goChat(it.customer_phone)
                }else{
                    showToast("vip已过期,请等待用户充值后，再畅聊吧~！")
                }
            }
        }
    }

    override fun viewModelClass() = VipClientViewModel::class.java
    override fun getAdapter() = VipClientAdapter()
}
