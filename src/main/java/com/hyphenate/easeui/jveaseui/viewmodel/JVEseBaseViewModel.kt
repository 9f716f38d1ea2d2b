/*
 * Runs each backend request in a coroutine started by BaseViewModel.launch and publishes the
 * result through a MutableLiveData for screens to observe. All requests go through one
 * BasePlatRepository, created on first use. The area lookups clear their LiveData to null before
 * each request. Logout goes through the EMClient callback. The profile edit updates the locally
 * stored ClientUserInfo only in its exception handler.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.utils.EaseUserUtils
import com.melsaza.basecomponent.api.repository.BasePlatRepository
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.AppUpdateBean
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.store.ClientUserInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class JVEseBaseViewModel  : BaseViewModel() {

    /**
     * Built lazily on first access, then shared by every request in this ViewModel.
     */
    private val basePlatRepository: BasePlatRepository by lazy {
        BasePlatRepository()
    }

    val checkUpdate = MutableLiveData<AppUpdateBean>()
    val loginOut = MutableLiveData<Boolean>()
    val userTrack = MutableLiveData<JsonObject?>()
    val userTrackGoToGroup = MutableLiveData<JsonObject?>()

    val areaLiveData= MutableLiveData<List<AreaBean>?>()
    val areaCityLiveData= MutableLiveData<List<AreaBean>?>()
    var areaStreetLiveData= MutableLiveData<List<AreaBean>>()
    var areaCommunityLiveData= MutableLiveData<List<AreaBean>>()

    /**
     *  重置个人信息成功
     *
     */
    val alter = MutableLiveData<Boolean?>()
    fun checkUpdate() {
        launch(isShowLoading = false) {
            // postValue can be called from any thread; the value reaches observers on the main
            // thread.
            checkUpdate.postValue(basePlatRepository.checkUpdate())
        }
    }


    /**
     *  用户轨迹记录
     */
    fun addZUserTrack(addrStr: String, district: String, city: String, province: String, street: String) {
        launch(isShowLoading = false) {
            // If no user id is stored, the let block is skipped: no request is made and userTrack
            // is set to null. Setting value directly must happen on the main thread.
            userTrack.value =  UserInfoStore.getUserId()?.let {
                basePlatRepository.addZUserTrack(it,
                    addrStr,district,city,province,street, UserInfoStore.getUserHxId())
            }
        }
    }

    /**
     *  用户轨迹跳转群聊记录
     */
    fun addZUserTrackGoToGroup(addrStr: String, district: String, city: String, province: String, street: String) {

        launch(isShowLoading = false) {
            // Makes the same repository call as addZUserTrack but writes to userTrackGoToGroup, so
            // the two screens observe their results separately.
            userTrackGoToGroup.value =  UserInfoStore.getUserId()?.let {
                basePlatRepository.addZUserTrack(it,
                    addrStr,district,city,province,street, UserInfoStore.getUserHxId())
            }
        }
    }

    fun logout(activity: BaseActivity) {
        launch {
            //logout
            EMClient.getInstance().logout(true, object : EMCallBack{
                override fun onSuccess() {
                    // LiveData.setValue must run on the main thread, so the SDK callback hands the
                    // update to the activity's UI thread.
                    activity.runOnUiThread(Runnable { loginOut.value = true })
                }
                override fun onError(code: Int, error: String?) {
                    activity.runOnUiThread(Runnable {  loginOut.value = false})
                }

                // Progress reports are ignored; only success or failure reaches loginOut.
                override fun onProgress(progress: Int, status: String?) {
                }
            })

        }
    }

    val getIndexGroupId = MutableLiveData<String>()
    fun getIndexGroupIdByCus(customerId: String){
        launch {
            getIndexGroupId.postValue(basePlatRepository.getIndexGroupIdByCus(customerId))
        }
    }

    /**
     *  获取所有地区列表
     */
    fun getArea(){
        // Clearing to null first lets observers drop the old list before the new one arrives.
        areaLiveData.value = null
        launch {
            areaLiveData.value = basePlatRepository.getArea()
        }
    }

    fun getAreaCity(areaBean: AreaBean){
        areaCityLiveData.value = null
        launch {
            // The selected area's code is the parent key, so this loads the children of that area.
            areaCityLiveData.value = basePlatRepository.getParentArea(areaBean.code)
        }
    }

    /**
     * areaStreetLiveData holds a non-null List type, yet it is set to null here before the
     * request.
     */
    fun getParentStreet(areaBean: AreaBean){
        areaStreetLiveData.value = null
        launch {
            areaStreetLiveData.value =basePlatRepository.getParentStreet(areaBean.code)
        }
    }

    fun getStreet(){
        areaCommunityLiveData.value = null
        launch {
            areaCommunityLiveData.value =basePlatRepository.getStreet()
        }
    }

    /**
     *  重置 个人信息
     */
    fun alterPersonalData( url: String,
                           nick: String,
                           sex: String,
                           province: String,
                           city: String,
                           area: String,
                           citytown: String,
                           citycountry: String,
                           actname: String,
                           duty: String
        ){

        // The uploaded image URL is both sent to the server and stored locally as headimage.
        val  image=url
        // alter is set to true only for the ApiException with code 1, the server's answer to a
        // saved change.
        launch(exceptionBlock = {
            if ((it as? ApiException)?.code == 1){
                // Reads the stored user, changes the edited fields and saves it back. citytown,
                // citycountry, actname and duty are sent to the server but not stored locally.
                val clientUserInfo = UserInfoStore.getUserInfo(ClientUserInfo::class.java) as ClientUserInfo
                clientUserInfo.headimage = image
                clientUserInfo.nickname = nick
                clientUserInfo.sex = sex
                clientUserInfo.province = province
                clientUserInfo.city = city
                clientUserInfo.area = area
                clientUserInfo.isLogin = true
                UserInfoStore.setUserInfo(clientUserInfo)
                // Makes EaseUserUtils refresh its user data, so the new nickname and avatar show
                // up.
                EaseUserUtils.setForceUpdate(true)
                alter.value = true
            }

        }, isShowLoading = false) {
            // The result of this call is discarded.
            basePlatRepository.alterPersonalData(image,
                nick,
                sex,
                province,
                city,
                area,
                citytown,
                citycountry,
                actname,
                duty)
        }

    }

}
