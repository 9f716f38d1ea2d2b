package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.basecomponent.base.PayViewModel
import com.melsaza.basecomponent.bean.ChatInfo

class ChatViewModel : PayViewModel() {

    /**
     * 按类型提交评价
     *
     * @param type 0、2 更新委托，1 更新咨询，3 用户反馈，4 评论（id 形如 "a*b"）
     */
    fun updateCaseOrConsult(type: Int, id: String, evaluate: String, block: () -> Unit) {
        // Types outside 0 to 4 match no branch, so nothing is submitted and block is never called.
        when (type) {
            0 -> launch(
                { block() }, showLoading = false
            ) {
                // Types 0 and 2 differ only in the number passed to updateCase.
                getChatRepository().updateCase(id, 3, evaluate)
            }
            1 -> launch(
                { block() }, showLoading = false
            ) {
                getChatRepository().updateConsult(id, evaluate)
                block()
            }
            2 -> launch(
                { block() }, showLoading = false
            ) {
                getChatRepository().updateCase(id, 2, evaluate)
            }
            3 -> launch(
                { block() }, showLoading = false
            ) {
                getChatRepository().updateUserFeedBack(id, evaluate)
            }
            4 -> {
                // id must contain "*". ids[0] is passed as the first argument and ids[1] as the
                // third. Any text after a second "*" is dropped.
                val ids = id.split("*")
                launch {
                    val flag =
                        getChatRepository().addRComment(ids[0], evaluate, ids[1])
                    // block runs only when addRComment reports success.
                    if (flag) {
                        block()
                    }
                }
            }

        }

    }

    /**
     * 咨询投诉
     *
     * @param callBack 投诉结束后的回调
     */
    fun complainConsult(content: String, chatInfo: ChatInfo, callBack: () -> Unit) {
        launch(
            { callBack() }
        ) {
            getChatRepository().complainConsult(content, chatInfo)
            callBack()
        }

    }

    //创建客服咨询
    fun addServiceConsult(customerId: String, customerPhone: String, customerName: String) {
        launch {
            val result = getChatRepository().addServiceConsult(
                customerId = customerId,
                customerPhone = customerPhone,
                customerName = customerName
            )
            service.postValue(result)
        }
    }

    //创建客服咨询
    fun addServiceConsult(
        customerId: String, customerPhone: String, customerName: String, kefuhxid: String
    ) {
        launch {
            // Same as the three-argument overload, but this one also passes kefuhxid.
            val result = getChatRepository().addServiceConsult(
                customerId = customerId,
                customerPhone = customerPhone,
                customerName = customerName,
                kefuhxid = kefuhxid
            )
            service.postValue(result)
        }
    }


}
