/*
 * Builds a home screen whose header stacks three cards above a four-column grid of tool entries;
 * tapping a tool opens its web page with the tool's title. Calls to refresh fan out to several
 * view model loads, and the observers set up in observe turn their LiveData results into card
 * bindings, the tool list, navigation and calls. On resume the fragment also fetches the order
 * list. If the first order has status "0", it grabs that order, then opens the group chat and,
 * when a device code is returned, a call screen.
 */
package com.melsaza.lawyerclient.ui.home

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.location.BDLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.hyphenate.easeui.jveaseui.store.refund.CallAudioActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallSingleVideoActivity
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.base.AgreementActivity
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.DeviceIdUtil
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.IndexHalBean
import com.melsaza.lawyerclient.bean.LawyerTools
import com.melsaza.lawyerclient.bean.SearchBean
import com.melsaza.lawyerclient.ui.enterpriselaw.EnterpriseLawMainActivity
import com.melsaza.lawyerclient.ui.home.adapter.HomeAdapter
import com.melsaza.lawyerclient.ui.home.view.HomeLineStateLayout
import com.melsaza.lawyerclient.ui.home.view.LawyerPropertyCard
import com.melsaza.lawyerclient.ui.home.view.LegalLawyerZGroupBeanCard
import com.melsaza.lawyerclient.ui.home.view.RobOrderCard
import com.melsaza.lawyerclient.ui.home.viewmodel.HomeViewModel

class HomeFragment : BaseListViewFragment<LawyerTools, HomeViewModel>() {

    /**
     * Holds the grid manager built in initView so the listData observer can attach it to the
     * recycler view later.
     */
    var mGrid: GridLayoutManager? = null
    override fun layoutRes(): Int = R.layout.fragment_list_base_appbar

    /**
     * Header views for the base list; the !! operators require that the lazy cards were created
     * while a context existed, otherwise this throws.
     */
    override fun getHeadView(): MutableList<View> {
        return mutableListOf(
            lawyerPropertyCard!!,
            robOrderCard!!,
            legalSpellGroup!!
        )
    }

    /**
     * Each card is created lazily on first access from the fragment's context; if first accessed
     * while detached, the delegate caches null for good.
     */
    private val lawyerPropertyCard : LawyerPropertyCard? by lazy {  context?.let { LawyerPropertyCard(it) } }
    val robOrderCard :RobOrderCard? by lazy {  context?.let { RobOrderCard(it) } }
    private val legalSpellGroup :LegalLawyerZGroupBeanCard? by lazy {  context?.let { LegalLawyerZGroupBeanCard(it) } }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true, 0.2f)
            .titleBarMarginTop(R.id.appBar)
            .init()
        // Location tracking starts only if fine location permission is already granted; nothing is
        // requested here.
        if (XXPermissions.hasPermission(requireContext(),Manifest.permission.ACCESS_FINE_LOCATION)){
            LocationUtil.getInstance().startLocation()
        }
        mRecyclerView.setBackgroundColor(resources.getColor(R.color.white,null))
        val gridLayoutManager = GridLayoutManager(context, 4)
        mGrid = gridLayoutManager
        // Adapter position 0 takes all 4 spans and every later position takes 1, so eight items
        // after it fill two rows of four.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position > 0) 1 else 4 //第一项占满整行
            }
        }
        // Tapping the grab-order card asks the view model for the device record; the answer
        // arrives through its LiveData.
        robOrderCard?.setListener {
            mViewModel.getDeviceById()
        }
    }

    /**
     * Set only when an order with status "0" is grabbed; the grab result observer does nothing
     * while this is still null.
     */
    private var mItem :IndexHalBean ?= null
    /**
     * The order filter is built once when the fragment is constructed, using the lawyer id stored
     * at that moment.
     */
    private val mSearchBean = SearchBean(
        UserInfoStore.getLawyerId(),null,null
    )
    override fun observe() {
        super.observe()
        // Only the first order is inspected, and a status of "0" makes the fragment send the grab
        // request at once.
        mViewModel.orderList.observe(this){
            if (it!=null&&it.size>0){
                //待抢单
                if (it[0].status=="0"){
                    mItem = it[0]
                    mViewModel.robOrder(it[0])
                }
            }
        }
        // After a grab, the returned group id (an empty string if missing) and group name open the
        // group chat.
        mViewModel.robResult.observe(this) {
            if (mItem!=null){
                val groupid = it.getString("groupid")?:""
                val groupname = it.getString("groupname")
                LauchWay.goChat(groupid,groupname)
                // A non-empty device code means a call is attached. Room type "2" opens the single
                // video call screen, and any other type opens the audio call screen. Both get the
                // room id, the group name and type 2.
                if (!TextUtils.isEmpty(it.getString("devicecode"))) {
                    val roomId = it.getString("roomid")
                    val gpName = it.getString("groupname")
                    val type = it.getString("roomtype")
                    if (type.equals("2")) {
                        val intent = Intent(context, CallSingleVideoActivity::class.java)
                        intent.putExtra("roomId", roomId)
                        intent.putExtra("type", 2)
                        intent.putExtra("GroupName", gpName)
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, CallAudioActivity::class.java)
                        intent.putExtra("isSingle", true)
                        intent.putExtra("roomId", roomId)
                        intent.putExtra("type", 2)
                        intent.putExtra("GroupName", gpName)
                        startActivity(intent)
                    }
                }
            }

        }
        // This and the next two bus events do the same thing: show the city currently held by
        // LocationUtil, if any, then reload without load-more.
        Bus.observe<BDLocation>("baidu_location", this){
            LocationUtil.getCity()?.let {
                requireView().findViewById<HomeLineStateLayout>(R.id.line_layout).setCity(it)
            }
            refresh(false)
        }
        Bus.observe<String>("location_data", this){
            LocationUtil.getCity()?.let {
                requireView().findViewById<HomeLineStateLayout>(R.id.line_layout).setCity(it)
            }
                refresh(false)
        }
        Bus.observe<String>("select_location", this){ // 手动选择的城市已存入 LocationUtil
            LocationUtil.getCity()?.let {
                requireView().findViewById<HomeLineStateLayout>(R.id.line_layout).setCity(it)
            }
            refresh(false)
        }
        // Any user info emission switches the line layout to the online state; the emitted value
        // itself is not read.
        mViewModel.userinfo.observe(this){ //监听律师是否登录
            requireView().findViewById<HomeLineStateLayout>(R.id.line_layout)?.lineType(HomeLineStateLayout.LineType.Online)
        }
        // Besides binding the property card, stores two flags: iscorrect and iscommunity equal to
        // 1 become true, and any other value becomes false.
        mViewModel.lawyerInfo.observe(this){ //监听律师信息
            lawyerPropertyCard?.bindData(it)
            UserInfoStore.setCorrectLawyer(it.iscorrect == 1)
            UserInfoStore.setVillageLawyer(it.iscommunity == 1)
        }
        // Whatever list the view model delivers is cleared and refilled with a fixed set of eight
        // tools, ids 0 to 7, each with an icon URL, a title and a web address.
        mViewModel.listData.observe(this) {
            it.clear()
            it.add(0,
                LawyerTools("https://s1.imagehub.cc/images/2023/11/30/dc90fa0b3773b894fd0c725e90354492.png", 0, "诉讼费", "https://www.cnado.com")
            )
            it.add(1,
                LawyerTools("https://s1.imagehub.cc/images/2023/11/30/de02031760fc29c092412d85ac33ed16.png", 1, "企业信用", "https://js.gsxt.gov.cn/index.html")
            )
            it.add(2,
                LawyerTools("https://s1.imagehub.cc/images/2023/11/30/9c2c308c5b78872429f14aad2f732330.png", 2, "贷款利息", "https://daikuan.bmcx.com")
            )
            it.add(3,
                LawyerTools("https://s1.imagehub.cc/images/2023/11/30/b55f434baafd0be0af378b4ef483a32c.png", 3, "天数", "http://riqi.wjccx.com/?fK9191=.xls7636121")
            )
            it.add(4,
                LawyerTools("https://s1.imagehub.cc/images/2023/11/30/9add129ed479c8fe724274fa4c573bae.png", 4, "被执行人", "http://zxgk.court.gov.cn/zhzxgk/")
            )
            it.add(5,
                LawyerTools("https://s1.imagehub.cc/images/2023/11/30/d8fc3b4c09e9a32caeb30c42d892d17b.png", 5, "失信执行人", "http://zxgk.court.gov.cn/shixin/")
            )
            it.add(6,
                LawyerTools("https://s1.imagehub.cc/images/2023/11/30/e3d1ff09580577af3e1367dd02ab92e2.png", 6, "裁判文书", "https://wenshu.court.gov.cn/")
            )
            it.add(7,
                LawyerTools("https://s1.imagehub.cc/images/2023/11/30/62ca17c2794f7bebc0d5b0ce1f221b55.png", 7, "法律法规", "http://www.gov.cn/zhengce/zc_flfg.htm")
            )
            // Uses the grid manager for a non-empty list and the base class's layoutManager() for
            // an empty one.
            mRecyclerView.layoutManager = if (it.isNullOrEmpty()) layoutManager() else mGrid

        }
        //监听企业律师权限
        mViewModel.lawyerMessage.observe(this){
            XLog.d("devtag", TextUtils.concat("success:", it.toString()) as String)
            // Only the value 1 opens the enterprise law screen; any other value just shows a
            // toast.
            if(it!=1){
                showToast("您暂无权限进入！")
            }else{
                ActivityHelper.start(EnterpriseLawMainActivity::class.java)
            }
        }
        //监听是否有需要接单的群内消息
        mViewModel.spellGroupMutableList.observe(this){
            // A non-empty group list is bound and shown, and the card is told whether it holds
            // exactly one entry; an empty list hides the card.
            if (it.isNotEmpty()){
                legalSpellGroup?.setIsSingle(it.size==1)
                legalSpellGroup?.bindData(it)
                legalSpellGroup?.setVisibility(View.VISIBLE)
            }else{
                legalSpellGroup?.setVisibility(View.GONE)
            }

        }
    }

    /**
     * A full refresh (isLoadMore false) also reloads the lawyer by device id. Every call reloads
     * the expert data, the tool list page and the group list for the stored chat user id.
     */
    override fun refresh(isLoadMore: Boolean) {
        if (!isLoadMore){
           mViewModel.getLawyerById( DeviceIdUtil.getDeviceId(context))
        }
        mViewModel.getRmtjExpertDataList()
        mViewModel.getToolList(isLoadMore)
        mViewModel.getLawyerZGroupList(UserInfoStore.getUserHxId())
    }


    override fun viewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun getAdapter(): HomeAdapter {
        return HomeAdapter()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads whenever the fragment becomes visible again after being hidden.
        if (!hidden) {
            refresh(false)
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.onItemClick(adapter, view, position)
        // Items are read as LawyerTools; only a tool with a non-empty url opens the agreement
        // page, titled with the tool's title.
        val baseColumnBean: LawyerTools = adapter?.getItem(position) as LawyerTools
        if (!baseColumnBean.url.isNullOrEmpty()) {
            AgreementActivity.startAgreement(baseColumnBean.url, title = baseColumnBean.title)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the home data and checks the order list again, so an order waiting
        // to be grabbed is picked up whenever the screen returns.
        refresh(false)
        mViewModel.getOrderList(mSearchBean)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the group card's timer so it does not keep running after the fragment is
        // destroyed.
        legalSpellGroup?.clearTimer()
    }



    companion object{
        fun newInstance() = HomeFragment()
    }
}
