/*
 * Shows a paged list of document-service bidding orders under a filter header, letting the lawyer
 * either open a chat or submit a robOrder request for an item. initData loads the order types, and
 * observe binds them into the filter card with an "all" entry placed first. Picking filters writes
 * into mSearchBean and reloads the first page. A robOrder call shows a progress dialog that the
 * showToast or robResult observer later dismisses, and a robResult also opens the group chat and
 * reloads the list.
 */
package com.melsaza.lawyerclient.ui.order

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bean.FiltrateBean
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.DocSearchBean
import com.melsaza.lawyerclient.bean.FilerTitleCardBean
import com.melsaza.lawyerclient.bean.IndexHalBean
import com.melsaza.lawyerclient.bean.RightTitleBean
import com.melsaza.lawyerclient.ui.order.adapter.DocumentOrderAdapter
import com.melsaza.lawyerclient.ui.order.view.FiltrateTitleCard
import com.melsaza.lawyerclient.ui.order.viewmodel.OrderViewModel

/**
 * 订单列表-文书服务-竞单订单
 */
class DocumentServiceOrderListFragment :
    BaseListViewFragment<IndexHalBean, OrderViewModel>() {

    companion object {
        fun newInstance(): DocumentServiceOrderListFragment {
            return DocumentServiceOrderListFragment()
        }
    }

    override fun viewModelClass() = OrderViewModel::class.java

    private var mItem: IndexHalBean? = null

    /**
     * Lazily built and null if the fragment has no activity at first access. Its callback turns
     * the selected header entries into search filters and then reloads from the first page.
     */
    private val filtrateTitleCard by lazy {
        activity?.let {
            FiltrateTitleCard(it) {
                it.left.list.forEach { item ->
                    if (item.select) {
                        // If several entries are selected, the last one wins. The "全部" entry maps
                        // to an empty string, which clears the type filter.
                        mSearchBean.documenttype = if ("全部" == item.urlname) {
                            ""
                        } else {
                            item.urlname
                        }
                    }
                }
                it.right.list.forEach {
                    if (it.isSelect) {
                        // For example, "待竞单" (Id 0) sets "0", and "全部订单" (Id -1) sets an empty
                        // string, which clears the status filter.
                        mSearchBean.documentstatus =
                            if (it.Id == -1) "" else it.Id.toString()
                    }
                }
                refresh(false)
            }
        }
    }

    override fun getHeadView(): MutableList<View> {
        // The !! throws if the header is requested while the fragment has no activity.
        return arrayListOf<View>(filtrateTitleCard!!)
    }

    /**
     * Flag 2 opens the chat only when groupid is non-empty. Any other flag remembers the item and
     * sends robOrder behind a progress dialog.
     */
    private val operation: (Int, IndexHalBean) -> Unit = { flag, bean ->
        XLog.e("TAG", "operation")
        mItem = bean
        if (flag == 2) {
            if (!TextUtils.isEmpty(bean.groupid)) {
                LauchWay.goChat(bean.groupid, "")
            }
        } else {
            if (activity is BaseActivity) {
                (activity as BaseActivity).showProgressDialog(R.string.request_wait)
            }
            mViewModel.robOrder(bean)
        }
    }

    /**
     * The lawyer id is read once, when the fragment is created. The filter fields start empty and
     * are overwritten by the header callback.
     */
    val mSearchBean = DocSearchBean(
        UserInfoStore.getLawyerId(), "",
        ""
    )

    override fun refresh(loadMore: Boolean) {
        mViewModel.getDocumentOrderList(loadMore, mSearchBean)
    }


    override fun getAdapter(): DocumentOrderAdapter {
        return DocumentOrderAdapter(operation)
    }

    override fun initData() {
        mViewModel.getOrderType()
    }

    /**
     * 监听抢单结果
     */
    override fun observe() {
        super.observe()
        // Any toast also closes the progress dialog, so a message sent after robOrder ends the
        // wait.
        mViewModel.showToast.observe(this, Observer {
            showToast(it)
            if (activity is BaseActivity) {
                (activity as BaseActivity).dismissProgressDialog()
            }
        })

        mViewModel.robResult.observe(viewLifecycleOwner, Observer {
            // mItem is set only by operation, so results that arrive before any tap are ignored. A
            // null groupid becomes an empty string.
            if (mItem != null) {
                val groupId = it.getString("groupid") ?: ""
                val groupName = it.getString("groupname")
                LauchWay.goChat(groupId, groupName)
                if (activity is BaseActivity) {
                    (activity as BaseActivity).dismissProgressDialog()
                }
                refresh(false)
            }
        })
        // An event on this key from elsewhere reloads the first page.
        LiveEventBus.get("refresh_competition_order_list", Boolean::class.java)
            .observe(
                this,
                Observer {
                    refresh(false)
                })
        mViewModel.orderTypes.observe(this, Observer {
            val empty = context?.getString(R.string.all) ?: ""
            // Inserts the "all" type with Id -1 and marks it selected, so the header starts
            // unfiltered.
            it.add(0, ConsulTypeBean("", -1, 0, "", 0, 0, empty, true))
            filtrateTitleCard?.bindData(
                FilerTitleCardBean(
                    FiltrateBean().apply {
                        this.hint = ""
                        this.list = it
                        this.title = "文书类型"
                        this.name = "文书类型"
                    }, RightTitleBean(
                        "竞单状态",
                        mutableListOf(
                            CommBean(-1, "全部订单", true),
                            CommBean(0, "待竞单", false),
                            CommBean(1, "竞单成功", false)
                        )
                    )
                )
            )
        })
    }

    override fun onDestroy() {
        // Stops the adapter's timers. The cast relies on mAdapter being the DocumentOrderAdapter
        // returned by getAdapter.
        super.onDestroy()
        (mAdapter as DocumentOrderAdapter).clearTimer()
    }
}
