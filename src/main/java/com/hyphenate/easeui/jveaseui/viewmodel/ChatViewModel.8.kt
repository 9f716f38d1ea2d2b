package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.basecomponent.base.PayViewModel
import com.melsaza.basecomponent.bean.CommunityPageBean
import com.melsaza.basecomponent.bean.CommunityPageBeanM
import com.melsaza.basecomponent.bean.SearchBeanM
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class ChatViewModel : PayViewModel() {

    fun getGroupMember(index: Int, groupId: String) {
        launch {
            // The list is set with postValue, so it can be set from any thread. Each page holds 10
            // members.
            groupMemberList.postValue(
                chatRepository.getGroupMember(
                    CommunityPageBeanM(
                        index, 10, SearchBeanM(
                            groupId, "", 1
                        )
                    )
                ).list
            )
        }
    }

    fun getGroupPostAt(index: Int, groupid: String) {
        launch {
            // Page size is fixed at 10 and index picks the page. Professors query by lawyerId and
            // everyone else by userId, and that same id fills both iscollect and atme. If the id
            // is null, the search bean is null and is passed on as null.
            getCommenntMe.value = chatRepository.getGroupPost(
                CommunityPageBean(
                    index, 10, (if (UserInfoStore.isProfessor()) {
                        UserInfoStore.lawyerId
                    } else {
                        UserInfoStore.userId
                    })?.let {
                        // hxid follows the same role check as the id above, so both always come
                        // from the same kind of account.
                        com.melsaza.basecomponent.bean.SearchBean(
                            iscollect = it, groupid = groupid,
                            atme = it,
                            hxid = if (UserInfoStore.isProfessor()) {
                                UserInfoStore.professorHXId
                            } else {
                                UserInfoStore.userHxId
                            }
                        )
                    }
                )
            ).list
        }
    }

    fun getGroupBuyFile(id: Int) {
        launch(
            launched = {
                groupFileList.value = null
            },
            block = {
                groupFileList.value = chatRepository.getGroupBuyFile(id)
            }
        )
    }

    fun getConsultAdminUser(id: Int) {
        launch(
            launched = {
                chatRoomManagerList.value = null
            },
            block = {
                chatRoomManagerList.value = chatRepository.getConsultAdminUser(id)
            }
        )
    }

    /**
     * 添加客服聊天
     */
    fun addLawyerKuFuConsult(kefuid: String, kefuhxid: String, lawyerid: String, lawyerhxid: String) {
        launch({ e ->
            if (e is ApiException) {
                // Only ApiException codes reach signCode. Other failures update neither signCode
                // nor serviceLawyer here.
                signCode.postValue(e.code)
            }
        }, block = {
            serviceLawyer.value = chatRepository.addLawyerKuFuConsult(kefuid, kefuhxid, lawyerid, lawyerhxid)
        })
    }

    /**
     * 发起AI对话
     */
    fun getAiBotSendMsg(
            HeadImage:String,
            Name:String,
            group_id:String,
            bot_id:String,
            msg:String
    ) {
        launch(
                block = {
                    aiBotSendMsgSuccess.value = chatRepository.aiBotSendMsg(HeadImage,Name,group_id,bot_id,msg)
                }
        )
    }


    fun getAiBotSendMsg2(
            HeadImage:String,
            Name:String,
            group_id:String,
            bot_id:String,
            msg:String
    ) {
        // This sends the same request as getAiBotSendMsg but drops the result, so this call never
        // updates aiBotSendMsgSuccess.
        launch(
                block = {
                    chatRepository.aiBotSendMsg(HeadImage,Name,group_id,bot_id,msg)
                }
        )
    }

    private fun isCommChat(consultWay: Int): Boolean {
        return consultWay == -1 || consultWay == 10 || consultWay == 11
    }
    private fun isShopChat(consultWay: Int): Boolean {
        return consultWay == 17
    }

    companion object

}
