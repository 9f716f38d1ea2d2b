/*
 * Builds a group settings screen. initView reads the group details from the fragment arguments
 * into fields, and the listeners it then attaches read those fields later. A switch blocks or
 * unblocks group messages and group push through the Hyphenate SDK on worker threads, then stores
 * the result through EaseSharedUtils. The exit row opens a confirm dialog. For some vip codes the
 * dialog asks the view model to remove the user. For all others it leaves through the SDK first
 * and then asks the view model. Any non-null msg from the view model closes the group and chat
 * activities.
 */
package com.hyphenate.easeui.jveaseui

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.dialog.ReportDialog
import com.hyphenate.easeui.jveaseui.store.home.viewmodel.GroupViewModel
import com.hyphenate.easeui.utils.EaseSharedUtils
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.SimpleWarnDialog
import com.melsaza.basecomponent.store.UserInfoStore
import com.suke.widget.SwitchButton

class GroupSetOriginalFragment : BaseVmFragment<GroupViewModel>() {
    companion object {
        const val DATA_GROUP_ID = "data_group_id"
    }

    /**
     * Used with !! by the push list and the exit flow, so a missing id throws in initView.
     */
    var groupId: String? = null
    var vip: Int = 0
    private var groupName: String? = null
    private var isShielding = false
    var companyName: String = ""
    /**
     * Holds only groupId, because updatePushServiceForGroup takes a list.
     */
    private val groupIds = ArrayList<String>()
    var mGroupHxId: Int = 0
    override fun layoutRes(): Int {
        return R.layout.fragment_original_group_setting
    }

    override fun viewModelClass(): Class<GroupViewModel> {
        return GroupViewModel::class.java
    }

    override fun observe() {
        super.observe()
        // The value is not inspected, so any non-null msg closes all three activities.
        mViewModel.msg.observe(this) {
            if (it != null) {
                ActivityHelper.finish(GroupSetActivity::class.java)
                ActivityHelper.finish(GroupSetOriginalActivity::class.java)
                ActivityHelper.finish(JVChatActivity::class.java)
            }
        }
    }

    override fun initView() {
        super.initView()
        groupId = arguments?.getString(GroupSetOriginalFragment.DATA_GROUP_ID, "")
        groupName = arguments?.getString(GroupSetOriginalActivity.CHAT_GROUP_NAME, "")
        // The !! throws if the arguments are null. A missing key gives -1.
        mGroupHxId = arguments?.getInt(GroupSetOriginalActivity.GROUP_HX_ID, -1)!!
        vip = arguments?.getInt(GroupSetOriginalActivity.GROUP_VIP_CARD, -1)!!
        companyName = arguments?.getString(GroupSetOriginalActivity.COMPANY_NAME, "")!!
        // Has no default, so Bundle.getInt gives 0 when the key is absent, and chatType == 1 only
        // matches when the value is passed.
        val chatType = arguments?.getInt(GroupSetOriginalActivity.CHAT_TYPE)
        val ismian = arguments?.getString(GroupSetOriginalActivity.IS_MIAN, "")
        // Hides the exit row for a listed vip code, or for chatType 1, but only when ismain is
        // empty or "1". For example, vip 20 with ismain "" hides the row, vip 20 with ismain "0"
        // keeps it, and vip 5 with chatType 1 and ismain "1" hides it.
        if ((vip == 10 || vip == 11 || vip == 18 || vip == 20 || vip == 23 || vip == 24 || (chatType != null && chatType == 1)) && (TextUtils.isEmpty(
                ismian
            ) || ismian == "1")
        ) {
            requireView().findViewById<LinearLayout>(R.id.exit_group).visibility = View.GONE
        }

        groupIds.clear()
        groupIds.add(groupId!!)
        val currentUsername = UserInfoStore.getUserHxId()
        isShielding = EaseSharedUtils.isEnableMsgRing(
            context,
            currentUsername,
            groupId
        )
        // The switch shows the inverse of the stored flag, and the listener writes !b, so the two
        // stay inverted. The switch is checked before the listener is attached, so this initial
        // state makes no SDK calls.
        requireView().findViewById<SwitchButton>(R.id.switch_button).setChecked(!isShielding)
        requireView().findViewById<SwitchButton>(R.id.switch_button)
            .setOnCheckedChangeListener { view, b ->
                val currentUsername = UserInfoStore.getUserHxId()
                // SDK calls run on worker threads; the stored flag is written only after the
                // block or unblock call succeeds.
                if (b) {
                    //设置群消息免打扰
                    Thread {
                        // Errors are swallowed. If the SDK call fails, the stored flag keeps its
                        // old value while the switch stays toggled.
                        try {
                            EMClient.getInstance().groupManager()
                                .blockGroupMessage(groupId)
                            EaseSharedUtils.setEnableMsgRing(
                                view.context,
                                currentUsername,
                                groupId,
                                !b
                            )
                        } catch (e: java.lang.Exception) {
                        }
                    }.start()
                } else {
                    //取消群消息免打扰
                    Thread {
                        try {
                            EMClient.getInstance().groupManager()
                                .unblockGroupMessage(groupId)
                            EaseSharedUtils.setEnableMsgRing(
                                view.context,
                                currentUsername,
                                groupId,
                                !b
                            )
                        } catch (e: java.lang.Exception) {
                        }
                    }.start()
                }
                //打开或关闭离线通知
                Thread {
                    // Runs in its own thread using b directly, separate from the block call.
                    // Neither thread waits for the other, so their order is not fixed.
                    try {
                        EMClient.getInstance().pushManager()
                            .updatePushServiceForGroup(groupIds, b)
                    } catch (e: java.lang.Exception) {
                    }
                }.start()
            }
        requireView().findViewById<RelativeLayout>(R.id.rl_report).setOnClickListener {
            val dialog = ReportDialog()
            dialog.show(parentFragmentManager)
        }
        requireView().findViewById<LinearLayout>(R.id.exit_group).setOnClickListener {
            // Only the confirm listener acts, so cancelling leaves the group untouched.
            val warningDialog =
                SimpleWarnDialog(context, "确定退出群聊？", true)
            warningDialog.setTextGravityCenter(true)
            warningDialog.setShowCancel(true)

            warningDialog.setConfirmListener {
                // Uses the same vip codes as the visibility check but leaves out chatType. These
                // users skip the SDK leave call, and the view model gets companyName as well.
                if (vip == 10 || vip == 11 || vip == 18 || vip == 20 || vip == 23 || vip == 24) {
                    mViewModel.removeGroupByUserQY(
                        UserInfoStore.getUserId()!!,
                        mGroupHxId,
                        groupId!!, companyName
                    )
                } else {
                    // Server-side list removal only follows a successful SDK leave; on error
                    // the SDK message is shown.
                    EMClient.getInstance().groupManager().asyncLeaveGroup(groupId,
                        object : EMCallBack {
                            override fun onSuccess() {
                                //将群聊从群聊列表中移除
                                mViewModel.removeGroupByUser(
                                    UserInfoStore.getUserId()!!,
                                    mGroupHxId,
                                    groupId!!
                                )
                            }

                            // The toast is posted to the UI thread. If the fragment is detached
                            // and activity is null, nothing is shown.
                            override fun onError(i: Int, s: String) {
                                activity?.runOnUiThread {
                                    android.widget.Toast.makeText(activity, s, android.widget.Toast.LENGTH_SHORT).show()
                                }
                            }
                            override fun onProgress(i: Int, s: String) {}
                        })

                }

            }
            warningDialog.show()
        }
    }

}
