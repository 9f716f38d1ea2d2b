/*
 * Holds one customer record as nine non-null strings, with value equality and copy() from the data
 * class.
 */
package com.melsaza.lawyerclient.bean

data class Customer(
        val actname: String,
        val companyid: String,
        val companyname: String,
        val duty: String,
        val groupid: String,
        val headimage: String,
        val hxuserid: String,
        val id: String,
        val lawyerid: String
)
