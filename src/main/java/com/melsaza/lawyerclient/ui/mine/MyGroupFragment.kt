/*
 * Lists the chat groups of the current user, loaded by the user's Hx id. Tapping a row opens
 * either a community circle or a group chat. Both use the row's hxgroupid.
 */
package com.melsaza.lawyerclient.ui.mine

import android.content.Intent
import android.text.TextUtils
import com.hyphenate.easeui.ui.CommunityCircleActivity
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.LawyerZGroupBean
import com.melsaza.lawyerclient.ui.mine.adapter.MyGroupAdapter
import com.melsaza.lawyerclient.ui.mine.viewmodel.MyGroupViewModel

class MyGroupFragment:BaseListViewFragment<LawyerZGroupBean,MyGroupViewModel>() {

    override fun refresh(loadMore: Boolean) {
        // No request is made while getUserHxId returns null, so the list stays as it was.
        UserInfoStore.getUserHxId()?.let { mViewModel.getLawyerZGroupList(loadMore, it) }
    }

    override fun initView() {
        super.initView()
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as LawyerZGroupBean
            // Rows with a null or empty hxgroupid do nothing on tap.
            if (!TextUtils.isEmpty(bean?.hxgroupid)) {
                //这两个群打开社区圈子，其余进入聊天
                if (bean.id == 1119 || bean.id == 1120) {
                    val intent = Intent(context, CommunityCircleActivity::class.java)
                    intent.putExtra("groupId", bean?.hxgroupid)
                    // The circle opens with an empty tag.
                    intent.putExtra("circletag", "")
                    startActivity(intent)
                } else {
                    // goChat gets the group's id and Hx group id, an empty string, and true.
                    LauchWay.goChat(bean.id, bean.hxgroupid, "", true)
                }
            }
        }
    }

    override fun observe() {
        super.observe()
    }

    override fun viewModelClass() = MyGroupViewModel::class.java
    override fun getAdapter() = MyGroupAdapter()
}
