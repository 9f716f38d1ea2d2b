/*
 * Holds a lawyer's profile as fields that Gson fills from JSON.
 */
package com.melsaza.basecomponent.bean

import com.google.gson.annotations.SerializedName

data class Lawyer(
    val Address: String,
    @SerializedName("Balance") val balance: String,
    val City: String,
    val District: String,
    val Gender: String,
    val HeadImage: String,
    val Id: String,
    val Name: String,
    val PoliticalOutlook: String,
    val Province: String,
    val UserName: String,
    val hxuserid: String,
    val integral: String,
    val withdrawal: Double,
    val yyyymmm: Double,
    val zichan: Double,
    var iscommunity :Int,
    var iscorrect : Int
)
