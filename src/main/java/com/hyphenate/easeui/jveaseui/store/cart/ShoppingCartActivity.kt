/*
 * Hosts ShoppingCartFragment above a bottom bar that shows the selected item count, the price
 * total and the coin total. The fragment reports list changes through DataChangeListener. Each
 * callback rebuilds the shared fields total, coinTotal, count and itemSelect from the selected
 * goods, then calls setPrice to redraw the bar. initData must resolve the fragment from mFragment
 * before the listeners and the checkout click can reach it.
 */
package com.hyphenate.easeui.jveaseui.store.cart

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.cart.viewmodel.CartViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.view.MultiStyleTextView
import java.util.Locale

class ShoppingCartActivity : HasTitleActivity<CartViewModel>() {

    override fun getTitleString(): String? = "购物车"

    override fun initView() {
        super.initView()
        addBottomView(R.layout.cart_bottom)
    }

    override fun viewModelClass(): Class<CartViewModel>? = CartViewModel::class.java

    override fun getFragment(): ShoppingCartFragment = ShoppingCartFragment()

    override fun onRestart() {
        super.onRestart()
        // Reloads the fragment and zeroes the price and coin views. The fields keep their values
        // until the next callback rebuilds them.
        fragment?.refresh(false)
        findViewById<MultiStyleTextView>(R.id.tv_prices).text = "0.00"
        findViewById<MultiStyleTextView>(R.id.tv_prices).text =
            "//S%24￥ //S%36//b 0 ////S%18.00"
        findViewById<TextView>(R.id.tv_coin).text = "0"
    }

    private var total = 0.0
    private var coinTotal = 0
    private var count = 0
    private var itemSelect = 0
    private var fragment: ShoppingCartFragment? = null

    override fun observe() {

    }

    override fun initData() {
        // Runs before the fragment is resolved, so the bar first shows the zero defaults of the
        // fields.
        setPrice()
        fragment = mFragment as? ShoppingCartFragment
        // Toggles the all-select icon and pushes its new state into the fragment, which is
        // expected to answer through the listener.
        findViewById<LinearLayout>(R.id.ll_all_select).setOnClickListener {
            findViewById<ImageView>(R.id.iv_all_select).isSelected =
                !findViewById<ImageView>(R.id.iv_all_select).isSelected
            fragment?.setSelect(findViewById<ImageView>(R.id.iv_all_select).isSelected)
        }

        fragment?.setDataChangeListener(object :
            ShoppingCartFragment.DataChangeListener {
            // Rebuilds only the price and coin sums; count is left as it was. For example, a
            // selected item with nowprice "12.5", lvcoin "3" and num 2 adds 25.0 and 6. A null
            // price or coin throws, and so does a non-integer coin string.
            override fun onDataChange(mData: MutableList<OrderBean>?) {
                total = 0.0
                coinTotal = 0
                mData?.forEach { order ->
                    order.goodslist.forEach {
                        if (it.isSelect) {
                            total += it.nowprice!!.toDouble() * it.num
                            coinTotal += it.lvcoin!!.toInt() * it.num
                        }
                    }
                }
                setPrice()
            }

            // Also counts selected orders. The all-select icon lights only when every order is
            // selected: with 3 orders and 2 selected it turns off. A null list gives a null size
            // that never equals itemSelect, so the icon turns off.
            override fun onItemSelect(mData: MutableList<OrderBean>?) {
                itemSelect = 0
                count = 0
                total = 0.0
                coinTotal = 0
                mData?.forEach { order ->
                    if (order.isSelect == true) itemSelect += 1
                    order.goodslist.forEach {
                        if (it.isSelect == true) {
                            count += 1
                            total += it.nowprice!!.toDouble() * it.num
                            coinTotal += it.lvcoin!!.toInt() * it.num
                        }
                    }
                }
                findViewById<ImageView>(R.id.iv_all_select).isSelected =
                    mData?.size == itemSelect
                setPrice()
            }

            // Rebuilds count and both sums but leaves itemSelect and the all-select icon
            // unchanged.
            override fun onItemAllSelect(mData: MutableList<OrderBean>?) {
                count = 0
                total = 0.0
                coinTotal = 0
                mData?.forEach { order ->
                    order.goodslist.forEach {
                        if (it.isSelect == true) {
                            count += 1
                            total += it.nowprice!!.toDouble() * it.num
                            coinTotal += it.lvcoin!!.toInt() * it.num
                        } else {
                            count = 0
                            total = 0.0
                            coinTotal = 0
                        }
                    }
                }
                setPrice()
            }

            override fun onRefresh() {
                findViewById<ImageView>(R.id.iv_all_select).isSelected = false
            }
        })

        findViewById<TextView>(R.id.tvAccounts).setOnClickListener {
            // Hands the coin total to the fragment as a string. The !! requires that initData
            // found the fragment.
            fragment!!.setAccounts(coinTotal.toString())
        }
    }

    /**
     * Draws the integer and fraction parts of the price in separate styled segments of the
     * MultiStyleTextView markup.
     */
    private fun setPrice() {
        findViewById<MultiStyleTextView>(R.id.mst_count).text = "//#@1已选"+
            count +
            "件，//#@2合计："
        // A fixed locale keeps '.' as the decimal separator for the split below
        val s = String.format(Locale.US, "%.2f", total)
        // For example, a total of 25.0 is formatted as "25.00" and splits into "25" and "00".
        val split = s.split(".")
        findViewById<MultiStyleTextView>(R.id.tv_prices).text = "//S%24￥ //S%36//b" +
            split[0] +
            "////S%18." +
            if (split[1].isEmpty()) "00" else if (split[1].length == 1) split[1] + "0" else split[1]
        // The coin total is shown as a plain integer, with no formatting.
        findViewById<TextView>(R.id.tv_coin).text = coinTotal.toString()
    }
}
