package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.basecomponent.base.PayViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class ChatViewModel : PayViewModel() {

    fun AddConsult(
        city: String,
        province: String,
        town: String,
        area: String,
        name: String,
        lawyerid: String,
        lawyerphone: String,
        hxuserid: String,
        lawyername: String,
    ) {
        launch(isShowDialog = false) {
            addSuccess.value = chatRepository.AddConsult3(
                city,
                province,
                town,
                area,
                name,
                lawyerid,
                lawyerphone,
                hxuserid,
                lawyername
            )
        }
    }

    // Only an ApiException carries the update result: code 1 means success
    fun updateConsultStatus(
        consultId: String,
        state: Int,
        type: Int
    ) {
        launch(error = {
            if (it is ApiException) {
                // A normal return posts nothing, and failures of any other type leave updateStatus
                // unchanged, so observers hear only about ApiException outcomes.
                updateStatus.postValue(it.code == 1)
            }
        }, isShowDialog = false) {
            chatRepository.updateConsultStatus(consultId, state, type)
        }
    }

    fun addWXOrder(
        customerId: String,
        title: String,
        orderNum: String,
        money: String,
        payType: Int,
        remark: String,
        consultId: String,
        lawyerId: String,
        rechargeType: Int,
    ) {
        launch {
            // The order result is discarded; this call only triggers the request.
            chatRepository.addWXOrder(
                customerId,
                title,
                orderNum,
                money,
                payType,
                remark,
                consultId,
                lawyerId,
                rechargeType
            )
        }
    }

    fun setTimeTag(id: String, type: Int) {
        launch {
            chatRepository.setTimeTag(id, type)
        }
    }

    // Only an ApiException carries the report result: code 1 means success
    fun doReport(groupid: String, lawyerhxusrid: String, zcustimerhxuserid: String) {
        launch(error = {
            if (it is ApiException) {
                // A normal return posts nothing, and failures of any other type leave reportResult
                // unchanged.
                reportResult.postValue(it.code == 1)
            }
        }, isShowDialog = false) {
            chatRepository.doReport(groupid, lawyerhxusrid, zcustimerhxuserid)
        }
    }

    /**
     * 投诉提问会话
     */
    fun 投诉(投诉内容: String, 投诉会话: String, callBack: () -> Unit) {
        launch {
            val 返回数据 = chatRepository.投诉(投诉内容, UserInfoStore.rCustomerId, 投诉会话)
            // The callback runs only when the reply is exactly the string "true"; any other reply
            // or a failure skips it silently.
            if (返回数据 == "true") {
                callBack()
            }
        }
    }

    /**
     * 问题反馈
     */
    fun 问题反馈(问题反馈内容: String, 提问会话: String, callBack: () -> Unit) {
        launch {
            // Feedback is sent through the same 投诉 request as a complaint, with the current
            // rCustomerId.
            val 返回数据 = chatRepository.投诉(问题反馈内容, UserInfoStore.rCustomerId, 提问会话)
            if (返回数据 == "true") {
                callBack()
            }
        }
    }

}
