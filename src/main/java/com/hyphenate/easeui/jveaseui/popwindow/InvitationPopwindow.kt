/*
 * Shows a tender invitation in a popup, lets the user edit it and then confirm or reject it, and
 * sends the outcome to the view model and to the event bus. setMessage asks the view model for the
 * invitation. The invite observer copies it into the shared Case from mViewModel.getCase() and
 * fills the form, unlocking or locking controls by vstatus and by whether the user is a professor.
 * Clicks write form values back into that same Case and start view-model requests. The observers
 * registered in observe() react to each result: they chain the next request, post LiveEventBus
 * events chosen by mReject, restore the confirm button on failure, or dismiss the popup.
 */
package com.hyphenate.easeui.jveaseui.popwindow

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.hyphenate.easeui.R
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
import com.pay.Pay
import com.pay.PayFactory
import com.pay.WXPay

import java.text.SimpleDateFormat
import java.util.Date

/**
 * observe() casts context to LifecycleOwner, so context must be one or construction throws.
 * business_card is the anchor passed to showAtLocation with Gravity.BOTTOM for the case-type and
 * area popups.
 */
class InvitationPopwindow(val context: Context, val business_card: LinearLayout) :
    BasePopWindow(context) {
    /**
     * Every observer and click below reads and mutates the Case returned by getCase(), so a value
     * written by one handler is what later handlers read and send.
     */
    internal val mViewModel = TenderViewModel()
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
    /**
     * Flipped only by deal clicks, where it picks the selected or unselected icon.
     */
    private var isDeal = false
    private lateinit var deal_text: TextView
    private lateinit var button_bidis: Button
    private lateinit var name: TextView
    private lateinit var time: TextView
    private lateinit var type: TextView
    internal lateinit var city: TextView
    private lateinit var bid_price: EditText
    private lateinit var summarize: EditText
    private lateinit var kf:LinearLayout
    /**
     * Holds the deposit as Double text, so 200.0 becomes "200.0", before subZeroAndDot formats it
     * for display. It starts at the "无" placeholder.
     */
    private var mDeposit = "无"
    // Selects which event is posted once the tender update succeeds
    private var mReject = 0

    /**
     * A single lazily built popup serves both the fixed two-entry service-type list and the
     * fetched consult types. The one listener set in init tells them apart by the number it
     * receives.
     */
    private val mSelectType: SelectCaseTypePopwindow
            by lazy {
                SelectCaseTypePopwindow(context, "请选择案件类型")
            }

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
        // setOnClickListener makes a view clickable, so isClickable = false must come after it.
        // This row stays inert until the invite observer unlocks it for vstatus 0 and a professor
        // user.
        bids_edit.isClickable = false
        bids_type = findView(R.id.bids_type)
        tvExpectedLawyer = findView(R.id.tvExpectedLawyer)
        tvServiceLawyer = findView(R.id.tvServiceLawyer)
        deposit_money = findView(R.id.deposit_money)
        bid_deposit = findView(R.id.bid_deposit)
        bid_deposit.requestFocus()
        bids_type_image = findView(R.id.bids_type_image)
        deposit_linear = findView(R.id.deposit_linear)
        city_img = findView(R.id.city_img)
        type_edit.setOnClickListener(this)
        // Disabled after its listener is set, for the same reason as bids_edit.
        type_edit.isClickable = false
        city_edit = findView(R.id.city_edit)
        city_edit.setOnClickListener(this)
        // Disabled after its listener is set; unlocked together with the other rows by the invite
        // observer.
        city_edit.isClickable = false
        pay_way = findView(R.id.pay_way)
        entrust_state = findView(R.id.entrust_state)
        pay_wechat = findView(R.id.pay_wechat)
        deal = findView(R.id.deal)
        deal.setOnClickListener(this)
        deal_text = findView(R.id.deal_text)
        button_bidis = findView(R.id.button_bidis)
        findView<Button>(R.id.button_pay)
            .setOnClickListener(this)
        name = findView(R.id.name)
        time = findView(R.id.time)
        type = findView(R.id.type)
        city = findView(R.id.city)
        bid_price = findView(R.id.bid_price)
        summarize = findView(R.id.summarize)
        summarize.requestFocus()
        summarize.addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Copies each edit of the summary into the Case's question. It also fires when the
                // invite observer sets summarize.text, which writes the loaded question back
                // unchanged.
                mViewModel.getCase().question = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {}
        })
        findView<TextView>(R.id.turn)
            .setOnClickListener(this)
        button_bidis.setOnClickListener(this)
        kf=findView(R.id.kf)
        findView<TextView>(R.id.close_popWindow)
            .setOnClickListener(this)
        // Registers fresh observer lambdas on every call, so calling observe() a second time would
        // duplicate every handler and every posted event.
        observe()
        // -1 and -2 are the values given to the two fixed entries built on the bids_edit click. -2
        // (legal counsel) sets servicetype "1", shows the company row and clears the consult type.
        // -1 sets servicetype "0", clears the company name and shows the type row. Any other
        // number is taken as a consult type id and written into zconsultypeid and the type label.
        mSelectType.setOnSelectListener { questiontype, i ->
            when (i) {
                -2 -> {
                    popu_company.visibility = View.VISIBLE
                    type_edit.visibility = View.GONE
                    mViewModel.getCase().servicetype = "1"
                    mViewModel.getCase().questiontype = ""
                    mViewModel.getCase().zconsultypeid = ""
                    bids_type.text = questiontype
                }
                -1 -> {
                    mViewModel.getCase().companyname = ""
                    popu_company.visibility = View.GONE
                    type_edit.visibility = View.VISIBLE
                    mViewModel.getCase().servicetype = "0"
                    bids_type.text = questiontype
                }
                else -> {
                    mViewModel.getCase().companyname = ""
                    mViewModel.getCase().questiontype = questiontype
                    mViewModel.getCase().zconsultypeid = i.toString()
                    mViewModel.getCase().questiontype = questiontype
                    type.text = questiontype
                }
            }
        }
    }

    override fun initView() {
        super.initView()
    }

    /**
     * Formats epoch milliseconds in the device's default time zone. For example, 0L in UTC gives
     * "1970-01-01 00:00:00".
     */
    fun conversionTime(timeStamp: Long): String {
        val date = Date(timeStamp)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

    /**
     * Each observer lives as long as the LifecycleOwner that context is cast to.
     */
    fun observe() {
        // Each emitted bean is marked with the ACTIVITY pay type and handed to the WXPay
        // implementation from PayFactory; the popup is then dismissed.
        mViewModel.payPtBean.observe(context as LifecycleOwner, Observer {
            val payWay: Pay = PayFactory.getPayWay(
                WXPay::class.java
            )
            it.payType=LibraryComponent.PayType.ACTIVITY
            payWay
                .goPay(context, it)
            dismiss()
        })
        // Null results are ignored. Otherwise mReject picks the event: 1 after a reject click, 2
        // after a confirm with no appointed lawyer, 3 for an appointed lawyer with a nonzero
        // deposit. 4 (zero deposit) and 0 post nothing. Every non-null result dismisses the popup.
        mViewModel.uptInviteSuccess.observe(context as LifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }
            when (mReject) {
                1 -> {
                    LiveEventBus.get(
                        "bidding_tender_Reject_row",
                        Map::class.java
                    )
                        .post(getMap(mViewModel.getCase()))
                }
                2 -> {
                    LiveEventBus.get(
                        "bidding_tender_pay_row",
                        Map::class.java
                    )
                        .post(getMap(mViewModel.getCase()))
                }
                // Sends the lawyer fields set by the Appointed_lawyer event or by
                // setAppointLawyer, plus the group id stored by the addSuccess observer, then a
                // second event carrying the full case map.
                3 -> {
                    LiveEventBus.get(
                        "ApprovedAndZDLawyer",
                        Map::class.java
                    )
                        .post(
                            mapOf(
                                "consultserviceid" to mViewModel.getCase().id.toString(), "lawyerName" to appointed_lawyer_name.text,
                                "groupid" to mViewModel.getCase().groupid,
                                "lawyerhxid" to mViewModel.getCase().lawermobile,
                                "lawyerid" to mViewModel.getCase().lawerid
                            )
                        )
                    LiveEventBus.get(
                        "group_lawsuit_message",
                        Map::class.java
                    )
                        .post(getMap(mViewModel.getCase()))
                }
            }
            dismiss()
        })
        // Copies almost every field of the loaded invitation into the shared Case, so later clicks
        // send these values unless the user edits them. createtime is kept both as raw millisecond
        // text and, in datatime, as "yyyy-MM-dd".
        mViewModel.invite.observe(context as LifecycleOwner, Observer {
            val format = SimpleDateFormat("yyyy-MM-dd")
            val price = it.heartprice
            // A heartprice of 0.0 shows "无". Any other value is shown as Double text plus 元, so
            // 1500.0 gives "1500.0元".
            min_price.text = if (price == 0.0) {
                "无"
            } else {
                "${it.heartprice}元"
            }
            mViewModel.getCase().id = it.id
            mViewModel.getCase().heartprice = it.heartprice
            mViewModel.getCase().hxuserid = it.hxuserid
            mViewModel.getCase().createtime = it.createtime.toString()
            mViewModel.getCase().questiontype = it.questiontype
            mViewModel.getCase().province = it.province
            mViewModel.getCase().zconsultypeid = it.zconsultypeid.toString()
            mViewModel.getCase().price = it.price.toString()
            mViewModel.getCase().kefu_phone = it.kefu_phone
            mViewModel.getCase().vstatus = it.vstatus
            mViewModel.getCase().city = it.city
            mViewModel.getCase().lawyername = it.lawyername
            mViewModel.getCase().expectprovince = it.expectprovince
            mViewModel.getCase().expectcity = it.expectcity
            mViewModel.getCase().question = it.question
            mViewModel.getCase().zcustomerid = it.zcustomerid
            mViewModel.getCase().name = it.name
            mViewModel.getCase().servicetype = it.servicetype
            mViewModel.getCase().deposit = it.deposit
            mViewModel.getCase().kename = it.kename
            mViewModel.getCase().datatime = format.format(Date(it.createtime))
            mViewModel.getCase().companyname = if (TextUtils.isEmpty(it.companyname)) "" else it.companyname
            // price_in_mind is shown only to professor users, and vstatus 0 hides it for everyone.
            if (!UserInfoStore.isProfessor()) {
                price_in_mind.visibility = View.GONE
            }
            // Picks the status label and applies side effects: only 0 and 5 change which controls
            // are usable, and 4 and 5 turn the label red. For status 0, a professor gets every
            // edit control unlocked, while other users lose the deposit row.
            val state = when (it.vstatus) {
                0 -> {
                    price_in_mind.visibility = View.GONE
                    if (UserInfoStore.isProfessor()) {
                        pay_hint.text = ""
                        type_img.visibility = View.VISIBLE
                        city_img.visibility = View.VISIBLE
                        appointed_lawyer.visibility = View.VISIBLE
                        bids_type_image.visibility = View.VISIBLE
                        kf.visibility=View.VISIBLE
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
                    "待审核"
                }
                1 -> "竞标中"
                2 -> "已结束"
                3 -> "拒绝"
                4 -> {
                    entrust_state.setTextColor(context.getColor(R.color.red_fe0))
                    "被驳回"
                }
                // Status 5 locks editing. For non-professor users it also reveals the payment
                // hint, the deposit-payment section and the pay-way row.
                5 -> {
                    entrust_state.setTextColor(context.getColor(R.color.red_fe0))
                    type_img.visibility = View.GONE
                    city_img.visibility = View.GONE
                    kf.visibility=View.GONE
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
                    "审核通过，待付款"
                }
                6 -> "客户已确认委托"
                7 -> "已支付定金，待公示"
                8 -> "客服指定律师确认委托"
                else -> ""
            }
            // Stored as text so that both the deposit label and the deposit field can format it
            // with subZeroAndDot.
            mDeposit = it.deposit.toString()
            deposit_money.text = NumberFormatUtils.subZeroAndDot(mDeposit)
            // servicetype "1" is shown as legal counsel with the company row. Any other value is
            // shown as case entrustment with the type row.
            if (it.servicetype.equals("1")) {
                bids_type.text = "法律顾问"
                type_edit.visibility = View.GONE
                popu_company.visibility = View.VISIBLE
            } else {
                type_edit.visibility = View.VISIBLE
                popu_company.visibility = View.GONE
                bids_type.text = "案件委托"
            }
            yuan.visibility = if (it.deposit == 0.0) View.GONE else View.VISIBLE
            // A deposit of 0.0 shows the "无" placeholder, which the confirm click reads back as
            // 0.0, so a zero deposit survives an unedited confirm.
            bid_deposit.text = if (it.deposit == 0.0) {
                Editable.Factory.getInstance().newEditable("无")
            } else {
                Editable.Factory.getInstance().newEditable(NumberFormatUtils.subZeroAndDot(mDeposit))
            }
            name.text = it.name
            edit_company.text = Editable.Factory.getInstance().newEditable(
                if(TextUtils.isEmpty(it.companyname)) "" else it.companyname)

            time.text = conversionTime(it.createtime)
            entrust_state.text = state
            type.text = if (TextUtils.isEmpty(it.questiontype)) {
                "无"
            } else {
                it.questiontype
            }
            city.text = "${it.province}${it.city}"
            tvServiceLawyer.text = it.lawyername
            tvExpectedLawyer.text = "${it.expectprovince}${it.expectcity}"
            bid_price.text =
                Editable.Factory.getInstance().newEditable(NumberFormatUtils.subZeroAndDot(it.price.toString()))
            summarize.text = Editable.Factory.getInstance().newEditable(it.question)
        })
        // A non-empty list is loaded into the area popup and the popup is shown. A null or empty
        // list leaves everything unchanged.
        mViewModel.areas.observe(context as LifecycleOwner, Observer {
            if (it == null || it.isEmpty()) return@Observer
            mAreaPopwindow.setNewList(it)
            mAreaPopwindow.showAtLocation(
                business_card,
                Gravity.BOTTOM
            )
        })
        // Only replaces the list in the already-created area popup; the popup is not shown again.
        mViewModel.areaCity.observe(context as LifecycleOwner, Observer {
            if (it == null || it.isEmpty()) return@Observer
            mAreaPopwindow.setNewList(it)
        })
        // Fetched consult types go into the same mSelectType popup. Their picks reach the
        // listener's else branch unless they carry -1 or -2.
        mViewModel.orderTypes.observe(context as LifecycleOwner, Observer {
            if (it == null || it.isEmpty()) return@Observer
            mSelectType.binData(it)
            mSelectType.showAtLocation(
                business_card,
                Gravity.BOTTOM
            )
        })
        // Both "success" and "msg" must be present, because the Gson accessors are called on them
        // directly. success 0 restores the confirm button and shows msg. Any other value posts the
        // lawyer name (lvsuo) and group id, then dismisses.
        mViewModel.zCase.observe(context as LifecycleOwner, Observer {
            val result = it.get("success").asInt
            val res = it.get("msg").asString
            if (result == 0) {
                button_bidis.text = "确认"
                button_bidis.isClickable = true
                button_bidis.setBackgroundResource(R.drawable.share_button_bidis)
                showToast(context, res)
            } else {
                LiveEventBus.get(
                    "UserZhaobiaoConfirmLawyer",
                    Map::class.java
                ).post(mapOf("lawyername" to mViewModel.getCase().lvsuo,"groupid" to mViewModel.getCase().groupid))
                dismiss()
            }
        })
        // A non-empty group_id, which must be present as a key, is stored on the Case before
        // addZCaseNum is called with the case id and lawyer id. An empty id or a null result
        // restores the confirm button so the user can retry.
        mViewModel.addSuccess.observe(context as LifecycleOwner, Observer {
            if (it != null) {
                val group_id = it.get("group_id").asString
                if (!TextUtils.isEmpty(group_id)) {
                    mViewModel.getCase().groupid = group_id
                    mViewModel.addZCaseNum(mViewModel.getCase().id.toString(), mViewModel.getCase().lawerid)
                } else {
                    showToast(context, "失败")
                    button_bidis.text = "确认"
                    button_bidis.isClickable = true
                    button_bidis.setBackgroundResource(R.drawable.share_button_bidis)
                }
            } else {
                button_bidis.text = "确认"
                button_bidis.isClickable = true
                button_bidis.setBackgroundResource(R.drawable.share_button_bidis)
            }
        })
        // Map values must be strings or absent, since the as casts throw on any other type.
        // Setting the label to a name other than "无" makes the next confirm click take the
        // AddConsult branch.
        LiveEventBus.get(
            "Appointed_lawyer",
            Map::class.java
        ).observe(context as LifecycleOwner, Observer {
            appointed_lawyer_name.text = it["lawyerName"] as CharSequence?
            mViewModel.getCase().lvsuo = it["lawyerName"] as String?
            mViewModel.getCase().lawerid = it["lawerid"] as String?
            mViewModel.getCase().lawermobile = it["lawermobile"] as String?
        })
        // A zero deposit sets mReject to 4, so the update posts no event. It then calls
        // addZLegalCounsel for servicetype "1" and calls addZCase. A nonzero deposit sets mReject
        // to 3 and only updates. A null result restores the confirm button.
        mViewModel.addZCaseNumSuccess.observe(context as LifecycleOwner, Observer {
            if (it != null) {
                if (mViewModel.getCase().deposit == 0.0) {
                    mReject=4
                    mViewModel.uptInviteTender()
                    if (mViewModel.getCase().servicetype.equals("1")) {
                        mViewModel.addZLegalCounsel(mViewModel.getCase().id.toString())
                    }
                    mViewModel.addZCase()
                } else {
                    mReject=3
                    mViewModel.uptInviteTender()
                }
            } else {
                button_bidis.text = "确认"
                button_bidis.isClickable = true
                button_bidis.setBackgroundResource(R.drawable.share_button_bidis)
            }
        })
    }

    override fun getLayoutId() = R.layout.layout_popupwindow_invitation

    /**
     * Height wraps the content.
     */
    override fun getHeight() = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * Width is the full screen width.
     */
    override fun getWeight() = DensityUtil.getScreenWidth(mContext)

    /**
     * Call after construction to load the invitation; the invite observer then fills the form.
     */
    fun setMessage(message_id: Int) {
        mViewModel.getInviteTender(message_id)
    }

    /**
     * Only writes lawyer and group fields on the Case. It leaves appointed_lawyer_name untouched,
     * so which branch the confirm click takes still depends on that label.
     */
    fun setAppointLawyer(
        groupid: String,
        userIcon: String,
        lawermobile: String,
        lawyerid: String,
        name: String
    ) {
        mViewModel.getCase().groupid = groupid
        mViewModel.getCase().userIcon = userIcon
        mViewModel.getCase().lawermobile = lawermobile
        mViewModel.getCase().lawerid = lawyerid
        mViewModel.getCase().lvsuo = name
    }

    /**
     * Base handling runs first, and every case below is skipped when isClickAllowed() returns
     * false.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (!isClickAllowed()) return
        when (v?.id) {
            R.id.close_popWindow -> {
                dismiss()
            }
            // Reject: vstatus 4 with mReject 1 makes the success observer post the reject event.
            R.id.turn -> {
                mReject =1
                mViewModel.getCase().vstatus = 4
                mViewModel.uptInviteTender()
            }
            // For servicetype "1", an empty company name stops the click before anything is
            // written.
            R.id.button_bidis -> {
                if (mViewModel.getCase().servicetype.equals("1")) {
                    if (TextUtils.isEmpty(edit_company.text.toString())) {
                        showToast(context, "公司名不可为空")
                        return
                    }
                }
                // Company name and price are written before the deposit is parsed. A bad deposit
                // therefore returns with these two already changed, while the button stays
                // enabled.
                mViewModel.getCase().companyname =if (TextUtils.isEmpty(edit_company.text.toString())) "" else edit_company.text.toString()
                mViewModel.getCase().price = bid_price.text.toString()
                // An empty field or the "无" placeholder, which is shown for a 0.0 deposit, both
                // mean no deposit. Any other text, with the placeholder dropped, must parse as a Double.
                mViewModel.getCase().deposit =
                    if (TextUtils.isEmpty(bid_deposit.text.toString()) || bid_deposit.text.toString()
                            .equals("无")
                    ) 0.0 else bid_deposit.text.toString().replace("无", "").toDoubleOrNull() ?: run {
                        showToast(context, "定金格式不正确")
                        return
                    }
                // Worked cases: "" or "无" gives 0.0 and vstatus 1; "0" gives 0.0 and vstatus 1;
                // "200" gives 200.0 and vstatus 5.
                if (mViewModel.getCase().deposit == 0.0) {
                    mViewModel.getCase().vstatus = 1
                } else {
                    mViewModel.getCase().vstatus = 5
                }
                // Any label other than "无" counts as a chosen lawyer and sends AddConsult with the
                // case and lawyer fields. Otherwise the tender is updated directly with mReject 2.
                if (!TextUtils.equals(appointed_lawyer_name.text, "无")) {
                    mViewModel.AddConsult(
                        mViewModel.getCase().city,
                        mViewModel.getCase().province,
                        "", "",
                        mViewModel.getCase().name,
                        mViewModel.getCase().lawerid,
                        mViewModel.getCase().lawermobile,
                        mViewModel.getCase().zcustomerid,
                        mViewModel.getCase().hxuserid,
                        mViewModel.getCase().servicetype,
                        mViewModel.getCase().companyname,
                        appointed_lawyer_name.text.toString(),
                        mViewModel.getCase().id.toString()
                    )
                }else{
                    mReject =2
                    mViewModel.uptInviteTender()
                }
                // Posted at once, before any request result arrives, with a getMap snapshot that
                // already holds the new vstatus and deposit.
                LiveEventBus.get(
                    "Bidding_information",
                    Map::class.java
                )
                        .post(getMap(mViewModel.getCase()))
                // Locks the button and greys it out while submitting. The failure paths in the
                // zCase, addSuccess and addZCaseNumSuccess observers restore its text,
                // clickability and background.
                button_bidis.text = "提交中..."
                button_bidis.isClickable = false
                button_bidis.setBackgroundColor(Color.parseColor("#ececec"))
            }
            R.id.city_edit -> {
                mViewModel.getArea()
            }
            // Refused while the service-type label reads legal counsel. Otherwise the types are
            // requested, and the orderTypes observer shows them.
            R.id.type_edit -> {
                if (bids_type.text.equals("法律顾问")) {
                    showToast(context, "法律顾问无需选择类型")
                    return
                }
                mViewModel.getAppCustomerConsulTypeList()
            }
            R.id.bids_edit -> {
                // The two fixed service-type choices, whose -1 and -2 values are the numbers the
                // mSelectType listener switches on.
                val withFixedSize = listOf(
                    ConsulTypeBean(
                        "",
                        -1,
                        0,
                        "",
                        0,
                        0,
                        "案件委托",
                        false
                    ),
                    ConsulTypeBean(
                        "",
                        -2,
                        0,
                        "",
                        0,
                        0,
                        "法律顾问",
                        false
                    )
                )
                mSelectType.binData(withFixedSize)
                mSelectType.showAtLocation(
                    business_card,
                    Gravity.BOTTOM
                )
            }
            R.id.appointed_lawyer -> {
                // Passes the case name to AppointedLawyerActivity. The lawyer fields are filled
                // later by the Appointed_lawyer event observer.
                ActivityHelper.start(
                    AppointedLawyerActivity::class.java,
                    mapOf("name" to mViewModel.getCase().name)
                )
            }
            R.id.button_pay -> {
                // Passes whether the Case has no group id yet; the payPtBean observer carries out
                // the payment.
                mViewModel.tenderDeposit(TextUtils.isEmpty(mViewModel.getCase().groupid))
            }
            // Toggles isDeal and swaps the icon to match.
            R.id.deal -> {
                if (!isDeal) {
                    isDeal =true
                    deal.setBackgroundResource(R.drawable.icon_select)
                } else {
                    isDeal =false
                    deal.setBackgroundResource(R.drawable.icon_unselect)
                }
            }
        }
    }

    /**
     * Flattens the Case into string pairs for the bus events, and returns an empty map when
     * getUserId() is null. The vstatus key appears twice; mapOf keeps the later pair, which holds
     * the same value.
     */
    private fun getMap(c: Case): Map<String, String> {
        if (UserInfoStore.getUserId() != null)
            return mapOf(
                "groupid" to c.groupid,
                "companyname" to c.companyname,
                "id" to c.id.toString(),
                "heartprice" to c.heartprice.toString(),
                "hxuserid" to c.hxuserid,
                "createtime" to c.createtime,
                "questiontype" to c.questiontype,
                "province" to c.province,
                "zconsultypeid" to c.zconsultypeid,
                "price" to c.price,
                "kefu_phone" to c.kefu_phone,
                "vstatus" to c.vstatus.toString(),
                "city" to c.city,
                "question" to c.question,
                "zcustomerid" to c.zcustomerid,
                "name" to c.name,
                "deposit" to c.deposit.toString(),
                "servicetype" to c.servicetype,
                "vstatus" to c.vstatus.toString()
            )
        else
            return mapOf()
    }

    /**
     * Built lazily with two tabs, province then city, at levels 1 and 2. Its callbacks drive the
     * area requests and write the final choice into the Case.
     */
    private val mAreaPopwindow: SelectAreaPopwindow
            by lazy {
                SelectAreaPopwindow(
                    context,
                    mutableListOf(
                        AreaBean(
                            "",
                            0,
                            1,
                            "省份",
                            "",
                            true
                        ),
                        AreaBean(
                            "",
                            1,
                            2,
                            "城市",
                            "",
                            true
                        )
                    ),
                    object : SelectAreaPopwindow.OnCityPopClickListener {
                        override fun selectedArea(areas: MutableList<AreaBean>) {

                        }

                        // A picked area loads its child areas, and the areaCity observer swaps
                        // them in. Null reloads the top level, which the areas observer binds and
                        // shows again.
                        override fun onAreaSelected(areaBean: AreaBean?) {
                            if (areaBean != null) mViewModel.getAreaCity(areaBean)
                            else mViewModel.getArea()
                        }

                        // tabsBeans needs at least two entries. The Case's province and city are
                        // overwritten even when both names are empty; only the label update is
                        // skipped in that case.
                        override fun selectDismiss(tabsBeans: MutableList<AreaBean>) {
                            mViewModel.getCase().province = tabsBeans[0].name
                            mViewModel.getCase().city = tabsBeans[1].name
                            if (TextUtils.isEmpty(mViewModel.getCase().province) && TextUtils.isEmpty(mViewModel.getCase().city)) return
                            city.text = mViewModel.getCase().province + mViewModel.getCase().city
                        }
                    })
            }
}
