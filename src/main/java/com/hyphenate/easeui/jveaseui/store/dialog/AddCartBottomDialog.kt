/*
 * Bottom sheet where the user picks a quantity for one product, then adds it to the cart or buys
 * it at once. show stores the product and the mode first. initView then fills the header, price
 * and coin fields from that product and wires the close, minus, plus and confirm buttons. Confirm
 * builds request items from the product's specifications and passes them to StoreViewModel.
 * observe reacts to the view model's addCart and buyNow results by showing a toast or opening
 * ConfirmOrderActivity, then dismisses; the quantity num is shared by all these steps.
 */
package com.hyphenate.easeui.jveaseui.store.dialog

import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.dialog.viewmodel.StoreViewModel
import com.hyphenate.easeui.jveaseui.store.orderdetails.ConfirmOrderActivity
import com.melsaza.basecomponent.base.BaseBottomDialog
import com.melsaza.basecomponent.bean.store.Goodsdetail
import com.melsaza.basecomponent.bean.store.ProductAddCart
import com.melsaza.basecomponent.bean.store.ProductBuyNow
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.view.MultiStyleTextView

class AddCartBottomDialog : BaseBottomDialog<StoreViewModel>() {

    companion object {
        /**
         * Mode values passed to show; mMode picks the confirm branch.
         */
        const val BUY_NOW = 1
        const val ADD_CART = 0
    }

    /**
     * Set by show before the view exists; while it is null the header stays empty and confirm does
     * nothing.
     */
    private var mData: Goodsdetail? = null
    private var mMode = ADD_CART

    /**
     * Selected quantity, kept in 1..99 by setNum and reset to 1 in onDismiss.
     */
    private var num = 1

    /**
     * Filled from the product in initView; setNum refreshes the count text only when this is
     * non-empty.
     */
    private var nowPrice = ""

    private var nowPrice1 = ""


    override fun getHeight(): Int {
        return resources.getDimension(com.melsaza.basecomponent.R.dimen.dp_537).toInt()
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_add_cart_bottom
    }

    override fun viewModelClass(): Class<StoreViewModel> {
        return StoreViewModel::class.java
    }


    override fun initView() {
        mData?.let { data ->
            val imgUrls = data.image.split(",")
            requireView().findViewById<ImageView>(R.id.iv_head).loadImage(url = imgUrls[0])
            requireView().findViewById<TextView>(R.id.tv_title).text = data.name
            nowPrice = data.nowprice
            setPrice(data.nowprice, data.lvcoin)
        }

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.ic_subtract).setOnClickListener {
            // The value is changed first and setNum clamps it afterwards, e.g. 1 becomes 0 and
            // then back to 1.
            num--
            setNum()
        }

        requireView().findViewById<ImageView>(R.id.ic_add).setOnClickListener {
            num++
            setNum()
        }

        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            mData?.let { it1 ->
                when (mMode) {
                    ADD_CART -> {
                        // Only the first specification goes into the cart request, as a one-item
                        // list.
                        if (it1.specificationsmodel != null && it1.specificationsmodel.size > 0) {
                            val firstSpecification = it1.specificationsmodel[0]
                            val list = arrayListOf<ProductAddCart>()
                            // The user ids depend on UserInfoStore.isLawyer; a null selected id
                            // fails at !!, and a non-numeric id or pifanum fails at toInt.
                            list.add(
                                ProductAddCart(
                                    goodsid = it1.id,
                                    hxuserid = if (UserInfoStore.isLawyer) UserInfoStore.professorHXId else UserInfoStore.clinetHXId,
                                    num = num,
                                    specifications = firstSpecification.guige,
                                    specificationstype = 1,
                                    userid = (if (UserInfoStore.isLawyer) UserInfoStore.lawyerId else UserInfoStore.userId)!!.toInt(),
                                    pifanum = firstSpecification.pifanum.toInt()
                                )
                            )
                            // The outcome arrives through addCart, handled in observe.
                            mViewModel.insertCart(list)
                        }else{
                            showToast("商品规格异常")
                        }
                    }
                    BUY_NOW -> {
                        if (it1.specificationsmodel != null && it1.specificationsmodel.size > 0) {
                            var list = arrayListOf<ProductBuyNow>()
                            // Each specification with positive shuliang becomes an item with the
                            // same num; the others are skipped, and an empty list is still sent.
                            it1.specificationsmodel.forEach { shop ->
                                if (shop.shuliang > 0) {
                                    list.add(
                                        ProductBuyNow(
                                            goodsid = it1.id,
                                            num = num,
                                            guige = shop.guige,
                                            price = shop.xiajia,
                                            specificationstype = 1,
                                            coin = shop.lvbi,
                                            name = it1.name,
                                            image = it1.image
                                        )
                                    )
                                }
                            }
                            // The outcome arrives through buyNow, handled in observe.
                            mViewModel.buyNow(it1.id,num,list)
                        }else{
                            showToast("商品规格异常")
                        }

                    }
                }

            }
        }

    }

    private fun setNum() {
        // When clamping, it returns before updating tv_count, so the shown value stays as it was,
        // e.g. 99 plus one gives 100, then back to 99 with the text still at 99.
        if (num < 1) {
            num = 1
            return
        } else if (num > 99) {
            num = 99
            return
        }

        if (nowPrice.isEmpty()) return

        requireView().findViewById<TextView>(R.id.tv_count).text = num.toString()
    }


    private fun setPrice(nowPrice: String, lvcoin: String) {
        if (nowPrice.isEmpty()) return
        // Example: "12.5" splits into "12" and "5", and the decimals are padded to "50"; "12" gets
        // "00"; longer decimals such as "345" are kept as they are.
        val prices = nowPrice.split(".")
        // A price without a decimal point has no fractional part
        val decimals = prices.getOrElse(1) { "" }
        // The whole part and the padded decimals are placed into the markup string that
        // MultiStyleTextView renders.
        requireView().findViewById<MultiStyleTextView>(R.id.tv_now_price).text =
            "//S%24¥ //S%36//b${prices[0]}////S%18.${if (decimals.isEmpty()) "00" else if (decimals.length == 1) decimals + "0" else decimals}"

        // An empty coin value leaves the text view unchanged.
        if (lvcoin.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_lvcoin).text = lvcoin
        }
    }

    override fun observe() {
        super.observe()
        // Only a true result closes the dialog; false or null does nothing.
        mViewModel.addCart.observe(this) { result ->
            if (result != null && result) {
                showToast("添加成功，在购物车等您哟~")
                dismiss()
            }
        }

        mViewModel.buyNow.observe(this) { result ->
            if (result != null && result.isNotEmpty()) {
                // The first goods entry of the first order gets the chosen quantity; this fails if
                // goodslist is empty.
                result[0].goodslist[0].num = num
                // The coin total is lvcoin times num, e.g. "2.50" × 3 gives 7.50, which strips to
                // "7.5"; a non-numeric lvcoin gives "".
                var mCoin = mData!!.lvcoin.toBigDecimalOrNull()?.multiply(num.toBigDecimal())?.stripTrailingZeros()?.toPlainString() ?: ""
                ActivityHelper.start(
                    ConfirmOrderActivity::class.java, mapOf(
                        ConfirmOrderActivity.ORDER_LIST to result,
                        ConfirmOrderActivity.COIN_TOTAL to mCoin
                    )
                )
                dismiss()
            }
        }
    }

    /**
     * Stores the product and mode before showing, so initView reads them when the view is built.
     * Mode defaults to ADD_CART.
     */
    fun show(manager: FragmentManager, data: Goodsdetail?, mode: Int = ADD_CART) {
        mData = data
        mMode = mode
        // Any exception from the transaction or from show is printed and swallowed, so the dialog
        // just does not appear.
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, "addCart")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Resets the quantity so the next show starts at 1; mData and mMode stay until show sets
        // them again.
        super.onDismiss(dialog)
        nowPrice1 = ""
        num = 1
    }
}
