package com.melsaza.lawyerclient.ui.enterprise.viewmodel

import com.hyphenate.chat.EMClient
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterprise.EnterpriseBean
import com.melsaza.lawyerclient.ui.enterprise.conversation.ConversationListActivity

/**
 * The entries of the enterprise ("律企直通车") screen. Each read builds them anew, so every
 * conversation list shows its current unread count.
 */
class EnterpriseViewModel : BaseViewModel() {

    val list: MutableList<EnterpriseBean>
        get() = mutableListOf(
            EnterpriseBean(R.drawable.icon_enterprise_public_service, "公益服务", false, ""),
            entry(R.drawable.icon_enterprise_consult, "咨询记录", ConversationListActivity.consult),
            entry(R.drawable.icon_enterprise_entrust, "委托咨询列表", ConversationListActivity.entrust),
            entry(R.drawable.icon_enterprise_outpatient, "门诊咨询列表", ConversationListActivity.outpatient),
            entry(R.drawable.icon_enterprise_consultation, "会诊咨询列表", ConversationListActivity.consultation),
            // Case entrust lists conversations without a board or type, which carry no count.
            EnterpriseBean(R.drawable.icon_enterprise_case, "案件委托", false, "")
        )

    private fun entry(icon: Int, name: String, messageType: String): EnterpriseBean {
        val unread = unreadCount(messageType)
        return EnterpriseBean(icon, name, unread > 0, unread.toString())
    }

    /**
     * Unread messages of the conversations that ConversationListActivity lists for the "Firm"
     * board and this message type (read from the latest message from others).
     */
    private fun unreadCount(messageType: String): Int {
        var count = 0
        val conversations = EMClient.getInstance().chatManager().allConversations
        synchronized(conversations) {
            for (conversation in conversations.values) {
                val message = conversation.latestMessageFromOthers ?: continue
                if (message.getStringAttribute("BanKuai", "") == ConversationListActivity.Firm &&
                    message.getStringAttribute("MessageType", "") == messageType
                ) {
                    count += conversation.unreadMsgCount
                }
            }
        }
        return count
    }
}
