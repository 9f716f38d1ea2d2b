/*
 * Holds a service member's ids, name and head image; every field is required and non-null.
 */
package com.melsaza.lawyerclient.bean

data class ServiceMember(
    val groupbuyid: Int,
    val headimage: String,
    val id: Int,
    val lawyerhxid: String,
    val lawyerid: Int,
    val lawyername: String
)
