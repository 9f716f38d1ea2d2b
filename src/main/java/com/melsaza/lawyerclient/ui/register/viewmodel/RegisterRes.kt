/*
 * Wraps registration-related network calls as suspend functions: phone message codes, image
 * uploads, account registration and professional-field lookup. Each method builds a request body
 * with getRequestBody inherited from BaseRepository, from either a Gson JSON string or from files.
 * It sends that body through a LawyerRetrofitClient service and returns what apiData() yields for
 * the response. The class holds no fields of its own, so the calls can be made in any order.
 */
package com.melsaza.lawyerclient.ui.register.viewmodel

import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bean.ImgDataBean
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.AdministrativeUser
import com.melsaza.lawyerclient.bean.HeadImageBean
import com.melsaza.lawyerclient.bean.RegisterAdminStaffUserBean
import com.melsaza.lawyerclient.bean.RegisterExpertUserBean
import java.io.File

class RegisterRes : BaseRepository() {
    /**
     * Phone and key go out as one JSON object with keys "phone" and "key"; key is an Int, so it
     * serializes as a JSON number.
     */
    suspend fun getAppCustomerMsgCode(phone: String, key: Int): String = LawyerRetrofitClient.apiService
            .getAppCustomerMsgCode(
                    getRequestBody(
                            mGson.toJson(
                                    mapOf(
                                            "phone" to phone,
                                            "key" to key
                                    )
                            )
                    )
            )
            .apiData()

    /**
     * This upload goes through apiService, while the head-image uploads below use jlApiService.
     */
    suspend fun uploadImag(file: File):ImgDataBean = LawyerRetrofitClient.apiService
            .uploadImg(getRequestBody(file)).apiData()

    suspend fun uploadHeadImageSingle(file: File): HeadImageBean = LawyerRetrofitClient.jlApiService
            .uploadHeadImageSingle(getRequestBody(file))
            .apiData()

    /**
     * Returns a list of strings, whereas the Temp variant below sends the same kind of file-list
     * body but returns a single HeadImageBean.
     */
    suspend fun uploadHeadImageMultiple(files: List<File>): List<String> = LawyerRetrofitClient.jlApiService
            .uploadHeadImageMultiple(getRequestBody(files))
            .apiData()

    suspend fun uploadHeadImageMultipleTemp(files: List<File>): HeadImageBean = LawyerRetrofitClient.jlApiService
            .uploadHeadImageMultipleTemp(getRequestBody(files))
            .apiData()

    suspend fun insertAdministrativeExpert(user: AdministrativeUser): String = LawyerRetrofitClient.apiService
            .insertAdministrativeExpert(getRequestBody(mGson.toJson(user)))
            .apiData()

    /**
     * Both this method and insertExpert post to peopleMediateRegister; only the serialized bean
     * type differs.
     */
    suspend fun insertAdministrativeStaff(user: RegisterAdminStaffUserBean): String = LawyerRetrofitClient.apiService
            .peopleMediateRegister(getRequestBody(mGson.toJson(user)))
            .apiData()

    suspend fun insertExpert(user: RegisterExpertUserBean): String = LawyerRetrofitClient.apiService
            .peopleMediateRegister(getRequestBody(mGson.toJson(user)))
            .apiData()

    /**
     * The type is wrapped as a one-key JSON object, for example {"type":2}, before sending.
     */
    suspend fun getProfessionalFieldByType(type:Int):List<ConsulTypeBean> = LawyerRetrofitClient.apiService
            .getProfessionalFieldByType(
                    getRequestBody(
                            mGson.toJson(
                                    mapOf(
                                            "type" to type
                                    )
                            )
                    )
            ).apiData()
}
