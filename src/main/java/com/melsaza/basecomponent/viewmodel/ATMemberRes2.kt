/*
 * Fetches member lists and adds or removes group members through the shared Retrofit service. Each
 * call packs its arguments into a map, serializes it with Gson into a request body and returns the
 * unwrapped API data. The four paged queries all post to the same getMember2 endpoint. They differ
 * only in whether a synthetic entry with id -1 goes at the head of the list, and whether members
 * lacking a nickname or image URL are dropped.
 */
package com.melsaza.basecomponent.viewmodel

import android.text.TextUtils
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.Member2
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.SearchBean2
import com.melsaza.http.api.ApiResult

class ATMemberRes2 : BaseRepository() {

        /**
         * When isMemberAll is true, the id -1 entry is inserted at index 0 before filtering, so it
         * leads the result only if it passes the same nickname and image check.
         */
        suspend fun getMember(isMemberAll: Boolean,page: Int, pageSize: Int,apiSearchBean: SearchBean2?): MutableList<Member2> {
            val map = mapOf("indexPage" to page, "pageSize" to pageSize, "searchbean" to apiSearchBean)
            val responseBody = BaseRetrofitClient.baseApiService.getMember2(
                getRequestBody(mGson.toJson(map))
            ).apiData().list
            if (isMemberAll) {
                responseBody.add(0,Member2(-1,"所有人","123","1",-2,"","","",0))
            }
            // TextUtils.isEmpty treats both null and "" as empty, so a page of three members where
            // one has a blank nickname comes back with two.
            return responseBody.toList().filter {
                !TextUtils.isEmpty(it.nickname) && !TextUtils.isEmpty(it.imgurl)
            }.toMutableList()
        }

        suspend fun getGroupMember(isMemberAll: Boolean, page: Int, pageSize: Int,apiSearchBean: SearchBean2?): MutableList<Member2> {
            val map = mapOf("indexPage" to page, "pageSize" to pageSize, "searchbean" to apiSearchBean)
            val responseBody = BaseRetrofitClient.baseApiService.getMember2(
                getRequestBody(mGson.toJson(map))
            ).apiData().list
            return responseBody.toList().filter {
                !TextUtils.isEmpty(it.nickname) && !TextUtils.isEmpty(it.imgurl)
            }.toMutableList()
        }


        /**
         * Page size is fixed at 20 and no filter runs, so even an empty page returns one item, the
         * id -1 entry.
         */
        suspend fun getMember(index: Int, searchBean: SearchBean2?): MutableList<Member2> {
            val map =
                mapOf("indexPage" to index, "pageSize" to 20, "searchbean" to searchBean)
            val member2 = BaseRetrofitClient.baseApiService.getMember2(
                getRequestBody(mGson.toJson(map))
            ).apiData().list
            member2.add(0,Member2(-1,"所有人","123","1",-2,"","","",0))
            return member2
        }

        /**
         * Returns the service list exactly as received.
         */
        suspend fun getGroupMember(index: Int, searchBean: SearchBean2?): MutableList<Member2> {
            val map =
                mapOf("indexPage" to index, "pageSize" to 20, "searchbean" to searchBean)
            return  BaseRetrofitClient.baseApiService.getMember2(
                getRequestBody(mGson.toJson(map))
            ).apiData().list
        }



    /**
     * The isType argument is sent under the lowercase key istype.
     */
    suspend fun addGroupMember(groupid:String?,customerMobile:String?,isType:Int?): String {
                val map =
                    mapOf("groupid" to groupid, "customerMobile" to customerMobile,"istype" to isType)
                return BaseRetrofitClient.baseApiService.addGroupMember(
                    getRequestBody(mGson.toJson(map))
                ).apiData()
            }

        suspend fun delGroupMember(
            memberId: Int,
            zcustomerid: Int,
            lawyerid: Int
        ): String {
            val map =
                mapOf("memberId" to memberId, "zcustomerid" to zcustomerid, "lawyerid" to lawyerid)
            return BaseRetrofitClient.baseApiService.delGroupMember(
                getRequestBody(mGson.toJson(map))
            ).apiData()
        }


    }
