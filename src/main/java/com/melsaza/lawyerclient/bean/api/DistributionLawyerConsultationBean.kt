/*
 * Holds nine required, mutable, non-null String fields, with data-class equality, hashing and copy
 * covering every field.
 */
package com.melsaza.lawyerclient.bean.api

data class DistributionLawyerConsultationBean(
    var cgserviceid: String,
    var customerhxuserid: String,
    var fuzelawyerid: String,
    var lawyershxuserid: String,
    var lawyerids: String,
    var model: String,
    var servicetype: String,
    var zcustomerid: String,
    var devicecode: String
)
