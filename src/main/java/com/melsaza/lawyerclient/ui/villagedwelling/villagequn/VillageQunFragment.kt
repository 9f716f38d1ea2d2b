/*
 * Lists the lawyer's village communities and lets the user enter a community's chat room. Loading
 * and paging go to VillageQunModel. A row tap first asks the Hyphenate chat room manager to join
 * the room. The chat screen opens only once the join succeeds, and a failure shows a toast
 * instead.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagequn

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatRoom
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.util.XToast
import com.melsaza.lawyerclient.bean.villagedwelling.VillageCommunity
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.VillageQunAdapter
import com.melsaza.lawyerclient.ui.villagedwelling.villagequn.viewmodel.VillageQunModel
import com.hyphenate.EMError

class VillageQunFragment:BaseListViewFragment<VillageCommunity, VillageQunModel>(){

    override fun refresh(loadMore: Boolean) {
        // Passes loadMore unchanged to getRCommunityIdbyLawyerId.
        mViewModel.getRCommunityIdbyLawyerId(loadMore)
    }

    override fun getAdapter() = VillageQunAdapter()

    override fun initData() {
        super.initData()
        // A tap on a row joins that village's chat room.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val villageCommunity = adapter?.data?.get(position) as VillageCommunity
            // The same chatroomid is used for joining and then for navigation.
            EMClient.getInstance().chatroomManager()
                .joinChatRoom(villageCommunity.chatroomid, object :
                    EMValueCallBack<EMChatRoom?> {
                    override fun onSuccess(value: EMChatRoom?) {
                        // Navigation waits for the join to be confirmed.
                        LauchWay.goChatRoom(villageCommunity.chatroomid)
                        XLog.e("tag", "onSuccess $value  ")
                    }
                    // Every error code other than CHATROOM_INVALID_ID gets the generic not-found
                    // toast.
                    override fun onError(error: Int, errorMsg: String) {
                        XLog.e("tag", "onError $error : $errorMsg ")
                        // The chat room no longer exists.
                        if (error==EMError.CHATROOM_INVALID_ID){
                            XToast.showShort("该群已解散")
                        }else{
                            XToast.showShort("没有找到该群")
                        }
                    }
                })
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only defers to the base class; the row behaviour comes from the listener set in
        // initData.
        super.onItemClick(adapter,view,position)
    }

    override fun viewModelClass() = VillageQunModel::class.java
}
