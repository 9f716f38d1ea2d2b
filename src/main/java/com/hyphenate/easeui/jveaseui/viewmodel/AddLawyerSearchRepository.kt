/*
 * Wraps calls to the shared Retrofit API service for finding certified lawyers and for setting up
 * one-to-one, group and service-assistant chats. Most methods put their arguments in a map,
 * serialize it with the inherited mGson, wrap it with getRequestBody and pass the reply through
 * apiData(). The class keeps no state of its own, and every method is a suspend function that must
 * run inside a coroutine.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.google.gson.JsonObject
import com.hyphenate.easeui.model.APIPaginationBean
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.bean.TeleChat
import com.melsaza.basecomponent.store.UserInfoStore

class AddLawyerSearchRepository : BaseRepository(){

    //获取认证律师
     suspend fun getAuthenticationLawyer(mAPIPaginationBean : APIPaginationBean):PaginationBean<RecommendLawerBean>{
        return BaseRetrofitClient.baseApiService.getAuthenticationLawyer(getRequestBody(mGson.toJson(mAPIPaginationBean))).apiData()
    }

    //添加单聊数据
    suspend fun createConversation(lawyeridHx:String, clientId:String, clientHx:String, clientName:String, consultWay:Int, lawyerid:String, type:Int, province:String, city:String, district:String, street:String):JsonObject{
       // The map renames the parameters to server keys: lawyeridHx is sent as lawyerphone,
       // clientHx as customerphone, district as area and street as town.
       return BaseRetrofitClient.baseApiService.AddConsult(getRequestBody(mGson.toJson(
           mapOf("lawyerphone" to lawyeridHx, "customerid" to clientId, "customerphone" to clientHx,
                   "customername" to clientName, "consultWay" to consultWay, "lawyerid" to lawyerid, "type" to type,"province" to province,
                   "city" to city,"area" to district,"town" to street
           ))
       )).apiData()
    }

    //添加律师助理接口
    suspend fun  oldGroupAddAi(group_id:String, bot_id:String):JsonObject{
        // Unlike the other JSON calls, this returns the service reply as it comes, without
        // apiData().
        return  BaseRetrofitClient.baseApiService.oldGroupAddAi(getRequestBody(mGson.toJson(mapOf("group_id" to group_id,"bot_id" to bot_id))))
    }

    //添加环信群聊数据
     suspend fun  addHXConsult( lawyerHx:String, lawyerId:String):List<TeleChat> {
        // The arguments go by position: the fixed values "1", "1", "案件委托" and "0", the customer's
        // ids read from UserInfoStore at call time rather than taken as parameters, and an empty
        // last argument.
        return BaseRetrofitClient.baseApiService.addHXConsult("1", "1", "案件委托", "0",
                UserInfoStore.rHxId, lawyerHx, UserInfoStore.rCustomerId, lawyerId, "")

    }

    //添加服务助理聊天
     suspend fun addServiceConsult( customerId:String, customerPhone:String, customerName:String):String{
       return BaseRetrofitClient.baseApiService.addSertviceCons(getRequestBody(mGson.toJson(mapOf("customerid" to customerId, "customerphone" to customerPhone,
                "customername" to customerName)))).apiData()
    }

    //添加群成员
    suspend fun  addGroupMember( groupid:String, lawermobile:String, isType:Int?):String {
        return  BaseRetrofitClient.baseApiService.addGroupMember(getRequestBody(mGson.toJson(mapOf("groupid" to groupid, "lawermobile" to lawermobile,
                "istype" to isType)))).apiData()
    }

}
