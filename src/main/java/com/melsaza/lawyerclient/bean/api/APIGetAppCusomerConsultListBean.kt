/*
 * Pairs a page index and page size with search criteria holding a lawyer ID.
 */
package com.melsaza.lawyerclient.bean.api

data class APIGetAppCusomerConsultListBean(
    val indexPage: Int,
    val pageSize: Int,
    val searchbean: APIGetAppCusomerConsultSearchBean
)
