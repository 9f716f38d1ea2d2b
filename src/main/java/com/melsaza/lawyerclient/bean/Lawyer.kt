/*
 * Holds one lawyer's profile and account values, nearly all as strings. Only the two integer flags
 * are mutable; the rest are fixed at construction.
 */
package com.melsaza.lawyerclient.bean

data class Lawyer(val Address: String, val Balance: String, val City: String, val District: String, val Gender: String, val HeadImage: String, val Id: String, val Name: String,
                  val PoliticalOutlook: String, val Province: String, val UserName: String, val hxuserid: String, val integral: String,
                  val withdrawal: String, val yyyymmm: String, val zichan: String, var iscommunity: Int, var iscorrect: Int)
