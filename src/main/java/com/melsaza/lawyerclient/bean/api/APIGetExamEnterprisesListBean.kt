package com.melsaza.lawyerclient.bean.api

/**
searchbean	搜索条件bean类
indexPage	当前页
pageSize	每页条数
*/
data class APIGetExamEnterprisesListBean(
    val indexPage: Int,/**当前页**/
    val pageSize: Int, /**每页条数**/
    val searchbean: ExamEnterprisesBean
)
