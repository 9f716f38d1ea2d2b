/*
 * Holds three required mutable String fields, with data-class equality and copy.
 */
package com.melsaza.lawyerclient.bean.api

data class DistributionUpdateLawyerBean(
    var devicecode: String,
    var fuzelawyerid: String,
    var lawyerid: String
)
