/*
 * Declares Retrofit suspend endpoints, each with a String result that callers must parse. All of
 * them except one send their arguments as URL query parameters on GET, and the exception posts a
 * caller-built RequestBody. Paths are relative, so they resolve against CG_URL when
 * BaseRetrofitClient creates the proxy. Query names keep the server's own casing, which differs
 * between endpoints (CustomerId versus zcustomerid), so a renamed key here changes the request.
 */
package com.melsaza.basecomponent.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CGApiService {


    /**
     * Looks up by CustomerId alone; paging values elsewhere in this interface are also passed as
     * Strings, so callers convert numbers before calling.
     */
    @GET("api/CustomerController/GetCGCompanyTest_new")
    suspend fun getCGCompanyTestNew(@Query("CustomerId") CustomerId: String): String

    /**
     * 获取CG_首页测试模型内容
     */
    @GET("api/LawyerController/GetCGTest_Subject")
    suspend fun getCGTestSubject(@Query("TestId") TestId: String): String

    /**
     * 获取CG_首页 所有答案内容
     */
    @GET("api/LawyerController/P_CGCompanyTest_ByCustomerId_TestId")
    suspend fun selectAnswer(
        @Query("TestId") TestId: String,
        @Query("MechanismId") MechanismId: String,
        @Query("CustomerId") CustomerId: String,
        @Query("Page") Page: String,
        @Query("PageSize") PageSize: String
    ): String

    /**
     * 按地区获取测试
     */
    @GET("api/CustomerController/GetCGTestbyAreaNew")
    suspend fun getCGTestbyAreaNew(
        @Query("Province") Province: String,
        @Query("City") City: String,
        @Query("Area") Area: String
    ): String

    /**
     * 查询历史服务
     */
    @GET("api/CustomerController/P_CGService_ByCustomerId_S")
    suspend fun getPCGServiceByCustomerIdS(@Query("CustomerId") CustomerId: String): String

    /**
     * 询单查看专家申请记录
     */
    @GET("api/PublicServiceController/GetCGServiceLawyerApply_CGServiceId")
    suspend fun getExpert(
        @Query("CGServiceId") CGServiceId: String,
        @Query("type") type: String
    ): String

    /**
     * 提交询单
     */
    @GET("api/PublicServiceController/AddCgenquiry")
    suspend fun addCgenquiry(
        @Query("zcustomerid") zcustomerid: String,
        @Query("casetype") casetype: String,
        @Query("province") province: String,
        @Query("money") money: String,
        @Query("zcustomerphone") zcustomerphone: String
    ): String

    /**
     * 获取推荐律师
     */
    @GET("api/PublicServiceController/GetRLawyer")
    suspend fun getRLawyer(
        @Query("DeviceCode") DeviceCode: String,
        @Query("Page") Page: String,
        @Query("PageSize") PageSize: String,
        @Query("type") type: String
    ): String


    @POST("api/CustomerController/AddCGCompanyTestNew")
    suspend fun addCGCompanyTestNew(@Body route: RequestBody): String

    /**
     * 服务反馈
     */
    @GET("api/CustomerController/UpdateCGServiceFeedBack")
    suspend fun updateCGServiceFeedBack(
        @Query("Id") Id: String,
        @Query("FeedBack") FeedBack: String
    ): String

    /**
     * CG_URL here is a plain val rather than const, so it compiles to a getter on the companion.
     * It repeats the value of BaseJLApiService.CG_URL, and the two must be changed separately.
     */
    companion object {
        val CG_URL = "https://cg.legalapp.example/JLApi/"
    }
}
