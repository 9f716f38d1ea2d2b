/*
 * Shows the cart's orders, grouped by shop, in a list, and reloads them through
 * CartListViewModel.queryCart on every resume and on each "refresh_cart" bus event. The cartList
 * observer stores the list in mData, hands it to the adapter and calls the listener's onRefresh.
 * Selection lives in the isSelect flags of the OrderBean objects and their goods. setSelect and
 * the adapter callbacks change those flags and pass mData to the DataChangeListener set by the
 * host, which works out the totals. setAccounts collects the ids of the selected goods for
 * settlement, and the settle observer then opens ConfirmOrderActivity with the result and the coin
 * total that was last passed in.
 */
package com.hyphenate.easeui.jveaseui.store.cart

import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.cart.adapter.ShoppingCartAdapter
import com.hyphenate.easeui.jveaseui.store.cart.adapter.ShoppingCartItemAdapter
import com.hyphenate.easeui.jveaseui.store.cart.viewmodel.CartListViewModel
import com.hyphenate.easeui.jveaseui.store.orderdetails.ConfirmOrderActivity
import com.hyphenate.easeui.jveaseui.store.shop.ShopServiceActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.util.localStorage

class ShoppingCartFragment() : BaseListViewFragment<OrderBean, CartListViewModel>() {
    /**
     * Callbacks to the host. Each one gets the fragment's current list, which is null until the
     * first load arrives.
     */
    interface DataChangeListener {
        fun onDataChange(mData: MutableList<OrderBean>?)

        fun onItemAllSelect(mData: MutableList<OrderBean>?)

        fun onItemSelect(mData: MutableList<OrderBean>?)

        fun onRefresh()
    }

    override fun getAdapter(): ShoppingCartAdapter {
        return ShoppingCartAdapter()
    }

    override fun viewModelClass(): Class<CartListViewModel> {
        return CartListViewModel::class.java
    }

    /**
     * loadMore is ignored, so every refresh reloads the whole cart.
     */
    override fun refresh(loadMore: Boolean) {
        mViewModel.queryCart()
    }

    override fun onResume() {
        super.onResume()
        refresh(false)
    }

    override fun observe() {
        super.observe()
        mViewModel.cartList.observe(this) { data ->
            endRefreshing()

            // Keeps the list so that setSelect and setAccounts can walk it. onRefresh lets the
            // host clear its select-all icon after a reload.
            mData = data as MutableList<OrderBean>?
            mAdapter?.setNewData(data)
            mDataChange?.onRefresh()
        }

        mViewModel.settle.observe(this) { data ->
            if (data.isNullOrEmpty()) return@observe
            ActivityHelper.start(
                ConfirmOrderActivity::class.java, mapOf(
                    ConfirmOrderActivity.ORDER_LIST to data,
                    ConfirmOrderActivity.COIN_TOTAL to coinTotal
                )
            )
        }

        mViewModel.update.observe(this) { }

        mViewModel.delete.observe(this) { }

        // A post to this key reloads the cart, whatever its Boolean value is.
        LiveEventBus.get("refresh_cart", Boolean::class.java).observe(this, Observer {
            refresh(false)
        })
    }

    private var mDataChange: DataChangeListener? = null
    private var mData: MutableList<OrderBean>? = null
    /**
     * Sets one flag on every order and on all of its goods, then reports the list so the host
     * recomputes totals, then redraws every row. With mData null, the listener still runs and
     * receives null.
     */
    fun setSelect(isSelect: Boolean) {
        if (mData != null) {
            for (orderBean in mData!!) {
                orderBean.isSelect = isSelect
                for (bean in orderBean.goodslist) {
                    bean.isSelect = isSelect
                }
            }
        }
        mDataChange?.onItemAllSelect(mData)
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }
    }
    /*结算*/
    fun setAccounts() {
        // Gathers the ids of selected goods from every order; the orders' own flags are not read.
        // For example, selected goods with ids 5 and 9 in two shops give [5, 9]. With nothing
        // selected, a toast is shown and no request is sent.
        val ids = mutableListOf<Int>()
        ids.clear()
        mData?.forEach { bean ->
            bean.goodslist.forEach {
                if (it.isSelect) {
                    ids.add(it.id)
                }
            }
        }
        if (ids.isEmpty()) {
            showToast("您还没有选择商品哟~")
            return
        }
        mViewModel.settlementButton(ids)
    }

    /**
     * Read later by the settle observer, when the view model answers.
     */
    private var coinTotal: String = ""

    /*结算*/
    fun setAccounts(coinTotal: String) {
        // Stored before the empty check, so it changes even when no settlement request goes out.
        this.coinTotal = coinTotal
        val ids = mutableListOf<Int>()
        ids.clear()
        mData?.forEach { bean ->
            bean.goodslist.forEach {
                if (it.isSelect) {
                    ids.add(it.id)
                }
            }
        }
        if (ids.isEmpty()) {
            showToast("您还没有选择商品哟~")
            return
        }
        mViewModel.settlementButton(ids)
    }

    override fun initView() {
        super.initView()
        // Layout shown inside mRecyclerView when the cart list is empty.
        mAdapter?.setEmptyView(R.layout.empty_shopping_cart, mRecyclerView)
        val adapter = mAdapter
        if (adapter is ShoppingCartAdapter) {
            adapter.setUpdateListener(object :
                ShoppingCartItemAdapter.UpdateNumListener {
                override fun changeNum(
                    id: Int,
                    num: Int
                ) {
                    // The host's totals are recomputed from mData at once, without waiting for the
                    // update request to finish.
                    mViewModel.updateZcart(id, num)
                    mDataChange?.onDataChange(mData)
                }

                override fun deleteItem(id: Int) {
                    // Only sends the delete request. The list is not reloaded here, and the delete
                    // observer ignores the result.
                    mViewModel.deleteZcartById(id)
                }
            })
            adapter.setSelectItemListener(object : ShoppingCartAdapter.SelectItemListener {
                override fun onSelectItem() {
                    mDataChange?.onItemSelect(mData)
                }

                override fun onRefresh() {
                    mDataChange?.onRefresh()
                }
            })
            // A child click in any row opens that order's shop service screen. It passes the shop
            // id as a string and the stored "Id" setting converted with toInt, which throws if
            // that value is not a number.
            adapter.onItemChildClickListener =
                BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                    val orderBean =
                        adapter?.getItem(position) as OrderBean

                    val id = localStorage.getSettingNote(context, "local", "Id")
                    ActivityHelper.start(
                        ShopServiceActivity::class.java, mapOf(
                            ShopServiceActivity.SHOP_ID to orderBean.zshoperid.toString(), ShopServiceActivity.TYPE_ID to id.toInt()
                        )
                    )
                }
        }
    }

    /**
     * Until the host calls this, every listener notification is dropped.
     */
    public fun setDataChangeListener(dataChange: DataChangeListener) {
        mDataChange = dataChange
    }
}
