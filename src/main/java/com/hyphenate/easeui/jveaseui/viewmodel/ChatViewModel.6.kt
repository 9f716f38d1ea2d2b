package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.PayViewModel
import com.melsaza.basecomponent.bean.GetGroupArrgerBean
import com.melsaza.basecomponent.bean.PaginationGroupMemberBean
import com.melsaza.basecomponent.store.UserInfoStore
import java.io.File

/**
 * Each request writes its repository result into a LiveData. Observers must accept null, because
 * the first block passed to launch posts null.
 */
class ChatViewModel : PayViewModel()  {
    val getGroupArrgerList = MutableLiveData<PaginationGroupMemberBean<GetGroupArrgerBean>>()
    val  addGroupPostLike = MutableLiveData<JsonObject>()

    /**
     * 获取群成员列表
     * @param groupid 群id
     */
    fun groupMemberResponseList(groupid: String) {
        launch({
            groupNumberList.value = null
        }) {
            groupNumberList.value = getChatRepository().groupMemberResponseList(groupid)
        }
    }


    /**获取构位顾问
     * @param id id
     * @param hxgroupid 群
     * @param isduty 是否值班
     * */
    fun getGroupLawyer(id: Int, hxgroupid: String, isduty: Int) {
        launch({
            groupLawyerList.value = null
        }) {
            val data =  getChatRepository().getGroupLawyer(id,hxgroupid,isduty)
            groupLawyerList.value = data
        }
    }


    /**
     * 获取群组管理者
     * @param index 页码
     * @param hxgroupid 群
     * */
    fun getGroupArrgerList(index: Int, hxgroupid: String) {
        launch({
            getGroupArrgerList.value = null
        }) {
            getGroupArrgerList.value = getChatRepository().getGroupArrgerList(index,hxgroupid)
        }
    }

    /**
     * No first block is passed here, so nothing in this class resets addGroupPostLike to null.
     */
    fun addGroupPostLike(postid:Int){
        launch(){
            addGroupPostLike.value = getChatRepository().addGroupPostLike(postid)
        }
    }



    /**
     * 获取当前聊天的用户是否屏蔽客户
     * @param toChatUsername 聊天对象hxid
     * */
    fun getZsysuser(toChatUsername: String?) {
        launch({
            stopKf.value =null
        }, loading = false) {
            stopKf.value = getChatRepository().getZsysuser(toChatUsername)
        }

    }

    /**
     * 保存聊天记录
     * @param consultId 咨询单号
     * @param toChatUsername 聊天对象hxid
     * @param message 消息内容
     * */
    fun addZshopchatrecord(consultId: String, toChatUsername: String?, message: String?) {
        launch(loading = false) {
             // The record is saved with the signed-in user's hx id from UserInfoStore.
             // toChatUsername may be null and is passed on unchanged.
             getChatRepository().addZshopchatrecord(consultId,
                 toChatUsername,
                 UserInfoStore.getUserHxId(),message)
        }
    }



    /**
     * 上传并发送图片消息
     * @param consultId 咨询单号
     * @param toChatUsername 聊天对象hxid
     * @param file 图片文件
     * */
    fun uploadImage(consultId: String, toChatUsername: String?, file: File) {


        launch(loading = false) {
            // await suspends until the upload returns, so the record below is saved only once an
            // image URL exists.
            val imageInfo = async {
                imageUpload(file)
            }.await()
            // The uploaded image URL takes the place of the message text in the chat record.
            getChatRepository().addZshopchatrecord(consultId,
                toChatUsername,
                UserInfoStore.getUserHxId(),imageInfo.imageUrl)

        }


    }

}
