/*
 * Shows a confirmation screen for a list of store orders, adds up their prices and points, and
 * submits them either for WeChat payment or for a points exchange. The orders come from the
 * fragment arguments in initView, initData sums the item count, money total and coin amount and
 * shows them, and the commit button only works once a shipping address is known. Pressing commit
 * opens the pay dialog, and its choice calls wxzf or jfdh; both fill the view model's item list
 * and query fields from the orders and address before asking it to create an order. Observers on
 * the view model and on event bus keys carry the flow on: a created WeChat order starts payment,
 * the payment result updates the order and opens a result or chat screen, and a finished points
 * exchange refreshes the stored balance and closes the activity.
 */
package com.hyphenate.easeui.jveaseui.store.orderdetails

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.baidu.location.BDLocation
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.address.AddressActivity
import com.hyphenate.easeui.jveaseui.store.cart.ShoppingCartActivity
import com.hyphenate.easeui.jveaseui.store.dialog.NotEnoughJiFengDialog
import com.hyphenate.easeui.jveaseui.store.dialog.StorePayBottomJFDialog
import com.hyphenate.easeui.jveaseui.store.order.OrderActivity
import com.hyphenate.easeui.jveaseui.store.orderdetails.adapter.ConfirmOrderAdapter
import com.hyphenate.easeui.jveaseui.store.orderdetails.view.AddressCard
import com.hyphenate.easeui.jveaseui.store.orderdetails.viewmodel.ConfirmViewModel
import com.hyphenate.easeui.jveaseui.store.pay.PayStateActivity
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
import com.pay.PayBean
import com.pay.PayFactory
import com.pay.WXPay
import com.pay.currentPayWay
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_confirm_order.*

/**
 * 确认订单 界面
 */
class ConfirmOrderFragment : BaseListViewFragment<OrderBean, ConfirmViewModel>(),
    StorePayBottomJFDialog.ConfirmListener {
    // Money total of all orders, summed in initData; it is shown by setPrice and sent as the order
    // amount by wxzf and jfdh.
    private var total = 0.0
    // Item count for the summary line: custom lines add their num, plain goods lines add one each.
    private var count = 0
    private var payBean: PayBean? = null
    private var mOrders: List<OrderBean>? = null
    private var mAddress: ShoppingAddress? = null
    // Gates the commit button; initCommit sets it from whether an address is present.
    private var isCommit = false
    // Starts empty and is replaced by each "baidu_location" event; an empty city falls back to a
    // fixed city name when orders are built.
    private var location: BDLocation = BDLocation()
    // First read from the arguments, then replaced in initData by the coin total of the last order
    // that has custom parameters.
    private var coinTotalS = ""//旅币消费数量
    private var groupid = 0
    private var hxgroupid = "" //环信ID
    // Taken from the created WeChat order; non-zero means a group purchase, so after a successful
    // payment the user goes to the group chat instead of the pay result screen.
    private var isCard = 0
    private val notEnoughJiFengDialog: NotEnoughJiFengDialog by lazy {
        NotEnoughJiFengDialog()
    }
    // Default city, overwritten from the location (or the fixed fallback) just before each order
    // request.
    private var positionCity = "南通"
    private val mPayDialog: StorePayBottomJFDialog by lazy {
        // The dialog reports the chosen pay type: 1 starts the WeChat flow, 3 the points exchange,
        // 2 only shows a toast.
        StorePayBottomJFDialog { payType ->
            when (payType) {
                1 -> {//微信支付
                    wxzf()
                }
                3 -> {//积分兑换
                    jfdh()
                }
            }
            when (payType) {
                2 -> {//支付宝支付
                    showToast("zhifubao")
                }
            }
        }
    }

    // Built lazily on first access and only when the fragment has a context; tapping the card
    // opens the address list with request code 100, which onActivityResult checks.
    private val mHeadView: AddressCard? by lazy {
        context?.let {
            AddressCard(it) {
                ActivityHelper.startResult(AddressActivity::class.java, 100, this)
            }
        }
    }

    override fun refresh(loadMore: Boolean) {
        // Refreshing only reloads the default address; the order list itself comes from the
        // arguments.
        mViewModel.getDefaultAddress()
    }

    override fun observe() {
        super.observe()
        LiveEventBus.get("baidu_location", BDLocation::class.java).observe(this) {
            location = it
        }
        mViewModel.address.observe(this) {
            // A null address leaves the current one in place; a non-null one enables commit only
            // when it has a username.
            if (it == null) return@observe
            mAddress = it
            mHeadView?.bindData(it)
            initCommit(mAddress?.username != null)
        }
        mViewModel.orderNum.observe(this) {
            // An empty order number is ignored; a non-empty one reopens the pay dialog with the
            // current total and coin amount.
            if (it.isEmpty()) return@observe
            mPayDialog.show(parentFragmentManager, 4, total.toString(), coinTotalS)
        }


        mViewModel.mWxOrder.observe(this, {
            if (it == null) return@observe
            payBean = it.orderinfo
            isCard = it.isCard
            // Group ids are read only for card orders, so they keep their previous values
            // otherwise.
            if (isCard != 0) {
                groupid = it.zGroupBuy.id
                hxgroupid = it.zGroupBuy.hxgroupid
            }
            payBean?.let { bean ->
                mViewModel.commitOrder.ordernumber = bean.out_trade_no
                payBean?.let {
                    val payWay = PayFactory.getPayWay(WXPay::class.java)
                    // Marking the bean as a store payment matches the currentPayWay check in the
                    // "wx_pay_result" observer.
                    it.payType = LibraryComponent.PayType.STORE
                    payWay.goPay(activity!!, it)
                }
            }
        })

        LiveEventBus.get("wx_pay_result", Int::class.javaObjectType).observe(this) {

            // Results that belong to another pay flow are skipped.
            if (currentPayWay != LibraryComponent.PayType.STORE) {
                return@observe
            }

            // Null or any non-zero code counts as not paid: the confirm and cart screens close and
            // the order list opens.
            if (it == null || it != 0) {
                ActivityHelper.finish(ConfirmOrderActivity::class.java)

                ActivityHelper.finish(ShoppingCartActivity::class.java)
                ActivityHelper.start(OrderActivity::class.java)

            } else {

                // Joins the goods ids with commas and drops the trailing one, e.g. ids 5 and 9
                // give "5,9," and then "5,9"; with no items the empty string is kept.
                var stringBuffer = StringBuffer()
                for (bean in mViewModel.zorderitemlist) {
                    stringBuffer.append(bean.goodsid)
                    stringBuffer.append(",")
                }
                var s = stringBuffer.toString()
                if (s.isNotEmpty()) {
                    s = stringBuffer.deleteCharAt(stringBuffer.length - 1).toString()
                }
                mViewModel.updateZorder(mViewModel.commitOrder.ordernumber, s)
                if (isCard == 0) {
                    PayStateActivity.startActivity(
                        0,
                        total.toString(),
                        it
                    )
                } else {
                    LauchWay.goChat(groupid, hxgroupid, "", true)
                    activity?.finish()
                }
            }
        }

        // Fired when the address list becomes empty; only a true value clears the header and
        // disables commit.
        LiveEventBus.get("address_list_empty", Boolean::class.javaObjectType).observe(this) {
            if (it) {
                mHeadView?.bindData(null)
                mAddress = null
                initCommit(!it)
            }
        }



        mViewModel.toast.observe(this) {
            showToast(it)
        }

        mViewModel.lawyerInfo.observe(this){
            // Stores ten times zichan, e.g. zichan 12 is saved as 120, then closes the activity.
            UserInfoStore.setDQJifengD(it.zichan * 10)
            activity?.finish()
        }

        // Reached after a points exchange: card orders open the group chat, iswenshu orders also
        // close the store through "finish_store", and the balance is then reloaded for a lawyer by
        // device id or for a customer by customer id.
        mViewModel.successLiveData.observe(this) {
            if (it!=null){
                XToast.showShort("兑换成功")
                if (it.isCard!=0){
                    LauchWay.goChat(it.zGroupBuy.id,it.zGroupBuy.hxgroupid,"",true)
                }

                if (it.iswenshu!=0){
                    activity?.finish()
                    LiveEventBus.get("finish_store", Boolean::class.javaObjectType).post(true)
                }
                if (asLawyer()){
                    mViewModel.getLawyerById(DeviceIdUtil.getDeviceId(context))
                }else{
                    UserInfoStore.getCustomerid()?.let { it1 -> mViewModel.getPersonIntegral(it1) }
                }

            }
        }
        mViewModel.integralResult.observe(this) {
            if (it!=null){
                UserInfoStore.setDQJifeng(it.available)
            }
           // The activity closes even when the result is null; only a non-null result updates the
           // stored balance.
           activity?.finish()
        }

    }


    override fun initView() {
        super.initView()
        mSwipeRefreshLayout.isEnabled = false
        // The arguments must hold the order list and coin total before initData runs, since
        // initData reads mOrders.
        mOrders = arguments?.getSerializable(ConfirmOrderActivity.ORDER_LIST) as MutableList<OrderBean>
        coinTotalS = arguments?.getString(ConfirmOrderActivity.COIN_TOTAL).toString()
        commit.setOnClickListener {
            // Does nothing until an address has enabled the button.
            if (!isCommit) return@setOnClickListener
            mPayDialog.show(parentFragmentManager, 4, total.toString(), coinTotalS)
        }
        // Registering this fragment lets the dialog call notEnough when the balance is too low.
        mPayDialog?.setConfirmListener(this)
    }

    override fun initData() {
        super.initData()
        mOrders?.let {
            // Uses the first order's default address, so the list must not be empty.
            mAddress = it[0].defaultaddress
            mAdapter?.setNewData(it)
        }
        mOrders?.let { itt ->
            for (orderBean in itt) {
                // Custom-parameter lines add price times num and coin times num, e.g. price "3.5"
                // and num 2 add 7.0 to total and 2 to count; plain goods lines add nowprice times
                // num to total but only 1 to count.
                if (!orderBean.customparameters.isNullOrEmpty()) {
                    var integralTotal = 0.0
                    orderBean.customparameters.forEach {
                        count += it.num
                        total += it.price.toDouble() * it.num
                        integralTotal += it.coin.toDouble() * it.num
                    }
                    coinTotalS = integralTotal.toString()

                } else {
                    orderBean.goodslist.forEach {
                        count += 1
                        total += it.nowprice.toDouble() * it.num
                    }
                }
            }
        }
        setPrice()

    }

    private fun setPrice() {
        tv_info.text = "//#@1已选$count" + "件，//#@2合计："
        // Locale.US keeps the dot as decimal separator so that the split works, e.g. 12.5 becomes
        // "12.50" and splits into "12" and "50".
        val s = String.format(Locale.US, "%.2f", total)
        val list = s.split(".")
        tv_price.text = "//S%24￥ //S%36//b${list[0]}////S%18.${
            if (list[1].isEmpty()) "00" else if (list[1].length == 1) list[1] + "0" else list[1]
        }"
        tv_lvCoin.text = coinTotalS
    }

    override fun getAdapter(): ConfirmOrderAdapter {
        return ConfirmOrderAdapter()
    }

    override fun getHeadView(): MutableList<View>? {
        // Throws if the header could not be built because there was no context.
        return mutableListOf<View>(mHeadView!!)
    }


    override fun layoutRes(): Int {
        return R.layout.fragment_confirm_order
    }

    override fun viewModelClass(): Class<ConfirmViewModel> {
        return ConfirmViewModel::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the address picker result (request 100) with a ShoppingAddress extra replaces the
        // address and enables commit.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && (data?.getSerializableExtra("get_address") is ShoppingAddress)) {
            mAddress = data.getSerializableExtra("get_address") as ShoppingAddress
            mHeadView?.bindData(mAddress)
            initCommit(true)
        }
    }

    /**
     * 确认订单 界面  按钮
     */
    private fun initCommit(isFull: Boolean) {
        // Orange background when the order can be submitted, gray otherwise; the flag is what the
        // click handler checks.
        commit.setBackgroundResource(if (isFull) R.drawable.shape_bg_orange_ff88_to_fd5_r32 else R.drawable.shape_bg_gray_cc_r32)
        isCommit = isFull

    }

    // Sends one points order per order in mOrders; the item list is cleared each time, so each
    // request holds only that order's lines, while the amount sent is the total of all orders.
    // Nothing is sent when no address is set, and a null phone, userid, hxuserid or username
    // throws.
    internal fun jfdh() {
        if (mOrders != null) {
            for (i in mOrders!!.indices) {
                val orderBean = this.mOrders!![i]
                if (!orderBean?.customparameters.isNullOrEmpty()) {
                    mViewModel.zorderitemlist.clear()
                    for (a in orderBean?.customparameters!!.indices) {
                        mViewModel.zorderitemlist.add(
                            Zorderitemlist(
                                orderBean.customparameters[a].goodsid,
                                (orderBean.customparameters[a].price.toDouble() * orderBean.customparameters[a].num).toString(),
                                orderBean.customparameters[a].num,
                                orderBean.remarks,
                                orderBean.customparameters[a].price,
                                orderBean.customparameters[a].guige,
                                orderBean.customparameters[a].specificationstype
                            )
                        )
                    }
                    mAddress?.let {
                        val address = "${it.province}${it.city}${it.area}${it.address}"
                        mViewModel.commitOrder.phone = it.phone
                        mViewModel.commitOrder.receiveuser = it.username
                        positionCity = if (TextUtils.isEmpty(location.city)) "南通市" else location.city
                        mViewModel.insertOrderIntegral(
                            address,
                            it.phone!!,
                            it.userid!!,
                            it.hxuserid!!,
                            it.username!!,
                            positionCity,
                            total.toString()
                        )
                    }
                } else {
                    mViewModel.zorderitemlist.clear()
                    orderBean.goodslist.forEach {
                        mViewModel.zorderitemlist.add(
                            Zorderitemlist(
                                if (it.goodsid == 0) it.id else it.goodsid,
                                (it.nowprice.toDouble() * it.num).toString(),
                                it.num,
                                orderBean.remarks,
                                it.nowprice,
                                if (it.specificationsmodel == null) it.specifications else it.specificationsmodel[0].guige,
                                it.specificationstype
                            )
                        )
                    }

                    mAddress?.let {
                        val address = "${it.province}${it.city}${it.area}${it.address}"
                        mViewModel.commitOrder.phone = it.phone
                        mViewModel.commitOrder.receiveuser = it.username
                        positionCity = if (TextUtils.isEmpty(location.city)) "南通市" else location.city
                        mViewModel.insertOrderIntegral(
                            address,
                            it.phone!!,
                            it.userid!!,
                            it.hxuserid!!,
                            it.username!!,
                            positionCity,
                            total.toString()
                        )
                    }
                }

            }
        }
    }

    // The order list must be set before this runs. With several orders, only goodslist items
    // from orders without customparameters are collected, and a single advanced order is created
    // for all of them; a single order is made from its own lines.
    internal fun wxzf() {
        // Throws if mOrders is null.
        val size = mOrders!!.size
        var itemData = ""//商品详情ID列表
        if (size > 1) {
            mViewModel.zorderitemlist.clear()
            mOrders?.forEach {
                if (it.customparameters.isNullOrEmpty()) {
                    it.goodslist.forEach { item ->
                        val zorderitemlist = Zorderitemlist(
                            if (item.goodsid == 0) item.id else item.goodsid,
                            (item.nowprice.toDouble() * item.num).toString(),
                            item.num, it.remarks,
                            item.nowprice,
                            if (item.specificationsmodel == null) item.specifications else item.specificationsmodel[0].guige,
                            item.specificationstype
                        )
                        // Builds the comma list of goods ids, e.g. 5 then 9 gives "5,9".
                        itemData =
                            if (TextUtils.isEmpty(itemData)) zorderitemlist.goodsid.toString() + "" else "$itemData,${zorderitemlist.goodsid}"

                        mViewModel.zorderitemlist.add(zorderitemlist)
                    }
                }
            }
            mAddress?.let {
                val address = "${it.province}${it.city}${it.area}${it.address}"
                mViewModel.insertOrderQuery.address = address
                mViewModel.insertOrderQuery.phone = it.phone
                mViewModel.insertOrderQuery.receiveuser = it.username
                mViewModel.insertOrderQuery.money = total.toString()
                 positionCity = if (TextUtils.isEmpty(location.city)) "南通市" else location.city
                mViewModel.insertOrderQuery.city = positionCity
                // The request is only made when an address is set; the view model's mWxOrder
                // result then starts payment in observe.
                mViewModel.createAdvancedOrder(itemData, total.toString(), "App商城支付")
            }
        } else {
            mOrders?.forEach {
                if (!it.customparameters.isNullOrEmpty()) {
                    mViewModel.zorderitemlist.clear()
                    it.customparameters.forEach { item ->
                        val zorderitemlist = Zorderitemlist(
                            item.goodsid,
                            (item.price.toDouble() * item.num).toString(),
                            item.num,
                            it.remarks,
                            item.price,
                            item.guige,
                            item.specificationstype
                        )
                        mViewModel.zorderitemlist.add(zorderitemlist)
                    }
                    mAddress?.let { address ->
                        val s = "${address.province}${address.city}${address.area}${address.address}"
                        mViewModel.insertOrderQuery.address = s
                        mViewModel.insertOrderQuery.phone = address.phone
                        mViewModel.insertOrderQuery.receiveuser = address.username
                        mViewModel.insertOrderQuery.money = total.toString()
                        positionCity = if (TextUtils.isEmpty(location.city)) "南通市" else location.city
                        mViewModel.insertOrderQuery.city = positionCity
                        // For a custom order only the first custom line's goods id is sent as the
                        // item data, while the item list holds every line.
                        mViewModel.createAdvancedOrder(
                            it.customparameters[0].goodsid.toString()+"",
                            total.toString(),
                            "App商城支付"
                        )
                    }
                } else {
                    mViewModel.zorderitemlist.clear()
                    var itemData = ""//商品详情ID列表
                    it.goodslist.forEach { item ->
                        val zorderitemlist = Zorderitemlist(
                            if (item.goodsid == 0) item.id else item.goodsid,
                            (item.nowprice.toDouble() * item.num).toString(),
                            item.num, it.remarks,
                            item.nowprice,
                            if (item.specificationsmodel == null) item.specifications else item.specificationsmodel[0].guige,
                            item.specificationstype
                        )
                        itemData =
                            if (TextUtils.isEmpty(itemData)) zorderitemlist.goodsid.toString() + "" else "$itemData,${zorderitemlist.goodsid}"

                        mViewModel.zorderitemlist.add(zorderitemlist)
                    }
                    mAddress?.let { address ->
                        val s = "${address.province}${address.city}${address.area}${address.address}"
                        mViewModel.insertOrderQuery.address = s
                        mViewModel.insertOrderQuery.phone = address.phone
                        mViewModel.insertOrderQuery.receiveuser = address.username
                        mViewModel.insertOrderQuery.money = total.toString()
                        positionCity = if (TextUtils.isEmpty(location.city)) "南通市" else location.city
                        mViewModel.insertOrderQuery.city = positionCity
                        mViewModel.createAdvancedOrder(itemData, total.toString(), "App商城支付")
                    }

                }
            }
        }
    }

    override fun notEnough() {
        // Lawyers only get a toast; other users get the not-enough-points dialog.
        if (UserInfoStore.isLawyer()){
            showToast("您的律币不足")
        }else{
            notEnoughJiFengDialog.show(parentFragmentManager , "NotEnoughJiFengDialog")
        }

    }

}
