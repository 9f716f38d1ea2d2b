/*
 * Builds grouped conversation lists from the chat SDK's locally held conversations and sends two
 * server requests. Each load method walks allConversations under the map's lock and keeps
 * conversations that have a last message and pass that method's filter. It splits them at
 * HISTORY_TIME by the age of the last message, sorts each part newest first and wraps the parts as
 * EMConversationBean sections. The public getters only delegate, while the suspend methods
 * serialize a body with mGson and call baseApiService.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.isCorrectMsg
import com.hyphenate.easeui.jveaseui.isNotChatRoom
import com.hyphenate.easeui.jveaseui.isStoreMsg
import com.hyphenate.easeui.jveaseui.bean.APIPaginationBean
import com.hyphenate.easeui.jveaseui.bean.EMConversationBean
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.SystemMessage
import com.melsaza.basecomponent.store.UserInfoStore
import com.google.gson.JsonObject

/**
 * 消息
 *
 */
class JVMessageRes : BaseRepository() {

    /**
     * HISTORY_TIME is in milliseconds and is compared against the current time minus the last
     * message's msgTime. A message from 25 hours ago gives 90,000,000, which is at least
     * 86,400,000, so its conversation goes to the history section.
     */
    companion object {
        // 一天时间 86400000
        const val HISTORY_TIME = 1000 * 60 * 60 * 24

        const val TYPE_ROB = 1
        const val TYPE_COMPETE = 2
    }

    fun getEMConversationBean(): MutableList<EMConversationBean> {
        return loadConversationList()
    }

    fun getEMConversationBeanStore(): MutableList<EMConversationBean> {
        return loadConversationListStore()
    }

    /**
     * 获取会话列表，分为最新咨询和历史消息
     */
    private fun loadConversationList(): MutableList<EMConversationBean> {
        // 获取
        val conversations = EMClient.getInstance().chatManager().allConversations
        val emData = mutableListOf<EMConversationBean>()
        // 最新
        val newConversation = mutableListOf<EMConversation>()
        // 历史
        val historyConversation = mutableListOf<EMConversation>()
        // The loop holds the conversation map's monitor, so code that also synchronizes on this
        // map cannot change it mid-iteration. Conversations without a last message are skipped
        // because the age test and the sorting read lastMessage.msgTime.
        synchronized(conversations) {
            for (items in conversations.values) {
                if (items != null && items.lastMessage != null) {
                    // A conversation is kept only when isCorrectMsg and isNotChatRoom both return
                    // false. operationTags runs before the split, so every kept conversation
                    // carries its stored tag.
                    if (!isCorrectMsg(items) && !isNotChatRoom(items)) {
                        operationTags(items)
                        if (System.currentTimeMillis() - items.lastMessage.msgTime >= HISTORY_TIME) {
                            historyConversation.add(items)
                        } else {
                            newConversation.add(items)
                        }
                    }
                }
            }
        }
        // 排序，新的在最上面，时间早的排在最下面
        if (newConversation.size > 0)
            newConversation.sortByDescending { it.lastMessage.msgTime }
        // The latest section is added even when it is empty, so the result always starts with it.
        // With no matching conversations this returns a single bean that holds an empty list.
        emData.add(EMConversationBean(R.drawable.icon_new, "最新咨询", newConversation))

        // 历史可能是空数据，也不显示
        if (historyConversation.size > 0) {
            historyConversation.sortByDescending { it.lastMessage.msgTime }
            emData.add(EMConversationBean(R.drawable.icon_history, "历史消息", historyConversation))
        }
        // 返回数据
        return emData
    }

    /**
     * 获取会话列表，分为最新咨询和历史消息
     */
    private fun loadConversationListStore(): MutableList<EMConversationBean> {
        // 获取
        val conversations = EMClient.getInstance().chatManager().allConversations
        val emData = mutableListOf<EMConversationBean>()
        // 最新
        val newConversation = mutableListOf<EMConversation>()
        // 历史
        val historyConversation = mutableListOf<EMConversation>()
        synchronized(conversations) {
            for (items in conversations.values) {
                if (items != null && items.lastMessage != null) {
                    // This differs from loadConversationList only in this filter, which keeps
                    // conversations that pass isStoreMsg. Tagging, splitting and ordering are the
                    // same.
                    if (isStoreMsg(items)) {
                        operationTags(items)
                        if (System.currentTimeMillis() - items.lastMessage.msgTime >= HISTORY_TIME) {
                            historyConversation.add(items)
                        } else {
                            newConversation.add(items)
                        }
                    }
                }
            }
        }
        // 排序，新的在最上面，时间早的排在最下面
        if (newConversation.size > 0)
            newConversation.sortByDescending { it.lastMessage.msgTime }
        emData.add(EMConversationBean(R.drawable.icon_new, "最新咨询", newConversation))

        // 历史可能是空数据，也不显示
        if (historyConversation.size > 0) {
            historyConversation.sortByDescending { it.lastMessage.msgTime }
            emData.add(EMConversationBean(R.drawable.icon_history, "历史消息", historyConversation))
        }
        // 返回数据
        return emData
    }

    /**
     * Copies the status of the tag stored in UserInfoStore for this conversation id into extField.
     * When no tag is stored, the existing extField is left unchanged.
     */
    private fun operationTags(value: EMConversation) {
        val tag = UserInfoStore.getTag(value.conversationId())
        if (tag != null) {
            value.extField = tag.status
        }
    }

    /**
     * The body always holds istype and grouphxid plus one identity key: lawyerid with lawyerId
     * when isProfessor is true, otherwise zcustomerid with userId.
     */
    suspend fun getUserIsInGroup(isType: Int, grouphxid: String): JsonObject {
        val json = mGson.toJson(
            mapOf(
                "istype" to isType,
                "grouphxid" to grouphxid,
                if (!UserInfoStore.isProfessor) "zcustomerid" to UserInfoStore.userId
                else "lawyerid" to UserInfoStore.lawyerId
            )
        )
        return BaseRetrofitClient.baseApiService.getUserIsInGroup(getRequestBody(json))
    }

    fun getCorrectMsg() = loadCorrectMsg()

    /**
     * 纠错消息，分为最新消息和历史消息
     */
    private fun loadCorrectMsg(): MutableList<EMConversationBean> {
        // 获取
        val conversations = EMClient.getInstance().chatManager().allConversations
        val emData = mutableListOf<EMConversationBean>()
        // 最新
        val newConversation = mutableListOf<EMConversation>()
        // 历史
        val historyConversation = mutableListOf<EMConversation>()
        synchronized(conversations) {
            for (items in conversations.values) {
                if (items != null && items.lastMessage != null) {
                    // Keeps conversations for which isCorrectMsg is true, and applies no tags.
                    if (isCorrectMsg(items)) {
                        if (System.currentTimeMillis() - items.lastMessage.msgTime >= HISTORY_TIME) {
                            historyConversation.add(items)
                        } else {
                            newConversation.add(items)
                        }
                    }
                }
            }
        }
        // 排序，新的在最上面，时间早的排在最下面
        if (newConversation.size > 0) {
            newConversation.sortByDescending { it.lastMessage.msgTime }
            // Here the latest section is added only when it is non-empty, so the result can be
            // empty or can hold only a history section.
            emData.add(EMConversationBean(R.drawable.icon_new, "最新咨询", newConversation))
        }

        // 历史可能是空数据，也不显示
        if (historyConversation.size > 0) {
            historyConversation.sortByDescending { it.lastMessage.msgTime }
            emData.add(EMConversationBean(R.drawable.icon_history, "历史消息", historyConversation))
        }
        // 返回数据
        return emData
    }


    /**
     * Sends the serialized pagination bean and returns only the list from the response's apiData.
     */
    suspend fun getSystemMessage(apiSearchBean: APIPaginationBean): List<SystemMessage> {
        val json = mGson.toJson(apiSearchBean)
        val bean = BaseRetrofitClient.baseApiService.getSystemMessage(getRequestBody(json))
        return bean.apiData().list
    }
}
