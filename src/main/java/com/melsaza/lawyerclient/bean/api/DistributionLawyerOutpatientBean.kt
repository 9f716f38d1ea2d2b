/*
 * Holds eight required, mutable String fields, and data-class equality and copy cover each one.
 */
package com.melsaza.lawyerclient.bean.api

data class DistributionLawyerOutpatientBean(
    var cgserviceid: String,
    var customerhxuserid: String,
    var lawyerhxuserid: String,
    var lawyerid: String,
    var model: String,
    var servicetype: String,
    var zcustomerid: String,
    var devicecode: String
)
