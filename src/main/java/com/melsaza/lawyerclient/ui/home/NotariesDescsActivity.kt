/*
 * Shows a notary organization's profile, its service-record summary and a consult button, all as
 * three header cards of one RecyclerView. observe() fills the head card from the serialized bean
 * in the "data" extra and subscribes to PersonDescViewModel's LiveData. refresh() loads details by
 * mId. The service-record result fills the other two cards and is kept as notaryDesc. The consult
 * button requires login and a loaded notaryDesc; the consult and rConsult observers then open the
 * chat screen.
 */
package com.melsaza.lawyerclient.ui.home

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.location.BDLocation
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.client.utils.isTeleHx
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.adapter.LawyerDescsAdapter
import com.melsaza.lawyerclient.bean.NotaryOrganListBean
import com.melsaza.lawyerclient.bean.ServiceRecord
import com.melsaza.lawyerclient.ui.home.viewmodel.PersonDescViewModel
import com.melsaza.lawyerclient.view.LawyerDescHeadCard
import com.melsaza.lawyerclient.view.ServiceDescCard
import com.melsaza.lawyerclient.view.ServiceRecordCard
import kotlinx.android.synthetic.main.activity_notaries_descs.*

open class NotariesDescsActivity : BaseVmActivity<PersonDescViewModel>() {

    // Set by the detail observer; the rConsult observer does nothing while it is still null.
    private var lawyerDetail: LawyerDetail? = null
    // initData() dereferences this with !!, so it must be assigned in observe() before initData()
    // runs or that call throws.
    private var bean: NotaryOrganListBean? = null
    // Passed to getPersonDetail(); taken from the DATA_ID string extra, then replaced by bean's id
    // when that is positive.
    private var mId = 0
    // Latest service-record page; onClick() and the consult observer both take the chat target
    // from its gperson and do nothing until it arrives.
    private var notaryDesc: PaginationBean<ServiceRecord>? = null
    // Only TYPE_LAW makes refresh() request anything.
    private var mType = TYPE_LAW
    protected var l: LinearLayoutManager? = null
    // Starts as an empty BDLocation that this class never reassigns; its province, city, district
    // and town are sent to createConversation().
    protected var location: BDLocation = BDLocation()
    private var hxuserid = ""
    private val lawyerDescCard: LawyerDescHeadCard by lazy {
        LawyerDescHeadCard(this)
    }

    private val serviceDescCard: ServiceDescCard by lazy {
        ServiceDescCard(this)
    }


    private val serviceRecordCard: ServiceRecordCard by lazy {
        ServiceRecordCard(baseContext)
    }

    // Intent extra keys and the default type for initData().
    companion object {
        const val DATA_ID = "id"
        const val DATA_TYPE = "type"
        const val DATA_HXID = "hxid"
        const val TYPE_LAW = 0
    }

    private var mListener: ILawyerDescListener? = null

    interface ILawyerDescListener {
        fun getData()
    }

    fun setListener(listener: ILawyerDescListener) {
        mListener = listener
    }

    override fun observe() {
        // The cast throws if the extra is missing or of another type; bean fields below are copied
        // only when non-null, so absent ones keep LawyerInfo's defaults.
        bean = intent.getSerializableExtra("data") as NotaryOrganListBean
        var data = LawyerInfo()
        if (bean?.gitemnames != null) {
            if (bean?.gitemnames!!.size > 0) {
                // Only the first good-at item is shown.
                data.goodat = bean?.gitemnames!!.get(0)
            }
        }
        bean?.name?.let {
            data.name = it
        }

        bean?.address?.let {
            data.address = it

        }
        bean?.img?.let {
            data.headimage = it
        }
        bean?.years?.let {
            data.practicebegintime = it.toString()
        }
        bean?.introduction?.let { data.introduction = it }
        lawyerhead.loadImage(url = bean?.img, options = ImageOptions().apply { circleCrop = true })
        lawyerDescCard.bindData(data)

        getMViewModel().detail.observe(this) { it ->
            lawyerDetail = it
            when (mType) {
                TYPE_LAW -> {
                }
                else -> {
                }
            }

        }
        // The chat target comes from notaryDesc, not from the result.
        getMViewModel().consult.observe(this) { it ->
            val consult_id = it.get("consult_id").asString
            this.notaryDesc?.let {
                if (!TextUtils.isEmpty(it.gperson.hxuserid)) {
                    LauchWay.goChatFree(it.gperson.hxuserid, it.gperson.name, it.gperson.img)
                }
            }

        }
        getMViewModel().serviceRecoud.observe(this) {
            // Clears the pull-to-refresh spinner whether or not records came back.
            endRefreshing()
            notaryDesc = it
            // Same LawyerInfo instance already bound to the head card, so the counts below are
            // written into that shared object.
            var notaries = data
            serviceDescCard.findViewById<LinearLayout>(R.id.ll_server_times_legth).visibility =
                View.GONE
            // An empty or null list zeroes the counts, hides the "more" row, shows the empty view
            // and returns before any card is rebound.
            if (it.gbusinesses.isNullOrEmpty()) {
                notaries.goodevaluate = 0
                notaries.serverTime = 0
                notaries.zconsultCount = 0
                serviceRecordCard.findViewById<LinearLayout>(R.id.ll_more).visibility = View.INVISIBLE
                serviceRecordCard.findViewById<LinearLayout>(R.id.empty_view).visibility = View.VISIBLE
                return@observe
            }
            // Records with evaluate equal to 0 count as good: five records with evaluate 0, 3, 0,
            // 1, 2 give goodevaluate 2 and zconsultCount 5, while serverTime stays 0.
            var num = 0
            for (item in it.gbusinesses!!) {

                if (item.evaluate == 0) {
                    num++
                }
            }

            it.gbusinesses?.let {
                notaries.goodevaluate = num
                notaries.serverTime = 0
                notaries.zconsultCount = it.size
                serviceRecordCard.findViewById<LinearLayout>(R.id.ll_more).visibility = View.VISIBLE
                serviceRecordCard.findViewById<LinearLayout>(R.id.empty_view).visibility = View.GONE
                serviceRecordCard.bindData(it)
                serviceDescCard.bindData(notaries)
            }

        }
        // Opens chat with the lawyer from the detail result, skipped when no detail has loaded or
        // its hxuserid is empty.
        getMViewModel().rConsult.observe(this) { it ->
            this.lawyerDetail?.let {
                if (!TextUtils.isEmpty(it.lawyer.hxuserid)) {
                    LauchWay.goChat(it.lawyer.hxuserid)
                }

            }

        }
    }

    override fun initView() {
        var immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.transparent)
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.titleBarMarginTop(com.hyphenate.easeui.R.id.toolbar)
        immersionBar.init()
        immersionBar.init()
        ll_back.setOnClickListener { finish() }
        initRv()
        recyclerView.scrollToPosition(0)
        ll_to_top.setOnClickListener {
            recyclerView.scrollToPosition(0)
        }
        serviceRecordCard.setLawyerActivity(this)
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        // onClick() can call checkLogin again on its createConversation path.
        tv_consult.setOnClickListener {
            checkLogin { onClick() }
        }
    }
    open fun onClick() {
        this.notaryDesc?.let {
            if (!TextUtils.isEmpty(it.gperson.hxuserid)) {
                // isTeleHx() picks between registering a consult and creating a conversation with
                // the user's identity and location.
                if (isTeleHx()) {
                    getMViewModel().addHXConsult(it.gperson.hxuserid, it.gperson.id.toString())
                } else {
                    checkLogin {
                        getMViewModel().createConversation(
                            it.gperson.hxuserid,
                            UserInfoStore.getUserId()!!,
                            UserInfoStore.getClinetHXId(),
                            UserInfoStore.getClientName(),
                            0,
                            it.gperson.id.toString(),
                            mType,
                            location.province,
                            location.city,
                            location.district,
                            location.town
                        )
                    }

                }
            }
        }


    }

    open fun initRv() {
        l = LinearLayoutManager(baseContext)
        recyclerView.layoutManager = l
        val adapter: LawyerDescsAdapter = LawyerDescsAdapter()
        adapter.setHeaderAndEmpty(true)
        // Header order sets the on-screen order: head card, service summary, then records.
        adapter.addHeaderView(lawyerDescCard)
        adapter.addHeaderView(serviceDescCard)
        adapter.addHeaderView(serviceRecordCard)
        recyclerView.adapter = adapter
    }

    // A no-op for any type other than TYPE_LAW, in which case the refresh spinner is never
    // cleared.
    open fun refresh() {
        when (mType) {
            TYPE_LAW -> {
                getMViewModel().getPersonDetail(mId)
            }
        }
    }

    fun getId(): Int {
        return mId
    }

    override fun initData() {
        mType = intent.getIntExtra(DATA_TYPE, TYPE_LAW)
        if (intent.getSerializableExtra(DATA_ID) != null) {
            // Throws NumberFormatException for a non-numeric string; a non-String value yields
            // null and leaves mId at 0.
            mId = intent.getStringExtra(DATA_ID)?.toInt()?:0
        }
        if (bean?.id!! > 0){
            mId = bean?.id!!
        }
        // Defaults to an empty string when the extra is absent.
        hxuserid = intent.getStringExtra(DATA_HXID)?:""
    }

    private var lazyLoaded = false //初始化标志被使用，来禁止重复调用refresh

    override fun onResume() {
        super.onResume()
        // Loads only on the first resume; later reloads come from swipe-to-refresh.
        if (!lazyLoaded) {
            refresh()
            lazyLoaded = true
        }
    }

    protected fun endRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun layoutRes(): Int {
        return R.layout.activity_notaries_descs
    }

    override fun viewModelClass(): Class<PersonDescViewModel> {
        return PersonDescViewModel::class.java
    }
}
