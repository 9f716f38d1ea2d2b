/*
 * Shows one invited case in a popup, lets the user review or edit it, and submits, rejects or pays
 * for it through a shared TenderViewModel. setMessage starts loading; the invite observer copies
 * the result into mViewModel.case and fills the views. Every later step reads or changes that same
 * case object. Submitting either updates the tender directly or runs a chain of view-model calls
 * (AddConsult, then addZCaseNum, then uptInviteTender and possibly addZCase), each started by the
 * observer of the previous result. mReject records which action is running, so the
 * uptInviteSuccess observer knows which bus events to post. The context must be a LifecycleOwner,
 * because every observer and the EventBus cleanup are tied to its lifecycle.
 */
package com.hyphenate.easeui.jveaseui.popwindow

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.hyphenate.easeui.R
import com.hyphenate.easeui.bean.ShowBiddingDetai2lEvent
import com.hyphenate.easeui.jveaseui.AppointedLawyerActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.Case
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.viewmodel.TenderViewModel
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.BasePopWindow
import com.melsaza.basecomponent.popwindow.SelectAreaPopwindow
import com.melsaza.basecomponent.popwindow.SelectCaseTypePopwindow
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.util.NumberFormatUtils
import com.melsaza.basecomponent.util.XLog
import com.pay.PayFactory
import com.pay.WXPay

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户端 @我要接该案件
 */
class WantTakeCasePopwindow(val context: Context,val business_card:LinearLayout) : BasePopWindow(context) {
    /**
     * Holds the case being edited. Field setters, click handlers and observers all write into
     * mViewModel.case, and every request built here reads from it.
     */
    internal val mViewModel = TenderViewModel()
    /**
     * Only flips the deal icon between selected and unselected on each click of the deal button.
     */
    private var isDeal: Boolean = false
    /**
     * Set just before uptInviteTender is called: 1 means reject, 2 means save with no appointed
     * lawyer, 3 means a deposit is still due, 4 means there is no deposit. The uptInviteSuccess
     * observer reads it to choose which events to post.
     */
    private var mReject: Int = 0
    /**
     * Text form of the loaded deposit. The invite observer overwrites it, and it is passed through
     * subZeroAndDot before display.
     */
    private var mDeposit = "无"
    /**
     * All of these views are bound in init before observe() runs, so observers and click handlers
     * can use them without an uninitialised-property error.
     */
    private lateinit var min_price: TextView
    private lateinit var price_in_mind: LinearLayout
    private lateinit var yuan: TextView
    private lateinit var edit_company: EditText
    private lateinit var popu_company: LinearLayout
    private lateinit var pay_earnest: LinearLayout
    private lateinit var pay_hint: TextView
    private lateinit var appointed_lawyer: LinearLayout
    private lateinit var appointed_lawyer_name: TextView
    private lateinit var appointed_lawyer_img: ImageView
    private lateinit var type_edit: LinearLayout
    private lateinit var type_img: ImageView
    private lateinit var bids_edit: LinearLayout
    private lateinit var bids_type: TextView
    private lateinit var tvExpectedLawyer: TextView
    private lateinit var tvServiceLawyer: TextView
    private lateinit var tvPointLawyer: TextView
    private lateinit var deposit_money: TextView
    private lateinit var bid_deposit: EditText
    private lateinit var bids_type_image: ImageView
    private lateinit var deposit_linear: LinearLayout
    private lateinit var city_img: ImageView
    private lateinit var city_edit: LinearLayout
    private lateinit var pay_way: LinearLayout
    private lateinit var entrust_state: TextView
    private lateinit var pay_wechat: ImageButton
    private lateinit var deal: ImageButton
    private lateinit var deal_text: TextView
    private lateinit var button_bidis: Button
    private lateinit var name: TextView
    private lateinit var tvPartPeople: TextView
    private lateinit var tvApplication: TextView
    private lateinit var time: TextView
    private lateinit var type: TextView
    internal lateinit var city: TextView
    private lateinit var bid_price: EditText
    private lateinit var summarize: EditText
    private lateinit var kf: LinearLayout
    /**
     * One selector serves two lists: the two service kinds built in onClick (ids -1 and -2) and
     * the consult types from orderTypes. Its listener in init tells them apart by id.
     */
    private val mSelectType by lazy {
        SelectCaseTypePopwindow(
            context,
            "请选择案件类型"
        )
    }
    /**
     * Two-level picker with a province tab and a city tab. Its selectDismiss reads list[0] and
     * list[1], which relies on these two starting entries.
     */
    private val mAreaPopwindow by lazy {
        SelectAreaPopwindow(
            context,
            mutableListOf(AreaBean("", 0, 1, "省份",
                "", true), AreaBean("", 1, 2, "城市", "", true)),
            object : SelectAreaPopwindow.OnCityPopClickListener {
                // A chosen area loads its cities into areaCity, which refreshes the list in place.
                // A null selection reloads the top level through getArea, whose observer sets the
                // list and shows the window again.
                override fun onAreaSelected(areaBean: AreaBean?) {
                    areaBean?.let {
                        mViewModel.getAreaCity(it)
                    }?:let {
                        mViewModel.getArea()
                    }
                }

                override fun selectDismiss(list: MutableList<AreaBean>) {
                    // The province and city are written into the case before the empty check, so a
                    // dismiss with nothing chosen still replaces them with the empty names.
                    mViewModel.case.province = list[0].name
                    mViewModel.case.city = list[1].name
                    // The label changes only when at least one part is non-empty; for example,
                    // province "A" and city "B" show "AB".
                    if (TextUtils.isEmpty(mViewModel.case.province) && TextUtils.isEmpty(mViewModel.case.city)){
                        return
                    }else{
                        city.text = mViewModel.case.province+mViewModel.case.city
                    }
                }

                override fun selectedArea(list: MutableList<AreaBean>) {
                }
            })
    }

    /**
     * Order matters here. Views are bound first, then listeners are attached, and only then does
     * observe() run, because its callbacks write into these views.
     */
    init {
        min_price = findView(R.id.min_price)
        price_in_mind = findView(R.id.price_in_mind)
        yuan = findView(R.id.yuan)
        edit_company = findView(R.id.edit_company)
        popu_company = findView(R.id.popu_company)
        pay_earnest = findView(R.id.pay_earnest)
        pay_hint = findView(R.id.pay_hint)
        appointed_lawyer = findView(R.id.appointed_lawyer)
        appointed_lawyer.setOnClickListener(this)
        appointed_lawyer_name = findView(R.id.appointed_lawyer_name)
        appointed_lawyer_img = findView(R.id.appointed_lawyer_img)
        type_edit = findView(R.id.type_edit)
        type_img = findView(R.id.type_img)
        bids_edit = findView(R.id.bids_edit)
        bids_edit.setOnClickListener(this)
        // setOnClickListener makes a view clickable again, so clickable is turned off afterwards.
        // These rows stay inactive until the invite observer enables them for a professor on a
        // vstatus 0 case.
        bids_edit.setClickable(false)
        bids_type = findView(R.id.bids_type)
        tvExpectedLawyer = findView(R.id.tvExpectedLawyer)
        tvServiceLawyer = findView(R.id.tvServiceLawyer)
        tvPointLawyer = findView(R.id.tvPointLawyer)
        deposit_money = findView(R.id.deposit_money)
        bid_deposit = findView(R.id.bid_deposit)
        bid_deposit.requestFocus()
        bids_type_image = findView(R.id.bids_type_image)
        deposit_linear = findView(R.id.deposit_linear)
        city_img = findView(R.id.city_img)
        type_edit.setOnClickListener(this)
        type_edit.setClickable(false)
        city_edit = findView(R.id.city_edit)
        city_edit.setOnClickListener(this)
        city_edit.setClickable(false)
        pay_way = findView(R.id.pay_way)
        entrust_state = findView(R.id.entrust_state)
        pay_wechat = findView(R.id.pay_wechat)
        deal = findView(R.id.deal)
        deal.setOnClickListener(this)
        deal_text = findView(R.id.deal_text)
        button_bidis = findView(R.id.button_bidis)
        (findView(R.id.button_pay) as Button).setOnClickListener(this)
        name = findView(R.id.name)
        tvPartPeople = findView(R.id.tvPartPeople)
        tvApplication = findView(R.id.tvApplication)
        time = findView(R.id.time)
        type = findView(R.id.type)
        city = findView(R.id.city)
        bid_price = findView(R.id.bid_price)
        summarize = findView(R.id.summarize)
        summarize.requestFocus()
        // Every change, including programmatic text set by the invite and event handlers, is
        // copied into case.question, so the submitted question always matches the field.
        summarize.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mViewModel.case.question = s.toString()
            }
        })
        (findView(R.id.turn) as TextView).setOnClickListener(this)
        button_bidis.setOnClickListener(this)
        kf = findView(R.id.kf)
        (findView(R.id.close_popWindow) as TextView).setOnClickListener(this)
        observe()
        (context as LifecycleOwner).lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY && EventBus.getDefault().isRegistered(this@WantTakeCasePopwindow)) {
                    EventBus.getDefault().unregister(this@WantTakeCasePopwindow)
                }
            }
        })
        // Id -1 is "案件委托" (service type "0"): it shows the type row, hides the company row and
        // clears the company name. Id -2 is "法律顾问" (service type "1"): it shows the company row
        // and clears the question type and its id. Any other id is a real consult type, and its
        // name and id become the question type.
        mSelectType.setOnSelectListener { name, id ->
            when (id) {
                -1 -> {
                    mViewModel.case.companyname = ""
                    popu_company.visibility = View.GONE
                    type_edit.visibility = View.VISIBLE
                    mViewModel.case.servicetype = "0"
                    bids_type.text = name
                }
                -2 -> {
                    popu_company.visibility = View.VISIBLE
                    type_edit.visibility = View.GONE
                    mViewModel.case.servicetype = "1"
                    mViewModel.case.questiontype = ""
                    mViewModel.case.zconsultypeid = ""
                    bids_type.text = name
                }
                else -> {
                    mViewModel.case.companyname = ""
                    mViewModel.case.questiontype = name
                    mViewModel.case.zconsultypeid = id.toString()
                    mViewModel.case.questiontype = name
                    type.text = name
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Registration happens only when the instance is not already registered, so calling
        // initView again does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Fills the visible fields from the event's parameter map. A servicetype of "0" shows case
     * commission, and any other value, including a missing one, shows legal counsel. Setting
     * summarize also updates case.question through its text watcher; the other fields here change
     * only the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onBiddingDetailMainThread(event: ShowBiddingDetai2lEvent) {
        XLog.i("fyldragonfyl", "ShowBiddingDetailEvent=====" + event.toJson.getParams())
        tvPartPeople.text = "当事人"
        name.text = event.toJson.getParams()["name"]
        tvApplication.text = "申请时间"
        if (event.toJson.getParams()["servicetype"] == "0"){
            bids_type.text = "案件委托"
        }else{
            bids_type.text = "法律顾问"
        }
        type.text = event.toJson.getParams()["questiontype"]
        city.text = event.toJson.getParams()["province"] + event.toJson.getParams()["city"] + event.toJson.getParams()["area"]
        bid_price.text = Editable.Factory.getInstance().newEditable(event.toJson.getParams()["price"])
        summarize.text = Editable.Factory.getInstance().newEditable(event.toJson.getParams()["question"])
        tvServiceLawyer.text = event.toJson.getParams()["lawyername"]
        tvPointLawyer.text = "指定律师"
    }

    /**
     * @param timeStamp 传进来的是毫秒
     */
    fun conversionTime(timeStamp: Long): String {
        // Creates a new formatter on each call, using the device's default time zone and locale. A
        // value of 0 gives "1970-01-01 00:00:00" only when the zone is UTC.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")//24小时制
        val date = Date(timeStamp)//timeStamp是毫秒值
        return format.format(date)
    }

    fun observe() {
        // Marks the payment order as activity-based, hands it to the WeChat pay way, and closes
        // the popup.
        mViewModel.payPtBean.observe(context as LifecycleOwner) {
            val payWay = PayFactory.getPayWay(WXPay::class.java)
            it.payType = LibraryComponent.PayType.ACTIVITY
            payWay.goPay(context, it)
            dismiss()
        }
        // A null value is ignored. Code 1 posts the reject row and code 2 posts the saved row.
        // Code 3 posts both the approved-lawyer details and the group lawsuit message. Any other
        // code, including 4, posts nothing. Every non-null result closes the popup.
        mViewModel.uptInviteSuccess.observe(context as LifecycleOwner) {
            if (it == null) return@observe
            if (mReject == 1) {//拒绝
                LiveEventBus.get(
                    "bidding_tender_Reject_row",
                    Map::class.java
                ).post(getMap(mViewModel.case))
            } else if (mReject == 2) {//保存
                LiveEventBus.get(
                    "bidding_tender_pay_row",
                    Map::class.java
                ).post(getMap(mViewModel.case))
            } else if (mReject == 3) {//支付定金
                LiveEventBus.get("ApprovedAndZDLawyer", Map::class.java)
                    .post(
                        mapOf(
                            "consultserviceid" to mViewModel.case.id.toString(),
                            "lawyerName" to appointed_lawyer_name.text, "groupid" to mViewModel.case.groupid,
                            "lawyerhxid" to mViewModel.case.lawermobile, "lawyerid" to mViewModel.case.lawerid
                        )
                    )
                LiveEventBus.get("group_lawsuit_message", Map::class.java)
                    .post(getMap(mViewModel.case))
            }
            dismiss()
        }

        // Loads a fetched invite into the shared case and the views. A heart price of 0.0 shows
        // "无", while 1500.0 shows "1500.0元" because the Double's own toString is used.
        mViewModel.invite.observe(context as LifecycleOwner) {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val minPrice = it.heartprice
            min_price.text = if (minPrice == 0.0) "无" else it.heartprice
                .toString() + "元"
            mViewModel.case.id = it.id
            mViewModel.case.heartprice = minPrice
            mViewModel.case.hxuserid = it.hxuserid
            mViewModel.case.createtime = it.createtime.toString()
            mViewModel.case.questiontype = it.questiontype
            mViewModel.case.province = it.province
            mViewModel.case.zconsultypeid = it.zconsultypeid.toString()
            mViewModel.case.price = it.price.toString()
            mViewModel.case.kefu_phone = it.kefu_phone
            mViewModel.case.vstatus = it.vstatus
            mViewModel.case.city = it.city
            mViewModel.case.lawyername = it.lawyername
            mViewModel.case.expectprovince = it.expectprovince
            mViewModel.case.expectcity = it.expectcity
            mViewModel.case.question = it.question
            mViewModel.case.zcustomerid = it.zcustomerid
            mViewModel.case.name = it.name
            mViewModel.case.servicetype= it.servicetype
            val deposit = it.deposit
            mViewModel.case.deposit = deposit
            mViewModel.case.kename = it.kename //客服名称
            // Stores the date alone in datatime; the time field below shows the full date and time
            // through conversionTime.
            mViewModel.case.datatime = sdf.format(Date(it.createtime))
            mViewModel.case.companyname = if (TextUtils.isEmpty(it.companyname)) "" else it.companyname
            var deal_text = ""
            // Non-professors never see the minimum price row, and a vstatus of 0 hides it for
            // everyone.
            if (!UserInfoStore.isProfessor()) {
                price_in_mind.visibility = View.GONE
            }
            // Chooses the status label. Only a professor on status 0 gets the edit controls turned
            // on. Status 5 locks the editable rows for every user and shows the payment sections
            // to non-professors. Status codes outside 0 to 8 leave the label empty.
            when (it.vstatus) {
                0 -> {
                    price_in_mind.visibility = View.GONE
                    if (UserInfoStore.isProfessor()) {
                        pay_hint.text = ""
                        type_img.visibility = View.VISIBLE
                        city_img.visibility = View.VISIBLE
                        appointed_lawyer.visibility = View.VISIBLE
                        bids_type_image.visibility = View.VISIBLE
                        kf.visibility = View.VISIBLE
                        appointed_lawyer_img.visibility = View.VISIBLE
                        bids_edit.isClickable = true
                        type_edit.isClickable = true
                        city_edit.isClickable = true
                        deposit_linear.isEnabled = true
                        edit_company.isEnabled = true
                        bid_price.isEnabled = true
                        summarize.isEnabled = true
                        bid_deposit.isEnabled = true
                    } else {
                        deposit_linear.visibility = View.GONE
                    }
                    deal_text = "待审核"
                }
                1 -> deal_text = "竞标中"
                2 -> deal_text = "已结束"
                3 -> deal_text = "拒绝"
                4 -> {
                    entrust_state.setTextColor(context.getColor(R.color.red_fe0))
                    deal_text = "被驳回"
                }
                5 -> {
                    entrust_state.setTextColor(context.getColor(R.color.red_fe0))
                    type_img.visibility = View.GONE
                    city_img.visibility = View.GONE
                    kf.visibility = View.GONE
                    type_edit.isClickable = false
                    city_edit.isClickable = false
                    city_edit.isClickable = false
                    bid_price.isEnabled = false
                    bids_edit.isClickable = false
                    summarize.isEnabled = false
                    if (!UserInfoStore.isProfessor()) {
                        pay_hint.visibility = View.VISIBLE
                        pay_earnest.visibility = View.VISIBLE
                        pay_way.visibility = View.VISIBLE
                    }
                    deal_text = "审核通过，待付款"
                }
                6 -> deal_text = "客户已确认委托"
                7 -> deal_text = "已支付定金，待公示"
                8 -> deal_text = "客服指定律师确认委托"
            }
            // Depends on how NumberFormatUtils trims trailing zeros, for example showing a deposit
            // of 200.0 without its ".0".
            mDeposit = deposit.toString()
            deposit_money.text = NumberFormatUtils.subZeroAndDot(mDeposit)
            // The service type decides which row is shown: "1" shows the company row, and any
            // other value shows the question type row. This replaces whatever the selector set
            // earlier.
            if (it.servicetype.equals("1")){
                bids_type.text = "法律顾问"
                type_edit.visibility = View.GONE
                popu_company.visibility = View.VISIBLE
            }else{
                type_edit.visibility = View.VISIBLE
                popu_company.visibility = View.GONE
                bids_type.text = "案件委托"
            }
            // A zero deposit shows "无" in the field and hides the currency label. At submit, "无"
            // is read back as 0.0.
            yuan.visibility = if (deposit == 0.0) View.GONE else View.VISIBLE
            bid_deposit.text =
                    if (deposit == 0.0) Editable.Factory.getInstance().newEditable("无") else Editable.Factory.getInstance()
                        .newEditable(NumberFormatUtils.subZeroAndDot(mDeposit))
            name.text = it.name
            edit_company.text = Editable.Factory.getInstance().newEditable(if (!TextUtils.isEmpty(it.companyname)) it.companyname else "")
            time.text = conversionTime(it.createtime)
            entrust_state.text = deal_text
            type.text =
                if (TextUtils.isEmpty(it.questiontype)) "无" else it.questiontype
            city.text = it.province + it.city
            tvServiceLawyer.text = it.lawyername
            tvExpectedLawyer.text = it.expectprovince + it.expectcity
            bid_price.text = Editable.Factory.getInstance()
                .newEditable(NumberFormatUtils.subZeroAndDot(it.price.toString()))
            summarize.text = Editable.Factory.getInstance().newEditable(it.question)
        }
        // Empty results are ignored. Otherwise the area list is replaced and the picker opens at
        // the bottom of business_card, so tapping city_edit leads here.
        mViewModel.areas.observe(context as LifecycleOwner) {
            if (it.isNullOrEmpty())
                return@observe
            mAreaPopwindow.setNewList(it)
            mAreaPopwindow.showAtLocation(business_card, Gravity.BOTTOM)
        }
        // City results only refresh the open picker's list; they do not show it again.
        mViewModel.areaCity.observe(context as LifecycleOwner) {
            if (it.isNullOrEmpty())
                return@observe
            mAreaPopwindow.setNewList(it)
        }
        mViewModel.orderTypes.observe(context as LifecycleOwner) {
            if (it.isNullOrEmpty())
                return@observe
            mSelectType.binData(it)
            mSelectType.showAtLocation(business_card, Gravity.BOTTOM)
        }
        // A success value of 0 puts the button back to "确认" and shows the returned message. Any
        // other value posts the lawyer firm name and group id for confirmation, then closes the
        // popup.
        mViewModel.zCase.observe(context as LifecycleOwner) {
            val success = it["success"].asInt
            val asString = it["msg"].asString
            if (success == 0) {
                button_bidis.text = "确认"
                button_bidis.isClickable = true
                button_bidis.setBackgroundResource(R.drawable.share_button_bidis)
                context.showToast(asString)
            } else {
                LiveEventBus.get("UserZhaobiaoConfirmLawyer", Map::class.java)
                    .post(
                        mapOf(
                            "lawyername" to mViewModel.case.lvsuo,
                            "groupid" to mViewModel.case.groupid
                        )
                    )
                dismiss()
            }
        }
        // A null result, or one with an empty group_id, puts the submit button back. A usable
        // group id is stored on the case and starts addZCaseNum, the next step of the submit
        // chain.
        mViewModel.addSuccess.observe(context as LifecycleOwner) {
            if (it!=null){
                val asString = it["group_id"].asString
                if(TextUtils.isEmpty(asString)){
                    context.showToast("失败")
                    button_bidis.text = "确认"
                    button_bidis.isClickable = true
                    button_bidis.setBackgroundResource(R.drawable.share_button_bidis)
                    return@observe
                }else{
                    mViewModel.case.groupid = asString
                    mViewModel.addZCaseNum(mViewModel.case.id.toString(),mViewModel.case.lawerid)
                }
            }else{
                button_bidis.text = "确认"
                button_bidis.isClickable = true
                button_bidis.setBackgroundResource(R.drawable.share_button_bidis)
            }

        }
        // Fills the lawyer label and the case's firm, id and mobile from the map. The submit
        // handler later checks that label against "无" to choose which path to take.
        LiveEventBus.get("Appointed_lawyer", Map::class.java).observe(
            context as LifecycleOwner
        ) {
            appointed_lawyer_name.text = it["lawyerName"] as CharSequence?
            mViewModel.case.lvsuo = it["lawyerName"] as String?
            mViewModel.case.lawerid = it["lawerid"] as String?
            mViewModel.case.lawermobile = it["lawermobile"] as String?
        }
        // Deposit 0.0 sets code 4, updates the tender, adds legal-counsel data when service type
        // is "1", and calls addZCase. Any other deposit sets code 3 and only updates the tender. A
        // null result puts the button back.
        mViewModel.addZCaseNumSuccess.observe(context as LifecycleOwner) {
            if (it != null) {
                if (mViewModel.case.deposit == 0.0) {//待公示
                    mReject = 4
                    mViewModel.uptInviteTender()
                    if (mViewModel.case.servicetype.equals("1")){
                        mViewModel.addZLegalCounsel(mViewModel.case.id.toString())
                    }
                    mViewModel.addZCase()
                } else {//代付款
                    mReject = 3
                    mViewModel.uptInviteTender()
                }
            } else {
                button_bidis.text = "确认"
                button_bidis.isClickable = true
                button_bidis.setBackgroundResource(R.drawable.share_button_bidis)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_popupwindow_invitation
    }

    /**
     * Makes the popup as wide as the screen, read through DensityUtil.
     */
    override fun getWeight(): Int {
        return DensityUtil.getScreenWidth(mContext)
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Only starts the request; views and the case are filled later by the invite observer.
     */
    fun setMessage(id: Int) {
        mViewModel.getInviteTender(id)
    }

    fun setAppointLawyer(
        groupid: String,
        userIcon: String,
        lawermobile: String,
        lawyerid: String,
        name: String
    ) {
        // Writes only into the case and does not touch appointed_lawyer_name. If that label still
        // reads "无", submit uses the save path and these values are not used.
        mViewModel.case.groupid = groupid
        mViewModel.case.userIcon = userIcon
        mViewModel.case.lawermobile = lawermobile
        mViewModel.case.lawerid = lawyerid
        mViewModel.case.lvsuo = name
    }

    override fun onClick(v: View?) {
        // The base handler runs before the throttle check, so it sees every click.
        super.onClick(v)
        // Clicks for which isClickAllowed() returns false are dropped, including the close button.
        if (!BasePopWindow.isClickAllowed()) return
        when (v?.id) {
            R.id.close_popWindow -> dismiss()
            R.id.bids_edit -> {
                // These two entries use ids -1 and -2, which the selector listener in init
                // matches; empty names or other ids would fall into the consult-type branch.
                val asMutableList = listOf(ConsulTypeBean("", -1, 0, "", 0, 0, "案件委托", false),
                    ConsulTypeBean("", -2, 0, "", 0, 0, "法律顾问", false))
                mSelectType.binData(asMutableList)
                mSelectType.showAtLocation(business_card, Gravity.BOTTOM)
            }
            R.id.type_edit -> {
                // Legal counsel has no question type to choose, so the request for the type list
                // is skipped.
                if (bids_type.text.equals("法律顾问")){
                    context.showToast("法律顾问无需选择类型")
                    return
                }
                mViewModel.getAppCustomerConsulTypeList()
            }
            R.id.city_edit -> {
                mViewModel.getArea()
            }
            R.id.appointed_lawyer -> {
                ActivityHelper.start(
                    AppointedLawyerActivity::class.java,
                    mapOf<String, Any?>("name" to mViewModel.case.name)
                )
            }
            R.id.button_bidis -> {
                // Service type "1" needs a company name. The check reads the field text, not the
                // stored case value.
                if (mViewModel.case.servicetype.equals("1") && TextUtils.isEmpty(edit_company.text.toString())){//法律顾问,公司名不可为空
                    context.showToast("公司名不可为空")
                    return
                }
                // The company name and price are saved before the deposit is parsed, so a bad
                // deposit leaves them changed even though nothing is submitted.
                mViewModel.case.companyname = if (TextUtils.isEmpty(edit_company.text.toString())) "" else edit_company.text.toString()
                mViewModel.case.price = bid_price.text.toString()
                // An empty field or "无" becomes 0.0, and "300" becomes 300.0. Text that is not a
                // number, such as "abc", shows a toast and stops before any request.
                mViewModel.case.deposit =
                    if (TextUtils.isEmpty(bid_deposit.text.toString()) || bid_deposit.text.toString().equals("无")) 0.0 else bid_deposit.text.toString().replace("无", "").toDoubleOrNull() ?: run {
                        context.showToast("定金格式不正确")
                        return
                    }
                // A deposit of 0.0 sets the case to bidding (1); any other amount sets it to
                // approved and waiting for payment (5).
                if (mViewModel.case.deposit==0.0){
                    mViewModel.case.vstatus = 1 //竞标中
                }else{
                    mViewModel.case.vstatus = 5 ///审核通过待付款
                }
                // With no lawyer chosen, the tender is saved straight away with code 2. Otherwise
                // AddConsult starts the group, case-number and update chain that the observers
                // above continue.
                if (TextUtils.equals(appointed_lawyer_name.text,"无")) {//无指定律师
                    mReject = 2
                    mViewModel.uptInviteTender()
                } else {
                    mViewModel.AddConsult(
                        mViewModel.case.city, mViewModel.case.province, "", "",
                        mViewModel.case.name, mViewModel.case.lawerid, mViewModel.case.lawermobile,
                        mViewModel.case.zcustomerid, mViewModel.case.hxuserid,mViewModel.case.servicetype, mViewModel.case.companyname,
                        appointed_lawyer_name.text.toString(), mViewModel.case.id.toString()
                    )
                }
                // This is posted as soon as the request starts, before any result arrives. The
                // button is then locked, and only the failure branches of the observers unlock it.
                LiveEventBus.get("Bidding_information", Map::class.java)
                    .post(getMap(mViewModel.case))
                button_bidis.text = "提交中..."
                button_bidis.isClickable = false
                button_bidis.setBackgroundColor(Color.parseColor("#ececec"))
            }
            R.id.button_pay -> {
                // Tells tenderDeposit whether a group id already exists; the resulting payment
                // order comes back through payPtBean.
                mViewModel.tenderDeposit(TextUtils.isEmpty(mViewModel.case.groupid))
            }
            R.id.turn -> {
                // Code 1 with vstatus 4 makes the uptInviteSuccess observer post the reject row.
                mReject = 1
                mViewModel.case.vstatus = 4
                mViewModel.uptInviteTender()
            }
            R.id.deal -> {
                if (!isDeal) {
                    isDeal = true
                    deal.setBackgroundResource(R.drawable.icon_select)
                } else {
                    isDeal = false
                    deal.setBackgroundResource(R.drawable.icon_unselect)
                }
            }
            else -> {
            }
        }
    }

    private fun getMap(c: Case): Map<String, String?> {
        // With no user id, the map is empty and listeners get no case data. Otherwise numbers such
        // as id, heartprice, vstatus and deposit are converted to text, so every value is a String
        // or null.
        return if (UserInfoStore.getUserId() != null) {
            mapOf(
                "groupid" to c.groupid,
                "companyname" to c.companyname,
                "id" to c.id.toString(),
                "heartprice" to c.heartprice.toString(),
                "hxuserid" to c.hxuserid,
                "createtime" to c.createtime,
                "questiontype" to c.questiontype,
                "province" to c.province,
                "zconsultypeid" to c.zconsultypeid, "price" to c.price,
                "kefu_phone" to c.kefu_phone, "vstatus" to c.vstatus.toString(),
                "city" to c.city,
                "question" to c.question, "zcustomerid" to c.zcustomerid,
                "name" to c.name, "deposit" to c.deposit.toString(),"servicetype" to c.servicetype,
                "vstatus" to c.vstatus.toString()
            )
        } else {
            emptyMap()
        }
    }
}
