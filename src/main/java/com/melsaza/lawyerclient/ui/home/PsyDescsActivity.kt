/*
 * Shows a profile screen for a lawyer or psychology consultant and lets the user open a chat with
 * them. initData reads the id, type, phone, group flag and hxuserid from the intent. The first
 * onResume calls refresh, which asks DescViewModel for the data that fits mType. The observers
 * registered in observe() then bind the results into cards, which initRv stacks as header views of
 * one RecyclerView. The consult button goes through checkLogin and onClick to a
 * create-conversation request, and the consult observer opens the chat with LauchWay.goChat.
 * Location from the "baidu_location" bus event is kept in location and sent with that request.
 */
package com.melsaza.lawyerclient.ui.home

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.baidu.location.BDLocation
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.util.SnackBarUtil
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.client.utils.isTeleHx
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.adapter.LawyerDescsAdapter
import com.melsaza.lawyerclient.ui.home.viewmodel.DescViewModel
import com.melsaza.lawyerclient.utils.ShareUtil
import com.melsaza.lawyerclient.view.BigDataCart
import com.melsaza.lawyerclient.view.PaoMaCard
import com.melsaza.lawyerclient.view.PsyDescCenterCard
import com.melsaza.lawyerclient.view.PsyDescHeadBackCard
import com.melsaza.lawyerclient.view.ServicePriceCard
import com.melsaza.lawyerclient.view.ServiceRecordCard

open class PsyDescsActivity :
    BaseVmActivity<DescViewModel>(){


    /**
     * Last detail result, or null until the first one arrives. While it is null, onClick and both
     * chat observers do nothing.
     */
    private var lawyerDetail: LawyerDetail? = null
    private var mListener: ILawyerDescListener? = null

    /**
     * Taken from the DATA_ID extra and stays 0 when that extra is missing or not a String.
     */
    private var mId: Int = 0

    companion object {


        /** id  */
        const val DATA_ID = "id"

        const val DATA_SHOW = "show"

        /** type  */
        const val DATA_TYPE = "type"
        const val DATA_PHONE = "phone"
        /**
         * When true, onClick sends a group conversation request and the consult observer opens the
         * chat by group id.
         */
        const val DATA_ISGROUP = "isgroup"
        const val DATA_HXID = "hxid"

        /** type  */
        const val TYPE_LAW = 0
        /**
         * Selects the psychology ("pour") detail request in refresh and the psychology fields in
         * the detail observer.
         */
        const val TYPE_POUR = 1
        /**
         * refresh only stops the spinner for this type, and the detail observer binds nothing for
         * it.
         */
        const val TYPE_EXPORT = 2
    }


    fun setListener(listener: ILawyerDescListener) {
        mListener = listener
    }


    /**
     * One of the TYPE_ constants, read from DATA_TYPE in initData; it defaults to TYPE_LAW.
     */
    private var mType = 0
    /**
     * Makes the automatic refresh in onResume happen only once, so coming back to the screen does
     * not reload it. Later reloads come from swipe-to-refresh.
     */
    private var lazyLoaded = false
    private var isGroup = false
    protected var l: LinearLayoutManager? = null


    override fun layoutRes(): Int {
        return R.layout.activity_lawyer_descs
    }

    override fun viewModelClass(): Class<DescViewModel> {
        return DescViewModel::class.java
    }


    override fun observe() {
        // Until this event arrives, location stays the empty BDLocation that the field starts
        // with, and onClick sends its province, city, district and town.
        Bus.observe<BDLocation>("baidu_location", this) { t ->

            location = t
        }
        // endRefreshing runs first so the spinner stops for every type. This includes TYPE_EXPORT,
        // which binds nothing.
        mViewModel.detail.observe(this) { result ->
            endRefreshing()
            lawyerDetail = result
            when(mType){
                TYPE_LAW ->{
                    // Copies the evaluation, server time and consult count onto the lawyer object,
                    // so servicePriceCard gets them through its own bindData. centerCard still
                    // binds result.psychology in this branch.
                    result.lawyer.goodevaluate = result.goodEvaluate
                    result.lawyer.serverTime = result.serverTime
                    result.lawyer.zconsultCount = result.zconsultCount
                    findViewById<ImageView>(R.id.lawyerhead).loadImage(url = result.lawyer.headimage, imageOptions = ImageOptions().apply {
                        this.isCircleCrop = true
                    })
                    lawyerDescCard.bindData(result)
                    servicePriceCard.bindData(result.lawyer)
                    centerCard.bindData(result.psychology)
                }
                TYPE_POUR->{
                    result.psychology.goodevaluate = result.goodEvaluate
                    result.psychology.serverTime = result.serverTime
                    result.psychology.zconsultCount = result.zconsultCount
                    findViewById<ImageView>(R.id.lawyerhead).loadImage(url = result.psychology.headimage, imageOptions = ImageOptions().apply {
                        this.isCircleCrop = true
                    })
                    lawyerDescCard.bindData(result)
                    servicePriceCard.bindData(result.psychology)
                    centerCard.bindData(result.psychology)
                }
                TYPE_EXPORT->{

                }
            }

        }
        // A null or empty list is ignored, so records that are already shown stay after a refresh
        // that returns none.
        mViewModel.serviceRecoud.observe(this) {
            if(it.isNullOrEmpty())return@observe
            serviceRecordCard.bindData(it)
        }
        // Registers the big-data observer together with the others.
        setBigData()
        mViewModel.consult.observe(this) {
            it["consult_id"].asString
            // In the group case the chat opens with the group id and name from the response;
            // otherwise it opens with the psychology hxuserid from the loaded detail.
            if (isGroup) {
                it?.let {
                    LauchWay.goChat(it["group_id"].asString, it["group_Name"].asString)
                }
            } else {
                lawyerDetail?.let {
                    if(TextUtils.isEmpty(it.psychology.hxuserid)) return@let
                    LauchWay.goChat(it.psychology.hxuserid)
                }
            }
        }
        mViewModel.rConsult.observe(this) {
            lawyerDetail?.let {
                if(TextUtils.isEmpty(it.lawyer.hxuserid)) return@let
                LauchWay.goChat(it.lawyer.hxuserid)
            }

        }
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true, 0.2f)
            titleBarMarginTop(com.hyphenate.easeui.R.id.toolbar)
            init()
        }.init()

        // The explanation is shown until permission has been granted once, because the flag is
        // stored only when it is granted. A user who denies sees it again next time.
        if (!ShareUtil.getBoolean("isShowLocationSnackBar", this)) {
            SnackBarUtil.show(
                this,
                findViewById(android.R.id.content),
                "获取位置权限说明：",
                "为了获取当地律师信息，我们需要获取您的位置权限。"
            )
        }

        // Stays hidden until setBigData gets a result with a nonzero totalcase.
        bigData.setVisibility(View.GONE)
        requestPermission(
            mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            if (it) {
                LocationUtil.getInstance().startLocation()
                ShareUtil.putBoolean("isShowLocationSnackBar", true, this)
            }
        }
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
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

        // onClick checks the login again itself, so the check runs twice from this button.
        findViewById<Button>(R.id.tv_consult).setOnClickListener {
            checkLogin {
                onClick()
            }
        }
    }

    private var hxuserid: String = ""
    private var phone: String = ""
    /**
     * Does nothing until a detail has loaded and its psychology hxuserid is non-empty; this holds
     * even in the group case. The group request sends phone and mId as text. The other request
     * sends the psychology id and mType. UserInfoStore.getUserId()!! throws if there is no user
     * id.
     */
    open fun onClick() {
        lawyerDetail?.let {
            if(TextUtils.isEmpty(it.psychology.hxuserid)) return@let
            checkLogin {
                if (isGroup) {
                    mViewModel.createConversationPt(
                        phone,
                        UserInfoStore.getUserId()!!,
                        UserInfoStore.getClinetHXId(),
                        UserInfoStore.getClientName(),
                        2,
                        mId.toString(),
                        0,
                        location.getProvince(),
                        location.getCity(),
                        location.getDistrict(),
                        location.getTown()
                    )

                } else {
                    mViewModel.createConversation(
                        it.psychology.hxuserid,
                        UserInfoStore.getUserId()!!,
                        UserInfoStore.getClinetHXId(),
                        UserInfoStore.getClientName(),
                        0,
                        it.psychology.id, mType,
                        this.location.getProvince(),
                        this.location.getCity(),
                        this.location.getDistrict(),
                        this.location.getTown()
                    )
                }
            }

        }
    }

    /**
     * A null result is ignored. If totalcase is 0 the card is hidden and not rebound; for example,
     * totalcase 5 binds the data and shows the card.
     */
    protected fun setBigData() {
        mViewModel.bigData.observe(this) {
            if (it == null) {
                return@observe
            } else {
                if (it.totalcase != 0)
                    bigData.bindData(it)
                bigData.setVisibility(if (it.totalcase != 0) View.VISIBLE else View.GONE)

            }

        }
    }


    /**
     * The order of the addHeaderView calls sets the order of the cards from top to bottom. Reading
     * any card here first creates it through its lazy delegate.
     */
    open fun initRv() {
        l = LinearLayoutManager(baseContext)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = l;
        val adapter = LawyerDescsAdapter()
        adapter.setHeaderAndEmpty(true)
        adapter.apply {
            addHeaderView(paoMaCard)
            addHeaderView(lawyerDescCard)
            addHeaderView(centerCard)
            addHeaderView(bigData)
            addHeaderView(servicePriceCard)
            addHeaderView(serviceRecordCard)
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The price card is hidden when isTeleHx() returns true.
        servicePriceCard.setVisibility(if (isTeleHx()) View.GONE else View.VISIBLE)
    }

    /**
     * TYPE_LAW asks for the detail, the service record and the big data by hxuserid. TYPE_POUR
     * asks for the pour detail and the service record with its type. With an unknown type no
     * branch runs, and a pull-to-refresh spinner is not stopped here.
     */
    open fun refresh() {
        when (mType) {
            TYPE_LAW -> {
                mViewModel.getLawyerDetail(mId)
                mViewModel.getServiceRecord(mId)
                mViewModel.getBigDataList(hxuserid)
            }
            TYPE_POUR -> {
                mViewModel.getPourDetail(mId, hxuserid)
                mViewModel.getServiceRecord(mId, mType)
            }
            TYPE_EXPORT->{
                endRefreshing()
            }
        }
    }

    fun getId(): Int {
        return mId
    }


    /**
     * Starts as an empty BDLocation and is replaced by each "baidu_location" event.
     */
    protected var location: BDLocation = BDLocation()
    /**
     * Each card is created on first access from baseContext and then reused for the life of the
     * activity.
     */
    private val paoMaCard: PaoMaCard by lazy {
        PaoMaCard(baseContext)
    }
    private val lawyerDescCard: PsyDescHeadBackCard by lazy {
        PsyDescHeadBackCard(baseContext)
    }
    protected val bigData: BigDataCart by lazy {
        BigDataCart(baseContext)
    }

    private val servicePriceCard: ServicePriceCard by lazy {
        ServicePriceCard(baseContext)
    }
    private val serviceRecordCard: ServiceRecordCard by lazy {
        ServiceRecordCard(baseContext)
    }
    private val centerCard: PsyDescCenterCard by lazy { PsyDescCenterCard(baseContext) }

    /**
     * Called by the detail observer and by the TYPE_EXPORT branch of refresh. Only a detail result
     * stops the spinner for the other types.
     */
    protected fun endRefreshing() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun initData() {
        mType = intent.getIntExtra(DATA_TYPE, 0)
        // A missing phone extra becomes the text "null", because a null String? turns into "null"
        // through toString.
        phone = intent.getStringExtra(DATA_PHONE).toString()
        isGroup = intent.getBooleanExtra(DATA_ISGROUP, false)

        // The check uses getSerializableExtra but the value is read with getStringExtra. An id
        // stored as a non-String gives 0, and a non-numeric string throws NumberFormatException.
        if (intent.getSerializableExtra(DATA_ID) != null) {
            mId = (intent.getStringExtra(DATA_ID))?.toInt() ?: 0
        }
        hxuserid = intent.getStringExtra(DATA_HXID) ?: ""
        // Passes hxuserid to bigData, which creates that card here if it does not exist yet.
        bigData.setHxuserId(hxuserid)
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            refresh()
            lazyLoaded = true
        }
    }


    /**
     * 注册UI事件回调接口
     */
    interface ILawyerDescListener {
        fun getData()
    }

}
