package com.melsaza.lawyerclient.ui.villagedwelling.viewmodel

import androidx.lifecycle.MutableLiveData
import com.hyphenate.chat.EMClient
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.villagedwelling.VillageCommunity
import com.melsaza.lawyerclient.ui.enterprise.conversation.ConversationListActivity
import com.melsaza.lawyerclient.ui.villagedwelling.VillgeDwellingRepository

/**
 * Home of the village legal adviser: unread counts of its conversation lists and the villages the
 * lawyer serves.
 */
class VillageDwellingViewModel : BaseViewModel() {

    private val villgeDwellingRepository by lazy { VillgeDwellingRepository() }

    /**
     * The villages (communities) the lawyer serves; an empty list when there are none.
     */
    val listData = MutableLiveData<MutableList<VillageCommunity>>()

    fun getRCommunityIdbyLawyerId() {
        UserInfoStore.getLawyerId()?.let { lawyerId ->
            launch {
                listData.value = villgeDwellingRepository.getRCommunityIdbyLawyerId(lawyerId)
            }
        }
    }

    /**
     * Unread messages, as text, of the village ("Ycyfl") conversations whose latest message from
     * others has this MessageType (flzx legal consults, cjgw village adviser).
     */
    fun showRead(messageType: String): String {
        var count = 0
        val conversations = EMClient.getInstance().chatManager().allConversations
        synchronized(conversations) {
            for (conversation in conversations.values) {
                val message = conversation.latestMessageFromOthers ?: continue
                if (message.getStringAttribute("BanKuai", "") == ConversationListActivity.Ycyfl &&
                    message.getStringAttribute("MessageType", "") == messageType
                ) {
                    count += conversation.unreadMsgCount
                }
            }
        }
        return count.toString()
    }
}
