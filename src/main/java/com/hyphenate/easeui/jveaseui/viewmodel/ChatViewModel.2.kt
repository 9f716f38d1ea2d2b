package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.jveaseui.bean.AppCustomerZConsultServiceBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.PayViewModel
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.http.api.ApiException
import java.io.File

class ChatViewModel : PayViewModel() {
    companion object

    /**
     * 上传图片
     */
    fun uploadImage(chatId: Int, chatType: Int, message: EMMessage, file: File) {
        launch {
            // The message is sent only after the upload finishes, and a failed upload skips
            // sending.
            val upload = async { imageUpload(file) }.await()
            chatRepository.sendMessage(chatId, chatType, message, upload.imageUrl)
        }
    }

    /**
     * 群成员信息
     */
    fun getGroupPtUser(id: String) {
        launch({ }) {
            lawHead.value = chatRepository.getGroupPtUser(id)
        }
    }

    /**
     * 获取聊天信息，并加载对应的律师或专家信息
     */
    fun getChatInfo(
        groupId: String? = "",
        hx_client: String,
        hx_lawyer: String? = "",
        customerid: String
    ) {
        // Only an ApiException with code 0 reaches conversationDel; other failures post nothing
        // here.
        launch(error = {
            if (it is ApiException) {
                if (it.code == 0) conversationDel.postValue(it)
            }
        }) {
            val chatInfo = async { fetchChatInfo(groupId, hx_client, hx_lawyer, customerid) }.await()
            this@ChatViewModel.chatInfo.postValue(chatInfo)
            // Only the first matching branch runs. A shop chat uses lawermobile even when it is
            // "0", and an id containing both "ze" and "gz" goes to the expert lookup.
            when {
                isShopChat(chatInfo.consultWay) -> getZsysuser(chatInfo.lawermobile)
                isCommChat(chatInfo.consultWay) -> {}
                chatInfo.lawermobile == "0" -> {}
                hx_lawyer?.contains("ze") == true -> {
                    val data = chatRepository.getAdministrativeExpertByHxuserId(hx_lawyer)
                    expertInfo.value = data
                }
                hx_lawyer?.contains("gz") == true -> {}
                else -> {
                    // The lawyer client looks up the customer by zcustomermobile; other clients
                    // pass their own hx_client.
                    val loadMobile = if (LibraryComponent.clientType == LibraryComponent.ClientType.LAWYER)
                        chatInfo.zcustomermobile else hx_client
                    val data = chatRepository.getLawyerInfo(
                        chatInfo.lawermobile, loadMobile
                    )
                    lawyerInfo.postValue(data)
                }
            }
            // These posts run after whichever branch matched, but are skipped if a lookup throws.
            LiveEventBus.get("companyNameVip", Int::class.java).post(chatInfo.vip)
            LiveEventBus.get("groupHxId", Int::class.java).post(chatInfo.relationid)
        }
    }

    val lawyerInfo = MutableLiveData<ProfessorInfo>()

    /**
     * 获取律师用户信息
     */
    fun getLawyerInfo(lawyerPhone: String,clientPhone: String) {
        launch {
            val data = chatRepository.getLawyerInfo(lawyerPhone, clientPhone)
            lawyerInfo.postValue(data)
        }
    }

    /**
     * 咨询服务
     */
    fun appCustomerZConsultServiceBean(appCustomerZConsultServiceBean: AppCustomerZConsultServiceBean) {
        // The value is reset to null first, so observers see the failure even when no code is
        // toasted.
        launch(error = {
            appCustomerZConsultService.value = null
            if (it is ApiException) {
                toast.postValue(it.code)
            }
        }) {
            appCustomerZConsultService.value = chatRepository.addAppCustomerZConsultService(appCustomerZConsultServiceBean)
        }
    }

}
