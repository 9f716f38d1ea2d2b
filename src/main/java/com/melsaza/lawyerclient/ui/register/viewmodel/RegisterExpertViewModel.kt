/*
 * Holds the state of an expert sign-up form and checks it before it is sent. Each validation
 * method reads fields in a fixed order, shows a toast for the first missing or wrong field and
 * returns false, so the caller stops there. The code fetched by getVerCode is kept in verifyCode
 * and later compared with the one the user typed. uploadHead, getProfessionalFieldByType and
 * registerExpert run repository calls inside launch blocks and publish their results through
 * LiveData.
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
import com.melsaza.lawyerclient.bean.RegisterExpertUserBean
import java.io.File

class RegisterExpertViewModel: BaseViewModel() {
    private val mRegisterRes = RegisterRes()
    var adminUser = RegisterExpertUserBean()
    val headUrl = MutableLiveData<ImgDataBean>()
    val verifyCode = MutableLiveData<String>()
    val mRegisterState = MutableLiveData<Boolean>()
    var goodsAt:List<ConsulTypeBean>? = null
    val goodAt = MutableLiveData<List<ConsulTypeBean>>()


    /**
     * The argument is used as a local file path, and the upload result is published to headUrl
     * once awaited, with the loading indicator off.
     */
    fun uploadHead(uri:String){
        val imgFile = File(uri)
        launch(isShowLoading = false) {
            val uImage = async {
                mRegisterRes.uploadImag(imgFile)
            }
            headUrl.value = uImage.await()
        }
    }

    fun getProfessionalFieldByType(consultype:Int){
        launch {
            // postValue hands the list to observers through the main thread, so it works whatever
            // thread the block runs on.
            goodAt.postValue(mRegisterRes.getProfessionalFieldByType(consultype))
        }
    }

    fun checkVer(): Boolean {
        // Two nulls count as equal, but checkInput rejects an empty code first, so a code that was
        // never requested (verifyCode still null) fails here.
        return TextUtils.equals(adminUser.code,verifyCode.value)
    }

    fun checkPhone(ctx:Context?): Boolean {
        if(adminUser.phone.isNullOrEmpty()) {
            ctx?.showToast("请输入手机号")
            return false
        }

        // Only the length is tested: exactly 11 characters passes, while 10 or 12 fail.
        if(adminUser.phone!!.length != 11){
            ctx?.showToast("请输入正确手机号")
            return false
        }
        return true
    }

    /**
     * Checks the first form page on adminUser and returns at the first failure, so each call shows
     * at most one toast.
     */
    fun checkInput(ctx:Context?): Boolean{

        if(TextUtils.isEmpty(adminUser.name)){
            ctx?.showToast("请输入姓名")
            return false
        }

        if(TextUtils.isEmpty(adminUser.unit)){
            ctx?.showToast("请输入单位")
            return false
        }

        if(TextUtils.isEmpty(adminUser.gender)){
            ctx?.showToast("请选择性别")
            return false
        }

        if(TextUtils.isEmpty(adminUser.politicalOutlook)){
            ctx?.showToast("请选择政治面貌")
            return false
        }

        if(TextUtils.isEmpty(adminUser.province) && TextUtils.isEmpty(adminUser.city)){
            ctx?.showToast("请选择所在地区")
            return false
        }

        if(!checkPhone(ctx)) return false

        if(TextUtils.isEmpty(adminUser.code)){
            ctx?.showToast("请输入验证码")
            return false
        }

        if(!checkVer()){
            ctx?.showToast("验证码错误")
            return false
        }

        if(TextUtils.isEmpty(adminUser.password)){
            ctx?.showToast("请输入密码")
            return false
        }

        return true
    }

    /**
     * The getter builds a new list on every read.
     */
    val sexData: List<String> get() = mutableListOf(
        "男","女"
    )

    val faceData: List<String> get() = mutableListOf(
        "中共党员","中共预备党员","共青团员","无党派人士","群众"
    )

    /**
     * Checks the second page on the given user rather than on adminUser.
     */
    fun checkInput(ctx:Context?,user:RegisterExpertUserBean): Boolean{

        if(TextUtils.isEmpty(user.goodat)){
            ctx?.showToast("请选择擅长领域")
            return false
        }

        if(TextUtils.isEmpty(user.introduction)){
            ctx?.showToast("请输入个人简介")
            return false
        }

        return true
    }

    fun getVerCode(phone: String,code:Int){
        launch {
            verifyCode.value = mRegisterRes.getAppCustomerMsgCode(phone,code)
        }
    }


    /**
     * Ids run from 0 to 11 in list order.
     */
    fun getData():List<CommBean> = mutableListOf(
        CommBean(0,"环保"),
        CommBean(1,"安检"),
        CommBean(2,"税务"),
        CommBean(3,"社保"),
        CommBean(4,"刑事"),
        CommBean(5,"物权担保"),
        CommBean(6,"劳动用工"),
        CommBean(7,"治安刑事"),
        CommBean(8,"诉讼仲裁"),
        CommBean(9,"知识产权"),
        CommBean(10,"行政诉讼"),
        CommBean(11,"其他")
    )

    fun registerExpert(){

        launch (
            // the server reports a successful registration as an ApiException with code 1
            onError = {
                if(it is ApiException){
                    // Any other error type leaves mRegisterState unchanged, and so does a normal
                    // return from insertExpert.
                    mRegisterState.value = it.code == 1
                }
            }
        ) {
            mRegisterRes.insertExpert(adminUser)
        }
    }
}
