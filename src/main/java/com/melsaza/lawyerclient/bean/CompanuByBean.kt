/*
 * Groups a list of Customer values with three string fields.
 */
package com.melsaza.lawyerclient.bean

data class CompanuByBean(
        val companyname: String,
        val smallgroupHxid: String,
        val serviceType: String,
        val customers: List<Customer>
)
