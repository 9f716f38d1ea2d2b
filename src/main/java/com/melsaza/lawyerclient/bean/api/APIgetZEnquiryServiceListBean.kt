package com.melsaza.lawyerclient.bean.api

/**
searchbean	询价服务列表搜索bean类
indexPage	当前页
pageSize	每页条数
 **/
data class APIgetZEnquiryServiceListBean(
    val indexPage: Int,/**当前页**/
    val pageSize: Int, /**每页条数**/
    val searchbean: APIgetZEnquiryServiceListSearchBean
)
