/*
 * Immutable pair of strings for one sign-in entry; SignBean holds a list of these.
 */
package com.melsaza.lawyerclient.bean

data class SignRecord(val nowtime: String, val specifictime: String)
