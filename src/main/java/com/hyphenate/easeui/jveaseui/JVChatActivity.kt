/*
 * Hosts a chat fragment chosen by the user's role and passes it the launching intent's extras as
 * arguments. The root background turns blue when the chat is launched as a group, or when the bus
 * posts refreshMessageList with true. A back press posts jv_chat_finish after the default back
 * handling.
 */
package com.hyphenate.easeui.jveaseui

import android.widget.LinearLayout

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.store.UserInfoStore

class JVChatActivity : BaseVmActivity<ChatViewModel>() {

    companion object {
        const val GROUP_NAME: String = "group_name"
        val REQUESTCODE: Int = 4096
    }

    override fun viewModelClass() = ChatViewModel::class.java

    override fun layoutRes() = R.layout.jvease_activity_chat

    override fun observe() {

        Bus.observe<Boolean>("refreshMessageList", this) {
            if (it) {
                setSystemStatusColor()
            }
        }
    }

    override fun initData() {

    }

    fun getType(): Boolean {
        var isLawyer = false
        intent?.let {
            // Returns true only when the chatType extra is 1; a missing extra defaults to -1,
            // which gives false.
            if (it.getIntExtra("chatType", -1) == 1) {
                isLawyer = true
            }
        }
        return isLawyer
    }

    override fun initView() {
        //根据用户身份进入对应的聊天界面

        val fragment = if (UserInfoStore.isProfessor) {
            createFragment(JVLawyerChatFragmentNew::class.java)
        } else {
            createFragment(JVClientFragmentNew::class.java)
        }


        //设置bundle
        fragment.arguments = intent?.extras
        if (intent.getBooleanExtra("is_group", false)) setSystemStatusColor()
        // The arguments are set before the fragment is added, so they are present when it is
        // created.
        addFragment(fragment, R.id.fl_container)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Bus.post("jv_chat_finish", true)
    }

    /**
     * Called from initView for group chats and from the refreshMessageList bus observer.
     */
    fun setSystemStatusColor() {
        val ll_root = findViewById<LinearLayout>(R.id.ll_root)
        ll_root.setBackgroundResource(R.color.blue_108)
    }


}
