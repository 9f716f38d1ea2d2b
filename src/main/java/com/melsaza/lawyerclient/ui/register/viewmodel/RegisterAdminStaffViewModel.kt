/*
 * Holds the state of an administrative staff registration form and the server calls behind it,
 * exposing the results as LiveData for the screen to observe. The screen fills adminUser, and both
 * the input checks and the final registration read that same object. getVerCode stores the code
 * returned by the server in verifyCode, and checkInput later compares the code the user typed
 * against it. registerAdminStaff sends adminUser, and its outcome arrives through mRegisterState.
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
import com.melsaza.lawyerclient.bean.RegisterAdminStaffUserBean
import java.io.File

class RegisterAdminStaffViewModel :BaseViewModel() {
    private val mRegisterRes:RegisterRes = RegisterRes()
    /**
     * The form's working copy of the user, filled field by field from outside and submitted
     * unchanged by registerAdminStaff.
     */
    var adminUser:RegisterAdminStaffUserBean = RegisterAdminStaffUserBean()
    val headUrl = MutableLiveData<ImgDataBean>()
    val verifyCode = MutableLiveData<String>()
    val mRegisterState = MutableLiveData<Boolean>()
    val goodAt = MutableLiveData<List<ConsulTypeBean>>()
    var goodsAt:List<ConsulTypeBean> ?= null
    fun uploadHead(url:String){
        val file = File(url)
        launch(isShowLoading = false) {
           // The upload is started and awaited at once, so the head image URL is published only
           // after the upload finishes.
           val min:ImgDataBean = async{
               mRegisterRes.uploadImag(file)
           }.await()
            headUrl.value = min
        }
    }

    fun getProfessionalFieldByType(type:Int){
        launch {
            val data = mRegisterRes.getProfessionalFieldByType(type)
            // postValue lets the list be published from whatever thread the coroutine resumes on.
            goodAt.postValue(data)
        }
    }

    fun checkVer():Boolean{
        // TextUtils.equals treats two nulls as equal, so checkInput first rejects an empty code to
        // keep a missing server code from matching.
        return TextUtils.equals(adminUser.code,verifyCode.value)
    }

    fun checkPhone(mContext: Context?):Boolean{
        if (adminUser.phone == null || adminUser.phone!!.isEmpty()) {
            mContext?.showToast("请输入手机号")
            return false
        }
        // Only the length is checked, so a 10-character entry fails, while any 11 characters pass,
        // digits or not.
        if (adminUser.phone!!.length != 11) {
            mContext?.showToast("请输入正确手机号")
            return false
        }
        return true
    }
    fun checkInput(mContext: Context?):Boolean{
        if (TextUtils.isEmpty(adminUser.name)){
            mContext?.showToast("请输入姓名")
            return false
        }
        if (TextUtils.isEmpty(adminUser.unit)){
            mContext?.showToast("请输入单位")
            return false
        }
        if (TextUtils.isEmpty(adminUser.department)){
            mContext?.showToast("请输入科室")
            return false
        }
        if (TextUtils.isEmpty(adminUser.position)){
            mContext?.showToast("请输入职位")
            return false
        }
        if (TextUtils.isEmpty(adminUser.gender)){
            mContext?.showToast("请选择性别")
            return false
        }
        if (TextUtils.isEmpty(adminUser.politicalOutlook)){
            mContext?.showToast("请选择政治面貌")
            return false
        }
        // Fails only when both fields are empty; having just a province or just a city is enough.
        if (TextUtils.isEmpty(adminUser.province) && TextUtils.isEmpty(adminUser.city)){
            mContext?.showToast("请选择所在地区")
            return false
        }
        // The phone is checked before the code, so the user is asked to fix the number before the
        // code is checked.
        if (!checkPhone(mContext))
            return false
        if (TextUtils.isEmpty(adminUser.code)){
            mContext?.showToast("请输入验证码")
            return false
        }
        if (!checkVer()){
            mContext?.showToast("输入的验证码不正确")
            return false
        }
        if (TextUtils.isEmpty(adminUser.password)){
            mContext?.showToast("请输入密码")
            return false
        }
        return true
    }

    /**
     * Each read builds a new list, so a caller may change its copy without affecting later reads.
     */
    val sexData: MutableList<String> get() {
        return mutableListOf("男","女")
    }

    val faceData: MutableList<String> get() {
        return mutableListOf("中共党员","中共预备党员","共青团员","无党派人士","群众")
    }

    /**
     * Checks the second step on the passed user rather than on adminUser.
     */
    fun checkInput(mContext: Context?,user:RegisterAdminStaffUserBean):Boolean{
        if (TextUtils.isEmpty(user.goodat)){
            mContext?.showToast("请选择擅长领域")
            return false
        }
        if (TextUtils.isEmpty(user.introduction)){
            mContext?.showToast("请输入个人简介")
            return false
        }
        return true
    }

    fun getVerCode(phone:String,key:Int){
        launch {
            val min = mRegisterRes.getAppCustomerMsgCode(phone,key)
            verifyCode.value = min
        }
    }

    fun getData():MutableList<CommBean>{
        // Each id equals the item's position in the list, running from 0 to 11.
        return mutableListOf(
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
            CommBean(11,"其他"))
    }

    fun registerAdminStaff() {
        launch(
            // An ApiException with code 1 marks a successful registration
            catchBlock = { e ->
                if (e is ApiException) {
                    // Any other exception type, and a call that returns normally, leave
                    // mRegisterState unchanged.
                    mRegisterState.value = e.code == 1
                }
            }
        ) {
            mRegisterRes.insertAdministrativeStaff(adminUser)
        }
    }
}
