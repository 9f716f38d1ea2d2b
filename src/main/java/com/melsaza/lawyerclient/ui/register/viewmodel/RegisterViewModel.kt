/*
 * Drives lawyer registration on top of RegisterRepository: each public call runs one repository
 * request inside the base class's launch and sends the result out through a LiveData field. Form
 * answers live in adminUser and are checked locally: checkInput runs the field checks in a fixed
 * order, and checkVer compares the typed code with the last code stored in verifyCode. Image
 * uploads choose their target LiveData from an integer type, so the caller must pass the value
 * that matches the screen slot it observes.
 */
package com.melsaza.lawyerclient.ui.register.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bean.ImgDataBean
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.bean.HeadImageBean
import com.melsaza.lawyerclient.bean.SubmitAppLawerRegisterBean
import com.melsaza.lawyerclient.bean.register.RegisterUser
import java.io.File

class RegisterViewModel : BaseViewModel() {
    private val registerRepository by lazy {
        RegisterRepository()
    }

    /**
     * Set to true only after the field-based registration request returns, and set to false from
     * the error handler.
     */
    val registerResult = MutableLiveData<Boolean>()
    /**
     * Set only from the error branch of the bean-based regAppLawer; success sets nothing here.
     */
    val userInfo = MutableLiveData<Boolean>()
    val imgInfo = MutableLiveData<HeadImageBean>()
    val imgInfoJobYear = MutableLiveData<HeadImageBean>()
    val imgInfoJob = MutableLiveData<HeadImageBean>()
    val imgHonorLawyers = MutableLiveData<List<String>>()
    val imgLawyFirms = MutableLiveData<List<String>>()
    val verifyCode = MutableLiveData<String?>()
    val registerInfo = MutableLiveData<Int>()
    val getGoodAtTypeLiveData = MutableLiveData<List<ConsulTypeBean>>()

    val headUrl = MutableLiveData<ImgDataBean>()
    /**
     * Holds the form answers that checkPhone, checkInput and checkVer read. Because it is a var, a
     * caller can swap in a whole new object.
     */
    var adminUser: RegisterUser = RegisterUser()

    private var mHeadImage: String? = null
    private var mName: String? = null
    private var mLawFirm: String? = null
    private var mPhone: String? = null
    private var mGoodat: String? = null
    private var mLawyerCertificate: String? = null
    private var mPracticeBeginTime: String? = null
    private var mLawyerCertificateCheck: String? = null
    private var mIntroduction: String? = null
    private var mFontConsultPrice: String? = null
    private var mAudioConsultPrice: String? = null
    private var mVideoConsultPrice: String? = null
    private var mLawyerCertificateNumber: String? = null
    private var mUserName: String? = null
    private var mPassword: String? = null
    private var mGender: String? = null
    private var mAccount: String? = null
    private var mProvince: String? = null
    private var mCity: String? = null
    private var mDistrict: String? = null
    private var mAddress: String? = null
    private var mPoliticalOutlook: String? = null
    private var mLawerGlorylist1: JsonObject? = null
    private var mLawerGlorylist2: JsonObject? = null


    /**
     * True is posted only after the repository call returns, so observers never see success while
     * the request is still running.
     */
    fun regAppLawer() {
        launch(error = { registerResult.value = false }) {
            registerRepository.regAppLawer(
                mHeadImage!!,
                mName!!,
                mLawFirm!!,
                mPhone!!,
                mGoodat!!,
                mLawyerCertificate!!,
                mPracticeBeginTime!!,
                mLawyerCertificateCheck!!,
                mIntroduction!!,
                mFontConsultPrice!!,
                mAudioConsultPrice!!,
                mVideoConsultPrice!!,
                mUserName!!,
                mPassword!!,
                mGender!!,
                mAccount!!,
                mProvince!!,
                mCity!!,
                mDistrict!!,
                mAddress!!,
                mPoliticalOutlook!!,
                mLawyerCertificateNumber!!,
                mLawerGlorylist1!!,
                mLawerGlorylist2!!
            )
            registerResult.value = true
        }
    }

    /**
     * Results come only through the error handler. An ApiException with code 0 sets registerInfo
     * to 0 and userInfo to false. Code 1 sets userInfo to true. Any other code changes nothing. A
     * non-API failure sets userInfo to false.
     */
    fun regAppLawer(submitAppLawerRegisterBean: SubmitAppLawerRegisterBean) {
        launch(error = {
            if (it is ApiException) {
                if (it.code == 0) {
                    registerInfo.value = it.code
                    userInfo.value = false
                } else if (it.code == 1) {
                    userInfo.value = true
                }
            } else userInfo.value = false
        }) {
            registerRepository.regAppLawer(submitAppLawerRegisterBean)
        }
    }


    /**
     * Type 0 posts to imgInfo, 1 to imgInfoJob and 2 to imgInfoJobYear. A null file sends no
     * request. With any other type the upload still runs, but nothing is posted.
     */
    fun uploadHeadImageSingle(file: File? = null, type: Int) {
        launch(isShowLoading = false) {
            file?.let {
                val deferred = async { registerRepository.uploadHeadImageSingle(it) }
                when (type) {
                    0 -> {
                        imgInfo.value = deferred.await()
                    }
                    1 -> {
                        imgInfoJob.value = deferred.await()
                    }
                    2 -> {
                        imgInfoJobYear.value = deferred.await()
                    }
                }
            }
        }
    }


    /**
     * Type 0 fills imgHonorLawyers and 1 fills imgLawyFirms. For other types or a null list, no
     * upload is made.
     */
    fun uploadImages(files: List<File>? = null, type: Int) {
        launch({}, isShowLoading = false) {
            files?.let {
                when (type) {
                    0 -> {
                        imgHonorLawyers.value = registerRepository.uploadHeadImageMultiple(it)
                    }
                    1 -> {
                        imgLawyFirms.value = registerRepository.uploadHeadImageMultiple(it)
                    }
                }
            }
        }
    }


    /**
     * Both this and getVerCode overwrite verifyCode, so checkVer compares against whichever
     * request finished last.
     */
    fun getVerifyCode(Phone: String, key: Int) {
        launch {
            verifyCode.value = registerRepository.getVerifyCode(Phone, key)
        }

    }


    fun getAppCustomerConsulTypeList() {
        launch {
            val libraryList = registerRepository.getAppCustomerConsulTypeList("0").toMutableList()
            // Uses postValue, not value, so the update is queued for the main thread.
            getGoodAtTypeLiveData.postValue(libraryList.toMutableList())
        }
    }

    /**
     * Builds a new list on each read: male first, then female. Callers can therefore change it
     * without side effects.
     */
    val sexData: MutableList<String> get() {
        return mutableListOf("男", "女")
    }

    /**
     * Returns a fresh list of political-status choices each time it is read.
     */
    val faceData: MutableList<String> get() {
        return mutableListOf(
            "中共党员",
            "中共预备党员",
            "共青团员",
            "无党派人士",
            "群众"
        )
    }


    fun uploadHead(url: String) {
        val file = File(url)
        launch(isShowLoading = false) {
            val deferred = async { registerRepository.uploadImag(file) }
            headUrl.value = deferred.await()
        }
    }

    /**
     * 判断验证码
     */
    fun checkVer(): Boolean {
        // TextUtils.equals treats two nulls as equal, so with no code fetched and none typed this
        // returns true.
        return TextUtils.equals(adminUser.code, verifyCode.value)
    }

    fun checkPhone(context: Context?): Boolean {
        if (adminUser.phone.isNullOrEmpty()) {
            context?.showToast("请输入手机号")
            return false
        }
        // Only the length is checked. "1380013800" (10 chars) fails, while any 11 characters,
        // digits or not, pass.
        if (adminUser.phone.length != 11) {
            context?.showToast("请输入正确手机号")
            return false
        }
        return true
    }

    /**
     * 获取验证码
     */
    fun getVerCode(phone: String, key: Int) {
        launch {
            verifyCode.value = registerRepository.getAppCustomerMsgCode(phone, key)
        }
    }

    /**
     * 检查输入数据
     */
    fun checkInput(context: Context?): Boolean {
        // Checks run in order and stop at the first failure, which shows one toast and returns
        // false.
        if (TextUtils.isEmpty(adminUser.name)) {
            context?.showToast("请输入姓名")
            return false
        }
        if (TextUtils.isEmpty(adminUser.sex)) {
            context?.showToast("请选择性别")
            return false
        }
        if (TextUtils.isEmpty(adminUser.mianmao)) {
            context?.showToast("请选择政治面貌")
            return false
        }
        // Fails only when both province and city are empty. A province alone passes.
        if (TextUtils.isEmpty(adminUser.province) && TextUtils.isEmpty(adminUser.city)) {
            context?.showToast("请选择所在地区")
            return false
        }
        // checkPhone shows its own toast, so no message is added here.
        if (!checkPhone(context)) {
            return false
        }
        if (TextUtils.isEmpty(adminUser.pwd)) {
            context?.showToast("请输入密码")
            return false
        }
        return true
    }


}
