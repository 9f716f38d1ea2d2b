/*
 * Shows a lawyer's profile page and starts a consultation chat from it. Intent extras read in
 * initData choose the page type, group mode, VIP card and ids. The first onResume calls refresh,
 * and the view model's responses, seen in observe, fill a stack of header cards in the
 * RecyclerView. The consult button, and a delayed automatic call 400 ms after initData, run
 * onClick, which asks the view model to create a conversation; the observers of its results then
 * open the chat.
 */
package com.melsaza.lawyerclient.ui.home

import android.Manifest
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.baidu.location.BDLocation
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.jveaseui.popwindow.ShowBigImagePopwindow
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.util.SnackBarUtil
import com.hyphenate.easeui.utils.delay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.dialog.GroupDialog
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.client.utils.isTeleHx
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.adapter.LawyerDescsAdapter
import com.melsaza.lawyerclient.ui.home.viewmodel.DescViewModel
import com.melsaza.lawyerclient.utils.ShareUtil
import com.melsaza.lawyerclient.view.BigDataCart
import com.melsaza.lawyerclient.view.LawyerDescCenterCard
import com.melsaza.lawyerclient.view.LawyerDescHeadBackCard
import com.melsaza.lawyerclient.view.PaoMaCard
import com.melsaza.lawyerclient.view.ServicePriceCard
import com.melsaza.lawyerclient.view.ServiceRecordCard

/**
 * Open so that subclasses can override onClick, initRv and refresh while keeping the observers and
 * the card setup.
 */
open class LawyerDescsActivity : BaseVmActivity<DescViewModel>() {

    interface ILawyerDescListener {
        fun getData()
    }

    private var mListener: ILawyerDescListener? = null

    fun setListener(listener: ILawyerDescListener) {
        mListener = listener
    }

    /**
     * Keys for the intent extras that initData reads, and the values accepted for mType; type 3 is
     * matched as a bare literal in observe, refresh and onClick.
     */
    companion object {
        const val DATA_SHOW = "show"
        const val DATA_TYPE = "type"
        const val DATA_ID = "id"
        const val DATA_ISGROUP = "isgroup"
        const val DATA_PHONE = "phone"
        const val DATA_GROUP_NAME = "groupName"
        const val DATA_VIP_CARD = "vipCard"
        const val DATA_HXID = "hxid"
        const val CONSULT_WAY = "consulWay"
        const val GROUP_ID = "group_id"
        const val COMPANY_NAME = "companyname"
        const val LAWYER_NAME = "lawyername"

        const val TYPE_LAW = 0
        const val TYPE_POUR = 1
        const val TYPE_EXPORT = 2
    }

    /**
     * Binds only when totalcase is nonzero and hides the card otherwise, so a result with
     * totalcase 0 leaves earlier data in the card but GONE; a null emission changes nothing.
     */
    protected fun setBigData(){
        mViewModel.bigData.observe(this) {
            if (it != null) {
                if (it.totalcase != 0) {
                    bigData.bindData(it)
                }
                bigData.visibility = if (it.totalcase != 0) View.VISIBLE else View.GONE
            }
        }
    }
    /**
     * Only TYPE_LAW and 3 load or bind anything in refresh and the detail observer; any other
     * value leaves the page empty.
     */
    private var mType = 0
    private var phone = ""

    /**
     * Filled from the "data" field of the smallGroupId response, then used both for the
     * companyInfo request and as the chat target.
     */
    private var dadgroupid = ""

    /**
     * Each card is built on first use with baseContext; initRv adds them all as adapter headers.
     */
    private val paoMaCard: PaoMaCard by lazy { PaoMaCard(baseContext) }
    private val lawyerDescCard: LawyerDescHeadBackCard by lazy { LawyerDescHeadBackCard(baseContext) }

    protected val bigData: BigDataCart by lazy { BigDataCart(baseContext) }

    private val servicePriceCard: ServicePriceCard by lazy { ServicePriceCard(baseContext) }
    private val serviceRecordCard: ServiceRecordCard by lazy { ServiceRecordCard(baseContext) }
    private val centerCard: LawyerDescCenterCard by lazy { LawyerDescCenterCard(baseContext) }

    private var groupName = ""
    /**
     * Makes the first onResume load the page; later reloads come only from the swipe gesture.
     */
    private var lazyLoaded = false

    protected var l: LinearLayoutManager? = null

    private val showBigImagePopwindow: ShowBigImagePopwindow by lazy { ShowBigImagePopwindow(this) }

    /**
     * Replaced by each "baidu_location" bus event; until one arrives, a default BDLocation
     * supplies the province, city, district and town passed when conversations are created.
     */
    protected var location: BDLocation = BDLocation()

    override fun layoutRes(): Int {
        return R.layout.activity_lawyer_descs
    }

    override fun viewModelClass(): Class<DescViewModel> {
        return DescViewModel::class.java
    }

    private var lawyerId = ""

    /**
     * Null until the detail observer runs; onClick does nothing while it is null, so the delayed
     * onClick from initData has no effect if the detail has not yet arrived.
     */
    private var lawyerDetail: LawyerDetail? = null

    private var isConsulWay = false

    override fun observe() {
        LiveEventBus.get("show_big_image", String::class.java).observe(this, Observer { data ->
            showBigImagePopwindow.bindData(data)
            showBigImagePopwindow.showAtLocation(findViewById<ConstraintLayout>(R.id.cl_view), Gravity.CENTER, 0, 0)
        })

        // Second step of the small-group path: onClick calls getSmallGroupid, this observer takes
        // the group id, and companyInfo then decides between chat and dialog.
        mViewModel.smallGroupId.observe(this) {
            if (it != null) {
                dadgroupid = it.get("data").asString
                mViewModel.companyInfo(companyname, dadgroupid)
            }
        }
        // Opens the small-group chat only if the current lawyer is one of the company's lawyers;
        // no data, an empty list or no match shows GroupDialog instead. Example: lawyer ids 5 and
        // 7 with lawyerId "7" opens the chat.
        mViewModel.companyInfo.observe(this) {
            if (it.data == null) {
                GroupDialog(companyname, groupId).show(supportFragmentManager, "GroupDialog")
                return@observe
            }

            val lawyers = it.data.lawyers
            if (lawyers != null && lawyers.size > 0) {
                for (lyaer in lawyers) {
                    // Compared as strings, because lawyerId holds the string id from the detail
                    // response.
                    if (lyaer.id.toString() == lawyerId) {
                        LauchWay.goChat(dadgroupid, "")
                        return@observe
                    }
                }
                GroupDialog(companyname, groupId).show(supportFragmentManager, "GroupDialog")
            } else {
                GroupDialog(companyname, groupId).show(supportFragmentManager, "GroupDialog")
            }
        }

        LiveEventBus.get("baidu_location", BDLocation::class.java).observe(this, Observer { data ->
            location = data
        })

        // Stops the refresh spinner, then copies the evaluation, server time and consult count
        // onto the lawyer object before binding, so servicePriceCard, which only gets it.lawyer,
        // sees them too.
        mViewModel.detail.observe(this) {
            endRefreshing()

            lawyerDetail = it
            lawyerId = it.lawyer.id

            when (mType) {
                TYPE_LAW -> {
                    it.lawyer.goodevaluate = it.goodEvaluate
                    it.lawyer.serverTime = it.serverTime
                    it.lawyer.zconsultCount = it.zconsultCount
                    findViewById<ImageView>(R.id.lawyerhead).loadImage(headimage = it.lawyer.headimage, options = ImageOptions().apply { this.isCircleCrop = true })

                    lawyerDescCard.bindData(it)
                    servicePriceCard.bindData(it.lawyer)

                    centerCard.bindData(it)
                }
                3 -> {
                    it.lawyer.goodevaluate = it.goodEvaluate
                    it.lawyer.serverTime = it.serverTime
                    it.lawyer.zconsultCount = it.zconsultCount

                    findViewById<ImageView>(R.id.lawyerhead).loadImage(headimage = it.lawyer.headimage, options = ImageOptions().apply { this.isCircleCrop = true })

                    lawyerDescCard.bindData(it)
                    servicePriceCard.bindData(it.lawyer)

                    centerCard.bindData(it)
                }
            }
        }

        // An empty or null list is skipped, so the card keeps whatever it showed before.
        mViewModel.serviceRecoud.observe(this) {
            if (it != null && !it.isNullOrEmpty()) {
                serviceRecordCard.bindData(it)
            }
        }

        setBigData()

        // In group mode opens the group chat named in the response; otherwise opens a direct chat
        // with the lawyer's hxuserid, if it is not empty.
        mViewModel.consult3.observe(this) {
            if (isGroup) {
                if (it != null) {
                    LauchWay.goChat(it.get("group_id").asString, it.get("group_Name").asString)
                }
            } else {
                if (lawyerDetail != null) {
                    if (!TextUtils.isEmpty(lawyerDetail?.lawyer?.hxuserid))
                        LauchWay.goChat(lawyerDetail?.lawyer?.hxuserid!!)
                }
            }
        }

        // A direct chat only when neither group mode nor the consult-way flag is set; in both of
        // those cases the response's group_id and group_Name are used.
        mViewModel.consult.observe(this) {
            if (!isGroup && !isConsulWay) {
                if (lawyerDetail != null) {
                    if (!TextUtils.isEmpty(lawyerDetail?.lawyer?.hxuserid))
                        LauchWay.goChat(lawyerDetail?.lawyer?.hxuserid!!)
                }
            } else {
                if (it != null) {
                    LauchWay.goChat(it.get("group_id").asString, it.get("group_Name").asString)
                }
            }
        }

        mViewModel.rConsult.observe(this) {
            if (lawyerDetail != null) {
                if (!TextUtils.isEmpty(lawyerDetail?.lawyer?.hxuserid))
                    LauchWay.goChat(lawyerDetail?.lawyer?.hxuserid!!)
            }
        }
    }

    /**
     * Lawyer id parsed from the DATA_ID extra; used for the detail and record requests and in the
     * group conversation calls.
     */
    private var mId = 0

    override fun initView() {
        // Transparent status bar with dark icons, with the toolbar pushed below it.
        ImmersionBar.with(this).run {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true, 0.2f)
            titleBarMarginTop(com.hyphenate.easeui.R.id.toolbar)
            init()
            init()
        }

        // The permission notice keeps showing on each visit until permission is granted once,
        // because the flag is stored only in the granted branch.
        if (!ShareUtil.getBoolean("isShowLocationSnackBar", this)) {
            SnackBarUtil.show(
                this,
                findViewById(android.R.id.content),
                "获取位置权限说明：",
                "为了获取当地律师信息，我们需要获取您的位置权限。"
            )
        }

        bigData.visibility = View.GONE

        requestPermission(mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (it) {
                LocationUtil.getInstance().startLocation()
                ShareUtil.putBoolean("isShowLocationSnackBar", true, this)
            }
        }

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
        initRv()

        findViewById<LinearLayout>(R.id.ll_to_top).setOnClickListener {
            findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
        }

        bigData.setGoneListener(object : BigDataCart.GoneListener {
            override fun onGone() {

            }
        })

        serviceRecordCard.setLawyerActivity(this)

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            refresh()
        }
        // Requires login first; a bids page goes straight to the chat for groupId, skipping
        // onClick.
        findViewById<Button>(R.id.tv_consult).setOnClickListener {
            checkLogin {
                if (isBids) {
                    LauchWay.goChat(groupId, "")
                } else {
                    onClick()
                }
            }
        }
    }

    /**
     * Picks one of four requests by mode: the tele path, the VIP small group, a group chat by page
     * type, or a direct conversation; each result comes back through an observer in observe.
     */
    open fun onClick() {
        lawyerDetail?.let { detail ->
            if (TextUtils.isEmpty(detail.lawyer.hxuserid)) return
            if (isTeleHx()) {
                mViewModel.addHXConsult(lawyerDetail?.lawyer?.hxuserid!!,lawyerDetail?.lawyer?.id!!)
            } else {
                checkLogin {
                    // Both group branches run only when UserInfoStore.lawyerName is set; the admin
                    // chat passes that name, while createConversationPt passes the lawyername
                    // extra instead.
                    if (isGroup) {
                        // These VIP card types go through the company's small group instead of a direct chat
                        if (vip == 10 || vip == 11 || vip == 18 || vip == 20 || vip == 23 || vip == 24) {
                            mViewModel.getSmallGroupid(companyname, groupId)
                        } else {
                            if (mType == 3) {
                                UserInfoStore.lawyerName?.let {
                                    mViewModel.createAdminPrivateLawyerChat(phone, UserInfoStore.getUserId()!!, UserInfoStore.getProfessorHXId(),
                                        it, "45", mId.toString(), 0, location.province, location.city, location.district, location.town, 0, lawyername)
                                }
                            } else {
                                UserInfoStore.lawyerName?.let {
                                    mViewModel.createConversationPt(phone, UserInfoStore.getUserId()!!, UserInfoStore.getProfessorHXId(),
                                        lawyername, 2, mId.toString(), 0, location.province, location.city, location.district, location.town)
                                }
                            }
                        }
                    } else {
                        // Consult type 2 is sent when the consult-way flag is set, 0 otherwise;
                        // the consult observer then picks the chat to open.
                        mViewModel.createConversation(detail.lawyer.hxuserid, UserInfoStore.getUserId()!!, UserInfoStore.getClinetHXId(),
                            UserInfoStore.getClientName(), if (isConsulWay) 2 else 0, detail.lawyer.id, mType, location.province, location.city, location.district, location.town)
                    }
                }
            }
        }
    }

    var isBids = false
    private var isGroup = false

    var groupId = ""

    private var companyname = ""
    private var lawyername = ""

    /**
     * The order of the headers fixes the order of the cards on the page; setHeaderAndEmpty(true)
     * keeps the headers shown even when the adapter has no items.
     */
    open fun initRv() {
        l = LinearLayoutManager(baseContext)
        findViewById<RecyclerView>(R.id.recyclerView).run {

            layoutManager = l
        }

        val mLawyerDescsAdapter = LawyerDescsAdapter()
        mLawyerDescsAdapter.setHeaderAndEmpty(true)
        mLawyerDescsAdapter.addHeaderView(paoMaCard)
        mLawyerDescsAdapter.addHeaderView(lawyerDescCard)
        mLawyerDescsAdapter.addHeaderView(centerCard)
        mLawyerDescsAdapter.addHeaderView(bigData)
        mLawyerDescsAdapter.addHeaderView(servicePriceCard)
        mLawyerDescsAdapter.addHeaderView(serviceRecordCard)
        findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = mLawyerDescsAdapter
        }

        // Price card hidden in the tele mode, where onClick uses addHXConsult.
        servicePriceCard.visibility = if(isTeleHx()) View.GONE else View.VISIBLE
    }

    /**
     * Loads detail, service records and big data in parallel; the spinner is cleared only when the
     * detail arrives.
     */
    open fun refresh() {
        when (mType) {
            TYPE_LAW -> {
                mViewModel.getLawyerDetail(mId)
                mViewModel.getServiceRecord(mId)
                mViewModel.getBigDataList(hxuserid)
            }
            3 -> {
                mViewModel.getLawyerDetail(mId)
                mViewModel.getServiceRecord(mId)
                mViewModel.getBigDataList(hxuserid)
            }
        }
    }

    fun getId(): Int{
        return mId
    }

    /**
     * Called from the detail observer to stop the swipe spinner.
     */
    protected fun endRefreshing() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun initData() {
        mType = intent.getIntExtra(DATA_TYPE, TYPE_LAW)
        // A missing extra gives the literal text "null", not an empty string; the same holds for
        // the other string extras read this way.
        phone = "${intent.getStringExtra(DATA_PHONE)}"
        isGroup = intent.getBooleanExtra(DATA_ISGROUP, false)
        groupName = "${intent.getStringExtra(DATA_GROUP_NAME)}"
        vip = intent.getIntExtra(DATA_VIP_CARD, 0)
        groupId = "${intent.getStringExtra(GROUP_ID)}"
        companyname = "${intent.getStringExtra(COMPANY_NAME)}"
        lawyername = "${intent.getStringExtra(LAWYER_NAME)}"
        isBids = intent.getBooleanExtra("isBids", false)
        isConsulWay = intent.getBooleanExtra(CONSULT_WAY, false)

        // The presence check uses getSerializableExtra, but the value is read as a string; "12"
        // gives 12, while text that is not a number makes toInt throw.
        if (intent.getSerializableExtra(DATA_ID) != null) {
            mId = intent.getStringExtra(DATA_ID)?.toInt() ?: 0
        }

        // Empty when the extra is missing; handed to the big-data card before any list is loaded.
        hxuserid = intent.getStringExtra(DATA_HXID) ?: ""
        bigData.setHxuserId(hxuserid)

        // Runs onClick once without a tap; the consult button's outer login and bids check is
        // skipped here.
        delay(400) {
            onClick()
        }
    }

    private var hxuserid = ""

    private var vip = 0

    /**
     * Every resume scrolls the list back to the top, while data is loaded only on the first.
     */
    override fun onResume() {
        super.onResume()

        if (!lazyLoaded) {
            refresh()
            lazyLoaded = true
        }

        findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
    }
}
