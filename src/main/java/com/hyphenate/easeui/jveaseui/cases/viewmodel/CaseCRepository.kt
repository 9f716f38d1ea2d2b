/*
 * Builds and sends this case module's network requests: each suspend method packs its arguments
 * into a string-keyed map (or, for deposits, a whole bean), turns it into JSON and hands the
 * result of getRequestBody to the matching BaseRetrofitClient.baseApiService call. The methods
 * share no state of their own apart from mGson from BaseRepository and user values read from
 * UserInfoStore at call time. The first five methods return the service result as is, while the
 * later ones pass it through apiData(), and two of them also reverse it.
 */
package com.hyphenate.easeui.jveaseui.cases.viewmodel

import com.google.gson.Gson
import com.melsaza.lawyerclient.bean.SendTender2KfBean3
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.AddCaseDepositBean
import com.melsaza.basecomponent.store.UserInfoStore

/**
 * Stateless, so its methods can be called in any order and from any coroutine.
 */
class CaseCRepository : BaseRepository() {


    /**
     * The bean may be null, and then every field falls back to an empty string. lawyername is the
     * only field with no such fallback, so its value can be null. The keys area, citytown and
     * citycountry are always sent as empty strings, whatever the bean holds.
     */
    suspend fun sendInviteTender(enquiryServiceBean: SendTender2KfBean3?) = BaseRetrofitClient.baseApiService.sendInviteTender(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "companyname" to (enquiryServiceBean?.companyname ?: ""),
                    "servicetype" to (enquiryServiceBean?.servicetype ?: ""),
                    "zcustomerid" to (enquiryServiceBean?.zcustomerid ?: ""),
                    "questiontype" to (enquiryServiceBean?.questiontype ?: ""),
                    "question" to (enquiryServiceBean?.question ?: ""),
                    "zconsultypeid" to (enquiryServiceBean?.zconsultypeid ?: ""),
                    "heartprice" to (enquiryServiceBean?.heartprice ?: ""),
                    "price" to (enquiryServiceBean?.price ?: ""),
                    "province" to (enquiryServiceBean?.province ?: ""),
                    "city" to (enquiryServiceBean?.city ?: ""),
                    "area" to "",
                    "citytown" to "",
                    "citycountry" to "",
                    "deposit" to (enquiryServiceBean?.deposit ?: ""),
                    "name" to (enquiryServiceBean?.name ?: ""),
                    "lawyername" to (enquiryServiceBean?.lawyername),
                    "expectprovince" to (enquiryServiceBean?.expectprovince ?: ""),
                    "expectcity" to (enquiryServiceBean?.expectcity ?: ""),
                    "zcustomermobile" to (enquiryServiceBean?.zcustomermobile ?: ""),
                    "kefuhxuserid" to (enquiryServiceBean?.kefuhxuserid ?: "")
                )
            )
        )
    )


    /**
     * Sends only the case id and returns the raw service result without apiData().
     */
    suspend fun getCaseList(caseid: String) =  BaseRetrofitClient.baseApiService.getCaseList(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "caseid" to caseid
                )
            )
        )
    )



    /**
     * Same request body as getCaseList, with a different endpoint, and it is likewise not passed
     * through apiData().
     */
    suspend fun getCase(caseid: String) =   BaseRetrofitClient.baseApiService.getCase(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "caseid" to caseid
                )
            )
        )
    )


    /**
     * customerid and customerphone are not parameters. They are read from UserInfoStore when the
     * call runs, so they reflect whoever is stored at that moment. lawyerid arrives as an Int and
     * is sent as its string form, for example 42 becomes "42".
     */
    suspend fun applyRefund(
        zcaseid: String,
        lawyerphone: String,
        casefileid: String,
        refundamount: String,
        customername: String,
        lawyerid: Int,
        lawyername: String?,
        kefuname: String,
        refundreason: String
    ) = BaseRetrofitClient.baseApiService.applyRefund(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "zcaseid" to zcaseid,
                    "lawyerphone" to lawyerphone,
                    "refundreason" to refundreason,
                    "casefileid" to casefileid,
                    "customerid" to UserInfoStore.userId,
                    "customername" to customername,
                    "customerphone" to UserInfoStore.userHxId,
                    "refundamount" to refundamount,
                    "lawyername" to lawyername,
                    "kefuname" to kefuname,
                    "lawyerid" to lawyerid.toString()
                )
            )
        )
    )



    /**
     * Overload that posts to the same applyRefund endpoint with a different set of keys:
     * ordernumber and refundtype in place of zcaseid, casefileid and refundreason. lawyerphone
     * comes from UserInfoStore.professorHXId rather than from a parameter.
     */
    suspend fun applyRefund(
        ordernumber: String,
        refundtype: String,
        customername: String,
        lawyerid: String,
        refundamount: String,
        lawyername: String,
        kefuname: String
    ) = BaseRetrofitClient.baseApiService.applyRefund(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "lawyerphone" to UserInfoStore.professorHXId,
                    "ordernumber" to ordernumber,
                    "refundtype" to refundtype,
                    "customername" to customername,
                    "customerid" to UserInfoStore.userId,
                    "customerphone" to UserInfoStore.userHxId,
                    "lawyerid" to lawyerid,
                    "refundamount" to refundamount,
                    "lawyername" to lawyername,
                    "kefuname" to kefuname
                )
            )
        )

    )


    /**
     * id is an Int here, so the JSON carries a number, whereas every other id in this class is
     * sent as a string.
     */
    suspend fun getZCaseDetail(id: Int) = BaseRetrofitClient.baseApiService.getZCaseDetail(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "id" to id
                )
            )
        )
    ).apiData()



    /**
     * The repository method name differs from the service method it calls.
     */
    suspend fun getCaseDetailFeedback(caseid: String) =
        BaseRetrofitClient.baseApiService.geAppLawerCaseFeedBackList(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "caseid" to caseid
                    )
                )
            )
        ).apiData()



    /**
     * reversed() returns what apiData() yields in the opposite order, so the last element of the
     * response comes first.
     */
    suspend fun geAppLawerCasePresslList(caseid: String) =
        BaseRetrofitClient.baseApiService.geAppLawerCasePresslList(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "caseid" to caseid
                    )
                )
            )
        ).apiData().reversed()




    /**
     * Reversed in the same way as geAppLawerCasePresslList.
     */
    suspend fun geAppLawerCasePayList(caseid: String) =
        BaseRetrofitClient.baseApiService.geAppLawerCasePayList(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "caseid" to caseid
                    )
                )
            )
        ).apiData().reversed()


    /**
     * Serializes the whole bean by its fields using a new Gson instance, so any settings on mGson
     * do not apply to this request.
     */
    suspend fun addCaseDeposit(addCaseDepositBean: AddCaseDepositBean) =
        BaseRetrofitClient.baseApiService.addCaseDeposit(
            getRequestBody(
                Gson().toJson(
                  addCaseDepositBean
                )
            )
        ).apiData()



    /**
     * status is passed through as an unchecked string, and the service decides what values it
     * accepts.
     */
    suspend fun caseConfirm(caseid: String, status: String) =
        BaseRetrofitClient.baseApiService.caseConfirm(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "caseid" to caseid,
                        "status" to status
                    )
                )
            )
        ).apiData()


    /**
     * The parameter named it is sent under the key "id".
     */
    suspend fun getViewBiddingById(it: String) = BaseRetrofitClient.baseApiService.getViewBiddingById(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "id" to it
                )
            )
        )
    ).apiData()


    /**
     * serviceId is sent as "id" and vstatus under its own name, both as strings.
     */
    suspend fun updatezconsultservice(serviceId:String,vstatus:String) = BaseRetrofitClient.baseApiService.updatezconsultservice(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "id" to serviceId,
                    "vstatus" to vstatus
                )
            )
        )
    ).apiData()
}
