/*
 * Shows one tab of the store order list, filtered by a status string, and sends order actions
 * through OrderViewModel. The status is held in type and in the search bean passed on every
 * refresh, and it is kept across recreation through the saved bundle. A full reload runs on each
 * resume, after a cancel, delete or confirm result of true, and when a true delete_order event
 * arrives. Before the adapter receives loaded orders, each order's goods are stamped with that
 * order's money and shop id.
 */
package com.hyphenate.easeui.jveaseui.store.order

import android.os.Bundle
import androidx.lifecycle.Observer
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.order.adapter.OrderAdapter
import com.hyphenate.easeui.jveaseui.store.order.viewmodel.OrderViewModel
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.bean.store.SearchbeanOrder
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore

class OrderFragment(type: String) : BaseListViewFragment<OrderBean, OrderViewModel>() {
    constructor() : this(TYPE_ALL)

    var type: String = type
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Property initializers run before onCreate, so the search bean was built from the
            // constructor value; the restored status must therefore be copied into it as well.
            type = it.getString("type") ?: type
            mAPISearchBean.status = type
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
    }

    /**
     * Built at construction from the id returned by UserInfoStore.getUserHxId and the status.
     * Every refresh and load-more passes this same object.
     */
    private var mAPISearchBean: SearchbeanOrder = SearchbeanOrder(UserInfoStore.getUserHxId(),type,"")

    override fun getAdapter(): OrderAdapter {
        return OrderAdapter()
    }

    override fun refresh(loadMore: Boolean) {
        mViewModel.getAllZorder(loadMore, mAPISearchBean)
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    /**
     * Every resume reloads from the first page, so returning to this tab shows fresh data.
     */
    override fun onResume() {
        super.onResume()
        refresh(false)
    }

    /**
     * Stays true until the first list arrives, so unInitRefresh does nothing before then and
     * forces a full reload afterwards.
     */
    private var init = true

     fun unInitRefresh(){
        if (!init) {
            refresh(false)
        }
    }

    override fun observe() {
        super.observe()

        // Copies each parent order's money into totalfee and its zshoperid onto every one of its
        // goods items before the list is shown.
        mViewModel.listData.observe(this) {
            for (bean in it) {
                for (goodslist in bean.goodslist) {
                    goodslist.totalfee = bean.money
                    goodslist.zshoperid = bean.zshoperid
                }
            }
            init = false
            mAdapter?.setNewData(it)
        }

        mViewModel.cancelOp.observe(this) {
            if (it == true) {
                refresh(false)
            }
        }

        mViewModel.deleteOp.observe(this) {
            if (it == true) {
                refresh(false)
            }
        }

        mViewModel.confirmOp.observe(this) {
            if (it == true) {
                refresh(false)
            }
        }

        mViewModel.shopKf.observe(this) {
            // A null payload, or an empty lawermobile inside zconsultinfo, ends here without
            // opening the shop chat.
            it?:return@observe

            val mobile = it.getJSONObject("zconsultinfo").getString("lawermobile")

            val masterId = it.getJSONObject("zconsultinfo").getInteger("id")

            if (mobile.isEmpty()) {
                return@observe
            }

            LauchWay.goChatShop(masterId, mobile,true, true)
        }

        LiveEventBus.get("delete_order", Boolean::class.javaObjectType).observe(this, Observer {
            if (it) {
                refresh(false)
            }
        })
    }

    override fun initView() {
        super.initView()

        //处理点击事件
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val dataBean = adapter?.getItem(position) as OrderBean

            when (view?.id) {
                R.id.tv_connect -> {
                    //联系客服
                    mViewModel.contactKefu(dataBean.zshoperid)
                }
                R.id.tv_cancel -> {
                    // The cancel button cancels for shopstatus 0 and deletes for 5 or 8. Any other
                    // status does nothing.
                    if (dataBean.shopstatus == 0) {
                        mViewModel.cancelOrder(dataBean.ordernumber, dataBean.zshoperid)
                    } else if (dataBean.shopstatus == 5 || dataBean.shopstatus == 8) {
                        mViewModel.deleteOrder(dataBean.ordernumber, dataBean.zshoperid)
                    }
                }
                R.id.tv_pay -> {
                    //支付
                    ActivityHelper.start(OrderDetailActivity::class.java, mapOf(OrderDetailActivity.DATA_BEAN_KEY to dataBean))
                }
                R.id.tv_confirm -> {
                    mViewModel.confirmReceipt(dataBean.ordernumber, dataBean.zshoperid)
                }
            }
        }
    }

    override fun viewModelClass(): Class<OrderViewModel> {
        return OrderViewModel::class.java
    }

    companion object {

        /**
         * These are the status filters put into the search bean. TYPE_ALL is the default used by
         * the no-argument constructor, which the system calls when it recreates the fragment.
         */
        const val TYPE_ALL = ""
        const val TYPE_STAY_PAY = "0"
        const val TYPE_STAY_RECEIVE = "1"
        const val TYPE_STAY_EVALUATE = "2"
        const val TYPE_STAY_EXPRESS = "7"
        const val TYPE_CANCELED = "5"


        fun newInstance(type: String) = OrderFragment(type)
    }
}
