/*
 * Connects the message repository to list screens: each list loader passes a repository call to
 * getListData along with the loadMore flag. getUserIsInGroup runs the suspend request inside
 * launch and stores the returned JsonObject in userIsInGroup for observers.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.hyphenate.easeui.jveaseui.bean.EMConversationBean
import com.melsaza.basecomponent.base.BaseListViewModel

open class JVMessageViewModel : BaseListViewModel<EMConversationBean>() {

    private val res = JVMessageRes()
    val userIsInGroup = MutableLiveData<JsonObject>()

    /**
     * 获取消息
     */
    fun getEMConversationBean(loadMore: Boolean) {
        getListData(loadMore) {
            res.getEMConversationBean()
        }
    }

    /**
     * 获取纠错消息
     */
    fun getCorrectMsg(loadMore: Boolean) {
        getListData(loadMore) {
            res.getCorrectMsg()
        }
    }

    fun getUserIsInGroup(isType: Int, grouphxid: String) {
        launch {
            userIsInGroup.value = res.getUserIsInGroup(isType, grouphxid)
        }
    }

    fun getEMConversationBeanStore(loadMore: Boolean) {
        getListData(loadMore) {
            res.getEMConversationBeanStore()
        }
    }
}
