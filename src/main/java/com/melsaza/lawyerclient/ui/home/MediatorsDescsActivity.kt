/*
 * Shows a mediator's profile page: a header card, a service-count card and a service-record card,
 * stacked as list headers, with a consult button at the bottom. The header card and avatar are
 * filled at once from the MediationAgencyListBean passed in the "data" extra. The service cards
 * are filled later from the view model's serviceRecoud2 LiveData. The first onResume triggers
 * refresh(), and pull-to-refresh triggers it again. The lawyerDetail cached by the detail observer
 * is what onClick needs before it can open a consultation.
 */
package com.melsaza.lawyerclient.ui.home

import android.annotation.SuppressLint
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
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.client.utils.isTeleHx
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.adapter.LawyerDescsAdapter
import com.melsaza.lawyerclient.bean.MediationAgencyListBean
import com.melsaza.lawyerclient.ui.home.viewmodel.DescViewModel
import com.melsaza.lawyerclient.ui.home.viewmodel.HomeModel
import com.melsaza.lawyerclient.view.LawyerDescHeadCard
import com.melsaza.lawyerclient.view.ServiceDescCard
import com.melsaza.lawyerclient.view.ServiceRecordCard

/**
 * Open so subclasses can override onClick, initRv and refresh.
 */
open class MediatorsDescsActivity : BaseVmActivity<DescViewModel>() {

     companion object{
         /**
          * Read in initData as a string and parsed to an int.
          */
         const val DATA_ID = "id"
         const val DATA_HXID = "hxid"
         /**
          * Default for DATA_TYPE. It is the only type that refresh acts on.
          */
         const val TYPE_LAW = 0
         const val DATA_TYPE = "type"
    }
    /**
     * Set in initData from DATA_ID and again in observe from the bean's id, so whichever runs
     * later wins.
     */
    private var mId = 0
    private var mType = 0

    private var mListener: ILawyerDescListener? = null
    fun setListener(listener: ILawyerDescListener) {
        mListener = listener
    }

    /**
     * A fresh BDLocation whose province, city, district and town are passed to createConversation.
     * Nothing in this class assigns it.
     */
    protected var location: BDLocation = BDLocation()
    protected var l: LinearLayoutManager? = null
    /**
     * Null until the detail LiveData emits. While null, onClick does nothing.
     */
    private var lawyerDetail: LawyerDetail? = null
    private val lawyerDescCard: LawyerDescHeadCard by lazy { LawyerDescHeadCard(baseContext) }
    private val serviceDescCard: ServiceDescCard by lazy { ServiceDescCard(baseContext) }// 服务次数
    private val serviceRecordCard: ServiceRecordCard by lazy { ServiceRecordCard(baseContext) } // 服务记录
    /**
     * Taken from DATA_HXID. onClick uses detail.lawyer.hxuserid, not this field.
     */
    private var hxuserid = ""

    /**
     * Makes onResume load data only on the first resume. Later reloads come from pull-to-refresh.
     */
    private var lazyLoaded = false

    private var bean :MediationAgencyListBean ?=null

    override fun layoutRes() = R.layout.activity_mediators_descs

    override fun viewModelClass() = DescViewModel::class.java

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun observe() {
        // The cast requires a MediationAgencyListBean under "data". A missing or different extra
        // throws here.
        bean = intent.getSerializableExtra("data") as MediationAgencyListBean
        bean?.let { mId = it.id }
        // The three counts are zeroed so the header card shows 0 rather than server values. Only
        // non-null bean fields are copied over the defaults.
        var  law = LawyerInfo()
        law.goodevaluate = 0
        law.serverTime = 0
        law.zconsultCount = 0

        bean?.name?.let { law.name = it }
        // The header card's address slot shows the institution name.
        bean?.institutionname?.let { law.address = it }
        bean?.photo?.let { law.headimage = it }
        bean?.specialities?.let { law.goodat = it }
        bean?.profile?.let { law.introduction = it }

        loadImage(findViewById<ImageView>(R.id.lawyerhead) ,null,null,bean?.photo,ImageOptions().apply {
            this.circleCrop = true
        })
        lawyerDescCard?.bindData(law)
        // 观察详情
        mViewModel.detail.also {
            it.observe(this@MediatorsDescsActivity) { data ->
                this.lawyerDetail = data
                when (mType) {
                }
            }
        }
        // 观察服务记录
        mViewModel.serviceRecoud2.observe(this@MediatorsDescsActivity) {

                // This observer is the only place the pull-to-refresh spinner is stopped.
                endRefreshing()

               // A separate LawyerInfo that carries only the two counts for the service-count
               // card.
               var  law = LawyerInfo()
            law.servicenum =    it.servertime.toString()
            law.favourablenum =  it.goodnum

                serviceDescCard?.bindData(law)
                // The service-length row is always hidden on this page.
                serviceDescCard?.findViewById<LinearLayout>(R.id.ll_server_times_legth)!!.visibility = View.GONE
                if (it.servicerecord.isNullOrEmpty()) {
                    // INVISIBLE keeps the "more" row's space, so the card height stays the same
                    // when the empty view appears.
                    serviceRecordCard?.findViewById<LinearLayout>(R.id.ll_more)!!.visibility = View.INVISIBLE
                    serviceRecordCard?.findViewById<LinearLayout>(R.id.empty_view)!!.visibility = View.VISIBLE
                } else {
                    serviceRecordCard?.findViewById<LinearLayout>(R.id.ll_more)!!.visibility = View.VISIBLE
                    serviceRecordCard?.findViewById<LinearLayout>(R.id.empty_view)!!.visibility = View.GONE
                    serviceRecordCard?.bindData(it.servicerecord)
                }
        }


    }

     override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true, 0.2f)
            // The margin uses the toolbar id from the easeui library's R class, not this module's
            // R.
            titleBarMarginTop(com.hyphenate.easeui.R.id.toolbar)
            init()
        }.init()

        findViewById<LinearLayout>(R.id.ll_back)!!.setOnClickListener {
            finish()
        }

        initRv()
        // Keeps the header cards in view when the page opens.
        findViewById<RecyclerView>(R.id.recyclerView)!!.scrollToPosition(0)
        // Gives the record card this activity. Its id property exposes mId.
        serviceRecordCard.setLawyerActivity(this)

        // A refresh for any type other than TYPE_LAW sends no request. The spinner then stays on
        // until serviceRecoud2 emits.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.setOnRefreshListener { refresh(); }
        findViewById<Button>(R.id.tv_consult)!!.setOnClickListener {
            checkLogin {
                onClick()
            }
        }
    }

    open fun onClick() {
        val detail = lawyerDetail
        // Nothing happens until the detail has loaded and carries a non-empty hxuserid.
        if (detail == null || TextUtils.isEmpty(detail.lawyer.hxuserid)) {
            return
        }
        // One of two consult paths. The first calls addHXConsult with the lawyer's hxuserid and id
        // only.
        if (isTeleHx()) {
            mViewModel.addHXConsult(detail.lawyer.hxuserid,
                detail.lawyer.id
            )
        } else {
            // The cast requires the view model to be a HomeModel. userId!! relies on the login
            // that checkLogin enforces.
            checkLogin {
                (mViewModel as HomeModel).createConversation(
                    detail.lawyer.hxuserid,
                    UserInfoStore.userId!!,
                    UserInfoStore.clinetHXId,
                    UserInfoStore.clientName,
                    0,
                    detail.lawyer.id,
                    mType,
                    location.province,
                    location.city,
                    location.district,
                    location.town
                )
            }
        }
    }

    open fun initRv() {
        l = LinearLayoutManager(baseContext)
        findViewById<RecyclerView>(R.id.recyclerView)!!.setLayoutManager(l)
        val adapter = LawyerDescsAdapter()
        // The adapter gets no row data here. The three cards are appended as headers in this
        // order.
        adapter.setHeaderAndEmpty(true)
        adapter.addHeaderView(lawyerDescCard)
        adapter.addHeaderView(serviceDescCard)
        adapter.addHeaderView(serviceRecordCard)

        findViewById<RecyclerView>(R.id.recyclerView)!!.setAdapter(adapter)
    }

    open fun refresh() {
        when(mType){
            // mType 0 requests the mediator detail for mId. Other types fall through with no call.
            TYPE_LAW -> mViewModel.getPmmediatorDetail(mId)

        }
    }

    /**
     * Read-only view of mId for code outside this class.
     */
    val id: Int
        get() = mId

    protected fun endRefreshing() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing = false
    }

    override fun initData() {
        mType = intent.getIntExtra(DATA_TYPE, 0)
        // The key is checked with getSerializableExtra but read with getStringExtra. A non-numeric
        // string makes parseInt throw NumberFormatException.
        if (intent.getSerializableExtra(DATA_ID) != null) {
            mId = intent.getStringExtra(DATA_ID)?.let { Integer.parseInt(it) } ?: 0
        }
        hxuserid = intent.getStringExtra(DATA_HXID) ?: ""
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            refresh()
            lazyLoaded = true
        }
    }

    /**
     * Callback type held in mListener through setListener.
     */
    interface ILawyerDescListener {
        fun getData()
    }
}
