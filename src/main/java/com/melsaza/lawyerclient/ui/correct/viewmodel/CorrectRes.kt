/*
 * Serves the correction screens with sign-in records, chat conversations, courseware, notices and
 * applications. Every method except getConversation builds a map or takes a pagination bean,
 * serialises it with mGson and wraps it through getRequestBody. It then calls
 * LawyerRetrofitClient.apiService and unwraps the reply with apiData(). getConversation makes no
 * network call and filters the chat client's local conversations instead. All methods are suspend
 * functions, so callers must run them inside a coroutine.
 */
package com.melsaza.lawyerclient.ui.correct.viewmodel

import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.jveaseui.isCorrectManageMsg
import com.hyphenate.easeui.jveaseui.isCorrectUser
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.CorrectNotice
import com.melsaza.lawyerclient.bean.Courseware
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.SignBean
import com.melsaza.lawyerclient.ui.correct.view.CorrectHeadCard

class CorrectRes : BaseRepository() {

    suspend fun getSignRecord(lawyerId :String, ym:String): SignBean {
        // The chat user id comes from UserInfoStore rather than from a parameter, so the request
        // always describes the currently stored user.
        val map = mapOf(
            "hxuserid" to UserInfoStore.userHxId,
            "lawyerid" to lawyerId,
            "yyyymm" to ym
        )
        return LawyerRetrofitClient.apiService.getSignRecord(getRequestBody(mGson.toJson(map))).apiData()
    }

    suspend fun sign(lawyerId :String): String {
        val map = mapOf(
            "hxuserid" to UserInfoStore.userHxId,
            "lawyerid" to lawyerId,
        )
        return LawyerRetrofitClient.apiService.sign(getRequestBody(mGson.toJson(map))).apiData()
    }

    suspend fun getConversation(type: Int): MutableList<EMConversation> {
        val emConversations = EMClient.getInstance().chatManager().allConversations
        val conList = ArrayList<EMConversation>()
        // The loop holds the conversation map's lock, so other code that locks the same map cannot
        // change it mid-iteration.
        synchronized(emConversations) {
            for (conversation in emConversations.values) {
                // Conversations with no last message are dropped here, which also keeps the sort
                // below from reading a null lastMessage.
                if (conversation != null && conversation.lastMessage != null) {
                    // Only TYPE_CONSULT and TYPE_COMMUNICATE match; any other type yields an empty list.
                    when (type) {
                        CorrectHeadCard.TYPE_CONSULT -> {
                            if (isCorrectUser(conversation)) conList.add(conversation)
                        }
                        CorrectHeadCard.TYPE_COMMUNICATE -> {
                            if (isCorrectManageMsg(conversation)) conList.add(conversation)
                        }
                    }

                }
            }
        }
        // The newest chat comes first: times 300, 100 and 200 end up as 300, 200, 100.
        if (conList.size > 0) conList.sortByDescending { it.lastMessage.msgTime }
        return conList
    }

    suspend fun getCourseWareList(paginationBean: PaginationBean): MutableList<Courseware> {
        // Only the list field of the paged reply is returned, and any other paging data is
        // discarded.
        return LawyerRetrofitClient.apiService.getCourseWareList(getRequestBody(mGson.toJson(paginationBean))).apiData().list
    }

    suspend fun getNoticeList(paginationBean: PaginationBean): MutableList<CorrectNotice> {
        return LawyerRetrofitClient.apiService.getNoticeList(getRequestBody(mGson.toJson(paginationBean))).apiData().list
    }

    /**
     * Unlike sign, the chat user id is supplied by the caller here rather than read from
     * UserInfoStore.
     */
    suspend fun addCotLawApply(lawyerId :String, hxId :String, id :Int, type:Int): String {
        val map = mapOf(
            "lawyerid" to lawyerId,
            "hxuserid" to hxId,
            "recruitmentid" to id,
            "recruitmenttype" to type,
        )
        return LawyerRetrofitClient.apiService.addCotLawApply(getRequestBody(mGson.toJson(map))).apiData()
    }
}
