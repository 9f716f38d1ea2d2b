/*
 * Suspend calls to the shared API service fetch a lawyer's detail or a company's info and add or
 * remove group members. Each method builds a parameter map, turns it into JSON with the inherited
 * mGson, wraps it with getRequestBody and passes it to one baseApiService method. Only
 * getLawyerDetail passes the reply through apiData(); the others return the service result as it
 * is. No state is kept between calls.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.google.gson.JsonObject
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.GroupCompanyInfo
import com.melsaza.basecomponent.bean.LawyerDetail

class PresonalViewRes : BaseRepository() {
    suspend fun getLawyerDetail(id:Int): LawyerDetail {
        // The body is a one-key JSON object, so id 7 is sent as {"id":7}.
        val requestBody = getRequestBody(mGson.toJson(
            mapOf(
                "id" to id
            )
        ))
        return BaseRetrofitClient.baseApiService.getLawyerDetail(requestBody).apiData()
    }

    // Repeated keys: the later entry replaces the earlier one in the map.
    suspend fun addGroupQyUser(groupId:String,id:String,usertype:Int,groupBuyHxId:String,hxid:String,companyname:String,actname:String,duty:String,zcustomerid:String) : JsonObject {
        return BaseRetrofitClient.baseApiService.addGroupQyUser(getRequestBody(mGson.toJson(
            mapOf(
                "groupBuyHxId" to groupId,
                "hxid" to id,
                "usertype" to usertype,
                "groupBuyHxId" to groupBuyHxId,
                "hxid" to hxid,
                "companyname" to companyname,
                "actname" to actname,
                "duty" to duty,
                "zcustomerid" to zcustomerid
            )
        )))

    }

    /**
     * Posts to the same addGroupQyUser endpoint as the method above, sending lawyerid in place of
     * the company, name, duty and customer fields.
     */
    suspend fun addGroupQyUserLawyer(groupId:String,id:String,usertype:Int,groupBuyHxId:String,hxid:String,lawyerid:String) : JsonObject {
        return BaseRetrofitClient.baseApiService.addGroupQyUser(getRequestBody(mGson.toJson(
            mapOf(
                "groupBuyHxId" to groupId,
                "hxid" to id,
                "usertype" to usertype,
                "groupBuyHxId" to groupBuyHxId,
                "hxid" to hxid,
                "lawyerid" to lawyerid
            )
        )))

    }

    /**
     * The type argument is sent under the key usertype, the same key the add calls use.
     */
    suspend fun delGroupQyUser(memberId:String,type:Int,groupBuyHxId:String,hxid:String):JsonObject{
        return BaseRetrofitClient.baseApiService.delGroupQyUser(getRequestBody(mGson.toJson(
            mapOf(
                "memberId" to memberId,
                "usertype" to type,
                "groupBuyHxId" to groupBuyHxId,
                "hxid" to hxid
            )
        )))

    }

    /**
     * These keys are camel case (companyName, groupHxId), unlike the lower-case keys of the other
     * calls here.
     */
    suspend fun companyInfo(companyName:String,groupHxId:String):GroupCompanyInfo{
        return BaseRetrofitClient.baseApiService.companyInfo(getRequestBody(mGson.toJson(
            mapOf(
                "companyName" to companyName,
                "groupHxId" to groupHxId
            )
        )))

    }
}
