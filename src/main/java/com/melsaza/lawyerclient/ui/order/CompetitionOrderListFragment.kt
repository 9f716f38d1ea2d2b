/*
 * Pages through competition orders for the lawyer in UserInfoStore, with a filter card as the list
 * header. initData requests order types. When they arrive, an "all" type is put in front and the
 * card is bound with those types on the left and fixed status choices on the right. Confirming the
 * card rewrites mSearchBean and reloads the first page. A LiveEventBus event also reloads, and
 * item taps open chat or the detail screen.
 */
package com.melsaza.lawyerclient.ui.order

import android.text.TextUtils
import android.view.View

import com.google.gson.Gson
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bean.FiltrateBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.EnquiryServiceBean
import com.melsaza.lawyerclient.bean.FilerTitleCardBean
import com.melsaza.lawyerclient.bean.RightTitleBean
import com.melsaza.lawyerclient.bean.SearchBean2
import com.melsaza.lawyerclient.ui.order.adapter.CompetitonOrderListAdapter
import com.melsaza.lawyerclient.ui.order.view.FiltrateTitleCard
import com.melsaza.lawyerclient.ui.order.viewmodel.CompetitionOrderListModel

class CompetitionOrderListFragment : BaseListViewFragment<EnquiryServiceBean, CompetitionOrderListModel>() {


    /**
     * Built lazily on first access; it stays null if no activity is attached then, so getHeadView
     * needs the fragment to be attached.
     */
    private val filtrateTitleCard: FiltrateTitleCard? by lazy {

        activity?.let { it ->
            FiltrateTitleCard(it, {
                // Joins the selected left ids, skipping the "all" entry (-1). For example, with 3,
                // 5 and "all" selected this gives "3,5," and then "3,5"; with nothing selected it
                // gives null.
                val lawyerHelpIds=it.left.list.fold(""){ str,it ->
                    if(!it.select ||it.id==-1){
                        str
                    }else
                        str+"${it.id},"
                }
                // drop the trailing comma of the id list
                mSearchBean.serchtext= if(lawyerHelpIds.isNotEmpty()) lawyerHelpIds.substring(0, lawyerHelpIds.length - 1) else null
                // If several right items are selected, the last one wins. "All" (-1) clears the
                // status, and with none selected the old status is kept.
                it.right.list.forEach { item ->
                    if (item.isSelect) {
                        mSearchBean.status= if(item.Id==-1)null  else item.Id.toString()
                    }
                }
                // false reloads from the first page with the new filters.
                refresh(false)
            })
        }
    }

    /**
     * A single instance that the filter callback changes in place, so every later refresh and
     * load-more uses the current filters.
     */
    val mSearchBean = SearchBean2(UserInfoStore.lawyerId, null, null)

    override fun refresh(loadMore: Boolean) {
        mViewModel.getZEnquiryServiceList(loadMore,mSearchBean)
    }

    override fun getHeadView(): List<View> = mutableListOf(filtrateTitleCard!!)


    override fun getAdapter(): CompetitonOrderListAdapter = CompetitonOrderListAdapter()

    override fun observe() {
        super.observe()


        // Any value posted under this key reloads the first page; the value itself is ignored.
        LiveEventBus.get("refresh_competition_order_list", Boolean::class.javaObjectType).observe(this@CompetitionOrderListFragment) {
            refresh(false)
        }
        mViewModel.orderTypes.observe(this@CompetitionOrderListFragment) { orderTypeList ->
            orderTypeList.add(0,ConsulTypeBean("",-1,0,"",0,0,context?.getString(R.string.all)?: "",true))
            filtrateTitleCard?.bindData(FilerTitleCardBean(FiltrateBean().apply {
                this.hint = "注：可多个筛选，与专业对口"
                this.list = orderTypeList
                this.title = "竞单类型"
                this.name = "竞单类型"
            }, RightTitleBean("竞单状态",
                mutableListOf(CommBean(-1, "全部竞单", true),
                    CommBean(0, "待竞单", false),
                    CommBean(1, "竞单中", false),
                    CommBean(3, "竞单成功", false),
                    CommBean(2, "竞单失败", false)))))
        }
    }


    /**
     * Turns on paging, so the base list can call refresh(true) to append.
     */
    override fun openLoadMore(): Boolean {
        return true
    }
    override fun initData() {
        super.initData()
        // Starts the load whose orderTypes result fills the filter header.
        mViewModel.getOrderType()
    }

    override fun initView() {
        super.initView()

        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if(view.id== R.id.message_chat){
                val data = adapter.getItem(position) as EnquiryServiceBean
                if(TextUtils.isEmpty(data.groupid))
                     ActivityHelper.start(CompetitionOrderInfoActivity::class.java , mapOf(CompetitionOrderInfoActivity.BEAN to Gson().toJson(data)))
                else
                   LauchWay.goChat(data.groupid,"")
            }
            else {
                // Requires the adapter to have tagged the clicked child view with its
                // EnquiryServiceBean.
                val data = view.tag as EnquiryServiceBean
                ActivityHelper.start(CompetitionOrderInfoActivity::class.java , mapOf(CompetitionOrderInfoActivity.BEAN to Gson().toJson(data)))
            }
        }
    }
    override fun viewModelClass(): Class<CompetitionOrderListModel>  = CompetitionOrderListModel::class.java
    companion object {
        fun newInstance() = CompetitionOrderListFragment()
    }
}
