/*
 * Builds a points-exchange order confirmation screen. The order_list argument fills the adapter
 * and a price line, and an address card header lets the user pick a shipping address. Addresses
 * from the view model, from the picker result or from the empty-address event go through
 * initCommit, which sets the commit gate. On commit, each goods entry becomes a Zorderitemlist
 * that is sent with the address through insertOrderIntegral. successLiveData then refreshes the
 * stored points balance, whose observers finish the activity, while orderNum and a pay-result
 * event drive a WeChat payment path.
 */
package com.hyphenate.easeui.jveaseui.store.orderdetails

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.baidu.location.BDLocation
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.cart.ShoppingCartActivity
import com.hyphenate.easeui.jveaseui.store.dialog.StorePayBottomDialog
import com.hyphenate.easeui.jveaseui.store.order.OrderActivity
import com.hyphenate.easeui.jveaseui.store.orderdetails.adapter.ConfirmOrderJFAdapter
import com.hyphenate.easeui.jveaseui.store.orderdetails.view.AddressCard
import com.hyphenate.easeui.jveaseui.store.orderdetails.viewmodel.ConfirmViewModel
import com.hyphenate.easeui.jveaseui.store.pay.PayStateActivity
import com.hyphenate.easeui.jveaseui.store.address.AddressActivity
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.bean.store.ShoppingAddress
import com.melsaza.basecomponent.bean.store.Zorderitemlist
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.DeviceIdUtil
import com.melsaza.basecomponent.util.XToast
import com.melsaza.basecomponent.view.MultiStyleTextView
import com.pay.PayBean
import com.pay.PayFactory
import com.pay.WXPay
import com.pay.currentPayWay

class ConfirmOrderJFFragment : BaseListViewFragment<OrderBean, ConfirmViewModel>() {

    /**
     * Set from the order_list argument in initView, then read by initData and the commit click.
     */
    private var mOrders: MutableList<OrderBean>? = null
    /**
     * Sum of nowprice × num over every goodslist item, for example price 5.0 × num 3 plus price
     * 2.0 × num 1 gives 17.0. The pay-result handler passes it as text to PayStateActivity.
     */
    private var total = 0.0
    private var count = 0
    /**
     * Overwritten for each goods item, so only the last item's lvcoin is shown by setPrice.
     */
    private var lvCoin = ""
    private var mAddress: ShoppingAddress? = null
    /**
     * Gate for the commit button: the click does nothing while this is false.
     */
    private var isCommit = false
    /**
     * Replaced by each baidu_location event; only its city is read, at commit time.
     */
    private var location = BDLocation()
    /**
     * Recomputed for every committed item from location.city, falling back to a hard-coded city
     * name when that is empty.
     */
    private var positionCity: String = "南通"

    /**
     * Read only by the WeChat choice of the pay dialog; while it is null, that choice does
     * nothing.
     */
    var payBean: PayBean? = null

    /**
     * Created on first use, the first time orderNum delivers a non-empty value. Type 1 pays
     * through WXPay tagged as a STORE payment, and type 2 only shows a toast.
     */
    private val mPayDialog by lazy {
        StorePayBottomDialog { type ->
            when (type) {
                1 -> {               //微信
                    payBean?.let {
                        val payWay = PayFactory.getPayWay(WXPay::class.java)
                        it.payType = LibraryComponent.PayType.STORE
                        payWay.goPay(activity!!, it)
                    }
                }
                2 -> {               //支付宝
                    showToast("zhifubao")
                }
            }
        }
    }

    /**
     * Null if there is no context on first access. The click starts AddressActivity with request
     * code 100, which onActivityResult matches.
     */
    private val mHeadView by lazy {
        context?.let {
            AddressCard(it) {
                ActivityHelper.startResult(AddressActivity::class.java, 100, this)
            }
        }
    }

    /**
     * Only reloads the default address; the listed orders come from the fragment arguments, not
     * from the view model.
     */
    override fun refresh(loadMore: Boolean) {
        mViewModel.getDefaultAddress()

    }

    override fun observe() {
        super.observe()
        LiveEventBus.get("baidu_location", BDLocation::class.java).observe(this) {
            location = it
        }

        // Null addresses are ignored; the button is enabled only when the address has a username.
        mViewModel.address.observe(this@ConfirmOrderJFFragment) {
            if (it == null) return@observe
            mAddress = it
            mHeadView?.bindData(it)
            initCommit(it.username != null)
        }
        // An empty order number is ignored; any other value opens the pay dialog.
        mViewModel.orderNum.observe(this@ConfirmOrderJFFragment) {
            if (it.isEmpty()) {
                return@observe
            }
            mPayDialog.show(parentFragmentManager, 1)
        }

        // Acts only when the current pay way is STORE, since this event may also come from other
        // payment flows. A null or non-zero result closes the confirm and cart screens and opens
        // the order list. A result of 0 reports the paid goods and shows the pay state.
        LiveEventBus.get("wx_pay_result", Int::class.javaObjectType).observe(this) {  //支付结果
            if (currentPayWay == LibraryComponent.PayType.STORE) {
                if (it == null || it != 0) {
                    ActivityHelper.finish(ConfirmOrderActivity::class.java)
                    ActivityHelper.finish(ShoppingCartActivity::class.java)
                    ActivityHelper.start(OrderActivity::class.java)
                } else {
                    val buffer = StringBuffer()
                    for (zorderitem in mViewModel.zorderitemlist) {
                        buffer.append(zorderitem.goodsid).append(",")
                    }
                    // Drops the trailing comma, so goods ids 3 and 7 give "3,7"; an empty list
                    // gives "".
                    val brandContent = if (buffer.isNotEmpty()) buffer.deleteCharAt(buffer.length - 1).toString() else ""

                    mViewModel.updateZorder(mViewModel.commitOrder.ordernumber, brandContent)


                    val price = total.toString()
                    PayStateActivity.startActivity(0, price, it)
                }

            }
        }

        // Only a true value acts: it clears the header and the address and disables commit.
        LiveEventBus.get("address_list_empty", Boolean::class.javaObjectType).observe(this) {
            if (it) {
                mHeadView?.bindData(null)
                mAddress = null
                initCommit(!it)
            }
        }

        mViewModel.toast.observe(this@ConfirmOrderJFFragment) {
            showToast(it)
        }

        // On success this toasts, opens a group chat when isCard is non-zero, and finishes when
        // iswenshu is non-zero. It then reloads points, for lawyers by device id and otherwise by
        // customerid when one is stored.
        mViewModel.successLiveData.observe(this@ConfirmOrderJFFragment) {
            if (it != null) {
                XToast.showShort("兑换成功")
                if (it.isCard != 0) {
                    LauchWay.goChat(it.zGroupBuy.id, it.zGroupBuy.hxgroupid, "", true)
                }
                if (it.iswenshu != 0) {
                    activity?.finish()
                    LiveEventBus.get("finish_store", Boolean::class.javaObjectType).post(true)
                }


                if (asLawyer()) {
                    mViewModel.getLawyerById(DeviceIdUtil.getDeviceId(context))
                } else {
                    UserInfoStore.customerid?.let { mViewModel.getPersonIntegral(it) }
                }
            } else {
                // A failed exchange (toasted or not) lets the user submit again.
                isCommit = mAddress != null
            }


        }
        // Stores the available balance when present, then finishes the activity even on null.
        mViewModel.integralResult.observe(this@ConfirmOrderJFFragment) {
            if (it != null) {
                UserInfoStore.dQJifeng = it.available

            }
            activity?.finish()

        }
        // Stores zichan scaled by 10, for example 12 becomes 120, then finishes the activity.
        mViewModel.lawyerInfo.observe(this@ConfirmOrderJFFragment) {
            UserInfoStore.dQJifengD = it.zichan * 10
            activity?.finish()

        }
    }

    override fun initView() {
        super.initView()


        // Pull-to-refresh is off, so refresh runs only when the base class calls it.
        mSwipeRefreshLayout.isEnabled = false

        mOrders = arguments?.getSerializable("order_list") as MutableList<OrderBean>

        view!!.findViewById<TextView>(R.id.commit).setOnClickListener {
            // isCommit is set true only through initCommit, which needs an accepted address, or
            // again after a failed exchange while an address is held.
            if (!isCommit) return@setOnClickListener
            // Cleared before submitting so repeated taps send nothing until a failed exchange or
            // initCommit sets it again.
            isCommit = false
            // Cleared so items from an earlier attempt are not sent again.
            mViewModel.zorderitemlist.clear()
            mOrders?.let {
                for (order in it) {
                    // Orders without customparameters take their lines from goodslist; otherwise
                    // customparameters supply goods id, price, spec and type.
                    if (order.customparameters == null) {
                        for (orderItemList in order.goodslist) {
                            // A goodsid of 0 falls back to the item id. Money is price × num as
                            // text, for example "2.5" × 4 gives "10.0". The spec comes from the
                            // first specificationsmodel entry, with type fixed at 1.
                            val zorderitem = Zorderitemlist(
                                if (orderItemList.goodsid == 0) orderItemList.id else orderItemList.goodsid,
                                (orderItemList.nowprice.toDouble() * orderItemList.num).toString(),
                                orderItemList.num,
                                order.remarks,
                                orderItemList.nowprice,
                                orderItemList.specificationsmodel[0].guige,
                                1
                            )
                            mViewModel.zorderitemlist.add(zorderitem)
                            // insertOrderIntegral runs once per item with that item's money, and
                            // commitOrder's phone and receiver are rewritten each time. With no
                            // address held, the item is only added to the list.
                            mAddress?.let { address ->
                                val lastAddress = address.province + address.city + address.area + address.address
                                mViewModel.commitOrder.phone = address.phone
                                mViewModel.commitOrder.receiveuser = address.username
                                positionCity = if (TextUtils.isEmpty(location.city)) "南通市" else location.city
                                mViewModel.insertOrderIntegral(
                                    lastAddress,
                                    address.phone!!,
                                    address.userid!!,
                                    address.hxuserid!!,
                                    address.username!!,
                                    positionCity,
                                    zorderitem.money!!
                                )
                            }
                        }
                    } else {
                        // Each custom parameter carries its own spec and specification type.
                        for (item in order.customparameters) {
                            val zorderitem = Zorderitemlist(
                                item.goodsid,
                                (item.price.toDouble() * item.num).toString(),
                                item.num,
                                order.remarks,
                                item.price,
                                item.guige,
                                item.specificationstype
                            )

                            mViewModel.zorderitemlist.add(zorderitem)
                            mAddress?.let { address ->
                                val lastAddress = address.province + address.city + address.area + address.address
                                mViewModel.commitOrder.phone = address.phone
                                mViewModel.commitOrder.receiveuser = address.username
                                positionCity = if (TextUtils.isEmpty(location.city)) "南通市" else location.city
                                mViewModel.insertOrderIntegral(
                                    lastAddress,
                                    address.phone!!,
                                    address.userid!!,
                                    address.hxuserid!!,
                                    address.username!!,
                                    positionCity,
                                    zorderitem.money!!
                                )
                            }
                        }
                    }
                }
            }


        }
    }

    override fun initData() {
        super.initData()

        mOrders?.let {
            // The first order's default address replaces mAddress. This does not enable the commit
            // button; only initCommit does that.
            mAddress = it[0].defaultaddress  //填充用户默认地址
            mAdapter?.run {
                setNewData(it)
            }
        }

        // count and total only read goodslist, not customparameters.
        mOrders?.let {
            for (order in it) {
                for (i in order.goodslist) {
                    count++
                    total += i.nowprice.toDouble() * i.num
                    lvCoin = i.lvcoin
                }


            }
        }
        setPrice()


    }

    /**
     * The text starts with a style prefix that MultiStyleTextView interprets, followed by the
     * lvcoin value.
     */
    private fun setPrice() {
        view!!.findViewById<MultiStyleTextView>(R.id.tv_price).text = "//S%36//b $lvCoin"
    }

    override fun getAdapter() = ConfirmOrderJFAdapter()

    /**
     * The address card is the single list header.
     */
    override fun getHeadView(): List<View> = mutableListOf(mHeadView!!)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val address = data?.getSerializableExtra("get_address")
        // All three checks must pass: request code 100 from the header, an OK result and a
        // ShoppingAddress extra. The new address then enables commit.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && address is ShoppingAddress) {
            mAddress = address
            mHeadView?.bindData(mAddress)
            initCommit(true)
        }
    }

    override fun viewModelClass(): Class<ConfirmViewModel> = ConfirmViewModel::class.java

    override fun layoutRes(): Int = R.layout.fragment_confirm_jf_order

    /**
     * Sets the button background and the isCommit gate together, so the look always matches
     * whether a tap will submit.
     */
    private fun initCommit(isCanCommit: Boolean) {
        view!!.findViewById<TextView>(R.id.commit).setBackgroundResource(
            if (isCanCommit) R.drawable.shape_bg_blue_from_199_to_65b_circle
            else R.drawable.shape_bg_gray_cc_r32
        )
        isCommit = isCanCommit
    }
}
