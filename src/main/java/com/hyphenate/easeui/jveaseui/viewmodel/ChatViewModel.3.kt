package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.PayViewModel
import com.melsaza.basecomponent.bean.CallSignUserBean
import com.melsaza.basecomponent.bean.EaseHeadBean
import com.melsaza.http.api.ApiException

class ChatViewModel : PayViewModel() {
    private val squareWelcome = MutableLiveData<Boolean>()

    fun addVipUser(clientId: String, clientPhone: String, lawyerId: String, lawyerPhone: String, month: String) {
        launch(isShowDialog = false) {
            // postValue hands the result to the main thread; if several posts arrive before it
            // runs, observers see only the last.
            vipResult.postValue(chatRepository.addVipUser(clientId, clientPhone, lawyerId, lawyerPhone, month))
        }
    }

    fun getNetHxHead(groupId: String, clientId: String, lawyerId: String, block: (EaseHeadBean) -> Unit) {
        launch(isShowDialog = false) {
            val netHxHeadList = chatRepository.getGroupHead(groupId, clientId, lawyerId)
            // Runs only after the repository call returns; if that call throws, the callback is
            // never invoked.
            block.invoke(netHxHeadList)
        }
    }

    fun getNetHxHeadRoom(groupId: String, clientId: String, lawyerId: String, block: (EaseHeadBean) -> Unit) {
        launch(isShowDialog = false) {
            val netHxHeadList = chatRepository.getGroupHeadRoom(groupId, clientId, lawyerId)
            block.invoke(netHxHeadList)
        }
    }

    fun getCallSingUser(callSignUserBean: CallSignUserBean) {
        launch {
            chatRepository.getCallSingUser(callSignUserBean)
        }
    }

    fun updateRechargeTime(consultId: String, time: String) {
        // An ApiException with code 1 still counts as a successful recharge update
        launch({
            // Any other failure posts nothing, so observers of rechargeResult never receive false
            // from this method.
            if (it is ApiException && 1 == it.code) {
                rechargeResult.postValue(true)
            }
        }) {
            chatRepository.updateRechargeTime(consultId, time)
            // Reached only when the repository call completes without throwing.
            rechargeResult.postValue(true)
        }
    }

    fun squareWelcome(userHxId: String, groupId: String, userName: String) {
        launch(isShowDialog = false) {
            chatRepository.squareWelcome(userHxId, groupId, userName)
        }
    }
}
