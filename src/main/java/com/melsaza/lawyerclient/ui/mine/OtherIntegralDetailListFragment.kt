/*
 * Loads one category of point-flow records for the current user. The category name is derived from
 * the title argument. Load-more is turned off.
 */
package com.melsaza.lawyerclient.ui.mine

import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.OtherIntegralFlowBean
import com.melsaza.lawyerclient.ui.mine.adapter.OtherIntegralDetailAdapter
import com.melsaza.lawyerclient.ui.mine.viewmodel.OtherIntegralDetailViewModel

class OtherIntegralDetailListFragment :
    BaseListViewFragment<OtherIntegralFlowBean, OtherIntegralDetailViewModel>() {

    override fun viewModelClass() = OtherIntegralDetailViewModel::class.java

    override fun getAdapter(): JVBaseAdapter<OtherIntegralFlowBean> = OtherIntegralDetailAdapter()

    //获取用户信息，请求数据
    override fun refresh(loadMore: Boolean) {
        var title: CharSequence? = arguments?.run { getString("title") }
        // The last two characters of the title are dropped before matching, and the title argument
        // must be present.
        title = title!!.subSequence(0, title.length - 2)
        // Each replacement contains none of the later keywords, so the first match in this order
        // wins. A title containing both "抵扣" and "兑换" becomes "拼团积分抵扣".
        if (title.contains("诉讼")) title = "打官司积分"
        if (title.contains("抵扣")) title = "拼团积分抵扣"
        if (title.contains("兑换")) title = "商品积分抵扣"
        if(title.contains("免费")) title="每日咨询"
        if(title.contains("付费")) title="咨询充值"

        // Nothing loads while getUserId returns null.
        UserInfoStore.getUserId()?.let { mViewModel.getZintegralflow_one(loadMore,it,title) }
    }


    //没有下拉加载
    override fun openLoadMore(): Boolean = false


}
