/*
 * Declares GET endpoints whose arguments all travel as query parameters, with the base URLs kept
 * in the companion object. Most calls return the body as a String that the caller has to parse,
 * and one returns a typed CGApiResult list.
 */
package com.melsaza.lawyerclient.api

import com.melsaza.http.api.CGApiResult
import com.melsaza.lawyerclient.bean.enterprise.CompanyTestBean
import retrofit2.http.GET
import retrofit2.http.Query

interface CGApiService {
    
    /**
     * With either value as the base URL, paths starting with /JLApi/ and paths starting with api/
     * resolve to the same place, because the base path already ends in JLApi/. For example,
     * api/LawyerController/GetCGServiceStatus becomes
     * <host>/JLApi/api/LawyerController/GetCGServiceStatus.
     */
    companion object {
        
        // 正式URL
        val CG_URL = "https://cg.legal-platform.example/JLApi/"
        val CLIENT_URL = "https://client.legal-platform.example/JLApi/"
    }
    
    // 获取抽检详情
    @GET("/JLApi/api/CustomerController/P_CGService_ByCGServiceId_S")
    suspend fun getServiceByCGServiceId(@Query("CGServiceId") CGServiceId: String): String

    // 修改服务状态
    @GET("/JLApi/api/PublicServiceController/P_CGService_SetStatus")
    suspend fun setStatus(
        @Query("Id") id: String,
        @Query("Status") status: String
    ): String

    // 添加服务反馈
    @GET("/JLApi/api/LawyerController/AddCGServiceFeedBack")
    suspend fun addCGServiceFeedBack(
        @Query("UserId") userId: String,
        @Query("UserType") userType: String,
        @Query("CGServiceId") cgServiceId: String,
        @Query("TContent") tContent: String,
        @Query("Suggestion") suggestion: String,
        @Query("Question") question: String,
        @Query("ServiceTime") serviceTime: String
    ): String

    // 抽检服务
    @GET("api/LawyerController/GetCGServiceStatus")
    suspend fun getServiceStatus(
        @Query("MemberId") memberId: String,
        @Query("Status") status: String,
        @Query("PageSize") pageSize: Int,
        @Query("PageIndex") pageIndex: Int
    ): String
    
    // 成员服务申请
    @GET("api/LawyerController/GetCGServiceLawyerApplyByLawyerId")
    suspend fun getCGServiceLawyerApplyByLawyerId(
        @Query("LawyerId") LawyerId: String,
        @Query("Status") Status: String,
        @Query("PageIndex") pageIndex: Int,
        @Query("PageSize") pageSize: Int
    ): String
    
    // 查询检测结果【返回json】
    @GET("api/LawyerController/GetCGCompanyTestByServiceIdJSON")
    suspend fun getGetCGCompanyTestByServiceId(
        @Query("id") id: String
    ): CGApiResult<List<CompanyTestBean>>
}
