/*
 * Fetches a lawyer's village-community data over the shared Retrofit service: joined communities,
 * meetings, announcements, dynamics, banners, trainings and exams. Every function suspends, so
 * callers must run it inside a coroutine. The repository keeps no state of its own between calls.
 * Nothing here catches exceptions, so any failure from the service call or from parsing reaches
 * the caller.
 */
package com.melsaza.lawyerclient.ui.villagedwelling

import com.google.gson.reflect.TypeToken
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.villagedwelling.Exams
import com.melsaza.lawyerclient.bean.villagedwelling.ImageBanner
import com.melsaza.lawyerclient.bean.villagedwelling.LawyerTrainBean
import com.melsaza.lawyerclient.bean.villagedwelling.Meet
import com.melsaza.lawyerclient.bean.villagedwelling.PublicAnnouncement
import com.melsaza.lawyerclient.bean.villagedwelling.VillageCommunity
import com.melsaza.lawyerclient.bean.villagedwelling.VillageDynamic

/**
 * Each call hands back a raw JSON string from clientApiService and parses it with mGson from
 * BaseRepository into a mutable list; the other arguments are passed through as strings,
 * unchanged.
 */
class VillgeDwellingRepository: BaseRepository() {
    //确定已加入哪些村居
    suspend fun getRCommunityIdbyLawyerId(id:String):MutableList<VillageCommunity>{
        val json=LawyerRetrofitClient.clientApiService.getRCommunityIdbyLawyerId(id)
        // The anonymous TypeToken subclass keeps the full element type
        // MutableList<VillageCommunity> at runtime, which a plain class literal would lose to
        // erasure; every parse below repeats this pattern with its own element type.
        return mGson.fromJson(json,object : TypeToken<MutableList<VillageCommunity>>(){}.type)
    }
    //获取例会
    suspend fun getMeet(communityId:String,infoType:String,classification:String):MutableList<Meet>{
        val json=LawyerRetrofitClient.clientApiService.getMeet(communityId,infoType,classification)
        return mGson.fromJson(json,object : TypeToken<MutableList<Meet>>(){}.type)
    }
    //获取村居公告
    suspend fun getPublicAnnouncement(communityId:String,infoType:String,classification:String):MutableList<PublicAnnouncement>{
        // This calls the service's getMeet endpoint, the same one getMeet above uses, so which
        // records come back depends only on the infoType and classification the caller passes; the
        // response is then read as PublicAnnouncement instead of Meet.
        val json=LawyerRetrofitClient.clientApiService.getMeet(communityId,infoType,classification)
        return mGson.fromJson(json,object : TypeToken<MutableList<PublicAnnouncement>>(){}.type)
    }
    //获取村居动态
    suspend fun getPublicComm(communityId:String,infoType:String,classification:String):MutableList<VillageDynamic>{
        // This also goes through getMeet, with the result read as VillageDynamic.
        val json=LawyerRetrofitClient.clientApiService.getMeet(communityId,infoType,classification)
        return mGson.fromJson(json,object : TypeToken<MutableList<VillageDynamic>>(){}.type)
    }
    //获取社区轮播图
    suspend fun getCommunityBanner(id:String):MutableList<ImageBanner>{
        val json=LawyerRetrofitClient.clientApiService.getCommunityBanner(id)
        return mGson.fromJson(json,object : TypeToken<MutableList<ImageBanner>>(){}.type)
    }
    //培训
    suspend fun  getAllPeiXUn(id:String):MutableList<LawyerTrainBean> {
        val json=LawyerRetrofitClient.clientApiService.getAllPeiXUn(id)
        return mGson.fromJson(json,object : TypeToken<MutableList<LawyerTrainBean>>(){}.type)
    }
    //培训根据状态
    suspend fun  getByStatePeiXUn(communityId:String,lawyerId:String,state:String):MutableList<LawyerTrainBean> {
        // lawyerId and state go to the service exactly as given; no value is checked or mapped
        // here.
        val json=LawyerRetrofitClient.clientApiService.getByStatePeiXUn(communityId,lawyerId,state)
        return mGson.fromJson(json,object : TypeToken<MutableList<LawyerTrainBean>>(){}.type)
    }
    //考试
    suspend fun getVillageExamsList(id:String):MutableList<Exams>{
        val json=LawyerRetrofitClient.clientApiService.getVillageExamsList(id)
        return mGson.fromJson(json,object : TypeToken<MutableList<Exams>>(){}.type)
    }
    //检测是否考试
    suspend fun checkExamIsTrue(lawyerId:String,id: String):Boolean{
        // Unlike the other functions, this returns the service result directly as a Boolean, with
        // no Gson parsing.
        return LawyerRetrofitClient.clientApiService.checkExamIsTrue(lawyerId,id)
    }
}
