/*
 * Wraps the remote calls for enquiry and consultation requests as suspend functions, so they must
 * be called from a coroutine. Most methods serialize their arguments to JSON with the inherited
 * mGson, wrap the JSON with getRequestBody and pass the service result through apiData().
 * addHXConsult and addCgenquiry pass plain arguments instead, and addLawyerApplyKf parses a raw
 * response into a LawyerInfo list. Several methods read identifiers from UserInfoStore when they
 * are called, so those values need to be set first.
 */
package com.hyphenate.easeui.dialog

import com.google.gson.reflect.TypeToken
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.api.repository.BasePlatRepository
import com.melsaza.basecomponent.bean.CAddZenquiryKeFuBean
import com.melsaza.basecomponent.bean.CZenquiryBean
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.client.utils.isTeleHx

class AskRepository : BasePlatRepository() {

    suspend fun addZenquiry(mAPIAddZenqiuryBean: APIAddZenqiuryBean): CZenquiryBean {
        return BaseRetrofitClient.baseApiService.addZenquiry(
            getRequestBody(
                mGson.toJson(
                    mAPIAddZenqiuryBean
                )
            )
        ).apiData()
    }

    /**
     * The id string is converted with toInt(), so a non-numeric or out-of-range id throws
     * NumberFormatException before any request is sent. customerhxid is rHxId when isTeleHx()
     * returns true, and userHxId otherwise.
     */
    suspend fun addZenquiryKeFu(id: String): CAddZenquiryKeFuBean {
        return BaseRetrofitClient.baseApiService.addZenquiryKeFu(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "id" to id.toInt(),
                        "customerhxid" to if (isTeleHx()) UserInfoStore.rHxId else UserInfoStore.userHxId
                    )
                )
            )
        ).apiData()
    }

    suspend fun addServiceConsult(customerId: String, customerPhone: String, customerName: String) =
        BaseRetrofitClient.baseApiService.addSertviceCons(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "customerid" to customerId,
                        "customerphone" to customerPhone,
                        "customername" to customerName,
                        "formtype" to 1
                    )
                )
            )
        ).apiData()

    /**
     * Sends the same payload as addServiceConsult, except that the fourth key is fromHome rather
     * than formtype; both are set to 1.
     */
    suspend fun addServiceConsultXZS(customerId: String, customerPhone: String, customerName: String) =
        BaseRetrofitClient.baseApiService.addServiceConsultXZS(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "customerid" to customerId,
                        "customerphone" to customerPhone,
                        "customername" to customerName,
                        "fromHome" to 1
                    )
                )
            )
        ).apiData()

    //添加法律申请客服
    suspend fun addLawyerApplyKf() = mGson.fromJson<MutableList<LawyerInfo>>(
        BaseRetrofitClient.baseCGService.addLawyerApplyKf(),
        object : TypeToken<MutableList<LawyerInfo>>() {}.type
    )

    //添加环信咨询
    suspend fun addHXConsult(lawyerHx: String, lawyerId: String) = BaseRetrofitClient.jlApiService.addHXConsult(
        "1", "0",
        if (lawyerHx.contains("ze")) {
            "政务相关"
        } else {
            "法律相关"
        },
        "0", UserInfoStore.rHxId, lawyerHx,
        UserInfoStore.rCustomerId, lawyerId,
        if (lawyerHx.contains("ze")) {
            "1"
        } else {
            ""
        }
    )

    /**
     * Unlike the JSON-body methods, this passes the five strings to cgApiService as separate
     * arguments and returns the call's result as is, without apiData().
     */
    suspend fun addCgenquiry(
        zcustomerid: String,
        casetype: String,
        province: String,
        money: String,
        zcustomerphone: String
    ) = BaseRetrofitClient.cgApiService.addCgenquiry(
        zcustomerid,
        casetype,
        province,
        money,
        zcustomerphone
    )

}
