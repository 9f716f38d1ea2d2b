/*
 * Builds a profile screen as a list fragment: a head card sits above rows from MineViewModel, and
 * taps on the card or on rows open screens or start flows. refresh asks the view model for the
 * user detail, and observe pushes each LiveData result into the head card. A separate
 * LiveDialogViewModel drives the anchor application: a tap on the live row by a non-anchor calls
 * isShow, and its isApply result either shows ApplyAnchorDialog or submits addZAnchor at once. The
 * applyAnchor status then picks which page of ApplyStatusDialog to show. mAnchorDialog is created
 * in initView, and every use goes through ?., so an isApply result that arrives earlier shows
 * nothing.
 */
package com.melsaza.lawyerclient.ui.mine

import android.content.Intent
import android.net.Uri
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easemob.livedemo.dialog.ApplyAnchorDialog
import com.easemob.livedemo.dialog.viewmodel.LiveDialogViewModel
import com.easemob.livedemo.ui.fast.FastLivingListActivity
import com.easemob.livedemo.ui.other.CreateLiveRoomActivity
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.ApplyStatusDialog
import com.melsaza.basecomponent.dialog.CallServiceDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.ItemBean
import com.melsaza.lawyerclient.ui.aboutus.AboutJianLvActivity
import com.melsaza.lawyerclient.ui.cases.MyCaseActivity
import com.melsaza.lawyerclient.ui.correct.CorrectModuleActivity
import com.melsaza.lawyerclient.ui.correctrecruit.MyApplyActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.EnterpriseLawMainActivity
import com.melsaza.lawyerclient.ui.feedback.FeedBackActivity
import com.melsaza.lawyerclient.ui.home.MyFileActivity
import com.melsaza.lawyerclient.ui.home.MyServerActivity
import com.melsaza.lawyerclient.ui.home.view.RobOrderCard
import com.melsaza.lawyerclient.ui.mine.adapter.MineAdapter
import com.melsaza.lawyerclient.ui.mine.decoration.MineItemDecoration2
import com.melsaza.lawyerclient.ui.mine.view.LawyerMineHeadCard
import com.melsaza.lawyerclient.ui.mine.viewmodel.MineViewModel
import com.melsaza.lawyerclient.ui.personaldata.EditPersonalDataActivity
import com.melsaza.lawyerclient.ui.settings.SettingsActivity
import com.melsaza.lawyerclient.ui.villagedwelling.VillageDwellingActivity

/**
 * 整体我的布局
 */
class MineFragmentNew: BaseListViewFragment<ItemBean, MineViewModel>() {

    /**
     * Stays null until initView creates it.
     */
    private var mAnchorDialog: ApplyAnchorDialog?=null
    /**
     * Created with the fragment and holds the anchor application state: isApply and applyAnchor
     * are observed in observe, and isShow and addZAnchor are called from taps and from the dialog.
     */
    private val viewModel= LiveDialogViewModel()
    /**
     * Built on first show; the second show argument picks the status page, 0, 1 or 2 as used
     * below.
     */
    private val mStateDialog: ApplyStatusDialog by lazy {
        ApplyStatusDialog{

        }
    }
    /**
     * Lazy and nullable: if the fragment has no context when this is first read, lazy caches the
     * null for the fragment's lifetime.
     */
    private val robOrderCard by lazy { context?.let {
        RobOrderCard(it)
    } }

    /**
     * The head card reports taps as integer codes 0 to 8, each mapped to one action below; any
     * other code does nothing. A missing context on first access caches null here too.
     */
    private val lawyHeadCard by lazy { context?.let { ctx ->
        LawyerMineHeadCard(ctx){
            when(it){
                0->{//回到会话页面
                    // Posts a null payload on the return_message channel; the listener there does
                    // the switch, and this fragment only signals.
                    LiveEventBus.get<Any>("return_message").post(null)
                }
                1->{//我的案件
                    ActivityHelper.start(MyCaseActivity::class.java)
                }
                2->{//个人信息
                    ActivityHelper.start(EditPersonalDataActivity::class.java)
                }
                3->{//专属倾诉
                    // Code 3 shows a toast with the label and opens no screen.
                    ctx.showToast("专属倾诉")
                }
                4->{//我的申请
                    ActivityHelper.start(MyApplyActivity::class.java)
                }
                5 ->{//我的钱包
                    ActivityHelper.start(MyWalletActivity::class.java)
                }
                6->{//关于简律
                    ActivityHelper.start(AboutJianLvActivity::class.java)
                }
                7->{//意见反馈
                    ActivityHelper.start(FeedBackActivity::class.java)
                }
                8->{
                    ActivityHelper.start(MyGroupActivity::class.java)
                }
            }
        }
    } }
    /**
     * loadMore is ignored, so both pull and load-more re-request the user detail. Refreshing ends
     * at once rather than when the request returns, and the data arrives later through the detail
     * observer.
     */
    override fun refresh(loadMore: Boolean) {
        mViewModel.getUserDetail()
        endRefreshing()
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true, 0.2f)
            .titleBarMarginTop(R.id.view_bg)
            .init()
        // Reading robOrderCard here forces its lazy creation; show receives the result of
        // asLawyer().
        robOrderCard?.show(asLawyer())
        context?.let {
            mRecyclerView.addItemDecoration(MineItemDecoration2(it))
        }

        mAnchorDialog= ApplyAnchorDialog()
        // Confirming the dialog submits the anchor application, the same call made directly when
        // isApply is not true.
        mAnchorDialog?.setCallBack {
            viewModel.addZAnchor()
        }

        mAnchorDialog?.setListener(object : ApplyAnchorDialog.IsTelLawyer {
            // This path asks the main view model for device data instead of applying.
            override fun isMineTelLawyer() {
                mViewModel.getDeviceById()
            }

        })
    }

    override fun initData() {
        super.initData()
        // Replaces the adapter data with a fresh item list; it runs again on the
        // apply_anchor_success bus event and after anchor approval to rebuild the rows.
        mAdapter?.setNewData(mViewModel.getItem())
    }
    override fun observe() {
        super.observe()
        Bus.observe<Boolean>("apply_anchor_success",this){
            initData()
        }
        //申请主播
        viewModel.isApply.observe(this, {
            // A true value shows the confirmation dialog first; otherwise the application is
            // submitted without asking.
            if (it.toBoolean()) {
                //弹窗
                mAnchorDialog?.show(
                    parentFragmentManager
                )
            } else {
                viewModel.addZAnchor()
            }
        })
        //申请主播状态
        viewModel.applyAnchor.observe(this, { result ->
            if (result != null) {
                // status is read as a string from the result and compared with three fixed labels;
                // any other value shows nothing.
                val status = result.get("status").asString
                when (status) {
                    "审核中" -> {
                        mStateDialog.show(parentFragmentManager, 0)
                        // Dismisses the apply dialog only when it is on screen, so the
                        // pending-status page takes its place.
                        if (mAnchorDialog?.dialog != null && mAnchorDialog?.dialog?.isShowing!!) {
                            mAnchorDialog?.dismiss()
                        }
                    }
                    "审核成功" -> {
                        mStateDialog.show(parentFragmentManager, 1)
                        // Stores anchor status, so the next tap on the live row opens room
                        // creation instead of the apply flow.
                        UserInfoStore.isAnchor=true
                        initData()
                    }
                    "审核失败" -> {
                        // Only the failure case reads reason, which is passed as the third show
                        // argument.
                        val reason = result.get("reason").asString
                        mStateDialog.show(parentFragmentManager, 2, reason)
                    }
                }
            }
        })


        // Reloads user detail only when the bus value is true; false is ignored.
        Bus.observe<Boolean>("alter_succee",this) {
            if (it){
               refresh(false)
            }
        }

        mViewModel.detail.observe(viewLifecycleOwner){
            lawyHeadCard?.bindData(it)
        }

        mViewModel.expertAndAdminStaffDetail.observe(viewLifecycleOwner){
            // Only the first element of the list is bound to the card.
            lawyHeadCard?.bindExpertAndAdminStaffData(it[0])
        }

        mViewModel.expert.observe(viewLifecycleOwner){
            lawyHeadCard?.bindExpert(it)
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        super.onItemClick(adapter, v, position)
        // Dispatches on the tapped view id, not the position; ids not listed get only the base
        // handling.
        when (v?.id) {
            R.id.live_system -> { //直播系统
                // Anchors go straight to room creation; others start the check whose answer comes
                // back through isApply.
                if (UserInfoStore.isAnchor) {
                    ActivityHelper.start(CreateLiveRoomActivity::class.java)
                }else{
                    viewModel.isShow()
                }
            }
            R.id.my_server_qy ->{
                ActivityHelper.start(MyServerActivity::class.java)
            }
            R.id.jv_live_system -> { //简律直播
                ActivityHelper.start(FastLivingListActivity::class.java)
            }
            R.id.my_voice_file -> { //资料文件
                ActivityHelper.start(MyFileActivity::class.java)
            }
            R.id.my_document_service -> { //公文服务
                ActivityHelper.start(MyDocumentsActivity::class.java)
            }
            R.id.my_vip_client -> { //vip 客户
                ActivityHelper.start(MyVipClientActivity::class.java)
            }
            R.id.rl_customer_service -> { //客户服务
                // A new dialog on each tap; the listener is set after show.
                val dialog = CallServiceDialog()
                dialog.show(parentFragmentManager,1)
                dialog.setListener(object :CallServiceDialog.OnCallServiceListener{
                    override fun onCallService(tag: MutableList<String>) {
                        requestPermission(
                            mutableListOf("android.permission.CALL_PHONE")
                        ){
                            // The call is placed only if CALL_PHONE is granted.
                            if (it)
                            callPhone("10000000000")
                        }
                    }

                })

            }
            R.id.rl_about_us -> { //关于简律
                ActivityHelper.start(AboutJianLvActivity::class.java)
            }
            R.id.rl_feedback -> {//意见反馈
                ActivityHelper.start(FeedBackActivity::class.java)
            }
            R.id.rl_settings -> { //设置
                ActivityHelper.start(SettingsActivity::class.java)
            }
            R.id.company_lawyer_through_train-> { //企业法务
                ActivityHelper.start(EnterpriseLawMainActivity::class.java)
            }
            R.id.village_legal_advisor-> { //乡村法律顾问
                ActivityHelper.start(VillageDwellingActivity::class.java)
            }
            R.id.community_corrections-> { //社区矫正
                ActivityHelper.start(CorrectModuleActivity::class.java)
            }
        }
    }

    fun callPhone(phoneNum: String) {
        // ACTION_CALL places the call directly, which is why the CALL_PHONE request precedes it.
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    override fun getHeadView(): List<View> {
       // The lazily built head card is the only header.
       return mutableListOf(lawyHeadCard!!)
    }

    override fun getAdapter()= MineAdapter()

    override fun viewModelClass()=MineViewModel::class.java

    override fun onResume() {
        super.onResume()
    }



    companion object {
        /**
         * Factory with no arguments, equivalent to calling the constructor.
         */
        fun newInstance() = MineFragmentNew()
    }
}
