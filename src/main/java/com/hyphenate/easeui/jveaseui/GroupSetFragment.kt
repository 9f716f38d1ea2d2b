/*
 * Runs the group settings screen: message muting, reporting, renaming, assigning the duty lawyer
 * and managers, and leaving the group. initView reads the group id, name, hx id, vip code and
 * company name from the arguments, then wires each row to a dialog, an activity or an SDK call.
 * Mute changes call the chat SDK on background threads and save the result locally. Leaving goes
 * either straight to the view model or through the SDK first. Any non-null msg from the view
 * model, observed in observe, closes this screen and the chat screen.
 */
package com.hyphenate.easeui.jveaseui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.dialog.ReportDialog
import com.hyphenate.easeui.jveaseui.store.home.viewmodel.GroupViewModel
import com.hyphenate.easeui.ui.ModifyGroupNameActivity
import com.hyphenate.easeui.ui.SetDutyLawyerActivity
import com.hyphenate.easeui.ui.SetManagerActivity
import com.hyphenate.easeui.utils.EaseSharedUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.SimpleWarnDialog
import com.melsaza.basecomponent.store.UserInfoStore
import com.suke.widget.SwitchButton

class GroupSetFragment : BaseVmFragment<GroupViewModel>() {
    /**
     * Set in initView, and it must be non-null before groupIds or any row handler uses it.
     */
    internal var groupId: String? = null

    private var isShielding = false

    /**
     * Holds groupId as a single element, because updatePushServiceForGroup takes a list. It is
     * cleared first so that running initView again does not add the id twice.
     */
    private var groupIds: ArrayList<String> = ArrayList()
    var mGroupHxId = 0
    var vip = 0
    var companyName = ""
    private var groupName: String? = null

    companion object {
        const val DATA_GROUP_ID = "data_group_id"
    }

    override fun observe() {
        super.observe()

        // Forwards a group name posted on data_group_name to group_name observers, for as long as
        // this fragment's lifecycle lasts.
        LiveEventBus.get("data_group_name", String::class.java)
            .observe(this, { name ->
                LiveEventBus.get("group_name", String::class.java)
                    .post(name)
            })
        // Any non-null result finishes both GroupSetActivity and JVChatActivity, so the user does
        // not land back in the chat of the group just left.
        mViewModel.msg.observe(this, { result ->
            if (result != null) {
                ActivityHelper.finish(GroupSetActivity::class.java);
                ActivityHelper.finish(JVChatActivity::class.java)
            }
        })
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun initView() {
        super.initView()


        // The keys match the constants in GroupSetActivity's companion. Arguments must be present,
        // because the !! calls below throw otherwise.
        groupId = arguments?.getString(DATA_GROUP_ID, "")
        groupName = arguments?.getString("groupName", "")
        mGroupHxId = arguments?.getInt("group_hx_id", -1)!!
        vip = arguments?.getInt("vipCard", -1)!!
        companyName = arguments?.getString("companyname", "")!!
        val chatType = arguments?.getInt("chatType")
        val ismain = arguments?.getString("ismain", "")
        // The exit row is hidden only when ismain is empty or "1" and, in addition, the vip code
        // is one of the listed values or chatType is 1. Example: vip 11 with ismain "0" keeps the
        // row; vip 5 with chatType 1 and ismain "" hides it.
        if (vip == 10 || vip == 11 || vip == 18 || vip == 20 || vip == 23 || vip == 24 || chatType == 1) {
            if (TextUtils.isEmpty(ismain) || ismain == "1") {
                requireView().findViewById<LinearLayout>(R.id.exit_group).setVisibility(View.GONE)
            }
        }
        groupIds.clear()
        groupIds.add(groupId!!)

        // 读取本地保存的消息提示设置
        var userHxId = UserInfoStore.getUserHxId();
        // The stored ring flag goes into isShielding, and the switch shows the inverse of it.
        this.isShielding = EaseSharedUtils.isEnableMsgRing(
            context, userHxId, this.groupId
        )
        requireView().findViewById<SwitchButton>(R.id.switch_button).setChecked(!isShielding);
        requireView().findViewById<SwitchButton>(R.id.switch_button)
            .setOnCheckedChangeListener { view, isChecked ->

                var userHxId = UserInfoStore.getUserHxId();
                // SDK calls run on new threads; the local flag is saved only when the call
                // succeeds, and a failure is shown to the user.
                if (isChecked) {
                    //屏蔽
                    Thread {
                        try {
                            // Turning the switch on blocks group messages and stores false as the
                            // ring flag; turning it off unblocks and stores true, so the stored
                            // value is always the inverse of isChecked.
                            EMClient.getInstance()
                                .groupManager()
                                .blockGroupMessage(this.groupId)
                            //记录在本地
                            EaseSharedUtils.setEnableMsgRing(
                                view.context, userHxId,
                                this.groupId, !isChecked
                            )
                        } catch (e: Exception) {
                            view.post {
                                Toast.makeText(view.context, "设置失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }.start()
                } else {
                    //接收
                    Thread {
                        try {
                            EMClient.getInstance()
                                .groupManager()
                                .unblockGroupMessage(this.groupId)
                            //记录在本地
                            EaseSharedUtils.setEnableMsgRing(
                                view.context, userHxId,
                                this.groupId, !isChecked
                            )
                        } catch (e: Exception) {
                            view.post {
                                Toast.makeText(view.context, "设置失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }.start()
                }
                // 同步该群的推送设置
                Thread {
                    // Push settings are updated on a separate thread on every toggle, whether or
                    // not the block or unblock call succeeds. Exceptions here are caught and no
                    // message is shown.
                    try {
                        EMClient.getInstance()
                            .pushManager()
                            .updatePushServiceForGroup(this.groupIds, isChecked);
                    } catch (e: Exception) {
                    }
                }.start()
            }



        requireView().findViewById<RelativeLayout>(R.id.rl_report).setOnClickListener {
            ReportDialog().show(parentFragmentManager)
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_modify_group_name).setOnClickListener {
            // groupName defaults to an empty string when the key is absent, so these !! fail only
            // if the arguments were missing.
            ActivityHelper.start(
                ModifyGroupNameActivity::class.java,
                mapOf("groupId" to groupId!!, "group_name" to groupName!!)
            )
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_set_legal_advisor).setOnClickListener {
            ActivityHelper.start(
                SetDutyLawyerActivity::class.java,
                mapOf("groupId" to groupId!!)
            )
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_set_manager).setOnClickListener {
            ActivityHelper.start(
                SetManagerActivity::class.java,
                mapOf("groupId" to groupId!!)
            )
        }

        requireView().findViewById<LinearLayout>(R.id.exit_group).setOnClickListener {


            // The group is left only after the user confirms in this dialog.
            SimpleWarnDialog(context, "确定退出群聊？", true).apply {

                setTextGravityCenter(true)

                setShowCancel(true)

                setConfirmListener {

                    // 这些身份直接通过接口退群，其余先退出环信群组再通知服务端
                    if (vip == 10
                        || vip == 11
                        || vip == 18 || vip == 20 || vip == 23 || vip == 24
                    ) {
                        // For the listed vip codes the server call alone handles leaving, and it
                        // also sends the company name; no SDK leave is made on this path.
                        mViewModel.removeGroupByUserQY(UserInfoStore.getUserId()!!, mGroupHxId, groupId!!, companyName)

                    } else {

                        // removeGroupByUser runs only in onSuccess, so an SDK error leaves the
                        // server record unchanged.
                        EMClient.getInstance().groupManager()
                            .asyncLeaveGroup(groupId, object : EMCallBack {

                                override fun onSuccess() {

                                    mViewModel.removeGroupByUser(
                                        UserInfoStore.getUserId()!!, mGroupHxId, groupId!!
                                    )
                                }

                                override fun onError(code: Int, s: String) {
                                    // If the fragment has been detached, activity is null and no
                                    // toast is shown. runOnUiThread moves the toast onto the main
                                    // thread.
                                    activity?.let { a ->
                                        a.runOnUiThread {
                                            Toast.makeText(a, "退出群聊失败", Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }

                                override fun onProgress(progress: Int, s: String) {
                                }
                            })
                    }
                }

                show()

            }
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_group_setting
    }


    override fun viewModelClass(): Class<GroupViewModel> {
        return GroupViewModel::class.java
    }

}
