/*
 * Search criteria with a single field, the lawyer ID, which stays mutable after construction.
 */
package com.melsaza.lawyerclient.bean.api

data class APIGetAppCusomerConsultSearchBean(
    var lawyerid: String
)
