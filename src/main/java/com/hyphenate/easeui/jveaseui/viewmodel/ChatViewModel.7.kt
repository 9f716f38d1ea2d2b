package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.hyphenate.easeui.jveaseui.bean.AtSendBean
import com.hyphenate.easeui.jveaseui.bean.GrouppostatBean
import com.melsaza.basecomponent.base.PayViewModel
import com.melsaza.basecomponent.bean.CommunityPageBean
import com.melsaza.basecomponent.bean.GroupPostBean
import com.melsaza.basecomponent.bean.Member
import com.melsaza.basecomponent.bean.SearchBean
import com.melsaza.basecomponent.store.UserInfoStore

/**
 * Each LiveData keeps only its latest result, so observers see the last response and never a
 * history.
 */
class ChatViewModel: PayViewModel() {
    val addGroupPostComme = MutableLiveData<JsonObject>()
    val addGroupPost = MutableLiveData<JsonObject>()
    val postDetail = MutableLiveData<List<GroupPostBean>>()
    val getGroupPostMember = MutableLiveData<List<Member>>()
    val lvCusReport = MutableLiveData<JsonObject>()


    /**
     * 低价拼购取消拼购
     */
    fun groupBuyOwner(hxgroupid: String){
        launch {
            groupBuyOwne.value = chatRepository.groupBuyOwner(hxgroupid)
        }
    }

    /**
     * 客服中心投诉举报
     */
    fun lvCusPeport(reporterid: String,
                    reportedid: String,
                    reporttime: String,
                    reportreason: String,
                    reporttype: String){
        launch {
            lvCusReport.value = chatRepository.lvCusReport(reporterid,reportedid,reporttime,reportreason,reporttype)
        }
    }

    /**
     * 圈子详情
     */
    fun getPostDetail(index: Int,postid: Int){
        launch {
            postDetail.value = chatRepository.getPostDetail(index, postid)
        }
    }

    /**
     * 添加圈子的发布内容
     */
    fun addGroupPost(groupid: String,
                     grouphxid: String,
                     consultid: String,
                     content: String,
                     image: String,
                     data: ArrayList<GrouppostatBean>,
                     circletag: String,
                     videoimage: String,
                     circlename: String,
                     nameData: ArrayList<GrouppostatBean>){
        launch {
            addGroupPost.value = chatRepository.addGroupPost(groupid,grouphxid,consultid, content, image, data,circletag, videoimage, circlename,nameData)
        }
    }

    /**
     * @成员
     */
    fun getGroupPostMember(index: Int,map: Map<String, String>){
        launch {
            // Member pages are also fixed at 10 per page, and map is passed through unchanged.
            var sendBean = AtSendBean(index, 10, map)
            getGroupPostMember.value = chatRepository.getGroupPostMember(sendBean)
        }
    }

    /**
     * 添加圈子评论
     */
    fun addGroupPostComme(postid: Int,
                          groupid: String,
                          level: Int,
                          grouphxid: String,
                          consultid: String,
                          content: String,
                          image: String,
                          circletag: String,
                          circlename: String){
        launch {
            addGroupPostComme.value = chatRepository.addGroupPostComme(postid,groupid,level, grouphxid,consultid, content, image, circletag, circlename)
        }
    }

    /**
     * 获取圈子数据
     */
    fun getGroupPost(index: Int,groupid: String){
        launch {
            var sendBean: SearchBean? = null
            // Professors are looked up by lawyerId and everyone else by userId. If that id is
            // null, sendBean stays null and the page request goes out without a search filter.
            val userId = if (UserInfoStore.isProfessor) UserInfoStore.lawyerId else UserInfoStore.userId
            userId?.let { sendBean = SearchBean("", groupid, it) }
            // Pages are fixed at 10 items, and index selects which page.
            var sendBeans = CommunityPageBean(index, 10, sendBean)
            var bean = chatRepository.getGroupPost(sendBeans)
            // postValue hands the list over to the main thread later, so if two pages finish close
            // together only the last one may reach observers. The other methods assign value
            // directly.
            groupPost.postValue(bean.list)
        }
    }
}
