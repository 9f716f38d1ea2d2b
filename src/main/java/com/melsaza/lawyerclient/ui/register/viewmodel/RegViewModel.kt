/*
 * Backs a registration screen: form data lives in one AdministrativeUser that the screen fills or
 * replaces through adminUser, and the checks below read it. Validation methods stop at the first
 * empty or invalid field, show a toast for it when a context is given, and return false. Network
 * work goes through RegisterRes inside launch blocks, with results pushed into LiveData the screen
 * observes: headUrl for the uploaded picture, goodAt for field lists and mRegisterState for the
 * registration outcome. The screen is expected to validate before calling register, which sends
 * the current mAdminUser as it stands.
 */
package com.melsaza.lawyerclient.ui.register.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bean.ImgDataBean
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.bean.AdministrativeUser
import java.io.File

class RegViewModel : BaseViewModel() {
    private val mRegisterRes = RegisterRes()
    private var mAdminUser: AdministrativeUser = AdministrativeUser()
    val headUrl = MutableLiveData<ImgDataBean>()
    val verifyCode = MutableLiveData<String>()
    val mRegisterState = MutableLiveData<Boolean>()
    val goodAt = MutableLiveData<List<ConsulTypeBean>>()
    var goodsAt: List<ConsulTypeBean>? = null
    fun uploadHead(url: String){
        val file = File(url)
        launch(isShowDialog = false) {
            // The upload is awaited at once, so headUrl only changes after the upload returns.
            val upload= async {  mRegisterRes.uploadImag(file) }
            headUrl.value= upload.await()
        }
    }
    fun getProfessionalFieldByType(type: Int){
        launch {
             goodAt.postValue(mRegisterRes.getProfessionalFieldByType(type))
        }
    }
    fun checkVer():Boolean{
         // Compares the entered code with verifyCode; TextUtils.equals also treats two nulls as a
         // match.
         return TextUtils.equals(mAdminUser.code,verifyCode.value)
    }
    fun checkPhone(context: Context?): Boolean {
        if (mAdminUser.phone.isNullOrEmpty()){
            context?.showToast("请输入手机号")
            return false
        }
        // Only the length is checked, so any 11-character entry passes and a 10-character one is
        // rejected.
        if (mAdminUser.phone!!.length!=11){
            context?.showToast("请输入正确手机号")
            return false
        }
        return true
    }
    fun checkInput(context: Context?): Boolean {
        if (TextUtils.isEmpty(mAdminUser.name)){
            context?.showToast("请输入姓名")
            return false
        }
        if (TextUtils.isEmpty(mAdminUser.unit)){
            context?.showToast("请输入单位")
            return false
        }
        if (TextUtils.isEmpty(mAdminUser.sex)){
            context?.showToast("请选择性别")
            return false
        }
        if (TextUtils.isEmpty(mAdminUser.politicaloutlook)){
            context?.showToast("请选择政治面貌")
            return false
        }
        // The area fails only when both are empty; a province with no city passes.
        if (TextUtils.isEmpty(mAdminUser.province)&& TextUtils.isEmpty(mAdminUser.city)){
            context?.showToast("请选择所在地区")
            return false
        }
        if (!checkPhone(context)) return false
        if (TextUtils.isEmpty(mAdminUser.code)){
            context?.showToast("请输入验证码")
            return false
        }
        if (TextUtils.isEmpty(mAdminUser.password)){
            context?.showToast("请输入密码")
            return false
        }
        return true
    }

    var adminUser: AdministrativeUser
        get() = mAdminUser
        set(user) {
            // Replacing the object changes what checkInput, checkPhone, checkVer and register all
            // read.
            mAdminUser = user
        }

    fun getSexData():MutableList<String> {
        var data= mutableListOf<String>()
        data.add("男")
        data.add("女")
        return data
    }

    fun getFaceData():MutableList<String> {
        var data= mutableListOf<String>()
        data.add("中共党员")
        data.add("中共预备党员")
        data.add("共青团员")
        data.add("无党派人士")
        data.add("群众")
        return data
    }

    /**
     * Second-step check that reads the passed user, not mAdminUser.
     */
    fun checkInput(context: Context?, user:AdministrativeUser): Boolean {
        if (TextUtils.isEmpty(user.goodat)){
            context?.showToast("请选择擅长领域")
            return  false
        }
        if (TextUtils.isEmpty(user.introduction)){
            context?.showToast("请输入个人简介")
            return  false
        }
        return true
    }
    fun getData():MutableList<CommBean>{
        // Ids run 0 to 11 and match each entry's position in the list.
        val list = mutableListOf<CommBean>()
        list.add(CommBean(0,"环保"))
        list.add(CommBean(1,"安检"))
        list.add(CommBean(2,"税务"))
        list.add(CommBean(3,"社保"))
        list.add(CommBean(4,"刑事"))
        list.add(CommBean(5,"物权担保"))
        list.add(CommBean(6,"劳动用工"))
        list.add(CommBean(7,"治安刑事"))
        list.add(CommBean(8,"诉讼仲裁"))
        list.add(CommBean(9,"知识产权"))
        list.add(CommBean(10,"行政诉讼"))
        list.add(CommBean(11,"其他"))
        return list
    }

    fun register(){
        launch({
            // the register result arrives as an ApiException; code 1 means success
            if (it is ApiException){
                // An ApiException with any other code posts false; other error types leave the
                // state unchanged.
                mRegisterState.value=it.code==1
            }
        }){
               mRegisterRes.insertAdministrativeExpert(mAdminUser)
        }
    }
}
