/*
 * Fetches chat member lists and changes group membership by sending JSON request bodies through
 * the shared base API service, all as suspend calls. Each method serializes a map with the
 * repository's mGson, wraps it with getRequestBody, posts it, and unwraps the response with
 * apiData(). All four list methods post the same indexPage, pageSize and searchbean body to the
 * getMember endpoint. The paged variants drop members with an empty nickname or imgurl, while the
 * search variants return the list unfiltered.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import android.text.TextUtils
import com.hyphenate.easeui.jveaseui.bean.SearchBean
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.Member

class ATMemberRes : BaseRepository() {
    //消息成员列表
    suspend fun getMember(
        isMemberAll: Boolean,
        page: Int,
        pageSize: Int,
        apiSearchBean: SearchBean?
    ): MutableList<Member> {
        // The request body is built from the caller's page and pageSize, and the search bean is
        // passed as given, including null.
        val mGsonStr = mGson.toJson(
            mapOf(
                "indexPage" to page,
                "pageSize" to pageSize,
                "searchbean" to apiSearchBean
            )
        )
        val mGsonFormat = getRequestBody(mGsonStr)
        val listBean =
            (BaseRetrofitClient.baseApiService.getMember(mGsonFormat)).apiData().list
        // The "所有人" placeholder goes in at index 0 before filtering, so it is returned only if its
        // nickname and imgurl fields are both non-empty.
        if (isMemberAll) listBean.add(
            0,
            Member(-1, "所有人", "123", "1", -2, "", "", "")
        )
        // Filtering makes a new list, so the result can be shorter than pageSize: 20 fetched
        // members with 3 blank nicknames give 17.
        return listBean.filter { !TextUtils.isEmpty(it.nickname) && !TextUtils.isEmpty(it.imgurl) }
            .toMutableList() //过滤名字或头像为空的用户
    }

    //群聊 选择成员
    suspend fun getGroupMember(
        isMemberAll: Boolean,
        page: Int,
        pageSize: Int,
        apiSearchBean: SearchBean?
    ): MutableList<Member> {
        val mGsonStr = mGson.toJson(
            mapOf(
                "indexPage" to page,
                "pageSize" to pageSize,
                "searchbean" to apiSearchBean
            )
        )
        val mGsonFormat = getRequestBody(mGsonStr)
        val listBean =
            (BaseRetrofitClient.baseApiService.getMember(mGsonFormat)).apiData().list
        return listBean.filter { !TextUtils.isEmpty(it.nickname) && !TextUtils.isEmpty(it.imgurl) }
            .toMutableList() //过滤名字或头像为空的用户
    }

    //发起搜索 添加所有人
    suspend fun getMember(
        index: Int,
        searchBean: SearchBean?
    ): MutableList<Member> {
        // The search variants always request 20 members per page.
        val mGsonStr = mGson.toJson(
            mapOf(
                "indexPage" to index,
                "pageSize" to 20,
                "searchbean" to searchBean
            )
        )
        val mGsonFormat = getRequestBody(mGsonStr)
        val listBean =
            (BaseRetrofitClient.baseApiService.getMember(mGsonFormat)).apiData().list
        // This list is not filtered, so the placeholder is always first, and a full page returns
        // 21 entries.
        listBean.add(0, Member(-1, "所有人", "123", "1", -2, "", "", ""))
        return listBean
    }

    //发起搜索 群成员
    suspend fun getGroupMember(
        index: Int,
        searchBean: SearchBean?
    ): MutableList<Member> {
        val mGsonStr = mGson.toJson(
            mapOf(
                "indexPage" to index,
                "pageSize" to 20,
                "searchbean" to searchBean
            )
        )
        val mGsonFormat = getRequestBody(mGsonStr)
        val listBean =
            (BaseRetrofitClient.baseApiService.getMember(mGsonFormat)).apiData().list
        return listBean
    }

    //群聊 > 新增成员
    suspend fun addGroupMember(groupid: String?, customerMobile: String?,isType:Int?): String {
        // The flag is sent under the lower-case key "istype".
        val mGsonStr = mGson.toJson(
            mapOf(
                "groupid" to groupid,
                "customerMobile" to customerMobile,
                "istype" to isType
            )
        )
        val mGsonFormat = getRequestBody(mGsonStr)
        return BaseRetrofitClient.baseApiService.addGroupMember(mGsonFormat).apiData()
    }
    suspend fun delGroupMember(memberId:Int,zcustomerid:Int,lawyerid:Int): String {
        // The three ids are sent as they are, and the response's apiData string is returned to the
        // caller.
        val mGsonStr = mGson.toJson(
            mapOf(
                "memberId" to memberId,
                "zcustomerid" to zcustomerid,
                "lawyerid" to lawyerid
            )
        )
        val mGsonFormat = getRequestBody(mGsonStr)
        return BaseRetrofitClient.baseApiService.delGroupMember(mGsonFormat).apiData()
    }

}
