/*
 * Shows a paged list of orders for the current lawyer, filtered through a header card. The card's
 * callback writes the selected type ids and status into mSearchBean. It then reloads the first
 * page through refresh, which passes that bean to OrderViewModel.getOrderList. Tapping an item
 * runs operation: type 2 opens the item's chat, and any other type shows a progress dialog and
 * calls robOrder. robResult then opens the chat, may start an audio or video call, and reloads.
 * The card gets its data only after the order types requested in initData arrive.
 */
package com.melsaza.lawyerclient.ui.order

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.hyphenate.easeui.jveaseui.store.refund.CallAudioActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallSingleVideoActivity
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bean.FiltrateBean
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.FilerTitleCardBean
import com.melsaza.lawyerclient.bean.IndexHalBean
import com.melsaza.lawyerclient.bean.RightTitleBean
import com.melsaza.lawyerclient.bean.SearchBean
import com.melsaza.lawyerclient.ui.order.adapter.OrderAdapter
import com.melsaza.lawyerclient.ui.order.view.FiltrateTitleCard
import com.melsaza.lawyerclient.ui.order.viewmodel.OrderViewModel

class OrderListFragment : BaseListViewFragment<IndexHalBean,
        OrderViewModel>() {
    /**
     * Built once, on first use, and null if the fragment has no activity yet; getHeadView's
     * non-null assertion depends on it existing.
     */
    private val filtrateTitleCard: FiltrateTitleCard? by lazy {
        activity?.let {
            FiltrateTitleCard(it) { filerTitleCardBean: FilerTitleCardBean ->

                mSearchBean.serchtext = filerTitleCardBean?.let {
                    // Selected left-side ids are joined with commas, skipping id -1 (the entry
                    // inserted in observe): selected ids 3 and 5 give "3,5".
                    var result: String? = ""
                    for (bean in it.left.list) {
                        if (bean.select && bean.id != -1) {
                            result += bean.id.toString() + ","
                        }
                    }
                    // drop the trailing separator, or send nothing when no type is selected
                    result = if (result!!.isNotEmpty()) result.substring(0, result.length - 1) else null
                    result
                }
                filerTitleCardBean?.let {
                    // Each selected status entry is written in turn, so the last one wins; id -1
                    // sets the status back to null.
                    for (bean in it.right.list) {
                        if (bean.isSelect) {
                            mSearchBean.status = if (bean.Id == -1) null else bean.Id.toString()
                        }
                    }
                }
                refresh(false)
            }
        }
    }

    override fun getHeadView(): List<View> {
        return mutableListOf(filtrateTitleCard!!)
    }

    /**
     * Set by operation and checked by the robResult observer, so a rob result is acted on only
     * once an item has been operated on.
     */
    private var mItem: IndexHalBean? = null
    private var click: Int = 0
    private val operation = { type: Int, item: IndexHalBean ->
        XLog.e("TAG","operation")
        mItem = item
        when (type) {
            2 -> {
                if (item.groupid.isNotEmpty()) {
                    LauchWay.goChat(item.groupid, "")
                }

            }
            else -> {
                if (activity is BaseActivity) {
                    (activity as BaseActivity).showProgressDialog(R.string.request_wait)
                }
                // The progress dialog shown above is dismissed by the robResult or showToast
                // observers.
                mViewModel.robOrder(item)
            }
        }
    }
    /**
     * The lawyer id is read once, when the fragment is constructed; search text and status start
     * null and are filled by the filter card callback.
     */
    val mSearchBean = SearchBean(UserInfoStore.getLawyerId(),
            null, null)
    companion object {
        fun newInstance() = OrderListFragment()
    }
    override  fun refresh(isLoadMore: Boolean ){
        mViewModel.getOrderList(isLoadMore,mSearchBean)
    }
    override fun getAdapter() = OrderAdapter(operation)
    override fun initData() {
        mViewModel.getOrderType()
    }
    override fun viewModelClass() = OrderViewModel::class.java

    override fun observe() {
        super.observe()
        // A toast message ends the wait: the dialog is dismissed and the list reloaded, but only
        // when the host is a BaseActivity.
        mViewModel.showToast.observe(this, Observer { msg: String ->
            showToast(msg)
            if (activity is BaseActivity) {
                (activity as BaseActivity).dismissProgressDialog()
                refresh(false)
            }
        })
        mViewModel.robResult.observe(viewLifecycleOwner, { result: JSONObject ->
            if (mItem != null) {
                // A missing groupid falls back to an empty string before the chat is opened.
                val groupid = result.getString("groupid") ?: ""
                LauchWay.goChat(groupid, result.getString("groupname"))
                /**
                 * 电话会议
                 */
                if (!TextUtils.isEmpty(result.getString("devicecode"))) {
                    var roomid = result.getString("roomid")
                    var roomName = result.getString("groupname")
                    // Room type "2" starts the video activity; any other value starts the audio
                    // activity with isSingle set.
                    if (result.getString("roomtype") == "2") {
                        val intent = Intent(context, CallSingleVideoActivity::class.java)
                        intent.putExtra("roomId", roomid)
                        intent.putExtra("type", 2)
                        intent.putExtra("GroupName", roomName)
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, CallAudioActivity::class.java)
                        intent.putExtra("isSingle", true)
                        intent.putExtra("roomId", roomid)
                        intent.putExtra("type", 2)
                        intent.putExtra("GroupName", roomName)
                        startActivity(intent)
                    }
                }

                if (activity is BaseActivity) {
                    (activity as BaseActivity).dismissProgressDialog()
                }
                refresh(false)
            }
        })
        mViewModel.orderTypes.observe(this, {
            // Inserts a preselected entry with id -1 at the head of the emitted list; the filter
            // callback skips that id, so choosing it alone sends no type filter.
            it.add(0, ConsulTypeBean("", -1, 0, "", 0, 0, context?.getString(R.string.all) ?: "", true))
            filtrateTitleCard?.apply {
                val filtrateBean = FiltrateBean()
                filtrateBean.hint = "注：可多个筛选，与专业对口"
                filtrateBean.list = it
                filtrateBean.title = "订单类型"
                filtrateBean.name = "订单类型"
                // Status options use ids -1, 0 and 1, with -1 preselected; the filter callback
                // maps -1 to a null status.
                val bean = RightTitleBean("订单状态", mutableListOf<CommBean>().apply {
                    add(CommBean(-1, "全部订单", true))
                    add(CommBean(0, "待抢单", false))
                    add(CommBean(1, "抢单成功", false))
                })
                bindData(FilerTitleCardBean(filtrateBean, bean))
            }
        })
    }

    /**
     * Stops the adapter's timers; the cast assumes mAdapter is the OrderAdapter created by
     * getAdapter.
     */
    override fun onDestroy() {
        super.onDestroy()
        (mAdapter as OrderAdapter).clearTimer()
    }

}
