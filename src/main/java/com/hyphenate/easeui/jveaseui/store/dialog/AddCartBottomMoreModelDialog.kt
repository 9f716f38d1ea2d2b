/*
 * Bottom sheet that lets the user set a quantity for each specification of a Goodsdetail, then
 * either add them to the cart or buy them at once. show() stores the goods, the mode and
 * selectType before the dialog appears, so that initView can reset quantities, fill the header and
 * price range, and bind the specification list. Adapter plus and minus callbacks change each
 * spec's shuliang in place and refresh the total through reCountTotalMoney. The confirm button
 * turns every spec with a positive quantity into request objects for StoreViewModel, and observe()
 * dismisses the dialog when the view model reports a result, opening ConfirmOrderActivity for
 * buy-now.
 */
package com.hyphenate.easeui.jveaseui.store.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.dialog.viewmodel.StoreViewModel
import com.hyphenate.easeui.jveaseui.store.orderdetails.ConfirmOrderActivity
import com.hyphenate.easeui.jveaseui.store.productdetail.adapter.AddCartMoreModelAdapter
import com.melsaza.basecomponent.base.BaseBottomDialog
import com.melsaza.basecomponent.bean.store.Goodsdetail
import com.melsaza.basecomponent.bean.store.ProductAddCart
import com.melsaza.basecomponent.bean.store.ProductBuyNow
import com.melsaza.basecomponent.bean.store.Specificationsmodel
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.view.MultiStyleTextView
import java.math.BigDecimal

/**
 * Holds its state in mutable fields that show() sets and onDismiss() partly resets, so one
 * instance can be shown again with different goods.
 */
class AddCartBottomMoreModelDialog : BaseBottomDialog<StoreViewModel>() {

    /**
     * Set by show() before the dialog is attached; initView and the click handlers read it and
     * skip their work while it is null.
     */
    private var mData: Goodsdetail? = null
    private var mAdapter: AddCartMoreModelAdapter? = null

    /**
     * Chooses the confirm path: ADD_CART sends cart entries, BUY_NOW sends a purchase request.
     */
    private var mMode = ADD_CART
    /**
     * 0 selects the pifa, pifacoin and pifanum fields of each spec and the stepped quantity rules;
     * any other value selects xiajia and lvbi with plain steps of one.
     */
    private var selectType = 0

    /**
     * Passed to buyNow and written into the returned order; onDismiss puts it back to 1.
     */
    private var num = 1
    private var nowPrice = ""
    private var nowPrice1 = ""

    /**
     * Built on first access; this Gson writes null fields into its JSON instead of leaving them
     * out.
     */
    protected val mGson: Gson by lazy {
        GsonBuilder().serializeNulls().create()
    }

    /**
     * Registers the view model observers with the dialog as lifecycle owner, so results stop
     * arriving once it is gone.
     */
    override fun observe() {
        super.observe()

        mViewModel.addCart.observe(this) {
            // Only a true result shows the toast and closes the dialog; false or null leaves it
            // open so the user can retry.
            if (it == true) {
                showToast("添加成功，在购物车等您哟~")
                dismiss()
            }
        }

        mViewModel.buyNow.observe(this) {
            // A null or empty result is ignored, which also keeps the index 0 access below in
            // bounds.
            if (it.isNullOrEmpty()) return@observe

            // Writes num into the first goods item of the first returned entry before it is handed
            // to the confirm screen.
            it[0].goodslist[0].num = num
            ActivityHelper.start(
                ConfirmOrderActivity::class.java,
                mapOf(
                    ConfirmOrderActivity.ORDER_LIST to it,
                    ConfirmOrderActivity.COIN_TOTAL to mData!!.lvcoin
                )
            )
            // Dismissing after the start call means onDismiss resets num only after its value has
            // been copied into the order.
            dismiss()
        }
    }

    override fun layoutRes(): Int = R.layout.dialog_add_more_model_cart_bottom

    override fun viewModelClass() = StoreViewModel::class.java

    override fun initView() {
        // selectType is read here, so show() must set it before the view is created for the
        // adapter to get the right type.
        mAdapter = AddCartMoreModelAdapter(selectType)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter?.setListener(object : AddCartMoreModelAdapter.ClickItemListener {
            override fun subtract(bean: Specificationsmodel) {
                // Wholesale stepping: a quantity equal to pifanum drops straight to 0, otherwise
                // it falls by one and never below 0. Example with pifanum 10: 10 becomes 0, 11
                // becomes 10.
                if (selectType == 0) {//批发
                    if (bean.shuliang == bean.pifanum.toInt()) {
                        bean.shuliang = 0
                    } else if (bean.shuliang > 0) {
                        bean.shuliang -= 1
                    }
                    // The whole list is redrawn because the bean was changed in place and the
                    // adapter has no position for it.
                    mAdapter?.notifyDataSetChanged()
                    reCountTotalMoney()
                } else {
                    // Plain stepping: one unit down, with 0 as the floor.
                    if (bean.shuliang > 0) {
                        bean.shuliang -= 1
                    }
                    mAdapter?.notifyDataSetChanged()
                    reCountTotalMoney()
                }
            }

            override fun add(bean: Specificationsmodel) {
                if (selectType == 0) {//批发
                    // An empty wholesale line jumps to pifanum at once, e.g. 0 becomes 10 when
                    // pifanum is 10; after that it rises by one up to the cap of 99.
                    if (bean.shuliang == 0) {
                        bean.shuliang = bean.pifanum.toInt()
                    } else if (bean.shuliang >= 99) {
                        bean.shuliang = 99
                    } else {
                        bean.shuliang += 1
                    }
                    mAdapter?.notifyDataSetChanged()
                    reCountTotalMoney()
                } else {
                    // A quantity of 99 or above is held at 99. Otherwise it increases by one.
                    if (bean.shuliang >= 99) {
                        bean.shuliang = 99
                    } else {
                        bean.shuliang += 1
                    }
                    mAdapter?.notifyDataSetChanged()
                    reCountTotalMoney()
                }
            }
        })
        // Fills the header from the goods: the first entry of the comma-separated image string is
        // the picture, and every spec quantity is cleared so counts from an earlier showing of the
        // same objects do not carry over.
        mData?.run {
            val image = mData!!.image.split(",")
            requireView().findViewById<ImageView>(R.id.iv_head).loadImage(url = image[0])
            requireView().findViewById<TextView>(R.id.tv_title).text = mData?.name
            nowPrice = mData!!.nowprice
            for (i in mData!!.specificationsmodel) {
                i.shuliang = 0
            }
            // The price range must be drawn after the quantities are cleared and before the list
            // is handed to the adapter.
            setPrice(mData!!)
            mAdapter?.setNewData(mData!!.specificationsmodel)
        }

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            // Does nothing while no goods are set; an empty specification list also ends here
            // silently, with no toast.
            mData?.apply {
                if (mMode == ADD_CART) {
                    if (specificationsmodel.isNotEmpty()) {
                        val array = arrayListOf<ProductAddCart>()
                        // Only specs with a positive quantity become cart entries; the ids come
                        // from the lawyer accessors when UserInfoStore.isLawyer is set, otherwise
                        // from the client accessors.
                        specificationsmodel.forEachIndexed { index, specificationsmodel ->
                            if (specificationsmodel.shuliang > 0) {
                                array.add(
                                    ProductAddCart(
                                        id,
                                        if (UserInfoStore.isLawyer) UserInfoStore.getProfessorHXId() else UserInfoStore.getClinetHXId(),
                                        specificationsmodel.shuliang,
                                        specificationsmodel.guige,
                                        selectType,
                                        if (UserInfoStore.isLawyer) UserInfoStore.getLawyerId()!!.toInt() else UserInfoStore.getUserId()!!.toInt(),
                                        specificationsmodel.pifanum.toInt()
                                    )
                                )
                            }
                        }
                        // An empty array means no spec has a quantity, so the user is warned and
                        // nothing is sent.
                        if (array.isEmpty()) {
                            showToast("请选择规格及批发数量")
                        } else {
                            mViewModel.insertCart(array)
                        }
                    }
                } else if (mMode == BUY_NOW) {
                    if (specificationsmodel.isNotEmpty()) {
                        val list = arrayListOf<ProductBuyNow>()
                        // Each chosen spec carries the price and coin value that match selectType,
                        // plus the goods name and full image string.
                        specificationsmodel.forEachIndexed { index, specificationsmodel ->
                            if (specificationsmodel.shuliang > 0) {

                                list.add(
                                    ProductBuyNow(
                                        id,
                                        specificationsmodel.shuliang,
                                        specificationsmodel.guige,
                                        if (selectType == 0) specificationsmodel.pifa else specificationsmodel.xiajia,
                                        selectType,
                                        if (selectType == 0) specificationsmodel.pifacoin else specificationsmodel.lvbi,
                                        mData!!.name,
                                        mData!!.image,
                                    )
                                )
                            }
                        }
                        if (list.isEmpty()) {
                            showToast("请选择规格及批发数量")
                        } else {
                            // The reply arrives through the buyNow observer registered in
                            // observe().
                            mViewModel.buyNow(id, num, list)
                        }
                    }
                }
            }
        }

    }

    /**
     * Sums price times quantity over all specs with BigDecimal, so untouched specs add zero.
     * Example with selectType 0: pifa 2.5 and shuliang 3 give 7.5, shown through toPlainString so
     * no exponent appears.
     */
    private fun reCountTotalMoney() {
        mData?.run {
            var money = BigDecimal.ZERO
            specificationsmodel.forEach {
                money += BigDecimal.valueOf(
                        if (selectType == 0) {
                            it.pifa.toDouble()
                        } else it.xiajia.toDouble()
                        ) * BigDecimal.valueOf(it.shuliang.toLong())
            }
            requireView().findViewById<TextView>(R.id.tv_hj).text =
                TextUtils.concat("合计：￥", money.toPlainString()).toString()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setPrice(goodsdetail: Goodsdetail) {
        // Both branches do the same work; selectType 0 reads pifa and pifacoin, any other value
        // reads xiajia and lvbi.
        if (selectType == 0) {
            if (goodsdetail.specificationsmodel.isNotEmpty()) {

                // Starts from the first and last spec, then scans every spec, so the result is the
                // true minimum and maximum whatever the list order.
                var minPrice = goodsdetail.specificationsmodel[0].pifa.toDouble()
                var maxPrice = goodsdetail.specificationsmodel[goodsdetail.specificationsmodel.size - 1].pifa.toDouble()
                goodsdetail.specificationsmodel.forEach {
                    if (it.pifa.toDouble() > maxPrice) {
                        maxPrice = it.pifa.toDouble()
                    }
                    if (it.pifa.toDouble() < minPrice) {
                        minPrice = it.pifa.toDouble()
                    }
                }

                // Splits the double's text at the point so the whole part and the fraction can be
                // put into separate pieces of the MultiStyleTextView markup.
                val priceSpl = minPrice.toString().split(".")
                val price1Spl = maxPrice.toString().split(".")
                // Equal bounds show one price; otherwise the text becomes minimum, a dash, then
                // maximum.
                if (minPrice == maxPrice) {
                    val priceTxt = "//S%24￥ //S%36//b" + priceSpl[0] + "////S%18." +
                            when (priceSpl.size) {
                                1 -> "00"
                                else -> if (priceSpl.size > 1 && priceSpl[1].length == 1) {
                                    priceSpl[1] + "0"
                                } else {
                                    priceSpl[1]
                                }
                            }
                    requireView().findViewById<MultiStyleTextView>(R.id.tv_now_price).text = TextUtils.concat(
                        priceTxt
                    )
                } else {
                    val priceTxt =
                        "//S%24￥ //S%36//b" + priceSpl[0] + "////S%18." +
                                when (priceSpl.size) {
                                    1 -> "00"
                                    else -> if (priceSpl.size > 1 && priceSpl[1].length == 1) {
                                        priceSpl[1] + "0"
                                    } else {
                                        priceSpl[1]
                                    }
                                }
                    requireView().findViewById<MultiStyleTextView>(R.id.tv_now_price).text = TextUtils.concat(
                        priceTxt, "-", "//S%36//b" + price1Spl[0] + "////S%18." +
                                when (price1Spl.size) {
                                    1 -> "00"
                                    else -> if (price1Spl.size > 1 && price1Spl[1].length == 1) {
                                        price1Spl[1] + "0"
                                    } else {
                                        price1Spl[1]
                                    }
                                }
                    )
                }
                // The coin view is made visible on every non-empty list; its lookup is null-safe.
                requireView().findViewById<TextView>(R.id.tv_lvcoin)?.visibility = View.VISIBLE

                // The coin range uses the same scan as the price range, over pifacoin instead of
                // pifa.
                var minCoin = goodsdetail.specificationsmodel[0].pifacoin.toDouble()
                var maxCoin = goodsdetail.specificationsmodel[goodsdetail.specificationsmodel.size - 1].pifacoin.toDouble()
                goodsdetail.specificationsmodel.forEach {
                    if (it.pifacoin.toDouble() > maxCoin) {
                        maxCoin = it.pifacoin.toDouble()
                    }
                    if (it.pifacoin.toDouble() < minCoin) {
                        minCoin = it.pifacoin.toDouble()
                    }
                }
                // Coins are shown as whole numbers: toInt drops the fraction, so 3.9 is shown as
                // 3.
                if (minCoin == maxCoin) {
                    requireView().findViewById<TextView>(R.id.tv_lvcoin)?.text = minCoin.toInt().toString()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_lvcoin)?.text = TextUtils.concat(
                        minCoin.toInt().toString(),
                        " - ",
                        maxCoin.toInt().toString()
                    )
                }
            }
        } else {
            if (goodsdetail.specificationsmodel.isNotEmpty()) {

                // Same range scan as the wholesale branch, reading xiajia for the price.
                var minPrice = goodsdetail.specificationsmodel[0].xiajia.toDouble()
                var maxPrice = goodsdetail.specificationsmodel[goodsdetail.specificationsmodel.size - 1].xiajia.toDouble()
                goodsdetail.specificationsmodel.forEach {
                    if (it.xiajia.toDouble() > maxPrice) {
                        maxPrice = it.xiajia.toDouble()
                    }
                    if (it.xiajia.toDouble() < minPrice) {
                        minPrice = it.xiajia.toDouble()
                    }
                }

                // Split into whole part and fraction, padded just like the wholesale branch.
                val priceSpl = minPrice.toString().split(".")
                val price1Spl = maxPrice.toString().split(".")
                // Equal bounds show a single price; different bounds show a range joined by a
                // dash.
                if (minPrice == maxPrice) {
                    val priceTxt = "//S%24￥ //S%36//b" + priceSpl[0] + "////S%18." +
                            when (priceSpl.size) {
                                1 -> "00"
                                else -> if (priceSpl.size > 1 && priceSpl[1].length == 1) {
                                    priceSpl[1] + "0"
                                } else {
                                    priceSpl[1]
                                }
                            }
                    requireView().findViewById<MultiStyleTextView>(R.id.tv_now_price).text = TextUtils.concat(
                        priceTxt
                    )
                } else {
                    val priceTxt =
                        "//S%24￥ //S%36//b" + priceSpl[0] + "////S%18." +
                                when (priceSpl.size) {
                                    1 -> "00"
                                    else -> if (priceSpl.size > 1 && priceSpl[1].length == 1) {
                                        priceSpl[1] + "0"
                                    } else {
                                        priceSpl[1]
                                    }
                                }
                    requireView().findViewById<MultiStyleTextView>(R.id.tv_now_price).text = TextUtils.concat(
                        priceTxt, "-", "//S%36//b" + price1Spl[0] + "////S%18." +
                                when (price1Spl.size) {
                                    1 -> "00"
                                    else -> if (price1Spl.size > 1 && price1Spl[1].length == 1) {
                                        price1Spl[1] + "0"
                                    } else {
                                        price1Spl[1]
                                    }
                                }
                    )
                }
                // Shows the coin view on every non-empty list, as in the wholesale branch.
                requireView().findViewById<TextView>(R.id.tv_lvcoin)?.visibility = View.VISIBLE

                // Coin range over lvbi, built with the same scan.
                var minCoin = goodsdetail.specificationsmodel[0].lvbi.toDouble()
                var maxCoin = goodsdetail.specificationsmodel[goodsdetail.specificationsmodel.size - 1].lvbi.toDouble()
                goodsdetail.specificationsmodel.forEach {
                    if (it.lvbi.toDouble() > maxCoin) {
                        maxCoin = it.lvbi.toDouble()
                    }
                    if (it.lvbi.toDouble() < minCoin) {
                        minCoin = it.lvbi.toDouble()
                    }
                }
                // Coins are truncated with toInt, so equal bounds show one whole number and
                // different bounds show a range.
                if (minCoin == maxCoin) {
                    requireView().findViewById<TextView>(R.id.tv_lvcoin)?.text = minCoin.toInt().toString()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_lvcoin)?.text = TextUtils.concat(
                        minCoin.toInt().toString(),
                        " - ",
                        maxCoin.toInt().toString()
                    )
                }
            }
        }
    }

    /**
     * Stores data, mode and type before showing, because initView and the confirm handler read
     * them once the view exists. The removal first takes this instance out of the manager, so a
     * second call can show it again under the addCart tag.
     */
    fun show(manager: FragmentManager, data: Goodsdetail?, type: Int, mode: Int = ADD_CART) {
        mData = data
        mMode = mode
        selectType = type
        // Any exception from the transaction or from show is printed and swallowed, so the caller
        // is not told when the dialog fails to appear.
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, "addCart")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts num back to 1 so the next showing starts fresh; the spec quantities are cleared by
     * initView instead.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        nowPrice1 = ""
        num = 1
    }

    /**
     * Values for the mode parameter of show().
     */
    companion object {

        /**
         * 加入购物车时候show传入的参数
         */
        const val ADD_CART = 0

        /**
         * 立即购买时候show传入的参数
         */
        const val BUY_NOW = 1

    }
}
