/*
 * Runs file-list loading, file deletion, file adding and download-log updates against a home
 * repository, and publishes each result as an Int on a LiveData that the screen observes. List
 * calls go through the base list loader with the loadMore flag. Each single-shot call runs in
 * launch, whose first lambda handles failures. On failure the matching LiveData is set to null and
 * then, only for an ApiException, to its code, so any other error leaves null.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.bean.LawyerVoiceBean

class MyFileViewModel: BaseListViewModel<LawyerVoiceBean>() {

    /**
     * Created on first use, so no repository exists until a call needs one.
     */
    private val homeRepository by lazy {
        HomeRepository()
    }

    /**
     * Both add calls write here, so the value alone does not show whether a download or an upload
     * record produced it.
     */
    val successLiveData = MutableLiveData<Int>()
    val successDelLiveData = MutableLiveData<Int>()
    val uploadLiveData = MutableLiveData<Int>()

    //获取文件列表
    fun getGroupBuyFile(loadMore:Boolean,lawyerhxid:String){
        getListData(loadMore) {
            homeRepository.getGroupBuyFileLawyer(lawyerhxid)
        }
    }

    fun getSysuserFile(loadMore:Boolean,lawyerhxid:String){
        getListData(loadMore) {
            homeRepository.getSysuserFile(lawyerhxid)
        }
    }

    //删除文件
    fun delGroupBuyFile(id:Int){
        launch({
            // Observers see null before any error code, so they must accept a null value.
            successDelLiveData.value=null
            if(it is ApiException){
                successDelLiveData.value = it.code
            }
        }) {
            val response = homeRepository.delGroupBuyFile(id)
            successDelLiveData.value = response
        }
    }

    //添加下载文件
    fun addGroupBuyFile(lawyerhxid:String, fileurl:String, filetype:String,
                        filename:String, filesize:String
    ){
        launch({
            successLiveData.value=null
            if(it is ApiException){
                successLiveData.value = it.code
            }
        }) {
            val response = homeRepository.addGroupBuyFile(lawyerhxid,fileurl,filetype,filename,filesize)
            successLiveData.value = response
        }
    }
    //添加上传文件
    fun addSysuserFile(lawyerhxid:String, fileurl:String, filetype:String,
                        filename:String, filesize:String
    ){
        launch({
            successLiveData.value=null
            if(it is ApiException){
                successLiveData.value = it.code
            }
        }) {
            val response = homeRepository.addSysuserFile(lawyerhxid,fileurl,filetype,filename,filesize)
            successLiveData.value = response
        }
    }

    //更新下载文件记录
    fun updateGroupBuyFileLog(id:Int){
        launch({
            uploadLiveData.value=null
            if(it is ApiException){
                uploadLiveData.value = it.code
            }
        }) {
            val response = homeRepository.updateGroupBuyFileLog(id)
            uploadLiveData.value = response
        }
    }
}
