/*
 * Shows a profile page for a lawyer, a TYPE_POUR profile or a TYPE_EXPORT profile, chosen by an
 * intent extra, with a collapsing header, a tabbed ViewPager and a consult button. initData reads
 * the extras, builds matching tab titles and fragments, stores the fragment list and asks
 * LawyerDetailViewModel for the detail. The detail observer in observe fills the header and card
 * and pushes parts of the detail into the fragments by fixed position, so the fragment order in
 * initData and the indices there must stay in step. The consult button calls createConversation or
 * addHXConsult, and the consult and rConsult observers then open chat. Location events from
 * LiveEventBus are kept in location and sent with createConversation.
 */
package com.melsaza.lawyerclient.ui.home

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.baidu.location.BDLocation
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.util.SnackBarUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.LawFirmImgs
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.bean.RlawFimHonor
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.client.utils.isTeleHx
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.ServiceRecordFragment
import com.melsaza.lawyerclient.ui.home.viewmodel.LawyerDetailViewModel
import com.melsaza.lawyerclient.utils.ShareUtil
import com.melsaza.lawyerclient.view.LawyerDetailCard

class LawyerDetailActivity : BaseVmActivity<LawyerDetailViewModel>() {
    /**
     * Picks which part of the detail (lawyer, psychology or export) is read, which tabs are built
     * and which load call is made; initData overwrites it from DATA_TYPE, defaulting to TYPE_LAW.
     */
    var mType = TYPE_LAW
    /**
     * Same list that is handed to the pager adapter; the detail observer indexes into it by
     * position, so its order decides which index holds which fragment.
     */
    private var fragments: List<Fragment>? = null
    /**
     * Latest detail from the view model; the consult button and both consult observers do nothing
     * while it is still null.
     */
    private var lawyerDetail: com.melsaza.basecomponent.bean.LawyerDetail? = null

    /**
     * Starts as a default BDLocation and is replaced by each location event; its province, city,
     * district and town go into createConversation, so a click before any event sends the default
     * object's values.
     */
    var location = BDLocation()

    /**
     * Filled from DATA_HXID in initData, or empty when that extra is absent.
     */
    var hxuserid = ""

    override fun layoutRes() = R.layout.activity_lawyer_detail

    override fun viewModelClass() = LawyerDetailViewModel::class.java

    /**
     * Numeric form of the DATA_ID extra; used for the detail request and passed to
     * ServiceRecordFragment.
     */
    var id: Int = 0
    override fun observe() {
        mViewModel.detail.observe(this, Observer { detail ->
            lawyerDetail = detail
            when (mType) {
                TYPE_LAW -> {
                    // Evaluation, server time and consult count arrive at the top level of the
                    // detail; copying them onto lawyer lets LawyerDetailCard.bindData, which only
                    // receives the lawyer object, show them.
                    detail.lawyer.goodevaluate = detail.goodEvaluate
                    detail.lawyer.serverTime = detail.serverTime
                    detail.lawyer.zconsultCount = detail.zconsultCount
                    findViewById<Toolbar>(R.id.toolbar).setTitle(detail.lawyer.name)
                    findViewById<ImageView>(R.id.lawyerhead).loadImage(
                        data = detail.lawyer.headimage,
                        options = ImageOptions().apply {
                            circleCrop = true
                        })
                    findViewById<LawyerDetailCard>(R.id.lawyercard).bindData(detail.lawyer)
                    // fragments stays null until initData assigns it, so a detail delivered before
                    // that point updates the header and card but no tabs.
                    if (!fragments.isNullOrEmpty()) {
                        // Indices follow the TYPE_LAW order built in initData: 0 introduction, 1
                        // service, 2 firm fragment, 3 personal fragment, 4 service record; each
                        // is-check skips a slot holding another type.
                        if (fragments!![0] is IntroduceFragment) {
                            (fragments!![0] as IntroduceFragment).bindDate(
                                detail.lawyer.introduction
                            )
                        }
                        if (fragments!![1] is ServiceFragment) {
                            (fragments!![1] as ServiceFragment).bindDate(detail.lawyer)
                        }
                        if (fragments!![2] is RlawfirmIntroduceFragment) {
                            // Collects up to two sections, firm images first and firm honors
                            // second; when both lists are null or empty the fragment still gets an
                            // empty list.
                            val datas = ArrayList<LawFirmImgs>()
                            if (!detail.rlawfirmimgs.isNullOrEmpty()) {
                                val imgsList= arrayListOf<RlawFimHonor>()
                                detail.rlawfirmimgs.forEach {
                                    // Firm images are rewrapped as RlawFimHonor with only fileurl
                                    // set so they fit the same LawFirmImgs section type as the
                                    // honors, which are passed through as they are.
                                    var rlawFimHonor=RlawFimHonor(fileurl = it.imgurl, lawfirmid = null, id = null)
                                    imgsList.add(rlawFimHonor)
                                }
                                val advice = LawFirmImgs("律所简介", imgsList)
                                datas.add(advice)
                            }

                            if (!detail.rlawfirmrongyus.isNullOrEmpty()) {
                                val advice = LawFirmImgs("律所荣誉", detail.rlawfirmrongyus)
                                datas.add(advice)
                            }
                            (fragments!![2] as RlawfirmIntroduceFragment).bindData(datas)
                            (fragments!![2] as RlawfirmIntroduceFragment).setHeadView(detail.rlawfirm)
                        }
                        // Slot 3 is the TYPE_MINE fragment; it receives only the personal section,
                        // and bindData runs only when lawyer honors exist, so with none the
                        // fragment is not called at all.
                        if (fragments!![3] is RlawfirmIntroduceFragment) {
                            val datas = ArrayList<LawFirmImgs>()
                            if (!detail.rlawyerrongyus.isNullOrEmpty()) {
                                val imgsList= arrayListOf<RlawFimHonor>()
                                detail.rlawyerrongyus.forEach {
                                    var rlawFimHonor=RlawFimHonor(fileurl = it.fileurl, lawfirmid = null, id = null)
                                    imgsList.add(rlawFimHonor)
                                }
                                val advice = LawFirmImgs("个人风采", imgsList)
                                datas.add(advice)
                                (fragments!![3] as RlawfirmIntroduceFragment).bindData(datas)
                            }

                        }
                    }
                }

                // Same steps as TYPE_LAW but on the psychology object, and here the service
                // fragment sits at index 0 and the introduction at index 1.
                TYPE_POUR -> {
                    detail.psychology.goodevaluate = detail.goodEvaluate
                    detail.psychology.serverTime = detail.serverTime
                    detail.psychology.zconsultCount = detail.zconsultCount
                    findViewById<Toolbar>(R.id.toolbar).setTitle(detail.psychology.name)
                    findViewById<ImageView>(R.id.lawyerhead).loadImage(
                        data = detail.psychology.headimage,
                        options = ImageOptions().apply {
                            circleCrop = true
                        })
                    findViewById<LawyerDetailCard>(R.id.lawyercard).bindData(detail.psychology)
                    if (!fragments.isNullOrEmpty()) {
                        if (fragments!![0] is ServiceFragment) {
                            (fragments!![0] as ServiceFragment).bindDate(detail.psychology)
                        }
                        if (fragments!![1] is IntroduceFragment) {
                            (fragments!![1] as IntroduceFragment).bindDate(
                                detail.psychology.introduction
                            )
                        }
                    }
                }
                // No counts are copied for export; only the single introduction fragment at index
                // 0 is filled.
                TYPE_EXPORT->{
                    detail.export
                    findViewById<ImageView>(R.id.lawyerhead).loadImage(
                        data = detail.export.headimage,
                        options = ImageOptions().apply {
                            circleCrop = true
                        })
                    findViewById<Toolbar>(R.id.toolbar).setTitle(detail.export.name)
                    findViewById<LawyerDetailCard>(R.id.lawyercard).bindData(detail.export)
                    if (!fragments.isNullOrEmpty()) {
                        if (fragments!![0] is IntroduceFragment) {
                            (fragments!![0] as IntroduceFragment).bindDate(detail.export.introduction)
                        }
                    }
                }
                else -> {
                    // Any unknown type is treated like a lawyer with only the introduction tab,
                    // matching the fallback branch in initData.
                    detail.lawyer.goodevaluate = detail.goodEvaluate
                    detail.lawyer.serverTime = detail.serverTime
                    detail.lawyer.zconsultCount = detail.zconsultCount
                    findViewById<Toolbar>(R.id.toolbar).setTitle(detail.lawyer.name)
                    findViewById<ImageView>(R.id.lawyerhead).loadImage(
                        data = detail.lawyer.headimage,
                        options = ImageOptions().apply {
                            circleCrop = true
                        })
                    findViewById<LawyerDetailCard>(R.id.lawyercard).bindData(detail.lawyer)
                    if (!fragments.isNullOrEmpty() && fragments!![0] is IntroduceFragment) {
                        (fragments!![0] as IntroduceFragment).bindDate(detail.lawyer.introduction)
                    }
                }
            }
        })

        // Ignores clicks until a detail has arrived; which call is made depends on mType.
        findViewById<Button>(R.id.tv_consult).setOnClickListener {
            if (lawyerDetail != null) {
                when (mType) {
                    TYPE_LAW -> {
                        // An empty chat id stops the click before the login check; the
                        // conversation request runs only inside checkLogin, and its result comes
                        // back through mViewModel.consult.
                        if (TextUtils.isEmpty(lawyerDetail!!.lawyer.hxuserid)) return@setOnClickListener
                        checkLogin {
                            mViewModel.createConversation(
                                lawyerDetail!!.lawyer.hxuserid,
                                UserInfoStore.userId!!,
                                UserInfoStore.clinetHXId,
                                UserInfoStore.clientName,
                                0,
                                lawyerDetail!!.lawyer.id,
                                mType,
                                location.province,
                                location.city,
                                location.district,
                                location.town
                            )
                        }
                    }
                    TYPE_POUR -> {
                        // Same flow as the lawyer branch, using the psychology id and chat id.
                        if (TextUtils.isEmpty(lawyerDetail!!.psychology.hxuserid)) return@setOnClickListener
                        checkLogin {
                            mViewModel.createConversation(
                                lawyerDetail!!.psychology.hxuserid,
                                UserInfoStore.userId!!,
                                UserInfoStore.clinetHXId,
                                UserInfoStore.clientName,
                                0,
                                lawyerDetail!!.psychology.id,
                                mType,
                                location.province,
                                location.city,
                                location.district,
                                location.town
                            )
                        }
                    }
                    TYPE_EXPORT->{
                        // Export and unknown types go through addHXConsult instead, only when
                        // isTeleHx() returns true and the chat id is non-empty; the answer arrives
                        // on mViewModel.rConsult.
                        if (isTeleHx() && !TextUtils.isEmpty(lawyerDetail?.export!!.hxuserid)) {// 远程环信用户
                            mViewModel.addHXConsult(
                                lawyerDetail!!.export.hxuserid,
                                lawyerDetail!!.export.id
                            )
                        }
                    }
                    else -> {
                        if (isTeleHx() && !TextUtils.isEmpty(lawyerDetail?.lawyer!!.hxuserid)) {// 远程环信用户
                            mViewModel.addHXConsult(
                                lawyerDetail!!.lawyer.hxuserid,
                                lawyerDetail!!.lawyer.id
                            )
                        }
                    }
                }
            }
        }

        // Answer to addHXConsult: export opens chat with the export id, every other type with the
        // lawyer id; the delivered value itself is not read.
        mViewModel.rConsult.observe(this, Observer { user ->
            if (lawyerDetail != null) {
                when (mType) {
                    TYPE_EXPORT->{
                        if (TextUtils.isEmpty(lawyerDetail!!.export.hxuserid)) return@Observer
                        LauchWay.goChat(lawyerDetail!!.export.hxuserid)
                    }
                    else -> {
                        if (TextUtils.isEmpty(lawyerDetail!!.lawyer.hxuserid)) return@Observer
                        LauchWay.goChat(lawyerDetail!!.lawyer.hxuserid)
                    }
                }
            }
        })
        // Each event posted under this key replaces location while this activity's lifecycle is
        // active.
        LiveEventBus.get("baidu_location", BDLocation::class.java).observe(this, Observer {
            location = it
        })

        // Answer to createConversation; only TYPE_LAW and TYPE_POUR open chat here, the two types
        // whose button branches call createConversation.
        mViewModel.consult.observe(this, Observer { consult ->
            consult["consult_id"].asString
            if (lawyerDetail != null) {
                when (mType) {
                    TYPE_LAW -> {
                        if (TextUtils.isEmpty(lawyerDetail!!.lawyer.hxuserid)) return@Observer
                        LauchWay.goChat(lawyerDetail!!.lawyer.hxuserid)
                    }
                    TYPE_POUR -> {
                        if (TextUtils.isEmpty(lawyerDetail!!.psychology.hxuserid)) return@Observer
                        LauchWay.goChat(lawyerDetail!!.psychology.hxuserid)
                    }
                }
            }
        })
    }

    override fun initView() {
        // Adds top margin to the toolbar found by the easeui toolbar id so it sits below the
        // status bar, then applies the settings.
        ImmersionBar.with(this).run {
            titleBarMarginTop(com.hyphenate.easeui.R.id.toolbar)
            init()
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }

        // Head image alpha follows the collapse: with a collapsing layout 600 px tall and a
        // toolbar 150 px, an offset of -225 gives 225 / 450 = 0.5; the divisor is a Double so the
        // division is not truncated.
        findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            var percent = -verticalOffset /
                    (findViewById<CollapsingToolbarLayout>(R.id.calayout).height -
                            findViewById<Toolbar>(R.id.toolbar).height.toDouble()
                            )
            // Clamping keeps alpha within 0 to 1 even when the offset exceeds the computed range.
            percent = if (percent > 1) 1.0 else percent
            percent = if (percent < 0) 0.0 else percent
            findViewById<ImageView>(R.id.lawyerhead).alpha = percent.toFloat()
        })

        // The explanation snackbar appears on every visit until the flag is stored, and the flag
        // is stored only after permission is granted, so a denial keeps it showing next time.
        if (!ShareUtil.getBoolean("isShowLocationSnackBar", this)) {
            SnackBarUtil.show(
                this,
                findViewById(android.R.id.content),
                "获取位置权限说明：",
                "为了获取当地律师信息，我们需要获取您的位置权限。"
            )
        }

        // Location updates start only when fine location is granted.
        requestPermission(mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)) { isPermit: Boolean ->
            if (!isPermit) return@requestPermission
            LocationUtil.getInstance().startLocation()
            ShareUtil.putBoolean("isShowLocationSnackBar", true, this)
        }
    }

    override fun initData() {
        // A missing id closes the screen before any tab is built or any request is made.
        if (intent.getStringExtra(DATA_ID) == null) {
            finish()
            return
        }
        mType = intent.getIntExtra(DATA_TYPE, TYPE_LAW)
        id = intent.getStringExtra(DATA_ID)?.toInt() ?: 0

        hxuserid = intent.getStringExtra(DATA_HXID) ?: ""

        // DATA_SHOW defaults to true; passing false hides the whole consult container.
        findViewById<LinearLayout>(R.id.ll_consult_container).visibility =
            if (intent.getBooleanExtra(DATA_SHOW, true)) View.VISIBLE else View.GONE

        // Titles are built in parallel with the fragment list below: each title sits at the same
        // position as its fragment, so both lists must change together.
        val tabs = when (mType) {
            TYPE_LAW -> listOf(
                getString(R.string.my_introduce),
                getString(R.string.service),
                getString(R.string.from_lam),
                getString(R.string.honor),
                getString(R.string.service_record)
            )
            TYPE_POUR -> listOf(
                getString(R.string.service),
                getString(R.string.my_introduce),
                getString(R.string.service_record)
            )
            TYPE_EXPORT -> listOf(
                getString(R.string.my_introduce)
            )
            else -> listOf(
                getString(R.string.my_introduce)
            )
        }
        // Local list that shadows the property until it is stored on the next assignment.
        val fragments = when (mType) {
            TYPE_LAW -> listOf(
                IntroduceFragment.newInstance(),
                ServiceFragment.newInstance(),
                RlawfirmIntroduceFragment.newInstance(RlawfirmIntroduceFragment.TYPE_RLAW),
                RlawfirmIntroduceFragment.newInstance(RlawfirmIntroduceFragment.TYPE_MINE),
                ServiceRecordFragment.newInstance(id,mType))
            TYPE_POUR -> listOf(
                ServiceFragment.newInstance(),
                IntroduceFragment.newInstance(),
                ServiceRecordFragment.newInstance(id,mType)
            )
            TYPE_EXPORT -> listOf(
                IntroduceFragment.newInstance()
            )
            else -> listOf(
                IntroduceFragment.newInstance()
            )
        }
        this.fragments = fragments
        fragments?.run {
            val pagerAdapter = SimpleFragmentPagerAdapter(
                supportFragmentManager,
                fragments,
                tabs
            )
            findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
            // A limit equal to the page count keeps every page retained once created, so later
            // bindData calls reach tabs the user has not opened.
            findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = fragments.size
            findViewById<TabLayout>(R.id.tab_bar).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
            // A single tab is shown as a plain title instead of a tab bar
            if (tabs.size == 1) {
                findViewById<TabLayout>(R.id.tab_bar).visibility = View.GONE
                findViewById<TextView>(R.id.title_bar).visibility = View.VISIBLE
            }
        }

        findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

        })

        // Only TYPE_POUR loads through getPourDetail; export and unknown types use getLawyerDetail
        // with the same id, and the result reaches the detail observer.
        when (mType) {
            TYPE_LAW -> {
                mViewModel.getLawyerDetail(id)
            }
            TYPE_POUR -> {
                mViewModel.getPourDetail(id)
            }
            TYPE_EXPORT->{
                mViewModel.getLawyerDetail(id)
            }
            else -> {
                mViewModel.getLawyerDetail(id)
            }
        }
    }


    /**
     * Type values for DATA_TYPE and the intent extra keys; DATA_ID is read as a string and parsed
     * to Int in initData.
     */
    companion object {
        const val TYPE_LAW = 0
        const val TYPE_POUR = 1
        const val TYPE_EXPORT=2
        const val DATA_ID = "id"
        const val DATA_SHOW = "show"
        const val DATA_TYPE = "type"
        const val DATA_HXID = "hxid"

    }
}
