/*
 * Wraps the member endpoints of the shared Retrofit service. Each method puts its arguments in a
 * map, serializes it to JSON with getMGson, wraps it with getRequestBody, awaits the call and
 * unwraps the payload with apiData. The four list methods all call the same getMember endpoint.
 * They differ only in page size, in whether a placeholder entry is prepended at index 0, and in
 * whether entries without a nickname or image URL are dropped.
 */
package com.melsaza.basecomponent.viewmodel

import android.text.TextUtils
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.Member
import com.melsaza.basecomponent.bean.SearchBean2

class ATMemberRes : BaseRepository() {

    /**
     * Sends the caller's page and pageSize and returns a fresh MutableList built by the filter.
     */
    suspend fun getMember(
        isMemberAll: Boolean,
        page: Int,
        pageSize: Int,
        apiSearchBean: SearchBean2?
    ) = BaseRetrofitClient.baseApiService.getMember(
        body = getRequestBody(
            json = getMGson().toJson(
                mapOf(
                    "indexPage" to page,
                    "pageSize" to pageSize,
                    "searchbean" to apiSearchBean
                )
            )
        )
    ).apiData().list.apply {
        // The placeholder is inserted before filtering, so it survives only if the fields the
        // filter checks are non-empty in that constructor call.
        if (isMemberAll) {
            // Leading placeholder entry that stands for everyone
            add(
                0,
                Member(-1, "\u6240\u6709\u4eba", "123", "1", -2, "", "", "")
            )
        }
    }.filter {
        // TextUtils.isEmpty is true for both null and "", so members missing either value are
        // removed.
        !TextUtils.isEmpty(it.nickname) && !TextUtils.isEmpty(it.imgurl)
    }.toMutableList()

    /**
     * Sends the same request as the paged getMember but never adds the placeholder; only the
     * empty-field filter applies.
     */
    suspend fun getGroupMember(
        isMemberAll: Boolean,
        page: Int,
        pageSize: Int,
        apiSearchBean: SearchBean2?
    ) = BaseRetrofitClient.baseApiService.getMember(
        body = getRequestBody(
            json = getMGson().toJson(
                mapOf(
                    "indexPage" to page,
                    "pageSize" to pageSize,
                    "searchbean" to apiSearchBean
                )
            )
        )
    ).apiData().list.filter {
        !TextUtils.isEmpty(it.nickname) && !TextUtils.isEmpty(it.imgurl)
    }.toMutableList()

    /**
     * Page size is fixed at 20, and the placeholder is always prepended. Nothing is filtered, so
     * entries with empty fields reach the caller.
     */
    suspend fun getMember(
        index: Int,
        searchBean: SearchBean2?
    ) = BaseRetrofitClient.baseApiService.getMember(
        body = getRequestBody(
            json = getMGson().toJson(
                mapOf(
                    "indexPage" to index,
                    "pageSize" to 20,
                    "searchbean" to searchBean
                )
            )
        )
    ).apiData().list.apply {
        // Leading placeholder entry that stands for everyone
        add(
            0,
            Member(-1, "\u6240\u6709\u4eba", "123", "1", -2, "", "", "")
        )
    }

    /**
     * Returns the unwrapped list unchanged: page size 20, no placeholder, no filtering.
     */
    suspend fun getGroupMember(
        index: Int,
        searchBean: SearchBean2?
    ) = BaseRetrofitClient.baseApiService.getMember(
        body = getRequestBody(
            json = getMGson().toJson(
                mapOf(
                    "indexPage" to index,
                    "pageSize" to 20,
                    "searchbean" to searchBean
                )
            )
        )
    ).apiData().list

    /**
     * The isType argument is sent under the lowercase key istype.
     */
    suspend fun addGroupMember(
        groupid: String?,
        customerMobile: String?,
        isType: Int?,
    ) = BaseRetrofitClient.baseApiService.addGroupMember(
        body = getRequestBody(
            json = getMGson().toJson(
                mapOf(
                    "groupid" to groupid,
                    "customerMobile" to customerMobile,
                    "istype" to isType
                )
            )
        )
    ).apiData()

    suspend fun delGroupMember(
        memberId: Int,
        zcustomerid: Int,
        lawyerid: Int
    ) = BaseRetrofitClient.baseApiService.delGroupMember(
        body = getRequestBody(
            json = getMGson().toJson(
                mapOf(
                    "memberId" to memberId,
                    "zcustomerid" to zcustomerid,
                    "lawyerid" to lawyerid
                )
            )
        )
    ).apiData()
}
