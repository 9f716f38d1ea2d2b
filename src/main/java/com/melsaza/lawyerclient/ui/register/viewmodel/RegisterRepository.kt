package com.melsaza.lawyerclient.ui.register.viewmodel

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melsaza.basecomponent.api.repository.BasePlatRepository
import com.melsaza.basecomponent.bean.ImgDataBean
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.http.api.ApiResult
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.HeadImageBean
import com.melsaza.lawyerclient.bean.SubmitAppLawerRegisterBean
import java.io.File

class RegisterRepository : BasePlatRepository() {

    /**
     * 律师端注册
     * @param mHeadImage String
     * @param mName String
     * @param mLawFirm String
     * @param mPhone String
     * @param mGoodat String
     * @param mLawyerCertificate String
     * @param mPracticeBeginTime String
     * @param mLawyerCertificateCheck String
     * @param mIntroduction String
     * @param mFontConsultPrice String
     * @param mAudioConsultPrice String
     * @param mVideoConsultPrice String
     * @param mUserName String
     * @param mPassword String
     * @param mGender String
     * @param mAccount String
     * @param mProvince String
     * @param mCity String
     * @param mDistrict String
     * @param mAddress String
     * @param mPoliticalOutlook String
     * @param mLawyerCertificateNumber String
     * @param mLawerGlorylist1 JsonObject
     * @param mLawerGlorylist2 JsonObject
     * @return ApiResult<ProfessorInfo>

     */
    suspend fun regAppLawer(
        mHeadImage: String,
        mName: String,
        mLawFirm: String,
        mPhone: String,
        mGoodat: String,
        mLawyerCertificate: String,
        mPracticeBeginTime: String,
        mLawyerCertificateCheck: String,
        mIntroduction: String,
        mFontConsultPrice: String,
        mAudioConsultPrice: String,
        mVideoConsultPrice: String,
        mUserName: String,
        mPassword: String,
        mGender: String,
        mAccount: String,
        mProvince: String,
        mCity: String,
        mDistrict: String,
        mAddress: String,
        mPoliticalOutlook: String,
        mLawyerCertificateNumber: String,
        mLawerGlorylist1: JsonObject,
        mLawerGlorylist2: JsonObject
    ): ApiResult<ProfessorInfo> {
        // Arguments are passed by position, and nearly all of them are String. Reordering them
        // here or in the service signature still compiles but sends values under the wrong fields,
        // so keep this order in step with apiService.regAppLawer. This overload returns the
        // ApiResult without calling apiData(), unlike the other methods here.
        return LawyerRetrofitClient.apiService.regAppLawer(
            mHeadImage,
            mName,
            mLawFirm,
            mPhone,
            mGoodat,
            mLawyerCertificate,
            mPracticeBeginTime,
            mLawyerCertificateCheck,
            mIntroduction,
            mFontConsultPrice,
            mAudioConsultPrice,
            mVideoConsultPrice,
            mUserName,
            mPassword,
            mGender,
            mAccount,
            mProvince,
            mCity,
            mDistrict,
            mAddress,
            mPoliticalOutlook,
            mLawyerCertificateNumber,
            mLawerGlorylist1,
            mLawerGlorylist2
        )

    }

    /**
     * 律师端注册
     * @param submitAppLawerRegisterBean SubmitAppLawerRegisterBean
     * @return ProfessorInfo

     */
    suspend fun regAppLawer(submitAppLawerRegisterBean: SubmitAppLawerRegisterBean): ProfessorInfo {
        // The body is the Gson JSON of the bean, so the bean's field names become the request
        // keys. Renaming a field changes what the server receives.
        return LawyerRetrofitClient.apiService.regAppLawer(
            getRequestBody(
                Gson().toJson(
                    submitAppLawerRegisterBean
                )
            )
        ).apiData()
    }


    /**
     * 获取验证码
     * @param phone String
     * @param key Int
     * @return String

     */
    suspend fun getVerifyCode(phone: String, key: Int): String {
        // This builds the same body for the same endpoint as getAppCustomerMsgCode. Because key is
        // an Int, Gson writes it as a JSON number, not a string.
        return LawyerRetrofitClient.apiService.getAppCustomerMsgCode(
            getRequestBody(
                Gson().toJson(
                    mapOf(
                        "phone" to phone,
                        "key" to key
                    )
                )
            )
        )
            .apiData()
    }


    /**
     * 上传头像
     * @param file File
     * @return HeadImageBean

     */
    suspend fun uploadHeadImageSingle(file: File): HeadImageBean {
        // Head-image uploads go through jlApiService, while uploadImag uses apiService. Moving a
        // call to the other client sends it through a different service instance.
        return LawyerRetrofitClient.jlApiService
            .uploadHeadImageSingle(
                getRequestBody(
                    file
                )
            ).apiData()


    }


    /**
     * 上传多个头像
     * @param files List<File>
     * @return List<String>

     */
    suspend fun uploadHeadImageMultiple(files: List<File>): List<String> {
        return LawyerRetrofitClient.jlApiService.uploadHeadImageMultiple(
            getRequestBody(files)
        ).apiData()
    }

    /**
     * 上传图片
     * @param file File
     * @return ImgDataBean

     */
    suspend fun uploadImag(file: File): ImgDataBean {
        return LawyerRetrofitClient.apiService.uploadImg(getRequestBody(file)).apiData()
    }

    /**
     * 获取验证码
     * @param phone String
     * @param key Int
     * @return String
     */
    suspend fun getAppCustomerMsgCode(phone: String, key: Int): String {
        // This uses the shared mGson instead of creating a new Gson on every call.
        return LawyerRetrofitClient.apiService.getAppCustomerMsgCode(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "phone" to phone,
                        "key" to key
                    )
                )
            )
        ).apiData()
    }

    /**
     * 上传图片
     * @param files List<File>
     * @return HeadImageBean
     */
    suspend fun uploadHeadImageMultipleTemp(files: List<File>): HeadImageBean {
        // This takes the same file list as uploadHeadImageMultiple but calls a different endpoint,
        // and returns a single HeadImageBean rather than a list of strings.
        return LawyerRetrofitClient.jlApiService
            .uploadHeadImageMultipleTemp(
                getRequestBody(files)
            ).apiData()
    }
}
