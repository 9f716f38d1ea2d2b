/*
 * Runs the lawyer-side chat screen on top of JVBaseChatFragment. It styles the header and input
 * bar for group-buy, chat-room, group and single chats, fills the member and manager strips, plays
 * a pinned group voice file, and routes taps on bubbles, avatars and menu items to detail pages,
 * consults or calls. Data arrives through chatViewModel and caseViewModel LiveData registered in
 * observer(), through LiveEventBus channels, and through EventBus events that are registered in
 * onCreate and unregistered in onDestroy. Several results feed each other: groupBuyOwne builds the
 * owner entry that getGroupArrgerList puts first, and the typing commands in onCmdMessageReceived
 * come back as title changes through modify_status. One MediaPlayer and a 50 ms Timer share
 * currentPosition and isSeekBarChanging across the UI thread and the timer thread.
 */
package com.hyphenate.easeui.jveaseui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.event.AIRobotEvent
import com.hyphenate.easeui.event.LawyerGrabOrderCallBackEvent
import com.hyphenate.easeui.jveaseui.adapter.GetGroupArrgerAdapter
import com.hyphenate.easeui.jveaseui.adapter.GroupLawyerAdapter
import com.hyphenate.easeui.jveaseui.adapter.GroupManagerAdapter
import com.hyphenate.easeui.jveaseui.adapter.GroupMemberAdapter
import com.hyphenate.easeui.jveaseui.bean.SpecialGroupInfo
import com.hyphenate.easeui.jveaseui.callback.ClientExtListener
import com.hyphenate.easeui.jveaseui.cases.MyCaseClientActivity
import com.hyphenate.easeui.jveaseui.dialog.InviteCooperateDialog
import com.hyphenate.easeui.jveaseui.lucky.InitiateLuckyDrawActivity
import com.hyphenate.easeui.jveaseui.lucky.LuckyDrawActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallAudioActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallSingleVideoActivity
import com.hyphenate.easeui.jveaseui.view.GroupMemberCard
import com.hyphenate.easeui.jveaseui.view.JVClientExtView
import com.hyphenate.easeui.jveaseui.view.JVClientLawyerDetailCard
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.easeui.utils.NotarizationListDecoration2
import com.hyphenate.easeui.widget.CaseDetailDialog
import com.hyphenate.easeui.widget.CommLanView
import com.hyphenate.easeui.widget.EaseChatInputMenu
import com.hyphenate.easeui.widget.EaseChatMessageList
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.bean.CaseDetailClientBean
import com.melsaza.basecomponent.bean.ChatInfo
import com.melsaza.basecomponent.bean.ChatRoomManagerBean
import com.melsaza.basecomponent.bean.GetGroupArrgerBean
import com.melsaza.basecomponent.bean.GoSmallGroupTag
import com.melsaza.basecomponent.bean.GroupMemberBean
import com.melsaza.basecomponent.bean.Member
import com.melsaza.basecomponent.common.JVProxyHelper
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.dialog.ChatCaseDialog
import com.melsaza.basecomponent.dialog.LawyerCaseReportDialog
import com.melsaza.basecomponent.event.ContributeCaseEvent
import com.melsaza.basecomponent.event.ContributeCaseEvent2
import com.melsaza.basecomponent.event.ModifyContributeEvent
import com.melsaza.basecomponent.event.SenderTenderFailEvent
import com.melsaza.basecomponent.event.SenderTenderToConfirmEvent
import com.melsaza.basecomponent.event.ShowCooperateEvent
import com.melsaza.basecomponent.event.UpdateUserMonthlyFeeEvent
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.view.ChatTitleBar
import com.melsaza.basecomponent.view.MyProgressBar
import com.melsaza.client.utils.isTeleHx
import com.dranetor.ChatActivity

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * initView passes this fragment to JVClientExtView.setListener, so the extension view's actions
 * call back into the overrides of this class.
 */
class JVLawyerChatFragmentNew : JVBaseChatFragment(), ClientExtListener {
    private var group_id: String? = null
    private var islawyer: String? = null
    /**
     * Holds the last non-null case detail delivered by caseViewModel.getCaseDetail, the same data
     * that the case dialog was bound to.
     */
    private var bean: CaseDetailClientBean? = null
    /**
     * The dialog is created on first use. Every later case-detail emission binds and shows this
     * same instance again.
     */
    private val selectTypeCaseDialog by lazy { CaseDetailDialog() }
    /**
     * Backs the horizontal member strip set up in initView until the chatRoomManagerList observer
     * swaps in managerAdapter.
     */
    private var getGroupArrgerAdapter: GetGroupArrgerAdapter? = null
    private var adapter: GroupMemberAdapter? = null
    private var groupLawyerAdapter: GroupLawyerAdapter? = null
    private var managerAdapter: GroupManagerAdapter? = null
    /**
     * Built from the first entry of groupBuyOwne. getGroupArrgerList puts it at the front when
     * groupVip is 25 or 26 and asserts that it is non-null by then.
     */
    private var getGroupArrgerMyselfBean: GetGroupArrgerBean? = null
    /**
     * Copied from each non-null chatInfo emission and sent in the go_to_user event when the member
     * bar is tapped.
     */
    private var mVip: Int = 0
    /**
     * Becomes true when the current user appears in groupLawyerList with admintype 1. This class
     * only ever sets it to true. The three-argument onAvatarClick requires it before it opens
     * lawyer details.
     */
    private var currentIsAdminType: Boolean = false
    /**
     * The first segment of the group name, saved by setConsultTitle so that the title can be
     * restored when the peer stops typing.
     */
    private var titleName: String? = null

    companion object {
        /**
         * Ids of the extension menu items. They must match their positions in getItemIds, and
         * onExtendMenuItemClick dispatches on them.
         */
        const val ITEM_TAKE_COMM = 1
        const val ITEM_IMAGE = 2
        const val ITEM_CAMERA = 3
        const val ITEM_FILE = 4

        /**
         * Values of the ExtJump message attribute. Only JUMP_ORDER triggers an action in
         * onMessageBubbleClick.
         */
        const val JUMP_ORDER: String = "0"
        const val JUMP_ORDER_COMPETITION: String = "1"

        const val GROUP_ADMIN_PRIVATE_CLIENT_CHAT = "GroupUserLawyerPrivateChatNoti"
    }

    /**
     * A bubble whose ExtJump attribute is "0" also opens the order lobby. Every path, including an
     * exception thrown while the attribute is read, ends in the base handler, so its default
     * behaviour and return value are kept.
     */
    override fun onMessageBubbleClick(message: EMMessage?): Boolean {
        return try {
            val jumpType = message?.getStringAttribute("ExtJump")
            // A missing or empty attribute skips the extra action, and so does any value other
            // than "0".
            if (!jumpType.isNullOrEmpty()) {
                if (jumpType == JUMP_ORDER) {
                    JVProxyHelper.startOrderLobbyActivity()
                }
            }
            super.onMessageBubbleClick(message)
        } catch (e: Exception) {
            super.onMessageBubbleClick(message)
        }
    }

    /**
     * getItemStrings, getItemIds and getItemdrawables line up by index: 0 is common phrases, 1 is
     * image, 2 is camera and 3 is file. All three must keep the same length and order.
     */
    override fun getItemStrings(): IntArray {
        return intArrayOf(R.string.comm_lang, R.string.picture2, R.string.carme, R.string.file_upload)
    }

    override fun getItemIds(): IntArray {
        return intArrayOf(ITEM_TAKE_COMM, ITEM_IMAGE, ITEM_CAMERA, ITEM_FILE)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registration is guarded so that a second onCreate on the same instance does not
        // register twice. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun setConsultTitle(lawyerInfo: ProfessorInfo) {
        // The group name is split on the "%$#" separator and only the first segment is shown. With
        // no separator the whole name is used; for example "Smith%$#42" shows "Smith". mChatInfo
        // must already be loaded, because it is asserted non-null.
        val strings = mChatInfo!!.group_name.split("%$#")
        requireView().findViewById<ChatTitleBar>(R.id.chat_title)?.setLawyerTitle(
            strings[0], lawyerInfo.isVip
        )
        titleName = strings[0]
        // The lawyer card is made visible and bound, and the extension view also receives the chat
        // info and the isTeleHx() result.
        requireView().findViewById<JVClientLawyerDetailCard>(R.id.lawyer_detail_card).visibility =
            View.VISIBLE
        requireView().findViewById<JVClientLawyerDetailCard>(R.id.lawyer_detail_card)
            ?.bindData(lawyerInfo)
        requireView().findViewById<JVClientExtView>(R.id.jv_ext_new)
            .bindData(
                lawyerInfo,
                mChatInfo,
                isTeleHx()
            )
    }

    override fun getItemdrawables(): IntArray {
        return intArrayOf(
            R.drawable.law_icon_chat_more_commonlyi,
            R.drawable.law_icon_chat_more_image,
            R.drawable.law_icon_chat_more_camera,
            R.drawable.law_icon_chat_more_file
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.ease_lawyer_fragment_chat
    }

    /**
     * Returns true for every id, including ids that no branch handles.
     */
    override fun onExtendMenuItemClick(itemId: Int, view: View): Boolean {
        when (itemId) {
            ITEM_TAKE_COMM -> {
                showComm()
            }

            ITEM_IMAGE -> {
                selectImg()
            }

            ITEM_CAMERA -> {
                goCamera()
            }

            ITEM_FILE -> selectFileFromLocal()
        }
        return true
    }

    /**
     * The base views are set up first. The screen style is then chosen by chat kind: group-buy,
     * chat room, group, or any other chat.
     */
    override fun initView() {
        super.initView()
        // showGroupBG runs in every branch and sets ll_tips hidden and ll_public and ll_member
        // shown. Visibility set before the call is therefore overwritten. In the group branch
        // ll_member is hidden after the call, so it stays hidden; in the last branch the final
        // state is tips hidden and member bar shown.
        if (isGroupBuy) {
            showGroupBG()
        } else {
            // Chat rooms relabel the counter texts as "管理" and "人员" and hide the more icon.
            if (chatType == CHATTYPE_CHATROOM) {
                requireView().findViewById<TextView>(R.id.tv_public)
                    ?.setText("欢迎来到示例广场，请勿在本平台添加私人账号，以防造成损失。")
                requireView().findViewById<TextView>(R.id.tv_number)?.setText("管理")
                requireView().findViewById<TextView>(R.id.tv_number_bottom)?.visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_number_bottom)?.setText("人员")
                requireView().findViewById<ImageView>(R.id.img_more).visibility = View.GONE
                showGroupBG()
            } else {
                if (chatType == CHATTYPE_GROUP) {
                    // Group chats hide the invite-deal row inside the lawyer card.
                    requireView().findViewById<JVClientLawyerDetailCard>(R.id.lawyer_detail_card)
                        .findViewById<LinearLayout>(R.id.llInviteDeal).visibility = View.GONE
                    showGroupBG()
                    requireView().findViewById<LinearLayout>(R.id.ll_member).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_tips).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_public).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_member).visibility =
                        View.GONE
                    showGroupBG()
                }
            }
        }
        requireView().findViewById<JVClientExtView>(R.id.jv_ext_new)
            .setListener(this)
        format = SimpleDateFormat("mm:ss")
        requireView().findViewById<MyProgressBar>(R.id.seekBar).setTouch(false)
        requireView().findViewById<MyProgressBar>(R.id.seekBar_inner).setTouch(false)
        requireView().findViewById<ChatTitleBar>(R.id.chat_title).showReport()
        requireView().findViewById<ChatTitleBar>(R.id.chat_title).doReport {
            // A report dialog is built only when both the lawyer's and the client's mobile numbers
            // are known. Otherwise tapping report does nothing.
            val report = if (mChatInfo?.lawermobile != null && mChatInfo?.zcustomermobile != null) {
                LawyerCaseReportDialog(
                    toChatUsername,
                    mChatInfo!!.lawermobile!!,
                    mChatInfo!!.zcustomermobile!!
                )
            } else {
                null
            }
            report?.show(parentFragmentManager)
        }
        requireView().findViewById<ChatTitleBar>(R.id.chat_title).more1.setOnClickListener {
            ActivityHelper.start(ChatMoreActivity::class.java)
        }
        requireView().findViewById<ChatTitleBar>(R.id.chat_title).doWtd {
            JVProxyHelper.getJvModuleProxy().startMyCaseDialogActivity()
        }
        setTextMarquee(requireView().findViewById<TextView>(R.id.tv_public))
        setTextMarquee(requireView().findViewById<TextView>(R.id.tvTip))
        // Starts as a horizontal list of group members with item spacing. The chatRoomManagerList
        // observer may later replace both the layout manager and the adapter.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager =
            LinearLayoutManager((ActivityHelper.getTopAct()), LinearLayoutManager.HORIZONTAL, false)
        getGroupArrgerAdapter = GetGroupArrgerAdapter()
        getGroupArrgerAdapter?.setNameTextColorWhite(true)
        val decoration = NotarizationListDecoration2(6)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .adapter = getGroupArrgerAdapter

        managerAdapter = GroupManagerAdapter()
        managerAdapter?.setNameTextColorWhite(true)
        requireView().findViewById<LinearLayout>(R.id.ll_member)
            .setOnClickListener {
                // In chat rooms a tap on the member bar does nothing. Elsewhere it posts the chat
                // id, mVip, groupPTId and isAdmin on go_to_user.
                if (chatType != CHATTYPE_CHATROOM) {
                    LiveEventBus.get("go_to_user", SpecialGroupInfo::class.java).post(
                        SpecialGroupInfo(
                            toChatUsername,
                            mVip,
                            groupPTId,
                            isAdmin
                        )
                    )
                }
            }
        getGroupArrgerAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GetGroupArrgerBean
            // The hxid suffix picks the page. A suffix of "x" opens startLawyerDetailNew in mode 0
            // with the current title text, and "p" opens startPsyDescsActivity in mode 1. Any
            // other suffix does nothing.
            if (item.hxid.endsWith("x")) {
                JVProxyHelper.startLawyerDetailNew(
                    item.id.toString(),
                    0,
                    item.hxid,
                    item.hxid,
                    true,
                    requireView().findViewById<ChatTitleBar>(R.id.chat_title).titleName.text.toString(),
                    vipCard,
                    toChatUsername,
                    mCompanyname,
                    ""
                )
            }
            if (item.hxid.endsWith("p")) {
                JVProxyHelper.startPsyDescsActivity(
                    item.id.toString(),
                    1,
                    item.hxid,
                    item.hxid,
                    true
                )
            }
        }

        // A long press turns the entry into a Member and posts it on at_memeber_select_add. It
        // returns true in both cases, so the long press is always consumed.
        getGroupArrgerAdapter?.setOnItemLongClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GetGroupArrgerBean
            val member =
                Member(-1, item.nickname, item.imgurl, item.hxid, item.utype, "", "", "");
            // Pressing your own entry is consumed without posting.
            if (EMClient.getInstance().currentUser == member.hxid) {
                return@setOnItemLongClickListener true;
            }
            LiveEventBus.get("at_memeber_select_add", Member::class.java).post(member)
            true
        }

        // Tapping a manager starts a consult between that manager and the current user through
        // chatViewModel. UserInfoStore.userId must be set, because it is asserted non-null.
        managerAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ChatRoomManagerBean
            chatViewModel.addLawyerKuFuConsult(
                item.id.toString(),
                item.hxuserid,
                UserInfoStore.userId!!,
                UserInfoStore.userHxId
            )
        }
        // Opens the voice history list for this group's groupPTId.
        requireView().findViewById<LinearLayout>(R.id.ll_history)
            .setOnClickListener {
                ActivityHelper.start(
                    VoiceHistoryListActivity::class.java, mapOf(
                        "data_group_id" to groupPTId
                    )
                )
            }
        requireView().findViewById<ImageView>(R.id.iv_luck_draw)
            .setOnClickListener {
                // asLawyer() picks LuckyDrawActivity. Everyone else gets
                // InitiateLuckyDrawActivity.
                if (asLawyer()) {
                    ActivityHelper.start(LuckyDrawActivity::class.java)
                } else {
                    ActivityHelper.start(InitiateLuckyDrawActivity::class.java)

                }
            }
        requireView().findViewById<LinearLayout>(R.id.ll_ai_lawyer_item)
            .setOnClickListener {
                ActivityHelper.start(ChatActivity::class.java)
            }

        // The long press offers the fixed AI lawyer identity for mention. Its name, avatar and
        // hxid match the entry that getGroupArrgerList inserts, so the two places must be changed
        // together.
        requireView().findViewById<LinearLayout>(R.id.ll_ai_lawyer_item).setOnLongClickListener {
            val member =
                Member(
                    -1,
                    "示例AI律师",
                    "http://file.example:2263/1724736874852_10.jpeg",
                    "baiduai0001",
                    0,
                    "",
                    "",
                    ""
                );
            if (EMClient.getInstance().currentUser == member.hxid) {
                return@setOnLongClickListener true;
            }
            LiveEventBus.get("at_memeber_select_add", Member::class.java).post(member)
            return@setOnLongClickListener true
        }
        // The DS lawyer row follows the same flow with its own fixed identity. In this class it
        // gets only a long-click handler, not a click handler.
        requireView().findViewById<LinearLayout>(R.id.ll_deepseek_ai_item)
            .setOnLongClickListener {
                val member =
                    Member(
                        -1,
                        "示例DS律师",
                        "https://file.example:2263//1739859778053_2.jpeg",
                        "deepseek001",
                        0,
                        "",
                        "",
                        ""
                    );
                if (EMClient.getInstance().currentUser == member.hxid) {
                    return@setOnLongClickListener true;
                }
                LiveEventBus.get("at_memeber_select_add", Member::class.java).post(member)
                return@setOnLongClickListener true
            }
        // isLawyer() is fixed to true in this class, so this branch always shows the
        // common-expression button.
        if (isLawyer()) {
            // 律师端展示
            requireView().findViewById<EaseChatInputMenu>(R.id.input_menu)
                .findViewById<TextView>(R.id.tvCommonUsedExpression).visibility = View.VISIBLE
        }

    }

    /**
     * Applies the dark group look. It hides the tips strip, shows the notice and member bar, swaps
     * the content background, and turns the title, back icon, notice and input bar to white or
     * transparent variants. activity must be attached, because it is asserted non-null on every
     * line. The groupNumberList observer repeats most of these settings but sets the container
     * transparent instead of blue_of8.
     */
    private fun showGroupBG() {
        requireView().findViewById<LinearLayout>(R.id.ll_tips).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_public).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_member).visibility =
            View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_group_content)
            .setBackground(activity!!.getDrawable(R.drawable.group_chat_bg))
        requireView().findViewById<ChatTitleBar>(R.id.chat_title).titleName.setTextColor(
            activity!!.getColor(
                R.color.white
            )
        )
        requireView().findViewById<ChatTitleBar>(R.id.chat_title).backIv.setImageDrawable(
            activity!!.getDrawable(
                R.drawable.icon_back_white
            )
        )
        requireView().findViewById<TextView>(R.id.tv_public).setTextColor(
            activity!!.getColor(
                R.color.white
            )
        )
        requireView().findViewById<ChatTitleBar>(R.id.chat_title).chatTitleBarBottomLine.visibility =
            View.GONE
        requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.editText.setBackground(
            activity!!.getDrawable(
                R.drawable.message_input_bg_blue
            )
        )
        requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.editText.setHintTextColor(
            activity!!.getColor(
                R.color.white
            )
        )
        requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.editText.setTextColor(
            activity!!.getColor(
                R.color.white
            )
        )
        requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.ivVoice.setImageDrawable(
            activity!!.getDrawable(
                R.drawable.voice_transparent
            )
        )
        requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.ivPic.setImageDrawable(
            activity!!.getDrawable(
                R.drawable.pic_transparent
            )
        )
        requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.ivCamera.setImageDrawable(
            activity!!.getDrawable(
                R.drawable.camera_transparent
            )
        )
        requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.ivFile.setImageDrawable(
            activity!!.getDrawable(
                R.drawable.file_transparent
            )
        )
        requireView().findViewById<LinearLayout>(R.id.container)
            .setBackgroundColor(activity!!.getColor(R.color.blue_of8))
        requireView().findViewById<EaseChatMessageList>(R.id.message_list)
            .setBackgroundColor(activity!!.getColor(R.color.transparent))
        // Outside chat rooms, a one-page guide with label "1" highlights the member bar and can be
        // dismissed by tapping anywhere. The text-row guide in observer() uses the same label.
        // Both listener callbacks do nothing.
        if (chatType != CHATTYPE_CHATROOM) {
            NewbieGuide.with(this@JVLawyerChatFragmentNew)
                .setLabel("1")
                .addGuidePage(
                    GuidePage.newInstance()
                        .addHighLight(
                            requireView().findViewById<LinearLayout>(R.id.ll_member),
                            HighLight.Shape.RECTANGLE
                        )
                        .setLayoutRes(R.layout.layout_tips_step_three)
                        .setEverywhereCancelable(true)
                )
                .setOnGuideChangedListener(object : OnGuideChangedListener {
                    override fun onRemoved(controller: Controller?) = Unit

                    override fun onShowed(controller: Controller?) {
                    }
                })
                .show()
        }
    }

    /**
     * Adds this screen's observers after the base ones. It calls requireView(), so it must run
     * while the fragment's view exists. Observers registered with the fragment follow the
     * fragment's lifecycle; the ones registered with viewLifecycleOwner follow the view's.
     */
    override fun observer() {
        super.observer()
        // The handler is empty, so UserZhaobiaoConfirmLawyer events are received and ignored.
        LiveEventBus.get("UserZhaobiaoConfirmLawyer", MutableMap::class.java)
            .observe(this@JVLawyerChatFragmentNew) {
            }

        LiveEventBus.get(
            "LawyerSuccessfulOrderGrabbingShowCallBack",
            MutableMap::class.java
        ).observe(this) {
            // The map is passed unchanged to sendGrabOrderCallBack.
            sendGrabOrderCallBack(it)
        }

        // LawyerSendZhaoBiaoInfo, Bidding_information, Bidding_informa and group_lawsuit_message
        // all feed the same sendTenderInvitationGroup with their map unchanged.
        LiveEventBus.get(
            "LawyerSendZhaoBiaoInfo",
            MutableMap::class.java
        ).observe(this) {
            sendTenderInvitationGroup(it)
        }

        LiveEventBus.get(
            "Bidding_information",
            MutableMap::class.java
        ).observe(this) {
            sendTenderInvitationGroup(it)
        }

        LiveEventBus.get(
            "Bidding_informa",
            MutableMap::class.java
        ).observe(this) {
            sendTenderInvitationGroup(it)
        }

        LiveEventBus.get(
            "group_lawsuit_message",
            MutableMap::class.java
        ).observe(this) {
            sendTenderInvitationGroup(it)
        }
        // 中标 招标缴费message消息
        LiveEventBus.get(
            "bidding_tender_pay_row",
            Map::class.java
        ).observe(this@JVLawyerChatFragmentNew) {
            // Tender payment rows, tender rejections and ApprovedAndZDLawyer each go to their own
            // send method, also with the map unchanged.
            sendTenderPay(it)
        }
        LiveEventBus.get(
            "bidding_tender_Reject_row",
            Map::class.java
        ).observe(this@JVLawyerChatFragmentNew) {
            sendTenderReject(it)
        }
        LiveEventBus.get(
            "ApprovedAndZDLawyer",
            Map::class.java
        ).observe(this@JVLawyerChatFragmentNew) {
            sendApprovedAndZDLawyer(it)
        }
        LiveEventBus.get(
            "refreshMessageList",
            Boolean::class.java
        ).observe(this@JVLawyerChatFragmentNew) {
            // true restores the group look through showGroupBG, including its member-bar guide
            // outside chat rooms. false shows the tips strip and hides the notice and member bar,
            // but leaves the colours as they were.
            if (it) {
                showGroupBG()
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_tips).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_public).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_member).visibility =
                    View.GONE
            }

        }

        // Proceeds only when a lawyer name is stored. The consult result arrives on
        // chatViewModel.service, observed just below, which opens that chat.
        requireView().findViewById<ImageView>(R.id.iv_service)
            .setOnClickListener {
                val lawyerName = UserInfoStore.lawyerName
                if (lawyerName != null) {
                    chatViewModel.addServiceConsult(
                        UserInfoStore.userId!!,
                        UserInfoStore.userHxId,
                        lawyerName
                    )
                }
            }
        chatViewModel.service.observe(this) {
            LauchWay.goChat(it)
        }
        // The dialog is shown on every emission. The dialog and bean are updated only when the
        // value is non-null, so a null emission reopens the dialog with its previous data.
        caseViewModel.getCaseDetail.observe(viewLifecycleOwner) {
            if (it != null) {
                bean = it
                selectTypeCaseDialog.binData(it)
            }
            selectTypeCaseDialog.show(parentFragmentManager)
        }
        chatViewModel.reportResult.observe(this) {
            // A false report result shows nothing.
            if (it) showToast("上报成功")
        }
        // Each created text row reports its view here. Outside chat rooms, the row's on-screen y
        // position decides whether the step-two guide is shown around it.
        LiveEventBus.get("text_row_create", View::class.java).observe(this) {
            if (chatType == CHATTYPE_CHATROOM) {
            } else {
                XLog.d("chat_debug", "TEXT_ROW_CREATE:")
                val position = IntArray(2)
                it.getLocationOnScreen(position)
                val log = "it.position:" + position[0] + "#" + position[1] + "#" + DensityUtil
                    .getScreenHeight(context)
                XLog.d("chat_debug", log)
                val y: Int = position[1]
                val screenHeight: Int = DensityUtil.getScreenHeight(context)
                // Once the guide flag is stored, every later row returns here.
                if (UserInfoStore.getIsShowGuide()) {
                    // 新手引导已执行过
                    return@observe
                }
                // 新手引导
                try {
                    // Only rows in the top third of the screen qualify. On a 2400 px screen, y
                    // must be between 1 and 799. Any earlier controller is removed before a new
                    // one replaces it in mController.
                    if (y > 0 && y < screenHeight / 3) {
                        if (null != mController) {
                            if (null != mController) {
                                mController!!.remove()
                            }
                        }
                        mController = NewbieGuide.with(context as Activity?).setLabel("1")
                            .addGuidePage(
                                GuidePage.newInstance()
                                    .addHighLight(
                                        it,
                                        HighLight.Shape.RECTANGLE, RelativeGuide(
                                            R.layout.layout_step_two,
                                            Gravity.BOTTOM
                                        )
                                    )
                                    .setBackgroundColor(Color.parseColor("#B3000000"))
                            )
                            .build()
                        // The guide is shown and the flag stored only when reportShow is true.
                        // Otherwise the controller is built but not shown, and the next qualifying
                        // row tries again.
                        if (UserInfoStore.reportShow) {
                            if (null != mController) {
                                mController!!.show()
                            }
                            UserInfoStore.setIsGuide(true)
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If anything above throws, the same guide is built again for rows that meet
                    // the same top-third condition, with the same reportShow check.
                    if (y > 0 && y < screenHeight / 3) {
                        mController = NewbieGuide.with(context as Activity?).setLabel("1")
                            .addGuidePage(
                                GuidePage.newInstance()
                                    .addHighLight(
                                        it,
                                        HighLight.Shape.RECTANGLE,
                                        RelativeGuide(
                                            R.layout.layout_step_two,
                                            Gravity.BOTTOM
                                        )
                                    )
                                    .setBackgroundColor(
                                        Color.parseColor("#B3000000")
                                    )
                            )
                            .build()
                        if (UserInfoStore.reportShow) {
                            if (null != mController) {
                                mController!!.show()
                            }
                            UserInfoStore.setIsGuide(true)
                        }

                    }
                }
            }
        }
        // Null emissions are ignored. Otherwise mVip is updated, the report and Wtd entries are
        // toggled, and consultWay 10 switches the screen to the group colours.
        chatViewModel.chatInfo.observe(this) {
            if (it == null) return@observe
            mVip = it.vip
            // The report entry is shown only for consultWay TYPE_CONSULT or TYPE_PUBLISH_CONSULT.
            if (it.consultWay == TYPE_CONSULT || it.consultWay == TYPE_PUBLISH_CONSULT) {
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).showReport(true)
            } else {
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).showReport(false)
            }
            // Consult chats hide the Wtd entry. Outside chat rooms they also show a guide with
            // label "2" that circles the report icon and calls setReportNewTips when shown. Only
            // the non-consult branches set UserInfoStore.reportShow to true, which the text-row
            // guide needs; the consult branch leaves it unchanged.
            if (isConsultChat(it)) {
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).showWtd(false)
                // 新手引导
                if (chatType != CHATTYPE_CHATROOM) {
                    NewbieGuide.with(this@JVLawyerChatFragmentNew)
                        .setLabel("2")
                        .addGuidePage(
                            GuidePage.newInstance()
                                .addHighLight(
                                    requireView().findViewById<ChatTitleBar>(R.id.chat_title).report,
                                    HighLight.Shape.CIRCLE
                                )
                                .setLayoutRes(R.layout.layout_tips_step_one)
                                .setBackgroundColor(Color.parseColor("#B3000000"))
                        )
                        .setOnGuideChangedListener(object : OnGuideChangedListener {
                            override fun onRemoved(controller: Controller?) = Unit

                            override fun onShowed(controller: Controller?) {
                                requireView()
                                    .findViewById<ChatTitleBar>(R.id.chat_title)?.setReportNewTips()
                            }
                        })
                        .show()
                }
            } else {
                if (isEngageChat(it)) {
                    UserInfoStore.reportShow = true
                    requireView().findViewById<ChatTitleBar>(R.id.chat_title).showWtd(true)
                } else {
                    UserInfoStore.reportShow = true
                    requireView().findViewById<ChatTitleBar>(R.id.chat_title).showWtd(false)
                }
            }
            // This path also recolours the system status bar when hosted by JVChatActivity. Unlike
            // showGroupBG, it whitens tvTip, makes the Wtd and report views invisible and swaps
            // the more icon. It leaves the notice text, the container and the message list as they
            // are.
            if (it.consultWay == 10) {
                if (activity is JVChatActivity) {
                    (activity as JVChatActivity).setSystemStatusColor()
                }
                requireView().findViewById<RelativeLayout>(R.id.rl_group_content)
                    .setBackground(activity!!.getDrawable(R.drawable.group_chat_bg))
                requireView().findViewById<TextView>(R.id.tvTip)
                    .setTextColor(activity!!.getColor(R.color.white))
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).titleName.setTextColor(
                    activity!!.getColor(
                        R.color.white
                    )
                )
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).backIv.setImageDrawable(
                    activity!!.getDrawable(
                        R.drawable.icon_back_white
                    )
                )
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).chatTitleBarBottomLine.visibility =
                    View.GONE
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).wtTextView.visibility =
                    View.INVISIBLE
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).reportTv.visibility =
                    View.INVISIBLE
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).ivReport.visibility =
                    View.INVISIBLE
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).ivMore.setImageDrawable(
                    activity!!.getDrawable(
                        R.mipmap.icon_point_more_white
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.editText.setBackground(
                    activity!!.getDrawable(
                        R.drawable.message_input_bg_blue
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.editText.setHintTextColor(
                    activity!!.getColor(
                        R.color.white
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.editText.setTextColor(
                    activity!!.getColor(
                        R.color.white
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.ivVoice.setImageDrawable(
                    activity!!.getDrawable(
                        R.drawable.voice_transparent
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.ivPic.setImageDrawable(
                    activity!!.getDrawable(
                        R.drawable.pic_transparent
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.ivCamera.setImageDrawable(
                    activity!!.getDrawable(
                        R.drawable.camera_transparent
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.ivFile.setImageDrawable(
                    activity!!.getDrawable(
                        R.drawable.file_transparent
                    )
                )
            }
        }

        // The voice bar is hidden for a null or empty list. Otherwise the first entry with a
        // non-empty fileurl is used, falling back to the first entry, and the bar is hidden again
        // if that entry has no URL either. For example, entries with URLs "" and "a.mp3" pick the
        // second.
        chatViewModel.groupFileList.observe(viewLifecycleOwner) {
            if (it != null && it.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.ll_voice).visibility =
                    View.VISIBLE
                val findFirst =
                    it.find { itFind -> !TextUtils.isEmpty(itFind.fileurl) }
                val bean = findFirst ?: it[0]
                if (bean == null || TextUtils.isEmpty(bean.fileurl)) {
                    requireView().findViewById<LinearLayout>(R.id.ll_voice).visibility =
                        View.GONE
                    return@observe
                }
                // The speaker's avatar is cropped to a circle. Name and file name are filled in
                // before the player is prepared.
                requireView().findViewById<ImageView>(R.id.img_icon)
                    .loadImage(url = bean.headimage, option = ImageOptions().apply {
                        isCircleCrop = true
                    })
                requireView().findViewById<TextView>(R.id.tv_lawyer_name)
                    .setText(bean.lawyername)
                requireView().findViewById<TextView>(R.id.tv_file_name)
                    .setText(bean.filename)
                initMediaPlayer(bean.fileurl)
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_voice).visibility =
                    View.GONE
            }
        }
        // Replaces the member strip with a four-column grid of managers. The spacing decoration
        // added in initView stays attached.
        chatViewModel.chatRoomManagerList.observe(viewLifecycleOwner) {
            managerAdapter?.setNewData(it)
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .layoutManager =
                GridLayoutManager(context, 4)
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .adapter = managerAdapter
        }

        // When the server notice is empty, the notice falls back to a default greeting built from
        // toChatGroupName.
        chatViewModel.groupLawyerList.observe(viewLifecycleOwner) {
            if (TextUtils.isEmpty(it.notice)) {
                requireView().findViewById<TextView>(R.id.tv_public)
                    .setText("公告:" + toChatGroupName + "请大家踊跃发言解决自己目前困难的事情....")
            } else {
                requireView().findViewById<TextView>(R.id.tv_public)
                    .setText("公告:" + it.notice)
            }
            groupLawyerAdapter?.setNewData(it.list)
            it.list.forEach {
                // Any matching entry with admintype 1 turns admin mode on. A list without a match
                // leaves the earlier value.
                if (UserInfoStore.userHxId == it.hxuserid && it.admintype == 1) {
                    currentIsAdminType = true
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.iv_close)
            .setOnClickListener {
                requireView().findViewById<LinearLayout>(R.id.ll_tips).visibility =
                    View.GONE
            }
        // true shows the typing text. false restores titleName, and does nothing if
        // setConsultTitle has not run yet.
        LiveEventBus.get("modify_status", Boolean::class.java).observe(this) {
            if (it) requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                .setTitleName("正在输入中...") else titleName?.let {
                requireView().findViewById<ChatTitleBar>(R.id.chat_title)
                    .setTitleName(it)
            }
        }
        // The style branch runs even for a null value, and only then does a null emission return.
        // Group-buy chats get the group look without showGroupBG's guide; other chats get the tips
        // layout.
        chatViewModel.groupNumberList.observe(viewLifecycleOwner) {
            if (isGroupBuy) {
                requireView().findViewById<LinearLayout>(R.id.ll_tips).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_public).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_member).visibility =
                    View.VISIBLE
                if (activity is JVChatActivity) {
                    (activity as JVChatActivity).setSystemStatusColor()
                }
                requireView().findViewById<RelativeLayout>(R.id.rl_group_content)
                    .setBackground(activity!!.getDrawable(R.drawable.group_chat_bg))
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).titleName.setTextColor(
                    activity!!.getColor(
                        R.color.white
                    )
                )
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).backIv.setImageDrawable(
                    activity!!.getDrawable(
                        R.drawable.icon_back_white
                    )
                )
                requireView().findViewById<TextView>(R.id.tv_public).setTextColor(
                    activity!!.getColor(
                        R.color.white
                    )
                )
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).chatTitleBarBottomLine.visibility =
                    View.GONE
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.editText.setBackground(
                    activity!!.getDrawable(
                        R.drawable.message_input_bg_blue
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.editText.setHintTextColor(
                    activity!!.getColor(
                        R.color.white
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.editText.setTextColor(
                    activity!!.getColor(
                        R.color.white
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.ivVoice.setImageDrawable(
                    activity!!.getDrawable(
                        R.drawable.voice_transparent
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.ivPic.setImageDrawable(
                    activity!!.getDrawable(
                        R.drawable.pic_transparent
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.ivCamera.setImageDrawable(
                    activity!!.getDrawable(
                        R.drawable.camera_transparent
                    )
                )
                requireView().findViewById<EaseChatInputMenu>(R.id.input_menu).chatPrimaryMenu.ivFile.setImageDrawable(
                    activity!!.getDrawable(
                        R.drawable.file_transparent
                    )
                )
                requireView().findViewById<LinearLayout>(R.id.container)
                    .setBackgroundColor(activity!!.getColor(R.color.transparent))
                requireView().findViewById<EaseChatMessageList>(R.id.message_list)
                    .setBackgroundColor(activity!!.getColor(R.color.transparent))
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_tips).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_public).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_member).visibility =
                    View.GONE
            }
            it ?: return@observe
            // The counter shows the full member count, even when only four members are listed.
            requireView().findViewById<TextView>(R.id.tv_number).text = "${it.list.size}"
            if (TextUtils.isEmpty(it.notice)) {
                requireView().findViewById<TextView>(R.id.tv_public)
                    .setText("公告:" + toChatGroupName + "请大家踊跃发言解决自己目前困难的事情....")
            } else {
                requireView().findViewById<TextView>(R.id.tv_public)
                    .setText("公告:" + it.notice)
            }
            // The card always gets exactly four slots. More than four members keeps the first
            // four. Fewer are padded in front with one shared blank member: 1 member gives [blank,
            // blank, blank, member], and 0 members gives four blanks.
            if (it.list.size > 4) {
                val list = it.list.subList(0, 4);
                adapter?.setNewData(list)
            } else {
                val list = it.list;
                val arrayList = ArrayList<GroupMemberBean>();
                val bean = GroupMemberBean("", "", "", -1, 0, 0, 0, "", 0, 0);
                // 不足4个时用空成员补齐
                while (arrayList.size < 4 - list.size) {
                    arrayList.add(bean)
                }
                arrayList.addAll(list)
                adapter?.setNewData(arrayList)
            }
        }
        // Play and pause toggle. Taps are ignored until the prepared listener set in
        // initMediaPlayer has fired.
        requireView().findViewById<ImageView>(R.id.img_cz)
            .setOnClickListener {
                if (!isPrepared) return@setOnClickListener
                if (!isPlay) {
                    isPlay = true
                    requireView().findViewById<ImageView>(R.id.img_cz)
                        .setImageResource(R.drawable.icon_voice_stop)
                    // Playback resumes from currentPosition, and a Timer samples the player every
                    // 50 ms on its own thread. The read is done under the player's lock and
                    // rechecks isSeekBarChanging. This matches onDestroy, which raises the flag
                    // under the same lock before it releases the player.
                    if (!mediaPlayer.isPlaying) {
                        mediaPlayer.start()
                        mediaPlayer.seekTo(currentPosition)
                        voiceTimer = Timer()
                        voiceTimer!!.schedule(object : TimerTask() {
                            override fun run() {
                                if (!isSeekBarChanging) {
                                    synchronized(mediaPlayer) { if (!isSeekBarChanging) currentPosition = mediaPlayer.currentPosition }
                                    activity?.runOnUiThread {
                                        // UI updates go through activity?.runOnUiThread and view?.
                                        // lookups, so a tick that arrives after the fragment has
                                        // lost its activity or view changes nothing.
                                        view?.findViewById<MyProgressBar>(R.id.seekBar)
                                            ?.setProgress(currentPosition)
                                        view?.findViewById<TextView>(R.id.music_cur)?.text =
                                            formatTime(currentPosition)
                                    }
                                }
                            }
                        }, 0L, 50L)
                    }
                } else {
                    // Pausing stops the player and its timer. currentPosition keeps the paused position for
                    // the next start.
                    isPlay = false
                    requireView().findViewById<ImageView>(R.id.img_cz)
                        .setImageResource(R.drawable.icon_voice_play)
                    // Pausing is skipped when the player is not playing, but the timer is
                    // cancelled either way.
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.pause()
                    }
                    voiceTimer?.cancel()
                    voiceTimer = null
                }
            }
        // The progress dialog is hidden for every result. For a non-null map, its kefu_phone value
        // is passed to goChat.
        chatViewModel.serviceLawyer.observe(this@JVLawyerChatFragmentNew) { data ->
            dismissProgressDialog()
            if (data == null) return@observe
            LauchWay.goChat(data.get("kefu_phone").toString(), true)
        }
        // Only the first entry is read, so this emission must hold at least one item. The
        // resulting bean is used later by the getGroupArrgerList observer.
        chatViewModel.groupBuyOwne.observe(viewLifecycleOwner) { list ->
            // 团购群聊群主
            getGroupArrgerMyselfBean = GetGroupArrgerBean(
                list[0].headimage,
                1,
                0,
                list[0].nickname,
                list[0].hxuserid,
                0,
                0,
                0
            )
        }
        // isAdmin becomes true when any admintype-1 entry matches the current user id. The two
        // fixed AI entries are then inserted at the front, and for groupVip 25 or 26 the group-buy
        // owner goes before them. For example, members [A, B] become [owner, AI lawyer, DS lawyer,
        // A, B]. The emitted list itself is changed in place.
        chatViewModel.getGroupArrgerList.observe(viewLifecycleOwner) {
            val all = it.list
            all.forEachIndexed { index, bean ->
                if (bean.admintype == 1 && "${bean.userid}" == UserInfoStore.userId) {
                    isAdmin = true
                }
            }

            val deepseekEntry = GetGroupArrgerBean(
                "https://file.example:2263//1739859778053_2.jpeg",
                0,
                0,
                "示例DS律师",
                "deepseek001",
                0,
                0,
                0
            )
            val aiLawyerEntry = GetGroupArrgerBean(
                "http://file.example:2263/1724736874852_10.jpeg",
                0,
                0,
                "示例AI律师",
                "baiduai0001",
                0,
                0,
                0
            )
            // The DS entry is inserted first, so the AI lawyer entry inserted after it ends up in
            // front.
            all.add(0, deepseekEntry)
            all.add(0, aiLawyerEntry)
            if (all.size > 0 && (groupVip == 25 || groupVip == 26)) {
                all.add(0, getGroupArrgerMyselfBean!!)
            }
            getGroupArrgerAdapter?.setNewData(all)

        }
    }

    /**
     * While true, timer ticks leave currentPosition and the progress bar untouched.
     */
    @Volatile var isSeekBarChanging = false //互斥变量，防止进度条与定时器冲突。
    /**
     * One player serves the whole fragment. initMediaPlayer gives it its source and onDestroy
     * stops and releases it.
     */
    private val mediaPlayer = MediaPlayer()
    private var voiceTimer: Timer? = null
    private var group_name: String? = null
    private var isGoSmallGroupTag = false
    var format: SimpleDateFormat? = null
    /**
     * Last sampled or paused position in milliseconds. The timer thread writes it, and the play
     * handler reads it on the UI thread when playback resumes.
     */
    private var currentPosition = 0
    private var isPlay = false
    /**
     * Set only by the prepared listener. Until then the play button does nothing.
     */
    private var isPrepared = false
    /**
     * Holds the text-row guide controller, so that a newer guide can remove the previous overlay.
     */
    var mController: Controller? = null
    /**
     * Leftover milliseconds are dropped from the seconds, so 1,999 ms shows "00:01".
     */
    private fun formatTime(ms: Int) = String.format("%02d:%02d", ms / 60000, ms / 1000 % 60)

    private fun initMediaPlayer(playUrl: String) {
        try {
            // The one MediaPlayer instance is given its source here. prepareAsync() buffers in the
            // background, and the prepared listener fills in the duration once it is ready. Any
            // failure (bad URL, wrong state) leaves the voice bar without a duration.
            mediaPlayer.setDataSource(playUrl) //指定音频文件路径
            // 播放监听器
            mediaPlayer.setOnPreparedListener {
                isPrepared = true
                requireView().findViewById<MyProgressBar>(R.id.seekBar).setMax(mediaPlayer.duration)
                requireView().findViewById<MyProgressBar>(R.id.seekBar_inner)
                    .setMax(mediaPlayer.duration)
                // The duration is in milliseconds and is shown as minutes:seconds. For
                // example, 95,000 ms shows "01:35", and 3,723,000 ms shows "62:03".
                requireView().findViewById<TextView>(R.id.music_length).text =
                    "" + formatTime(mediaPlayer.duration)
                requireView().findViewById<TextView>(R.id.music_cur).text = "00:00"
            }
            // Looping is on, so the voice restarts at the end instead of completing, and the
            // button stays in its stop state.
            mediaPlayer.isLooping = true
            mediaPlayer.prepareAsync() //让MediaPlayer进入到准备状态(防止播放没缓冲好出现卡顿或者抛异常)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After the base listeners, a tapped common phrase is sent straight away as a text message,
     * and the view's bottom action hides the view.
     */
    override fun registerListener() {
        super.registerListener()
        // 设置相应的监听
        val commLanView: CommLanView? = inputMenu.getCommLanView()
        if (null != commLanView) {
            commLanView.setItemClick { value -> sendTextMessage(value) }
            commLanView.setBottomClick { _ -> commLanView.visibility = View.GONE }
        }
    }

    /**
     * The base two-argument handler runs first. An hxid ending in "x" then opens the lawyer detail
     * in mode 3, but only when currentIsAdminType is true.
     */
    override fun onAvatarClick(username: String?, lawyerId: String?, lawyerName: String?) {
        super.onAvatarClick(username, lawyerName)
        if (username?.endsWith("x") == true && currentIsAdminType) {
            JVProxyHelper.startLawyerDetailNew(
                lawyerId,
                3,
                username,
                username,
                true,
                requireView().findViewById<ChatTitleBar>(R.id.chat_title).titleName.text.toString(),
                vipCard,
                toChatUsername,
                mCompanyname,
                lawyerName
            )
        }
    }

    /**
     * The base handler runs first, and taps on your own avatar stop there. An hxid ending in "k"
     * outside single chats starts a service consult as the client. "p" opens startLawyerDetail,
     * and "y" opens startLawyerDetailNew with the current user's id. Other suffixes, and "k" in
     * single chats, do nothing more.
     */
    override fun onAvatarClick(username: String?, lawyerName: String?) {
        super.onAvatarClick(username, lawyerName)
        // 点击自己的头像不响应
        if (UserInfoStore.userHxId == username) {
            return
        }
        if (username?.endsWith("k") == true && chatType != CHATTYPE_SINGLE) {
            chatViewModel.addServiceConsult(
                UserInfoStore.userId!!,
                UserInfoStore.userHxId,
                UserInfoStore.clientName
            )
        } else {
            if (username?.endsWith("p") == true) {
                JVProxyHelper.startLawyerDetail(lawyerId, 1, username)
            } else if (username?.endsWith("y") == true) {
                JVProxyHelper.startLawyerDetailNew(
                    UserInfoStore.userId!!,
                    0,
                    username,
                    username,
                    true,
                    requireView().findViewById<ChatTitleBar>(R.id.chat_title).titleName.text.toString(),
                    vipCard,
                    toChatUsername,
                    mCompanyname,
                    lawyerName
                )
            }
        }
    }

    /**
     * Adds the pressed user as a mention. username and lawyerName must both be non-null, because
     * they are asserted.
     */
    override fun onAvatarLongClick(username: String?, lawyerName: String?) {
        inputAtUsername(
            Member(
                -1,
                lawyerName!!,
                "",
                username!!,
                0,
                "",
                "",
                ""
            ), true
        )
    }

    /**
     * Opens the case page for this chat with IsLawyer "0". Nothing happens before mChatInfo is
     * loaded.
     */
    override fun chatTitleRightClick() {
        mChatInfo?.let {
            val map = mutableMapOf(
                "zconsultid" to it.group_id,
                "group_name" to it.group_name,
                "IsLawyer" to "0"
            )
            ActivityHelper.start(MyCaseClientActivity::class.java, map)
        }
    }

    /**
     * The layout must contain group_card, because the result is asserted non-null.
     */
    override fun getMemberHead(): GroupMemberCard {
        return requireView().findViewById<GroupMemberCard>(R.id.group_card)!!
    }

    /**
     * After the base countdown starts, the title is refreshed from mProfessorInfo.
     */
    override fun startTime(endTime: Long, nowtime: Long) {
        super.startTime(endTime, nowtime)
        setCountDownTitle(mProfessorInfo)
    }

    private fun sendLawyerStarZhaoBiaoInfo(map: Map<String, String>) {
    }

    /**
     * Sends a UserMakeSingleCallMSG custom message with call type "2" before the video call screen
     * opens. Nothing happens while mChatInfo is null. UserInfoStore.headImageUrl must be set,
     * because it is asserted non-null.
     */
    override fun callBackVideo(message: EMMessage) {
        mChatInfo?.let {
            sendCustomMessage(
                setAudioVideoMap(
                    "0",
                    it.lawermobile,
                    UserInfoStore.headImageUrl!!,
                    UserInfoStore.nickName,
                    toChatUsername,
                    "2",
                    toChatUsername,
                    it.group_name,
                    it.vip.toString(),
                    it.id.toString()
                ),
                "UserMakeSingleCallMSG",
                false
            )
            val intent = Intent(context, CallSingleVideoActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("id", "${it.id}")
            intent.putExtra("roomId", toChatUsername)
            intent.putExtra("GroupName", it.group_name)
            startActivity(intent)
        }
    }

    /**
     * Same sequence as callBackVideo, but with call type "1", CallAudioActivity and the isSingle
     * extra set to true.
     */
    override fun callBackVoice(message: EMMessage) {
        mChatInfo?.let {
            sendCustomMessage(
                setAudioVideoMap(
                    "0",
                    it.lawermobile,
                    UserInfoStore.headImageUrl!!,
                    UserInfoStore.nickName,
                    toChatUsername,
                    "1",
                    toChatUsername,
                    it.group_name,
                    it.vip.toString(),
                    it.id.toString()
                ),
                "UserMakeSingleCallMSG",
                false
            )
            val intent = Intent(context, CallAudioActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("id", "${it.id}")
            intent.putExtra("isSingle", true)
            intent.putExtra("roomId", toChatUsername)
            intent.putExtra("GroupName", it.group_name)
            startActivity(intent)
        }
    }

    /**
     * Starts a voice call with false. The grab-order event handler passes true instead.
     */
    override fun telClick() {
        startClientVoice(false)
    }

    override fun chatInfoResult(chatInfo: ChatInfo?) {
    }

    /**
     * A chatCallType of "1" starts a voice call. Any other value, empty or null included, starts a
     * video call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(lawyerGrabOrderCallBackEvent: LawyerGrabOrderCallBackEvent) {
        if (!TextUtils.isEmpty(lawyerGrabOrderCallBackEvent.chatCallType) && lawyerGrabOrderCallBackEvent.chatCallType.equals(
                "1"
            )
        ) {
            // 音频
            startClientVoice(true)
        } else {
            // 视频
            startClientVideo(true)
        }
    }

    /**
     * Only groups whose name contains one of the listed keywords respond to AI events; all others
     * ignore them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(aiRobotEvent: AIRobotEvent) {
        if (toChatGroupName.contains("企业数字法务中心") || toChatGroupName.contains("政法联动") || toChatGroupName.contains(
                "打官司群"
            ) || toChatGroupName.contains("社区法律帮扶中心") || toChatGroupName.contains(
                "VIP私人家事法务"
            ) || toChatGroupName.contains("涉外数字法务中心") || toChatGroupName.contains("创业法务") || toChatGroupName.contains(
                "微企法务"
            ) || toChatGroupName.contains("协调中心") || toChatGroupName.contains("法律帮扶")
        ) {
            // Without the small-group tag, the reply goes through getAiBotSendMsg2 as the AI
            // lawyer or the DS lawyer, chosen by isJVAILawyer. With the tag, it always goes
            // through getAiBotSendMsg as the DS lawyer.
            if (!isGoSmallGroupTag) {
                if (aiRobotEvent.isJVAILawyer) {//是AI律师
                    chatViewModel.getAiBotSendMsg2(
                        "https://file.example:2263/1724736874852_10.jpeg",
                        "示例AI律师",
                        toChatUsername,
                        "baiduai0001",
                        aiRobotEvent.content
                    )
                } else {//是deepseek律师
                    chatViewModel.getAiBotSendMsg2(
                        "https://file.example:2263//1739859778053_2.jpeg",
                        "示例DS律师",
                        toChatUsername,
                        "deepseek001",
                        aiRobotEvent.content
                    )
                }
            } else {

                chatViewModel.getAiBotSendMsg(
                    "https://file.example:2263//1739859778053_2.jpeg",
                    "示例DS律师",
                    toChatUsername,
                    "deepseek001",
                    aiRobotEvent.content
                )
            }
        }
    }

    override fun picConsult() {
    }

    override fun engage() {
    }

    override fun exceptional() {
    }

    /**
     * Starts a video call with false, as telClick does for voice.
     */
    override fun cctvClick() {
        startClientVideo(false)
    }

    override fun orderClick() {
        JVProxyHelper.getJvModuleProxy().startMyCaseActivity()
    }

    /**
     * Typing begin and end commands from the peer become modify_status posts, which the observer
     * turns into the typing title or back into titleName. Commands from others and other actions
     * are skipped. The list must be non-null, and each body must be a command body, because of the
     * cast.
     */
    override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
        super.onCmdMessageReceived(messages)
        messages!!.forEach {
            val onCMDMsg = it.body as EMCmdMessageBody
            if ("TypingBegin" == onCMDMsg.action() && it.from == toChatUsername) {
                XLog.d("chat_debug", "正在输入")
                LiveEventBus.get("modify_status", Boolean::class.java).post(true)
            } else if ("TypingEnd" == onCMDMsg.action() && it.from == toChatUsername) {
                XLog.d("chat_debug", "结束输入")
                LiveEventBus.get("modify_status", Boolean::class.java).post(false)
            }
        }
    }

    /**
     * Fixed to true for this lawyer screen. initView reads it to show the common-expression
     * button.
     */
    override fun isLawyer(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The flag is raised before stop/release so that a pending timer tick does not call
        // currentPosition on a released player. The timer is cancelled before the release.
        synchronized(mediaPlayer) { isSeekBarChanging = true }
        if (voiceTimer != null) {
            voiceTimer!!.cancel()
            voiceTimer = null
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop()
            mediaPlayer.release()
        }
    }

    /**
     * Opens the cooperation invite dialog only while a context is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(showCooperateEvent: ShowCooperateEvent) {
        context?.let {
            InviteCooperateDialog(it).show()
        }
    }

    /**
     * Updates the monthly fee through bookViewModel, then posts a LawyerNotiUserMonthPayMsg
     * message with tips_type "0" to the chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserMonthlyMainThread(updateUserMonthlyFeeEvent: UpdateUserMonthlyFeeEvent) {
        bookViewModel.updateLawyerMonthlyFee(updateUserMonthlyFeeEvent.monthlyPackage)
        sendCustomMessage(mapOf("tips_type" to "0"), "LawyerNotiUserMonthPayMsg", false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContributeCaseMainThread(contributeCaseEvent: ContributeCaseEvent) {
        // Each of these handlers forwards its event's bean unchanged to sendCustomMessage under
        // its own message type: the case edit card here, then case-to-pay, bidding and red text
        // below.
        sendCustomMessage(contributeCaseEvent.beanEvent, "LawyerInitiateCaseEditInfoCard", false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyContributeMainThread(modifyContributeEvent: ModifyContributeEvent) {
        // Opens the case dialog with every field of the event passed through in order.
        ChatCaseDialog(
            context, modifyContributeEvent.eventType,
            modifyContributeEvent.payMoney,
            modifyContributeEvent.str1,
            modifyContributeEvent.str2,
            modifyContributeEvent.str3,
            modifyContributeEvent.province,
            modifyContributeEvent.city,
            modifyContributeEvent.area,
            modifyContributeEvent.citytown,
            modifyContributeEvent.citycountry,
            modifyContributeEvent.str5,
            modifyContributeEvent.str6
        ).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLawyerMainThread(lawyerMsgToPayEvent: ContributeCaseEvent2) {
        sendCustomMessage(lawyerMsgToPayEvent.beanEvent, "LawyerInitiateCaseInfoToPay", false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSenderTenderToConfirmThread(senderTenderToConfirmEvent: SenderTenderToConfirmEvent) {
        sendCustomMessage(senderTenderToConfirmEvent.beanEvent, "LawyerZhaobiaoBidding", false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSenderTenderToConfirmThread(senderTenderFailEvent: SenderTenderFailEvent) {
        sendCustomMessage(senderTenderFailEvent.beanEvent, "RedCustomTextMsg", false)
    }

    /**
     * 接收是否发送ai信息的标记
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoSmallGroupEventMainThread(goSmallGroupTag: GoSmallGroupTag) {
        // Stores the flag that the AIRobotEvent handler reads to choose between its two send
        // paths.
        isGoSmallGroupTag = goSmallGroupTag.tag;
    }
}
