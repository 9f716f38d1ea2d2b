/*
 * Wraps the member-list and group-membership calls to the base API service as suspend functions.
 * Each method puts its arguments in a map, serializes it with the repository's mGson, wraps the
 * JSON with getRequestBody, awaits the service call and unwraps the reply with apiData(). All four
 * listing methods post to the same getMember2 endpoint. They differ only in where the page size
 * comes from, whether an "everyone" entry is prepended and whether entries are filtered. The class
 * keeps no state of its own between calls.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import android.text.TextUtils
import com.hyphenate.easeui.jveaseui.bean.SearchBean
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.Member2
import okhttp3.RequestBody

class ATMemberRes2 : BaseRepository() {
    /**
     * Returns one page of members. When isMemberAll is true, a fixed placeholder entry is inserted
     * at position 0 before filtering, so it stays first in the result if it passes the filter.
     */
    suspend fun getMember(
        isMemberAll: Boolean,
        page: Int,
        pageSize: Int,
        apiSearchBean: SearchBean?
    ): MutableList<Member2> {
        val service = BaseRetrofitClient.baseApiService
        val body: RequestBody = getRequestBody(
            mGson.toJson(
                mapOf(
                    "indexPage" to page,
                    "pageSize" to pageSize,
                    "searchbean" to apiSearchBean
                )
            )
        )
        val objectApiResult = service.getMember2(body)
        // A null payload makes apiData() throw.
        val pagination = objectApiResult.apiData()
        // This list object belongs to the unwrapped payload, so the insertion below changes it in
        // place rather than changing a separate copy.
        val list = pagination.list

        if (isMemberAll) {
            list.add(
                0,
                Member2(-1, "所有人", "123", "1", -2, "", "", "", 0)
            )
        }

        // 过滤群成员中的非法账号
        val memberList: MutableList<Member2> = mutableListOf<Member2>()
        list.forEach {
            // An entry is kept only if both the nickname and the image URL are non-empty.
            // TextUtils.isEmpty treats null and "" alike, so an entry missing either value is
            // dropped.
            if (!TextUtils.isEmpty(it.nickname) && !TextUtils.isEmpty(it.imgurl)) memberList.add(it)
        }
        return memberList
    }
    /**
     * Builds the same request and applies the same filter as the flag-based getMember, but never
     * prepends the placeholder.
     */
    suspend fun getGroupMember(
        isMemberAll: Boolean,
        page: Int,
        pageSize: Int,
        apiSearchBean: SearchBean?
    ): MutableList<Member2> {
        val service = BaseRetrofitClient.baseApiService
        val body: RequestBody = getRequestBody(
            mGson.toJson(
                mapOf(
                    "indexPage" to page,
                    "pageSize" to pageSize,
                    "searchbean" to apiSearchBean
                )
            )
        )
        val objectApiResult = service.getMember2(body)
        val pagination = objectApiResult.apiData()
        val list = pagination.list

        // 过滤群成员中的非法账号
        val memberList: MutableList<Member2> = mutableListOf<Member2>()
        list.forEach {
            if (!TextUtils.isEmpty(it.nickname) && !TextUtils.isEmpty(it.imgurl)) memberList.add(it)
        }
        return memberList
    }

    /**
     * This variant does no filtering and always requests a page size of 20. It prepends the
     * placeholder on every call, so each page it returns, such as index 1 and index 2, starts with
     * that entry.
     */
    suspend fun getMember(index: Int, searchBean: SearchBean?): MutableList<Member2>? {
        val service = BaseRetrofitClient.baseApiService
        val body: RequestBody = getRequestBody(
            mGson.toJson(
                mapOf(
                    "indexPage" to index,
                    "pageSize" to 20,
                    "searchbean" to searchBean
                )
            )
        )
        val objectApiResult = service.getMember2(body)
        val pagination = objectApiResult.apiData()
        val list = pagination.list

        list.add(
            0,
            Member2(-1, "所有人", "123", "1", -2, "", "", "", 0)
        )

        return list
    }

    /**
     * Returns the raw page, requested with a page size of 20, with no placeholder added and no
     * filtering.
     */
    suspend fun getGroupMember(index: Int, searchBean: SearchBean?): MutableList<Member2>? {
        val service = BaseRetrofitClient.baseApiService
        val body: RequestBody = getRequestBody(
            mGson.toJson(
                mapOf(
                    "indexPage" to index,
                    "pageSize" to 20,
                    "searchbean" to searchBean
                )
            )
        )
        val objectApiResult = service.getMember2(body)
        val pagination = objectApiResult.apiData()
        val list = pagination.list

        return list
    }

    /**
     * Sends the group id and mobile number, with the type under the key "istype". Returns whatever
     * string payload apiData() yields.
     */
    suspend fun addGroupMember(
        groupid: String?,
        customerMobile: String?,
        isType: Int?
    ): String? {
        val service = BaseRetrofitClient.baseApiService
        val body: RequestBody = getRequestBody(
            mGson.toJson(
                mapOf(
                    "groupid" to groupid,
                    "customerMobile" to customerMobile,
                    "istype" to isType
                )
            )
        )
        val objectApiResult = service.addGroupMember(body)
        return objectApiResult.apiData()
    }

    /**
     * Sends the three ids as JSON numbers and returns the unwrapped string payload.
     */
    suspend fun delGroupMember(
        memberId: Int,
        zcustomerid: Int,
        lawyerid: Int
    ): String? {
        val service = BaseRetrofitClient.baseApiService
        val body: RequestBody = getRequestBody(
            mGson.toJson(
                mapOf(
                    "memberId" to memberId,
                    "zcustomerid" to zcustomerid,
                    "lawyerid" to lawyerid
                )
            )
        )
        val objectApiResult = service.delGroupMember(body)
        return objectApiResult.apiData()
    }
}
