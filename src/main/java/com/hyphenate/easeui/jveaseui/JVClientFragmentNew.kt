/*
 * Drives the client-side chat screen for one-to-one, group and chat-room conversations. It styles
 * the screen by chat type, fills member strips and notices from chatViewModel LiveData, and turns
 * taps on menus, avatars and cards into navigation, @-mentions or payment requests. Payments run
 * in one direction: onPayWay, or the book, reward and broker-deal paths, asks chatViewModel for an
 * order; the payBean or inviteDealToPay observer hands it to WXPay; the "wx_pay_result" bus event
 * then refreshes the consult and opens PayCommActivity with the mPayWay and mPayDescBean stored
 * earlier. A group voice file plays through one MediaPlayer, while a 50 ms Timer copies its
 * position to two seek bars and a label. Signals from other screens arrive on LiveEventBus keys
 * observed in observer() and on GreenRobot EventBus events; the fragment registers for the latter
 * in onCreate and unregisters in onDestroy.
 */
package com.hyphenate.easeui.jveaseui

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.bean.EmptyEvent
import com.hyphenate.easeui.event.AIRobotEvent
import com.hyphenate.easeui.event.AtEvent
import com.hyphenate.easeui.event.BrokerDealEvent
import com.hyphenate.easeui.event.ClientDSRobotEvent
import com.hyphenate.easeui.event.ClientIsGroupEvent
import com.hyphenate.easeui.event.UserMonthlyServiceEvent
import com.hyphenate.easeui.jveaseui.adapter.GetGroupArrgerAdapter
import com.hyphenate.easeui.jveaseui.adapter.GroupLawyerAdapter
import com.hyphenate.easeui.jveaseui.adapter.GroupManagerAdapter
import com.hyphenate.easeui.jveaseui.bean.CustomMessage
import com.hyphenate.easeui.jveaseui.callback.ClientExtListener
import com.hyphenate.easeui.jveaseui.cases.MyCaseClientActivity
import com.hyphenate.easeui.jveaseui.dialog.BookDetailShowPopupWindow
import com.hyphenate.easeui.jveaseui.dialog.CaseDetailShowPopupWindow
import com.hyphenate.easeui.jveaseui.dialog.ComplainDialog
import com.hyphenate.easeui.jveaseui.dialog.EvaluatedPopupWindow
import com.hyphenate.easeui.jveaseui.popwindow.ShowBigImagePopwindow
import com.hyphenate.easeui.jveaseui.row.JVLegalConsultingDialog
import com.hyphenate.easeui.jveaseui.view.GroupMemberCard
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.easeui.utils.NotarizationListDecoration2
import com.hyphenate.easeui.utils.ShareUtil
import com.hyphenate.easeui.utils.delay
import com.hyphenate.easeui.widget.EaseChatInputMenu
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.PayViewModel
import com.melsaza.basecomponent.bean.BookDetailBean
import com.melsaza.basecomponent.bean.BreakDealToPayBean
import com.melsaza.basecomponent.bean.ChatInfo
import com.melsaza.basecomponent.bean.ChatRoomManagerBean
import com.melsaza.basecomponent.bean.GetGroupArrgerBean
import com.melsaza.basecomponent.bean.GoSmallGroupTag
import com.melsaza.basecomponent.bean.GroupBean
import com.melsaza.basecomponent.bean.GroupLawyerBean
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.bean.Member
import com.melsaza.basecomponent.bean.OperatingHint
import com.melsaza.basecomponent.bean.PayDescBean
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.common.JVProxyHelper
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.dialog.ChatCaseDialog
import com.melsaza.basecomponent.dialog.ExceptionalDialog
import com.melsaza.basecomponent.dialog.GroupDialog
import com.melsaza.basecomponent.dialog.TenderDialog
import com.melsaza.basecomponent.event.ContributeCaseEvent
import com.melsaza.basecomponent.event.GroupUserLawyerPrivateChatEvent
import com.melsaza.basecomponent.event.LawyerMsgToPayEvent
import com.melsaza.basecomponent.event.ModifyContributeEvent
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.PayWayPop
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.ui.pay.PayCommActivity
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.util.XToast
import com.melsaza.client.utils.isTeleHx
import com.pay.PayFactory
import com.pay.WXPay
import com.pay.currentPayWay
import com.dranetor.ChatActivity

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.ease_client_fragment_chat.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ClientExtListener for the extension bar callbacks (telClick, cctvClick, orderClick,
 * engage, picConsult, exceptional). It implements PayWayPop.PayWayListener through onPayWay, and
 * ExceptionalDialog.OnItemClickListener through onItemClick, which starts a reward payment.
 */
open class JVClientFragmentNew : JVBaseChatFragment(), ClientExtListener, PayWayPop.PayWayListener,
    ExceptionalDialog.OnItemClickListener {


    /**
     * Last playback position in milliseconds, sampled by voiceTimer every 50 ms. The play button
     * seeks back to it after start, so a pause and resume continues from where the timer last read
     * the player.
     */
    private var currentPosition = 0
    /**
     * Tracks the play/pause toggle of img_cz separately from mediaPlayer.isPlaying; it only flips
     * once the player is prepared.
     */
    private var isPlay = false
    private var adapter: GroupLawyerAdapter? = null //群里的律师成员 ,顾问群里的律师顾问成员
    /**
     * Feeds the horizontal member strip in recyclerView. The strip switches to managerAdapter and
     * a 4-column grid once chatRoomManagerList emits.
     */
    private var getGroupArrgerAdapter: GetGroupArrgerAdapter? = null
    private var managerAdapter: GroupManagerAdapter? = null
    /**
     * Lawyer name saved by setConsultTitle, so the title can be restored after a "modify_status"
     * false event replaces the typing hint.
     */
    private var titleName: String? = null
    private var payViewModel: PayViewModel? = null
    /**
     * Set by onPayWay and read with !! when "wx_pay_result" arrives, so a payment result must
     * follow an onPayWay call on this fragment.
     */
    private var mPayDescBean: PayDescBean? = null
    /**
     * Last recommended lawyer received on the IsShowBigDataLawyer key.
     */
    private var mItem: RecommendLawerBean? = null


    /**
     * The Timer runs its task on its own background thread, which is why seek bar updates are
     * posted back through runOnUiThread.
     */
    private var voiceTimer: Timer? = null
    /**
     * Group owner entry built from the first row of groupBuyOwne. For groupVip 25 or 26 it is
     * placed ahead of everyone in the member strip, so groupBuyOwne must emit before
     * getGroupArrgerList does, or the !! there throws.
     */
    private var getGroupArrgerMyselfBean: GetGroupArrgerBean? = null
    /**
     * Pay way picked in PayWayPop, or fixed at 1 by the break-deal and lawyer-to-pay paths. It is
     * only passed on to PayCommActivity together with the result.
     */
    private var mPayWay: Int = 1

    val list4 = ArrayList<String>()

    /**
     * Parallel to getItemStrings and getItemdrawables: entry i of each array describes the same
     * extend-menu item. The ids 2, 3 and 4 are the ones onExtendMenuItemClick maps to selectImg,
     * goCamera and selectFileFromLocal.
     */
    override fun getItemIds(): IntArray {
        return intArrayOf(2, 3, 4)
    }

    override fun getItemStrings(): IntArray {
        return intArrayOf(R.string.picture2, R.string.carme, R.string.file_upload)
    }

    override fun getItemdrawables(): IntArray {
        return intArrayOf(
            R.drawable.law_icon_chat_more_image,
            R.drawable.law_icon_chat_more_camera,
            R.drawable.law_icon_chat_more_file
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.ease_client_fragment_chat
    }

    /**
     * Returns early unless isEngageChat accepts the chat. For a client, ll_my_case is shown only
     * when the chat reports an existing case. Its click reads mChatInfo at tap time, not the
     * chatInfo passed here, to build the MyCaseClientActivity extras.
     */
    override fun chatInfoResult(chatInfo: ChatInfo?) {
        if (chatInfo != null) {
            if (!isEngageChat(chatInfo)) {
                return
            }
            if (isLawyer()) {

            } else {
                if (chatInfo.isExistCase) {
                    jv_ext_new.mView.findViewById<LinearLayout>(R.id.ll_my_case).visibility =
                        View.VISIBLE
                    jv_ext_new.mView.findViewById<LinearLayout>(R.id.ll_my_case)
                        .setOnClickListener {
                            mChatInfo?.let {
                                ActivityHelper.start(
                                    MyCaseClientActivity::class.java,
                                    mutableMapOf(
                                        "zconsultid" to it.group_id,
                                        "group_name" to it.group_name
                                    )
                                )
                            }
                        }
                } else {
                    jv_ext_new.mView.findViewById<LinearLayout>(R.id.ll_my_case).visibility =
                        View.GONE
                }
            }
        }
    }

    /**
     * Rebuilds the pay popup each time lawyer info arrives. The price list order is audio, video,
     * text, then monthly package. The popup reports the user's choice back to this fragment's
     * onPayWay.
     */
    override fun setConsultTitle(lawyerInfo: ProfessorInfo) {
        mPayWayPop = PayWayPop(
            this@JVClientFragmentNew.context, 1, lawyerInfo.headImage,
            mutableListOf(
                lawyerInfo.audioConsultPrice,
                lawyerInfo.videoConsultPrice,
                lawyerInfo.fontConsultPrice,
                lawyerInfo.monthlyPackage
            ),
            1
        )
        if (mPayWayPop != null) {
            mPayWayPop?.setPayWayListener(this)
        }

        lawyer_detail_card.bindData(lawyerInfo)
        chat_title.setClientTitle(
            lawyerInfo.name,
            lawyerInfo.isVip,
            lawyerInfo.tag ?: ""
        )
        titleName = lawyerInfo.name
        jv_ext_new.bindData(lawyerInfo, mChatInfo, isTeleHx())
    }

    /**
     * Binds the second lawyer-info type to the detail card and the extension bar. Unlike
     * setConsultTitle, it does not rebuild the pay popup, the title or titleName.
     */
    override fun setConsultTitle2(lawyerInfo: LawyerInfo) {
        lawyer_detail_card.bindData2(lawyerInfo)
        jv_ext_new.bindData2(lawyerInfo, mChatInfo, isTeleHx())
    }

    /**
     * Always reports the click as handled. Ids 6 and 7 only show a "not supported yet" toast, and
     * an id matching no branch does nothing.
     */
    override fun onExtendMenuItemClick(itemId: Int, view: View?): Boolean {
        when (itemId) {
            2 -> selectImg()
            3 -> goCamera()
            4 -> selectFileFromLocal()
            ITEM_VOICE_UPLOAD -> voiceUpload()
            ITEM_DOC_UPLOAD -> docUpload()
        }
        return true
    }

    private fun voiceUpload() {
        showToast("暂不支持")
    }

    private fun docUpload() {
        showToast("暂不支持")
    }

    override fun initView() {
        super.initView()

        // Group-buy chats and chat rooms get the group background. Chat rooms also relabel the
        // member header as "manage / staff", set a fixed platform notice and hide the collapse and
        // more controls.
        when {
            isGroupBuy -> {
                showGroupBG()
            }
            chatType == CHATTYPE_CHATROOM -> {
                tv_public?.let {
                    it.text = "欢迎来到易法广场，请勿在本平台添加私人账号，以防造成损失。"
                }
                tv_number?.let {
                    it.text = "管理"
                }
                tv_number_bottom?.let {
                    it.text = "人员"
                }
                ll_hide.visibility = View.GONE
                img_more.visibility = View.GONE
                showGroupBG()
            }
            else -> {
                ll_tips.visibility = View.VISIBLE
                ll_public.visibility = View.GONE
                ll_member.visibility = View.GONE
                showGroupBG()
            }
        }

        format = SimpleDateFormat("mm:ss")
        // Touch is disabled on both seek bars, so their progress only moves through the timer
        // started by the play button.
        seekBar.setTouch(false)
        seekBar_inner.setTouch(false)

        payViewModel = PayViewModel()
        // jv_ext_new, the bar that calls back into this fragment's ClientExtListener methods, is
        // shown only when isShowVoice is set.
        if (isShowVoice) {
            jv_ext_new.visibility = View.VISIBLE
        } else {
            jv_ext_new.visibility = View.GONE
        }

        //指定的客户不显示AI和DS按钮
        if (UserInfoStore.customerid == "68483" ||
            UserInfoStore.customerid == "66379" ||
            UserInfoStore.customerid == "68476"
        ) {
            // Hides both AI entry buttons for the three listed customer ids; every other customer
            // keeps them.
            ll_ai_item.visibility = View.GONE
            ll_deepseek_ai_item.visibility = View.GONE
        }

        if (!isShowDetail) {
            lawyer_detail_card.visibility = View.GONE
        } else {
            lawyer_detail_card.visibility = View.VISIBLE
        }
        jv_ext_new.setListener(this)
        group_click.setListener(this)

        // The avatar handlers treat ids ending in "k" as service accounts. Outside shop-service
        // mode, such chats get a title action that opens the tender dialog.
        if (toChatUsername.endsWith("k") && !mIsShopService) {
            chat_title.setCallForVisible {
                TenderDialog(toChatUsername)
                    .show(parentFragmentManager)
            }
        }

        setTextMarquee(tv_public)
        //居员工具
        recyclerView.layoutManager =
            LinearLayoutManager(ActivityHelper.getTopAct(), LinearLayoutManager.HORIZONTAL, false)
        // Names are drawn in white to match the dark group background from showGroupBG. The
        // strip's item decoration is constructed with 6.
        getGroupArrgerAdapter = GetGroupArrgerAdapter().apply {
            setNameTextColorWhite(true)
        }
        val decration2 = NotarizationListDecoration2(6)
        recyclerView.addItemDecoration(decration2)
        recyclerView.adapter = getGroupArrgerAdapter
        //群管理员工具
        managerAdapter = GroupManagerAdapter().apply {
            setNameTextColorWhite(true)
        }
        // Tapping the member header posts this group to "go_to_client" in every chat type except
        // chat rooms. mCompanyname must be non-null here, or the !! throws.
        ll_member.setOnClickListener {
            if (chatType != CHATTYPE_CHATROOM) {
                val bean = GroupBean(
                    0,
                    "",
                    vipCard,
                    mCompanyname!!,
                    false
                ).apply {
                    id = groupPTId
                    groupId = toChatUsername
                    vip = vipCard
                    this.isAdmin = this@JVClientFragmentNew.isAdmin
                }
                LiveEventBus.get("go_to_client", GroupBean::class.java).post(bean)
            }
        }
        // Strip entries route by hxid suffix: "x" opens the lawyer detail with this group's
        // context, and "p" opens the consultant page. The two bot entries end in "1", so tapping
        // them does nothing.
        getGroupArrgerAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GetGroupArrgerBean
            //跳转律师
            if (item.hxid.endsWith("x")) {
                JVProxyHelper.startLawyerDetailNew(
                    item.id.toString(),
                    0,
                    item.hxid,
                    item.hxid,
                    true,
                    chat_title.titleName.text.toString(),
                    vipCard,
                    toChatUsername,
                    mCompanyname,
                    "",
                )
            }
            //跳转顾问
            if (item.hxid.endsWith("p")) {
                JVProxyHelper.startPsyDescsActivity(item.id.toString(), 1, item.hxid, item.hxid, true)
            }
        }

        // Tapping a chat-room manager starts a service consult aimed at that manager's hxuserid.
        // The reply arrives through chatViewModel.service, whose observer opens the resulting
        // chat.
        managerAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ChatRoomManagerBean
            chatViewModel.addServiceConsult(
                UserInfoStore.userId!!, UserInfoStore.userHxId,
                UserInfoStore.clientName, item.hxuserid
            )
        }
        // A long press turns the entry into an @-mention through "at_memeber_select_add", skipping
        // the signed-in user, and carries utype over. Returning true marks the long press as
        // consumed.
        getGroupArrgerAdapter?.setOnItemLongClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GetGroupArrgerBean
            val member = Member(-1, item.nickname, item.imgurl, item.hxid, item.utype, "", "", "")
            //判断是不是自己
            if (EMClient.getInstance().currentUser != member.hxid) {
                LiveEventBus.get("at_memeber_select_add", Member::class.java).post(member)
            }
            true
        }

        // Both "k" branches hide the more button and open a dialog after 3 s. A single chat with
        // XToast.consultationOrTender set gets the tender dialog; any other "k" chat gets the
        // legal-consulting dialog. A "k" group or chat room then has more shown again by the block
        // below.
        if (toChatUsername.endsWith("k") && chatType == CHATTYPE_SINGLE && XToast.consultationOrTender) {
            chat_title.more.visibility = View.GONE
            try {
                delay(3000) {
                    TenderDialog(toChatUsername).show(parentFragmentManager)
                }
            } catch (e: Exception) { }
        } else if (toChatUsername.endsWith("k")) {
            chat_title.more.visibility = View.GONE
            delay(3000) {
                JVLegalConsultingDialog().show(parentFragmentManager)
            }
        }
        // #x 律师
        // #p 心理顾问
        if (toChatUsername.endsWith("e") || toChatUsername.endsWith("x") || toChatUsername.endsWith("p")
            || chatType == CHATTYPE_GROUP || chatType == CHATTYPE_CHATROOM
        ) {
            chat_title.more.visibility = View.VISIBLE
            chat_title.more.setOnClickListener {
                // Group admins and groupVip 25 or 26 open GroupSetActivity; everyone else opens
                // GroupSetOriginalActivity, with identical extras. mCompanyname and mIsMain must
                // be set before the tap, or the !! throws.
                if (isAdmin || groupVip == 25 || groupVip == 26) {
                    ActivityHelper.start(
                        GroupSetActivity::class.java,
                        mapOf(
                            "data_group_id" to toChatUsername,
                            "group_hx_id" to mGroupHxId,
                            "vipCard" to vipCard,
                            "companyname" to mCompanyname!!,
                            "ismain" to mIsMain!!,
                            "chatType" to chatType,
                            "groupName" to toChatGroupName,
                        )
                    )
                } else {
                    ActivityHelper.start(
                        GroupSetOriginalActivity::class.java,
                        mapOf(
                            "data_group_id" to toChatUsername,
                            "group_hx_id" to mGroupHxId,
                            "vipCard" to vipCard,
                            "companyname" to mCompanyname!!,
                            "ismain" to mIsMain!!,
                            "chatType" to chatType,
                            "groupName" to toChatGroupName,
                        )
                    )
                }
            }
        }

        // Evaluation rates with the key "lawyerid*id" and type 4, so lawyer 7 and consult 42 give
        // "7*42". Feedback opens the complaint dialog with type 2. Both need an attached activity
        // and mChatInfo, or the tap does nothing; evaluation refreshes chat info when it
        // completes.
        inputMenu.setTextViewClickListener(object : EaseChatInputMenu.TextViewClickListener {
            override fun onClickEvaluate() {
                activity?.let {
                    mChatInfo?.let { chatInfo ->
                        EvaluatedPopupWindow(
                            it, "${chatInfo.lawyerid}*${chatInfo.id}", 4
                        ) {
                            refreshChatInfo()
                        }.showAtLocation(
                            chat_title,
                            Gravity.BOTTOM
                        )
                    }
                }
            }

            override fun onClickFeedback() {
                activity?.let {
                    mChatInfo?.let { chatInfo ->
                        ComplainDialog(
                            chatInfo, it, OperatingHint(0, "问题反馈", "确定并提交"),
                            2
                        ).show()
                    }
                }

            }

        })
        viewAiItemClick()

        // Taps are ignored until the prepared callback has fired. The resume order is start, then
        // seekTo(currentPosition). Pausing leaves the timer running, and it keeps reading the same
        // paused position.
        img_cz.setOnClickListener {
            if (!isPrepared) return@setOnClickListener
            if (!isPlay) {
                isPlay = true
                img_cz.setImageResource(R.drawable.icon_group_stop)
                if (!mediaPlayer.isPlaying) {
                    mediaPlayer.start()
                    mediaPlayer.seekTo(currentPosition);
                    // A fresh Timer is created on each start; any earlier one is cancelled first.
                    // It is also cancelled in onDestroy.
                    voiceTimer?.cancel()
                    voiceTimer = Timer()
                    voiceTimer!!.schedule(object : TimerTask() {
                        override fun run() {
                            // isSeekBarChanging pauses sampling. onDestroy sets it before
                            // releasing the player, so later ticks skip the player.
                            if (!isSeekBarChanging) {
                                try {
                                    // Reading a released or unprepared player throws
                                    // IllegalStateException; that tick is dropped instead of
                                    // ending the timer thread.
                                    currentPosition = mediaPlayer.currentPosition
                                } catch (e: IllegalStateException) {
                                    return
                                }
                                // Views may only be touched on the main thread. If the fragment is
                                // detached, activity is null and the update is skipped.
                                activity?.runOnUiThread {
                                    seekBar.progress = currentPosition
                                    seekBar_inner.progress = currentPosition
                                    music_cur.text = formatTime(currentPosition)
                                }
                            }
                        }
                    }, 0, 50)
                }
            } else {
                isPlay = false
                img_cz.setImageResource(R.drawable.icon_group_play)
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                }
            }
        }

        // Collapse and expand swap ll_member with the ll_show handle, so exactly one of the two
        // stays visible.
        ll_hide.setOnClickListener {
            ll_member.visibility = View.GONE
            ll_show.visibility = View.VISIBLE
        }

        ll_show.setOnClickListener {
            ll_member.visibility = View.VISIBLE
            ll_show.visibility = View.GONE
        }

        // Voice history is keyed by groupPTId, not by the chat username.
        ll_history.setOnClickListener {
            ActivityHelper.start(
                VoiceHistoryListActivity::class.java,
                mapOf("data_group_id" to groupPTId)
            )
        }
    }

    /**
     * Tapping the first AI item opens ChatActivity. Both items @-mention their bot account on long
     * press unless the signed-in user is that account. The second item has no plain click handler
     * here.
     */
    private fun viewAiItemClick() {
        ll_ai_item.setOnClickListener {
            ActivityHelper.start(ChatActivity::class.java)
        }

        ll_ai_item.setOnLongClickListener {
            //@AI律师
            val member = Member(
                -1,
                "易法AI律师",
                "http://img.example:2263/1724736874852_10.jpeg",
                "baiduai0001",
                0, "", "", ""
            )
            //判断是不是自己
            if (EMClient.getInstance().currentUser != member.hxid) {
                LiveEventBus.get("at_memeber_select_add", Member::class.java).post(member)
            }
            true

        }
        ll_deepseek_ai_item.setOnLongClickListener {
            //@DS律师
            val member = Member(
                -1,
                "易法DS律师",
                "https://img.example:2263//1739859778053_2.jpeg",
                "deepseek001",
                0, "", "", ""
            )
            //判断是不是自己
            if (EMClient.getInstance().currentUser != member.hxid) {
                LiveEventBus.get("at_memeber_select_add", Member::class.java).post(member)
            }
            true

        }
    }

    /**
     * Registers every bus key and LiveData observer of the screen. Bus observers use the fragment
     * as owner, while chatViewModel observers use viewLifecycleOwner, so the latter stop with the
     * view and the former only with the fragment.
     */
    override fun observer() {
        super.observer()
        //接收谁去支付--这里是群用户事件
        LiveEventBus.get("UserZhaobiaoConfirmLawyer", Map::class.java).observe(this) {
        }

        // Posts a tender invitation built from the map, then jumps to that group's chat. The map
        // must hold "groupid" as a String, or the cast and !! throw.
        LiveEventBus.get("Bidding_information", Map::class.java).observe(this) {
            sendTenderInvitationGroup2(it)
            LauchWay.goChat(it["groupid"]!! as String, "")
        }

        // true marks the chat as a group: ClientIsGroupEvent goes out on EventBus and the group
        // styling is applied. false switches to the tips layout without undoing the styling
        // already applied.
        LiveEventBus.get("refreshMessageList", Boolean::class.java).observe(this) {
            if (it) {
                EventBus.getDefault().post(ClientIsGroupEvent(true))
                showGroupBG()
            } else {
                ll_tips.visibility = View.VISIBLE
                ll_public.visibility = View.GONE
                ll_member.visibility = View.GONE
            }
        }

        // The key contains a space after "action_", so posters must use this exact string to reach
        // it.
        LiveEventBus.get("action_ refresh_chat_info", Unit::class.java).observe(this) {
            refreshChatInfo()
        }
        // Remembers the lawyer in mItem and sends a card with icon, name, province, city, firm and
        // specialty as a custom message tagged IsShowBigDataLawyer.
        LiveEventBus.get(IsShowBigDataLawyer, RecommendLawerBean::class.java).observe(this) {

            mItem = it
            sendCustomMessage(
                mapOf(
                    "icon" to it.headImage,
                    "name" to it.name,
                    "province" to it.province,
                    "city" to it.city,
                    "lawFirm" to it.lawFirm,
                    "goodat" to it.goodat,
                ), IsShowBigDataLawyer
            )
        }

        // Relay that lets other screens send a custom message through this chat; isReceiver is
        // passed through unchanged.
        LiveEventBus.get("SEND_CUSTOM_MESSAGE", CustomMessage::class.java).observe(this) {
            sendCustomMessage(it.map, it.event, it.isReceiver)
        }

        // Book fees use pay type 12 and the case id. currentPayType becomes BOOK so the payBean
        // observer stamps it on the order. Without a logged-in userId, nothing happens.
        LiveEventBus.get("book_to_pay", BookDetailBean::class.java).observe(this) {
            UserInfoStore.userId?.let { it1 ->
                chatViewModel.goPay(
                    UserInfoStore.userHxId,
                    "文书服务费用", 1, "",
                    "", it.lawyerHxId, it1, 12, it.caseid, 0, 0
                )
                currentPayType = LibraryComponent.PayType.BOOK
            }
        }
        // Every successful bot send is followed by a fixed message from the "deepseek001" account.
        // It tells the user they can keep asking, that a lawyer will answer their message, or that
        // they can call a lawyer by voice or video if urgent.
        chatViewModel.aiBotSendMsgSuccess.observe(viewLifecycleOwner) {
            chatViewModel.getAiBotSendMsg2(
                "https://img.example:2263//1739859778053_2.jpeg",
                "易法DS律师",
                toChatUsername,
                "deepseek001",
                "您需要继续咨询我，可继续追问；如需律师回复，律师看到您的留言会回复您；实在紧急，可立即语音或视频律师，祝您使用愉快！"
            )
        }

        // Every order goes to WXPay whatever pay way was chosen. Before handing it over, the order
        // is stamped with currentPayType; activity must be attached.
        chatViewModel.payBean.observe(viewLifecycleOwner) {
            PayFactory.getPayWay(WXPay::class.java).also { payWay ->
                it.payType = currentPayType
                payWay.goPay(this@JVClientFragmentNew.activity!!, it)
            }
        }
        // Shows the voice card for the first file with a non-empty fileurl, falling back to the
        // first entry. Example: [empty url, "a.mp3"] picks the second entry. If every url is
        // empty, the first entry is picked and the card is hidden; a null or empty list also hides
        // it.
        chatViewModel.groupFileList.observe(viewLifecycleOwner) {
            if (it != null && it.size > 0) {
                ll_voice.visibility = View.VISIBLE
                val voice = it.firstOrNull { n -> !TextUtils.isEmpty(n.fileurl) } ?: it[0]
                voice.let { n ->
                    if (!TextUtils.isEmpty(n.fileurl)) {
                        img_icon.loadImage(
                            options = ImageOptions().apply {
                                setCircleCrop(true)
                            }, url = n.headimage
                        )
                        //设置律师名
                        tv_lawyer_name.text = n.lawyername
                        //设置文件名
                        tv_file_name.text = n.filename
                        initMediaPlayer(n.fileurl) //初始化media player
                    } else {
                        ll_voice.visibility = View.GONE
                    }
                }
            } else {
                ll_voice.visibility = View.GONE
            }

        }
        //群管理员列表
        chatViewModel.chatRoomManagerList.observe(viewLifecycleOwner) {
            // Chat-room managers replace the member strip: the same recyclerView becomes a
            // 4-column grid backed by managerAdapter, and the earlier item decoration stays
            // attached.
            managerAdapter?.setNewData(it)
            recyclerView.layoutManager = GridLayoutManager(this.context, 4)
            recyclerView.adapter = managerAdapter
        }
        chatViewModel.groupLawyerList.observe(viewLifecycleOwner) {

            // Without a notice, a default text is built: "Notice:", then the group name, then an
            // invitation for everyone to speak up about their current difficulties.
            if (TextUtils.isEmpty(it.notice)) {
                tv_public.text =
                    TextUtils.concat("公告:", toChatGroupName, "请大家踊跃发言解决自己目前困难的事情....")
            } else {
                tv_public.text =
                    TextUtils.concat("公告:", it.notice)
            }
            //添加deepseek
            val adminLawer = GroupLawyerBean(
                "", "", "", -1, "", "", "", "", "", "", "", "", "", "", "", "", "",
                "https://img.example:2263//1739859778053_2.jpeg", 0, "", "", 0, 0, "", 0, "", 0, "", 0, "", "",
                "", "", "", 0.0, "易法DS律师", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", 0, 0, 0, "", 0, 0, "", "deepseek001", 0, "", 0, 0, 0, 0, 0, 0, 0, 0, "", 0, 0, 0, 0, 0.0,
                "", "", "", "", "", "", "", "", "", "", ""
            )


            val user = GroupLawyerBean(
                "", "", "", -1, "", "", "", "", "", "", "", "", "", "", "", "", "",
                "http://img.example:2263/1724736874852_10.jpeg", 0, "", "", 0, 0, "", 0, "", 0, "", 0, "", "",
                "", "", "", 0.0, "易法AI律师", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", 0, 0, 0, "", 0, 0, "", "baiduai0001", 0, "", 0, 0, 0, 0, 0, 0, 0, 0, "", 0, 0, 0, 0, 0.0,
                "", "", "", "", "", "", "", "", "", "", ""
            )

            // Inserting at index 0 twice reverses the order: "baiduai0001" ends up first and
            // "deepseek001" second, both ahead of the real lawyers. The emitted list object is
            // modified in place.
            it.list.add(0, adminLawer)
            it.list.add(0, user)
            adapter?.setNewData(it.list)
        }

        //群群
        chatViewModel.groupBuyOwne.observe(viewLifecycleOwner) {
            //群群主管理员
            getGroupArrgerMyselfBean = GetGroupArrgerBean(
                it[0].headimage, 1, 0, it[0].nickname, it[0].hxuserid, 0, 0, 0
            )
        }
        //群群人员
        chatViewModel.getGroupArrgerList.observe(viewLifecycleOwner) {
            //是否管理员
            it.list.forEach { item ->
                if (item.admintype == 1) {
                    // Any entry with admintype 1 whose userid, as text, equals the signed-in
                    // userId sets isAdmin to true. isAdmin decides which settings screen the more
                    // button opens.
                    if ("${item.userid}" == UserInfoStore.userId) {
                        isAdmin = true
                    }
                }
            }
            //添加deepseek
            val adminLawer = GetGroupArrgerBean(
                "https://img.example:2263//1739859778053_2.jpeg", 0, 0, "易法DS律师", "deepseek001", 0, 0, 0
            )

            val user = GetGroupArrgerBean(
                "http://img.example:2263/1724736874852_10.jpeg", 0, 0, "易法AI律师", "baiduai0001", 0, 0, 0
            )

            // Final order for groupVip 25 or 26 is owner, "baiduai0001", "deepseek001", then the
            // members; other groups leave the owner out.
            it.list.add(0, adminLawer)
            it.list.add(0, user)
            //25、26 类型的群把群主放到最前
            if (it.list.size > 0 && (groupVip == 25 || groupVip == 26)) {
                it.list.add(0, getGroupArrgerMyselfBean!!)
            }

            getGroupArrgerAdapter?.setNewData(it.list)

        }

        observePay()
        // The service button asks for a consult with no specific target; chatViewModel.service
        // then delivers the chat id that LauchWay.goChat opens.
        iv_service.setOnClickListener {
            chatViewModel.addServiceConsult(
                UserInfoStore.userId!!, UserInfoStore.userHxId,
                UserInfoStore.clientName
            )
        }
        chatViewModel.service.observe(this) {
            XLog.d("chat", it)
            LauchWay.goChat(it)
        }
        // The case popup appears only when mCaseId is known. Its callback refreshes chat info, as
        // the book popup below also does.
        caseViewModel.getCaseDetail.observe(viewLifecycleOwner) {
            it?.let { it2 ->
                mCaseId?.let { it3 ->
                    activity!!.let {
                        CaseDetailShowPopupWindow(
                            it, it3, it2
                        ) {
                            refreshChatInfo()
                        }
                            .showAtLocation(
                                chat_title,
                                Gravity.BOTTOM
                            )
                    }
                }
            }
        }

        bookViewModel.getCaseDetail.observe(viewLifecycleOwner) {
            it?.let { it2 ->
                activity!!.let {
                    BookDetailShowPopupWindow(
                        it,
                        it2
                    ) {
                        refreshChatInfo()
                    }.showAtLocation(
                        chat_title,
                        Gravity.BOTTOM
                    )
                }
            }
        }

        // The popup is created lazily from context. If context was null at first use, it stays
        // null and big images are never shown.
        LiveEventBus.get("show_big_image", String::class.java).observe(this) {
            showBigImagePopwindow?.bindData(it)
            showBigImagePopwindow?.showAtLocation(chat_title, Gravity.CENTER, 0, 0)
        }
        iv_close.setOnClickListener {
            ll_tips.visibility = View.GONE
        }
        // Driven by onCmdMessageReceived: true swaps the title for an "is typing..." hint, and
        // false restores titleName once setConsultTitle has provided one.
        LiveEventBus.get("modify_status", Boolean::class.java).observe(this) {
            if (it) {
                chat_title.setTitleName("正在输入中...")
            } else {
                titleName?.let { it1 ->
                    chat_title.setTitleName(it1)
                }
            }
        }
    }

    /**
     * Applies the dark-blue group theme to the title, notice, input bar and status bar. The
     * title's jb button reads "more" when the group name contains one of the listed fragments or
     * groupVip is 25 or 26. Outside chat rooms, a one-page NewbieGuide labelled "1" highlights the
     * member header and closes on any tap. Every drawable and colour lookup uses activity!!, so
     * this must only run while attached.
     */
    private fun showGroupBG() {
        ll_member.visibility = View.VISIBLE
        ll_tips.visibility = View.GONE
        ll_public.visibility = View.VISIBLE
        rl_group_content.background = activity!!.getDrawable(R.drawable.group_chat_bg)
        chat_title.titleName.setTextColor(activity!!.getColor(R.color.white))
        chat_title.backIv.setImageDrawable(activity!!.getDrawable(R.drawable.icon_back_white))
        if (toChatGroupName.contains("企业数字法务中心") || toChatGroupName.contains("政法联动") ||
            toChatGroupName.contains("打官司群") || toChatGroupName.contains("社区法律帮扶中心") ||
            toChatGroupName.contains("VIP私人家事法务") || toChatGroupName.contains("涉外数字法务中心") ||
            toChatGroupName.contains("创业法务") || toChatGroupName.contains("微企法务") ||
            groupVip == 25 || groupVip == 26
        ) {
            chat_title.jb.text = "更多"
        }
        chat_title.jb.setTextColor(activity!!.getColor(R.color.white))
        tv_public.setTextColor(activity!!.getColor(R.color.white))
        chat_title.chatTitleBarBottomLine.visibility = View.GONE
        input_menu.chatPrimaryMenu.editText.background =
            activity!!.getDrawable(R.drawable.message_input_bg_blue)
        input_menu.chatPrimaryMenu.editText.setHintTextColor(activity!!.getColor(R.color.white))
        input_menu.chatPrimaryMenu.editText.setTextColor(activity!!.getColor(R.color.white))
        input_menu.chatPrimaryMenu.ivVoice.setImageDrawable(activity!!.getDrawable(R.drawable.voice_transparent))
        input_menu.chatPrimaryMenu.ivAddTag.setImageDrawable(activity!!.getDrawable(R.drawable.icon_add_tag_white))
        input_menu.chatPrimaryMenu.bottomNavigationView.visibility = View.VISIBLE
        input_menu.chatPrimaryMenu.ivPic.setImageDrawable(activity!!.getDrawable(R.drawable.pic_transparent))
        input_menu.chatPrimaryMenu.ivCamera.setImageDrawable(activity!!.getDrawable(R.drawable.camera_transparent))
        input_menu.chatPrimaryMenu.ivFile.setImageDrawable(activity!!.getDrawable(R.drawable.file_transparent))
        container.setBackgroundColor(activity!!.getColor(R.color.blue_of8))
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.blue_of8)
            statusBarDarkFont(false, 0.2f)
            titleBarMarginTop(R.id.chat_title)
            init()
        }
        message_list.setBackgroundColor(activity!!.getColor(R.color.transparent))
        if (chatType != CHATTYPE_CHATROOM) {
            NewbieGuide.with(this).setLabel("1")
                .addGuidePage(
                    GuidePage.newInstance()
                        .addHighLight(ll_member, HighLight.Shape.RECTANGLE)
                        .setLayoutRes(R.layout.layout_tips_step_three)
                        .setEverywhereCancelable(true)
                )
                .setOnGuideChangedListener(object : OnGuideChangedListener {
                    override fun onShowed(controller: Controller?) {
                    }

                    override fun onRemoved(controller: Controller?) {
                    }
                }).show()
        }
    }

    /**
     * Listens on three channels: "wx_pay_result", where 0 means success and any other code means
     * failure; payResult false for a failed order request; and updateStatus true after a consult
     * status change.
     */
    private fun observePay() {
        LiveEventBus.get("wx_pay_result", Int::class.java).observe(this) { code: Int? ->
            dismissProgressDialog()
            // Failure opens PayCommActivity with a "payment failed" text and changes nothing in
            // the chat.
            if (code != 0) {
                PayCommActivity.startPayActivity(activity!!, mPayWay, mPayDescBean!!, "支付失败")
            } else {
                showToast(R.string.pay_success)
                // Branches on currentPayWay from com.pay, not on this fragment's currentPayType.
                // Voice and video mark the consult with types 1 and 2. Engage acts only in a
                // one-to-one chat that is neither group-secret nor group-buy. Book and time
                // refresh info and drop pending recharge prompts; book also announces the payment
                // with pay key "5" and the quantity.
                when (currentPayWay) {
                    LibraryComponent.PayType.VOICE -> {
                        chatViewModel.updateConsultStatus(mChatInfo!!.id.toString(), 1, 1)
                    }
                    LibraryComponent.PayType.VIDEO -> {
                        chatViewModel.updateConsultStatus(mChatInfo!!.id.toString(), 1, 2)
                    }
                    LibraryComponent.PayType.ENGAGE -> {
                        XLog.d("okhttp", "//isGroupSecretChat:${isGroupSecretChat}isGroupBuy:${isGroupBuy}")
                        if (isGroupSecretChat) {
                            XLog.d("okhttp", "//如果不是一对一私聊")
                        } else if (!isGroupBuy) {
                            XLog.d("okhttp", "是一对一私聊")
                            refreshChatInfo()
                            removePayMessage()
                        }
                    }
                    LibraryComponent.PayType.BOOK -> {
                        refreshChatInfo()
                        sendCustomMessage(
                            mapOf(
                                CUSTOM_PAY_PARAMS to PAY_BOOK,
                                CUSTOM_PAY_NUM to mPayDescBean?.num.toString()
                            ), CUSTOM_EVENT_BOOK
                        )
                        removePayMessage()
                    }
                    LibraryComponent.PayType.TIME -> {
                        refreshChatInfo()
                        removePayMessage()
                    }
                    else -> {
                        XLog.i("EaseChatFragment", "no operation")
                    }
                }
                // Both success and failure end on PayCommActivity, which needs the mPayDescBean
                // set by an earlier onPayWay.
                PayCommActivity.startPayActivity(activity!!, mPayWay, mPayDescBean!!, "支付成功")
            }
        }
        chatViewModel.payResult.observe(this) {
            if (!it) {
                dismissProgressDialog()
            }
        }
        // updateStatus follows the updateConsultStatus calls above; a true result reloads chat
        // info.
        chatViewModel.updateStatus.observe(this) {
            if (it) {
                refreshChatInfo()
            }
        }
    }

    override fun getMemberHead(): GroupMemberCard? {
        return group_card!!
    }

    override fun telClick() {
        startClientVoice(needSms = false)
    }

    override fun cctvClick() {
        startClientVideo(needSms = false)
    }

    override fun orderClick() {
        JVProxyHelper.getJvModuleProxy().startMyCaseActivity()
    }

    /**
     * Clears the remembered @-mention name, so the first AtEvent on this screen is always posted.
     * Registration is guarded because EventBus throws when the same subscriber registers twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShareUtil.putString("atPeopleName", "", activity as Context)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Extension bar actions map to pay popup modes: engage and the monthly-service event use 3,
     * while picture consult and the service dialog use 2.
     */
    override fun engage() {
        showPayPop(3)
    }

    override fun picConsult() {
        showPayPop(2)
    }

    /**
     * Opens the reward dialog; the chosen item comes back through onItemClick.
     */
    override fun exceptional() {
        mExceptionDialog?.setOnItemClickListener(this)
        mExceptionDialog?.show(parentFragmentManager, "InputCardPwdVipDialog")
    }

    private val showBigImagePopwindow: ShowBigImagePopwindow? by lazy {
        context?.let { ShowBigImagePopwindow(it) }
    }

    /**
     * Removes only those recharge prompts still present in the conversation, then clears the list
     * every time, so each prompt is removed at most once.
     */
    private fun removePayMessage() {
        val msgs = conversation.allMessages
        if (rechargeMsgs.isNotEmpty()) {
            rechargeMsgs.forEach { m ->
                if (msgs.contains(m)) {
                    conversation.removeMessage(m.msgId)
                }
            }
        }
        rechargeMsgs.clear()
    }

    /**
     * end is ignored; every call opens the pay popup in mode 2.
     */
    override fun showServiceDialog(end: Boolean) {
        showPayPop(2)
    }

    /**
     * When consult time ends, the user is asked to evaluate with the plain consult id and type 1.
     * The input menu instead uses "lawyerid*id" and type 4.
     */
    override fun finishTimeOperation() {
        activity?.let {
            mChatInfo?.let { chatInfo ->
                EvaluatedPopupWindow(
                    it, chatInfo.id.toString(), 1
                ) {
                    refreshChatInfo()
                }.showAtLocation(
                    chat_title,
                    Gravity.BOTTOM
                )
            }
        }
    }

    /**
     * Pay type of the order being created. It defaults to ENGAGE, is overwritten by onPayWay and
     * "book_to_pay" before their orders are placed, and is read by the payBean observer.
     */
    private var currentPayType: LibraryComponent.PayType = LibraryComponent.PayType.ENGAGE

    /**
     * Maps the popup's payType to an internal type, treating any unknown value as TIME. The
     * quantity sent depends on the type: for 3 it is num * 60, so num 2 becomes 120; for 4 num is
     * sent unchanged; otherwise 0. A null payDescBean leaves the progress dialog open and places
     * no order. mChatInfo, mProfessorInfo and userId must be set.
     */
    override fun onPayWay(payWay: Int, payDescBean: PayDescBean?) {
        mPayWay = payWay
        showProgressDialog(R.string.pay_wait, true)
        mPayDescBean = payDescBean
        payDescBean?.let { pdb ->
            currentPayType = when (pdb.payType) {
                1 -> LibraryComponent.PayType.VOICE
                2 -> LibraryComponent.PayType.VIDEO
                3 -> LibraryComponent.PayType.TIME
                4 -> LibraryComponent.PayType.ENGAGE
                else -> {
                    LibraryComponent.PayType.TIME
                }
            }
            chatViewModel.goPay(
                UserInfoStore.userHxId,
                pdb.content, payWay, mChatInfo!!.id.toString(), "",
                mProfessorInfo!!.hxuserid, UserInfoStore.userId!!, payDescBean.payType, 0,
                when (pdb.payType) {
                    3 -> pdb.num * 60
                    4 -> pdb.num
                    else -> 0
                }, 0
            )
        }
    }

    /**
     * Places the broker-deal order, then waits for a fresh inviteDealToPay value and pays it with
     * WXPay as INVITEDEAL. Every bean field read here is asserted non-null.
     */
    private fun onBreakDealToPay(payWay: Int, breakDealToPayBean: BreakDealToPayBean) {
        mPayWay = payWay
        showProgressDialog(R.string.pay_wait, true)
        // Captured before the request because LiveData replays its current value to a new
        // observer. The identity check below skips that replay, so only the reply to this request
        // starts a payment.
        val staleInvite = chatViewModel.inviteDealToPay.value
        chatViewModel.breakDealToPay(
            breakDealToPayBean.area!!, breakDealToPayBean.casemodel!!,
            breakDealToPayBean.casetype!!,
            breakDealToPayBean.city!!, breakDealToPayBean.citycountry!!,
            breakDealToPayBean.citytown!!, breakDealToPayBean.datatime!!,
            breakDealToPayBean.decribe!!,
            breakDealToPayBean.deposit!!, breakDealToPayBean.description!!,
            breakDealToPayBean.groupid!!, mProfessorInfo!!.hxuserid,
            breakDealToPayBean.lawyerhxid!!,
            breakDealToPayBean.lawyerid!!, breakDealToPayBean.lvsuo!!, breakDealToPayBean.money!!,
            breakDealToPayBean.province!!, breakDealToPayBean.totalAmount!!,
            UserInfoStore.headImageUrl.toString(),
            UserInfoStore.userId.toString(), UserInfoStore.userId.toString(),
            breakDealToPayBean.zcustomername!!
        )
        // Removing earlier observers stops repeated calls from stacking handlers that would each
        // start a payment.
        chatViewModel.inviteDealToPay.removeObservers(viewLifecycleOwner)
        chatViewModel.inviteDealToPay.observe(viewLifecycleOwner, Observer {
            if (it != null && it !== staleInvite) {
                PayFactory.getPayWay(WXPay::class.java).also { payWay ->
                    it.payType = LibraryComponent.PayType.INVITEDEAL
                    payWay.goPay(this@JVClientFragmentNew.activity!!, it)
                }
            }
        })
    }

    /**
     * After the base countdown starts, the title switches to its countdown form for the current
     * lawyer.
     */
    override fun startTime(endTime: Long, nowtime: Long) {
        super.startTime(endTime, nowtime)
        setCountDownTitle(mProfessorInfo)
    }

    /**
     * This variant uses the fragment's own lawyerId, not a parameter. Your own avatar is ignored,
     * and a "k" avatar outside single chat requests human service. An "x" avatar is routed by
     * group and lawyer id, and afterwards the current chat's lawyer detail also opens when
     * mProfessorInfo is known.
     */
    override fun onAvatarClick(username: String?, lawyername: String?) {
        super.onAvatarClick(username, lawyername)
        // 是自己的头像，直接忽略
        if (UserInfoStore.clinetHXId == username) {
            return
        }
        // 点击的是客服头像且不是单聊，直接转人工
        if (username != null && username.endsWith("k") && chatType != CHATTYPE_SINGLE) {
            chatViewModel.addServiceConsult(
                UserInfoStore.userId!!, UserInfoStore.userHxId,
                UserInfoStore.clientName
            )
            return
        }
        if (username != null && username.endsWith("x")) {
            // 企业数字法务中心、政法联动群里的律师按账号分别处理
            if (toChatGroupName.contains("企业数字法务中心") || toChatGroupName.contains("政法联动")) {
                // In the two listed group types, lawyer id 126 opens the detail, id 35787 jumps to
                // a fixed group chat, and any other id shows GroupDialog. This path sends no
                // private-chat notice.
                if (lawyerId == "126") {
                    JVProxyHelper.startLawyerDetailNew(
                        lawyerId,
                        0,
                        username,
                        username,
                        true,
                        chat_title.titleName.text.toString(),
                        vipCard,
                        toChatUsername,
                        mCompanyname,
                        lawyername,
                    )
                } else if (lawyerId == "35787") {
                    LauchWay.goChat("265576381480962", "")
                } else {
                    GroupDialog("", "").show(parentFragmentManager, "GroupDialog")
                }

            } else {
                // Elsewhere, a GROUP_USER_LAWYER_PRIVATE_CHAT custom message first tells the
                // lawyer this user wants a private chat, then the detail opens. The map's values
                // are nullable, hence the cast to Map<String, String>.
                val extras = mapOf(
                    "username" to UserInfoStore.clientName,
                    "lawyerid" to lawyerId,
                    "lawyerhxid" to username,
                    "lawyername" to lawyername
                )
                sendCustomMessage(extras as Map<String, String>, GROUP_USER_LAWYER_PRIVATE_CHAT, false)

                JVProxyHelper.startLawyerDetailNew(
                    lawyerId,
                    0,
                    username,
                    username,
                    true,
                    chat_title.titleName.text.toString(),
                    vipCard,
                    toChatUsername,
                    mCompanyname,
                    lawyername,
                )
            }
            mProfessorInfo?.let {
                JVProxyHelper.startLawyerDetail(it.id, it.istype, it.hxuserid)
            }
        }
    }

    /**
     * This variant takes the lawyer id from the click and does not call super. It also handles "p"
     * consultants, opening their detail with type 1.
     */
    override fun onAvatarClick(username: String?, lawyerId: String?, lawyerName: String?) {
        // 是自己的头像，直接忽略
        if (UserInfoStore.clinetHXId == username) {
            return
        }
        // 点击的是客服头像且不是单聊，直接转人工
        if (username != null && username.endsWith("k") && chatType != CHATTYPE_SINGLE) {
            chatViewModel.addServiceConsult(
                UserInfoStore.userId!!, UserInfoStore.userHxId,
                UserInfoStore.clientName
            )
            return
        }
        if (username != null && username.endsWith("p")) {
            JVProxyHelper.startLawyerDetail(lawyerId, 1, username)
        } else if (username != null && username.endsWith("x")) {
            // 企业数字法务中心、政法联动群里的律师按账号分别处理
            if (toChatGroupName.contains("企业数字法务中心") || toChatGroupName.contains("政法联动")) {
                // Routing table: "126" sends the private-chat notice and opens the detail. "35787"
                // opens one fixed group chat, and the four ids 38951, 38953, 38957 and 38968 open
                // a second one. Any other id shows GroupDialog.
                when (lawyerId) {
                    "126" -> {
                        val extras = mapOf(
                            "username" to UserInfoStore.clientName,
                            "lawyerid" to lawyerId,
                            "lawyerhxid" to username,
                            "lawyername" to lawyerName
                        )
                        sendCustomMessage(extras as Map<String, String>, GROUP_USER_LAWYER_PRIVATE_CHAT, false)

                        JVProxyHelper.startLawyerDetailNew(
                            lawyerId,
                            0,
                            username,
                            username,
                            true,
                            chat_title.titleName.text.toString(),
                            vipCard,
                            toChatUsername,
                            mCompanyname,
                            lawyerName,
                        )
                    }
                    "35787" -> {
                        LauchWay.goChat("265576381480962", "")
                    }
                    "38951", "38953", "38957", "38968" -> {
                        LauchWay.goChat("265576510455812", "")

                    }
                    else -> {
                        GroupDialog("", "").show(
                            parentFragmentManager,
                            "GroupDialog"
                        )
                    }
                }
            } else {
                val extras = mapOf(
                    "username" to UserInfoStore.clientName,
                    "lawyerid" to lawyerId,
                    "lawyerhxid" to username,
                    "lawyername" to lawyerName
                )
                sendCustomMessage(extras as Map<String, String>, GROUP_USER_LAWYER_PRIVATE_CHAT, false)

                JVProxyHelper.startLawyerDetailNew(
                    lawyerId,
                    0,
                    username,
                    username,
                    true,
                    chat_title.titleName.text.toString(),
                    vipCard,
                    toChatUsername,
                    mCompanyname,
                    lawyerName,
                )
            }
        }
    }

    /**
     * Both values are asserted non-null. The member carries only a name and hxid with an empty
     * avatar before being inserted as an @-mention.
     */
    override fun onAvatarLongClick(username: String?, lawyerName: String?) {
        val member = Member(-1, lawyerName!!, "", username!!, 0, "", "", "")
        inputAtUsername(member, true)
    }

    /**
     * Every message body is cast to EMCmdMessageBody, so only command messages are expected here.
     * Typing actions count only when sent by the current peer, and they are forwarded as
     * "modify_status" for the title observer.
     */
    override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
        super.onCmdMessageReceived(messages)
        messages!!.forEach { message ->
            when ((message.body as EMCmdMessageBody).action()) {
                "TypingBegin" -> {
                    if (message.from == toChatUsername) {
                        XLog.d("chat", "正在输入")
                        LiveEventBus.get("modify_status", Boolean::class.java).post(true)
                    }
                }
                "TypingEnd" -> {
                    if (message.from == toChatUsername) {
                        XLog.d("chat", "结束输入")
                        LiveEventBus.get("modify_status", Boolean::class.java).post(false)
                    }
                }
            }
        }
    }

    /**
     * Reward payment with pay type 15 (PAY_DASHANG) and the selected ids appended; the pay way is
     * fixed at 1 and the other numeric fields are 0.
     */
    override fun onItemClick(ids: String) {
        chatViewModel.goPayE(
            UserInfoStore.userHxId,
            "打赏", 1, mChatInfo!!.id.toString(), "",
            mProfessorInfo!!.hxuserid, UserInfoStore.userId!!, 15, 0,
            0, 0,
            ids
        )
    }

    var format: SimpleDateFormat? = null
    /**
     * Minutes do not wrap at 60: 125000 ms gives 02:05, and 3725000 ms gives 62:05.
     */
    private fun formatTime(ms: Int) = String.format("%02d:%02d", ms / 60000, ms / 1000 % 60)

    /**
     * Set only in the prepared callback; play taps are ignored until then.
     */
    private var isPrepared = false

    /**
     * Looping is on, so playback never completes on its own. The prepared callback sizes both seek
     * bars to the duration in milliseconds, the same unit the timer writes as progress.
     */
    private fun initMediaPlayer(playUrl: String?) {
        // Failures from setDataSource or prepare are only printed to the log. The stream is
        // prepared in the background; play waits until it is ready.
        try {
            mediaPlayer.setDataSource(playUrl)
            //设置循环播放
            mediaPlayer.isLooping = true
            //添加准备播放监听
            mediaPlayer.setOnPreparedListener { mp ->
                isPrepared = true
                //获取音频的时长
                seekBar.max = mediaPlayer.duration
                seekBar_inner.max = mediaPlayer.duration
                music_length.text = "" + formatTime(mediaPlayer.duration)
                music_cur.text = "00:00"
            }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    var isSeekBarChanging = false //互斥变量，防止进度条与定时器冲突。
    /**
     * One player per fragment: it is created with the fragment and released in onDestroy, after
     * which it cannot be used again.
     */
    var mediaPlayer = MediaPlayer()
    /**
     * Teardown order: block timer reads through isSeekBarChanging, stop and release the player,
     * then cancel the timer. It also unregisters from EventBus and clears the remembered @-mention
     * name.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        ShareUtil.putString("atPeopleName", "", activity as Context)

        isSeekBarChanging = true
        mediaPlayer.stop()
        mediaPlayer.release()
        if (voiceTimer != null) {
            voiceTimer!!.cancel()
            voiceTimer = null
        }

    }

    /**
     * A monthly-service request opens the same pay popup as engage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(userMonthlyServiceEvent: UserMonthlyServiceEvent) { //月服
        engage()
    }

    /**
     * EmptyEvent opens the tender dialog for this chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmptyEventMainThread(emptyEvent: EmptyEvent) { //去招标
        TenderDialog(toChatUsername)
            .show(parentFragmentManager)
    }

    /**
     * Set by GoSmallGroupTag. While true, AI answers arriving in the listed group chats are not
     * relayed.
     */
    private var isGoSmallGroupTag = false

    /**
     * Relays an AI answer. In the listed groups, most matched by exact name and the community
     * group by substring, the answer goes to this chat from "baiduai0001" when isJVAILawyer is
     * set, otherwise from "deepseek001". Any other chat sends it from "deepseek001" to
     * smallGroupId, with a separator and the fixed follow-up appended. showGroupBG matches most of
     * these names by substring, so a longer name that merely contains one is styled as listed but
     * takes the else path here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(aiRobotEvent: AIRobotEvent) { //AI回答结果
        if (toChatGroupName == "企业数字法务中心" || toChatGroupName == "政法联动" || toChatGroupName == "打官司群" ||
            toChatGroupName.contains("社区法律帮扶中心") || toChatGroupName == "VIP私人家事法务" || toChatGroupName == "涉外数字法务中心" ||
            toChatGroupName == "创业法务" || toChatGroupName == "微企法务" || toChatGroupName == "协调中心" ||
            toChatGroupName == "法律帮扶"
        ) {
            if (!isGoSmallGroupTag) {
                if (aiRobotEvent.isJVAILawyer) {
                    XLog.i("toChatUsername11===", toChatUsername)
                    chatViewModel.getAiBotSendMsg2(
                        "https://img.example:2263/1724736874852_10.jpeg",
                        "易法AI律师",
                        toChatUsername, "baiduai0001", aiRobotEvent.content
                    )
                } else {
                    XLog.i("toChatUsername22===", toChatUsername)
                    chatViewModel.getAiBotSendMsg2(
                        "https://img.example:2263/1739859778053_2.jpeg",
                        "易法DS律师",
                        toChatUsername, "deepseek001", aiRobotEvent.content
                    )

                }
            }
        } else {
            //同一条内容不重复发送
            val content = aiRobotEvent.content
            // Skips content identical to the value stored under dsRobotContent.
            if (content.equals(ShareUtil.getString("dsRobotContent", activity as Context))) {
                return
            }
            chatViewModel.getAiBotSendMsg(
                "https://img.example:2263/1739859778053_2.jpeg",
                "易法DS律师",
                smallGroupId, "deepseek001", aiRobotEvent.content +
                        "\n\n------------------------\n\n您需要继续咨询我，可继续追问；如需律师回复，律师看到您的留言会回复您；实在紧急，可立即语音或视频律师，祝您使用愉快！"
            )
            ShareUtil.putString("dsRobotContent", aiRobotEvent.content, activity as Context)
        }

        ShareUtil.putString("dsRobotContent", "", activity as Context)
    }

    /**
     * Target group for answers relayed outside the listed groups.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDSRobotEventMainThread(clientDSRobotEvent: ClientDSRobotEvent) { //返回的客户端DS群ID
        smallGroupId = clientDSRobotEvent.groupId
    }

    /**
     * @-mentions the named lawyer with an empty hxid. A mention with the same name as the previous
     * one is not posted again, but the name is always stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(atEvent: AtEvent) { //@律师
        val member =
            Member(-1, atEvent.name, atEvent.headImage, "", 0, "", "", "")
        //与上次@的是同一个人时不再重复添加
        if (TextUtils.isEmpty(ShareUtil.getString("atPeopleName", activity as Context)) || ShareUtil.getString(
                "atPeopleName",
                activity as Context
            ) != atEvent.name
        ) {
            LiveEventBus.get("at_memeber_select_add", Member::class.java).post(member)
        }
        ShareUtil.putString("atPeopleName", atEvent.name, activity as Context)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoSmallGroupEventMainThread(goSmallGroupTag: GoSmallGroupTag) {
        isGoSmallGroupTag = goSmallGroupTag.tag
    }

    /**
     * Opens the case dialog with the event's amount, text and location fields in constructor
     * order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyContributeMainThread(
        modifyContributeEvent: ModifyContributeEvent
    ) { //修改案件弹窗（金额）
        ChatCaseDialog(
            context, modifyContributeEvent.eventType,
            modifyContributeEvent.payMoney,
            modifyContributeEvent.str1, modifyContributeEvent.str2,
            modifyContributeEvent.str3, modifyContributeEvent.province, modifyContributeEvent.city,
            modifyContributeEvent.area, modifyContributeEvent.citytown,
            modifyContributeEvent.citycountry, modifyContributeEvent.str5, modifyContributeEvent.str6
        ).show()
    }

    /**
     * Sends the case edit card as a LAWYER_INITIATE_CASE_EDIT_INFO_CARD custom message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContributeCaseMainThread(contributeCaseEvent: ContributeCaseEvent) { //立即投稿
        sendCustomMessage(
            contributeCaseEvent.beanEvent,
            LAWYER_INITIATE_CASE_EDIT_INFO_CARD,
            false
        )
    }

    /**
     * Pays a lawyer's request directly with pay way 1, skipping the pay popup. The event's payType
     * picks the internal type just as in onPayWay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContributeCaseMainThread(lawyerMsgToPayEvent: LawyerMsgToPayEvent) { //接单后支付
        onPayWay(1, PayDescBean(
            lawyerMsgToPayEvent.headUrl, lawyerMsgToPayEvent.content, lawyerMsgToPayEvent.num,
            lawyerMsgToPayEvent.price, lawyerMsgToPayEvent.payHint, lawyerMsgToPayEvent.payType
        ))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupUserLawyerPrivateChatThread(groupUserLawyerPrivateChatEvent: GroupUserLawyerPrivateChatEvent) { //用户与群内律师私聊通知
        sendCustomMessage(
            groupUserLawyerPrivateChatEvent.beanEvent,
            GROUP_USER_LAWYER_PRIVATE_CHAT,
            false
        )
    }

    /**
     * Two-step broker deal: AddConsult runs first. Once a fresh addSuccess value arrives, its
     * "group_id" and the event map fill a BreakDealToPayBean that onBreakDealToPay pays. The
     * staleAdd identity check and removeObservers follow the same pattern as in onBreakDealToPay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreakDealMainThread(brokerDealEvent: BrokerDealEvent) { //经纪人接单后
        val staleAdd = chatViewModel.addSuccess.value
        // Lookups here go through toString, so a missing key is sent as the text "null".
        chatViewModel.AddConsult(
            brokerDealEvent.beanEvent["city"].toString(),
            brokerDealEvent.beanEvent["province"].toString(),
            brokerDealEvent.beanEvent["citytown"].toString(),
            brokerDealEvent.beanEvent["area"].toString(),
            brokerDealEvent.beanEvent["zcustomername"].toString(),
            brokerDealEvent.beanEvent["lawyerid"].toString(),
            brokerDealEvent.beanEvent["lawyerphone"].toString(),
            UserInfoStore.userHxId,
            brokerDealEvent.beanEvent["lawyername"].toString()
        )
        chatViewModel.addSuccess.removeObservers(viewLifecycleOwner)
        chatViewModel.addSuccess.observe(viewLifecycleOwner, {
            it?.takeIf { v -> v !== staleAdd }?.let { it1 ->
                val date = LocalDateTime.now()//获得当前时间并赋值给 date
                val breakDealToPayBean = BreakDealToPayBean()
                breakDealToPayBean.area = brokerDealEvent.beanEvent["area"]
                breakDealToPayBean.citycountry = brokerDealEvent.beanEvent["citycountry"]
                breakDealToPayBean.casemodel = brokerDealEvent.beanEvent["casemodel"]
                breakDealToPayBean.money = brokerDealEvent.beanEvent["money"]
                breakDealToPayBean.province = brokerDealEvent.beanEvent["province"]
                breakDealToPayBean.city = brokerDealEvent.beanEvent["city"]
                breakDealToPayBean.zcustomername =
                    brokerDealEvent.beanEvent["zcustomername"]
                breakDealToPayBean.casetype = brokerDealEvent.beanEvent["casetype"]
                breakDealToPayBean.citytown = brokerDealEvent.beanEvent["citytown"]
                breakDealToPayBean.deposit = brokerDealEvent.beanEvent["deposit"]
                breakDealToPayBean.decribe = brokerDealEvent.beanEvent["decribe"]
                // LocalDateTime.toString has the form date, "T", time, so splitting at "T" keeps
                // only the yyyy-MM-dd part.
                breakDealToPayBean.datatime = date.toString().split("T")[0]//年月日
                breakDealToPayBean.description =
                    "${brokerDealEvent.beanEvent["casemodel"]}金额"
                breakDealToPayBean.groupid = it1["group_id"].toString()
                breakDealToPayBean.lvsuo = brokerDealEvent.beanEvent["lawyername"]
                breakDealToPayBean.lawyerhxid = brokerDealEvent.beanEvent["lawyerphone"]
                breakDealToPayBean.lawyerid = brokerDealEvent.beanEvent["lawyerid"]
                breakDealToPayBean.userIcon = UserInfoStore.headImageUrl //用户头像
                // The total charged equals the deposit, not money.
                breakDealToPayBean.totalAmount =
                    brokerDealEvent.beanEvent["deposit"]
                breakDealToPayBean.userid = UserInfoStore.userId //用户ID
                breakDealToPayBean.zcustomerid = UserInfoStore.userId
                // Derived from lawyerphone by turning every "x" into "y", so "12x" becomes "12y".
                // It stays null when the key is missing.
                breakDealToPayBean.hxuserid =
                    brokerDealEvent.beanEvent["lawyerphone"]?.replace("x", "y")
                        ?: brokerDealEvent.beanEvent["lawyerphone"]

                // onBreakDealToPay asserts the map-derived fields non-null, so the event must
                // carry every key read above.
                onBreakDealToPay(1, breakDealToPayBean)
            }
        })
    }

    /**
     * Fixed to false, so chatInfoResult always takes its client branch in this class.
     */
    override fun isLawyer(): Boolean {
        return false
    }

    /**
     * Keys and values for custom message extensions and pay codes. PAY_VOICE to PAY_MONTH match
     * the payType values 1 to 4 handled in onPayWay, and PAY_DASHANG matches the pay type 15 used
     * by onItemClick.
     */
    companion object {
        const val CUSTOM_EVENT_DASHANG = "UserDashangLawyer"
        const val CUSTOM_EVENT_CLIENT_PAY = "pay"
        const val CUSTOM_EVENT_RECHARGE = "recharge"
        const val CUSTOM_EVENT_BOOK = "WenshuPaySuccess"
        const val ORDER_NUMBER = "order_number"
        const val ACOUNT = "amount"
        const val CUSTOM_CONTENT = "content"
        const val CUSTOM_IN_ROOM = "ChatCustomContentMsg"
        const val CUSTOM_PAY_PARAMS = "pay_key"
        const val CUSTOM_PAY_NUM = "pay_num"
        const val CUSTOM_BOOK_SERVICE_ID = "serviceid"
        const val CUSTOM_BOOK_lAWYER_ID = "lawyerid"
        const val CUSTOM_TIPS_TYPE = "tips_type"
        const val CUSTOM_TIPS_MSG = "tips"
        const val TIPS_TYPE_ORDER = "0"//普通提示
        const val TIPS_TYPE_CONTACT_SERVICE = "1"//匹配客服中
        const val CUSTOM_CALL_TYPE = "callType"
        const val PAY_DASHANG = "15"
        const val PAY_VOICE = "1"
        const val PAY_VIDEO = "2"
        const val PAY_HOUR = "3"
        const val PAY_MONTH = "4"
        const val PAY_BOOK = "5"
        const val CUSTOM_CALL_BACK = "call_back"
        const val CUSTOM_CALL_BACK_TYPE = "call_back_type"
        const val CALL_BACK_TYPE_VOICE = "1"
        const val CALL_BACK_TYPE_VIDEO = "2"
        const val CUSTOM_BACK_CALL_VOICE = "0"
        const val CUSTOM_BACK_CALL_VIDEO = "1"
        const val CUSTOM_MONEY = "money"
        const val CUSTOM_LawyerSendWenshuPayNoti = "LawyerSendWenshuPayNoti"
        const val CUSTOM_ONECALL_NOSUCCESS = "OneCall_NoSuccess"
        const val CUSTOM_LAWYER_NAME = "lawyername"
        const val LAWYER_INITIATE_CASE_INFO_TO_PAY = "LawyerInitiateCaseInfoToPay"//投稿送审支付
        const val LAWYER_SEND_CASE_PAY = "LawyerSendCasePay"//投稿送审
        const val LAWYER_INITIATE_CASE_EDIT_INFO_CARD = "LawyerInitiateCaseEditInfoCard"//立即投稿
        const val USER_CASE_PAY_MONEY_SUCCESS = "UserCasePayMoenySuccess"//投稿送审支付成功
        const val LAWYER_START_ZHAO_BIAO_INFO = "LawyerStartZhaoBiaoInfo" //发起招标
        const val LAWYER_ZHAO_BIAO_BIDDING = "LawyerZhaobiaoBidding" //发起竞价
        const val USER_ZHAOBIAO_APPROVED_AND_ZD_LAWYER = "UserZhaoBiaoApprovedAndZDLawyer" //通过批准，派定
        const val INVITATION_FOR_BIDS = "UserZhaoBiaoInfo" //发起招标
        const val USER_ZB_PAY_SUCCESS_AND_LAWYER_BIDDING = "UserZBPaySuccessAndLawyerBidding" //发起招标支付成功，开始竞价
        const val USER_APPROVED_NOTI_TEXT = "UserZhaoBiaoApprovedNotiText" //招标通过
        const val USER_FIRST_LAWYER_BIDDING_NOTI_TEXT = "FirstLawyerBiddingNoti" //招标竞价
        const val ZHAO_BIAO_REJECT_NOTI_TEXT = "UserZhaoBiaoRejectNotiText" //招标被拒绝

        const val DATA_CALL_FOR_BIDS = "call_for"
        const val LAWYER_SUCCESS_GRAB_ORDER_CALL_BACK =
            "LawyerSuccessfulOrderGrabbingShowCallBack" //抢单成功，新增一对一视频留言语音回拨
        const val USER_MAKE_SINGLE_CALL_MSG = "UserMakeSingleCallMSG" //单个律师回拨
        const val USERMAKEGROUPCALLMSG = "UserMakeGroupCallMSG" //群组律师回拨

        const val JLSendServiceType = "JLSendServiceType" //一键转人工
        const val LAWYER_NOTI_USER_MONTH_PAY_MSG = "LawyerNotiUserMonthPayMsg" //月服通知
        const val ZHAO_BIAO_PAY_SUCCESS = "zhaobiaoPaySuccess"
        const val GROUP_USER_LAWYER_PRIVATE_CHAT = "GroupUserLawyerPrivateChatNoti" //用户与群内律师私聊通知

        const val LAWYER_GRAY_CUSTOM_TEXT_MSG = "GrayCustomTextMsg" //灰色提醒

        const val IsShowBigDataLawyer = "IsShowBigDataLawyer" //智能大数据推荐律师
        const val JL_SEND_TENDER_FAIL_TYPE = "RedCustomTextMsg" //投标失败

        /**
         * Extend-menu ids that onExtendMenuItemClick answers with a "not supported" toast. They
         * are not among the ids returned by getItemIds.
         */
        const val ITEM_VOICE_UPLOAD = 6//语音留言
        const val ITEM_DOC_UPLOAD = 7//文件留言
        const val VOICE_EXCEPTION = 1//语音打赏
        const val VIDEO_EXCEPTION = 1//视频打赏


    }

}
