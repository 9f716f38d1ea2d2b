/*
 * Hosts ShoppingCartFragment in fl_container_cart and draws the bottom bar: select-all icon, count
 * of selected goods, price total and green-coin total. It registers a DataChangeListener on the
 * child. Each callback recomputes total, coinTotal and count from the goods flags, then calls
 * setPrice to write them into the views. Select-all clicks go to the child's setSelect, the settle
 * button passes coinTotal to setAccounts, and the back area finishes the activity. Every handler
 * reads views through view!!, so they must only run while the view exists.
 */
package com.hyphenate.easeui.jveaseui.store.cart

import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.util.Locale
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.cart.viewmodel.CartViewModel
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.view.MultiStyleTextView

class ShoppingCartMainFragment : BaseVmFragment<CartViewModel>() {
    override fun layoutRes(): Int = R.layout.fragment_shopping_cart

    override fun viewModelClass(): Class<CartViewModel> = CartViewModel::class.java

    var fragment: Fragment? = null

    override fun observe() {
    }


    /**
     * Sum of nowprice × num over the selected goods.
     */
    private var total = 0.00

    /**
     * Integer sum of lvcoin × num over the selected goods.
     */
    private var coinTotal = 0//绿色币
    /**
     * Number of selected goods lines, not their quantities.
     */
    private var count = 0
    /**
     * Number of orders whose own flag is set. It is compared with the order count to set the
     * select-all icon.
     */
    private var itemSelect = 0
    override fun initView() {
        super.initView()
    }

    override fun onResume() {
        super.onResume()
        // Only the views are reset to zero here. The total fields keep their values until the next
        // callback.
        view!!.findViewById<MultiStyleTextView>(R.id.tv_prices).text = "0.00"
        view!!.findViewById<MultiStyleTextView>(R.id.tv_prices)
            .setText(
                "//S%24￥" +
                        " //S%36//b " + 0 +
                        " ////S%18.00"
            )
        view!!.findViewById<TextView>(R.id.tv_coin).text =0.toString()

    }

    override fun initData() {
        setPrice()

        // Added to fl_container_cart through this fragment's child fragment manager, or reused when
        // already restored there. Its arguments are the activity intent's extras.
        fragment = childFragmentManager.findFragmentById(R.id.fl_container_cart) ?: ShoppingCartFragment()
        // Adding only when the fragment is not yet attached avoids a second copy after
        // restoration.
        if (fragment!=null && !fragment!!.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container_cart, fragment!!).commit()
            // The cast throws if the hosting activity is not a BaseActivity.
            val extras = (context as BaseActivity).intent.extras
            if (extras != null) {
                (fragment as ShoppingCartFragment).arguments = extras
            }
        }

        view!!.findViewById<LinearLayout>(R.id.ll_all_select).setOnClickListener {
            // Flips the select-all icon and applies its new state to every order and goods item in
            // the child.
            view!!.findViewById<ImageView>(R.id.iv_all_select).isSelected =
                !view!!.findViewById<ImageView>(R.id.iv_all_select).isSelected
            (fragment as ShoppingCartFragment).setSelect(view!!.findViewById<ImageView>(R.id.iv_all_select).isSelected)
        }

        (fragment as ShoppingCartFragment).setDataChangeListener(object : ShoppingCartFragment.DataChangeListener {
            override fun onDataChange(mData: MutableList<OrderBean>?) {
                total = 0.00
                coinTotal = 0
                // Starts from zero each time and leaves count unchanged. For example, one selected
                // item with nowprice 12.5, lvcoin 3 and num 2 gives a total of 25.0 and a
                // coinTotal of 6.
                mData?.forEach { order ->
                    order.goodslist.forEach {
                        if (it.isSelect) {
                            total += it.nowprice.toDouble() * it.num
                            Log.d("okhttp", (it.lvcoin.toInt() * it.num).toString())
                            coinTotal += it.lvcoin.toInt() * it.num
                            Log.d("okhttp", "coinTotal$coinTotal")
                        }
                    }
                }
                setPrice()
            }

            override fun onItemSelect(mData: MutableList<OrderBean>?) {
                itemSelect = 0
                count = 0
                total = 0.0
                coinTotal = 0
                mData?.forEach {
                    if (it.isSelect) {
                        itemSelect++
                    }
                    it.goodslist.forEach {
                        if (it.isSelect) {
                            count++
                            total += it.nowprice.toDouble() * it.num
                            coinTotal += it.lvcoin.toInt() * it.num
                            Log.d("okhttp", "coinTotal$coinTotal")
                        }
                    }
                }
                // An empty list gives 0 == 0, which lights the icon. A null list compares null
                // with an Int, which is false.
                view!!.findViewById<ImageView>(R.id.iv_all_select).isSelected = mData?.size == itemSelect
                setPrice()
            }

            override fun onItemAllSelect(mData: MutableList<OrderBean>?) {
                // Called after setSelect has given every flag the same value. So either every
                // goods line counts and adds up, or all three values end at zero.
                count = 0
                total = 0.0
                coinTotal = 0
                mData?.forEach { it ->
                    it.goodslist.forEach {
                        count = if (it.isSelect) count + 1 else 0
                        if (it.isSelect) {
                            total += it.nowprice.toDouble() * it.num
                            coinTotal += it.lvcoin.toInt() * it.num
                            Log.d("okhttp", "coinTotal$coinTotal")
                        } else {
                            total = 0.0
                            coinTotal = 0
                        }
                    }
                }
                setPrice()
            }

            override fun onRefresh() {
                //刷新则默认选择都不选
                view!!.findViewById<ImageView>(R.id.iv_all_select).isSelected = false
            }

        })

        // Passes the current coin total as text. The child forwards it to the order confirmation
        // screen.
        view!!.findViewById<TextView>(R.id.tvAccounts).setOnClickListener {
            (fragment as ShoppingCartFragment).setAccounts(coinTotal.toString())
        }
        view!!.findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            activity?.finish()
        }
    }

    private fun setPrice(){
        view!!.findViewById<MultiStyleTextView>(R.id.mst_count)
            .setText("//#@1已选"+count+"件，//#@2合计：")

        // Locale.US forces a dot separator, so for a finite total the split yields the integer and
        // fraction parts. For example, 25.5 formats as "25.50" and splits into "25" and "50".
        val amountStr = String.format(Locale.US, "%.2f", total)
        val amounts = amountStr.split(".")

        view!!.findViewById<MultiStyleTextView>(R.id.tv_prices).setText(
                "//S%24￥" +
                        " //S%36//b" +
                amounts[0] +
                        "////S%18." +
                ( if (amounts[1].isEmpty())
                    "00"
                else if (amounts[1].length==1)
                amounts[1]+"0" else  {amounts[1]})
        )
        // The coin total is shown as a plain integer.
        view!!.findViewById<TextView>(R.id.tv_coin).text =coinTotal.toString()
    }
    companion object {
        fun newInstance(): ShoppingCartMainFragment {
            return ShoppingCartMainFragment()
        }
    }
}
