/*
 * Loads paged lists of group users for an admin screen and creates a private chat with a lawyer,
 * exposing the results through LiveData. Each of the three list loaders passes a block and the
 * loadMore flag to the inherited getListData. Each block returns a list from the repository, and
 * the two searches build their request from the inherited mPage with a page size of 10. The chat
 * method runs through the inherited launch without a dialog and posts the repository's result into
 * consultPersonal. All calls share one repository, which is created lazily on first use.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.hyphenate.easeui.jveaseui.bean.PaginationBeanAddUser
import com.hyphenate.easeui.jveaseui.bean.PaginationBeanN
import com.hyphenate.easeui.jveaseui.bean.SearchBeanAddUser
import com.hyphenate.easeui.jveaseui.bean.SearchBeanN
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.SpellGroupUserBean

class AddAdminUserViewModel : BaseListViewModel<SpellGroupUserBean>() {
    val service: MutableLiveData<JSONObject> = MutableLiveData()
    val signCode: MutableLiveData<Int> = MutableLiveData()
    var consultPersonal = MutableLiveData<JsonObject>()

    //仓库 数据层
    private val homeRepository: SpellGroupUserRepository by lazy { SpellGroupUserRepository() }

    /**
     * 请求数据
     */
    fun getGroupCustomer(
        groupid: String,
        searchname: String,
        loadMore: Boolean,
        ) {
        getListData(loadMore) {
            // The page number comes from mPage, which the base class manages, and the string "pt"
            // is a fixed type tag sent with every request of this kind.
            val search = PaginationBeanAddUser(mPage,10, SearchBeanAddUser(groupid,
                    searchname,"pt"))
            homeRepository.getGroupCustomer(search)
                .apiData().list
        }
    }

    /**
     * 企业拼团成员
     */
    fun getQYGroupCustomer(groupid: String,lawyerid: String,lawermobile: String,loadMore: Boolean) {
        getListData(loadMore) {
            // SearchBeanN takes lawyerid before groupid, which is the reverse of this method's
            // parameter order, and every request carries the fixed tag "qy".
            val search = PaginationBeanN(mPage, 10, SearchBeanN(lawyerid,
                    groupid,lawermobile,"qy"))
            homeRepository.getQYGroupCustomer(search)
                    .apiData().list
        }
    }

    /**
     * 获取群成员信息
     */
    fun groupMemberResponseListN(
        loadMore: Boolean,
        groupId: String
    ) {
        // This request carries no page number or page size, and its list is read directly, without
        // going through apiData.
        getListData(loadMore) {
            homeRepository.groupMemberResponseListN(groupId)
                .list
        }
    }

    /**
     * 创建和律师的聊天
     */
    fun createAdminPrivateLawyerChat(
        customerid: String,//聊天对象id
        customername: String,//聊天对象名称
        customerphone: String,//手机号
        lawyerId_HX: String,//环信id
        clientId: String,//当事人ID
        client_HX: String,//当事人环信ID
        clientName:String,
        consultWay: String,//聊天类型
        lawyerid:String,//律师ID
        type: Int,//是否同城
        province: String?,//咨询省份
        city: String?,//咨询城市
        district: String?,//咨询区县
        town: String?,//咨询所在街道

        mode: Int,//0 时创建聊天，其他值不处理
        lawyername: String
    ) {
        launch({
            consultPersonal.value = null
        }, isShowDialog = false) {
            // Any mode other than 0 sends no request and leaves consultPersonal unchanged.
            if (mode == 0) {
                // A null province, city, district or town is sent as an empty string.
                consultPersonal.postValue(
                    homeRepository.createAdminPrivateLawyer(
                        customerid,
                        customername,
                        customerphone,
                        lawyerId_HX,
                        clientId,
                        client_HX,
                        clientName,
                        consultWay,
                        lawyerid,
                        type,
                        province ?: "",
                        city ?: "",
                        district ?: "",
                        town ?: "",
                        lawyername
                    )
                )
            }
        }
    }
}
