/*
 * Bundles one login submission as seven immutable strings, user fields and device fields alike,
 * with data-class equality and copy.
 */
package com.melsaza.lawyerclient.bean

data class SubmitAppLawyerLoginBean(
    val UserName: String,
    val code: String,
    val roletype: String,
    val serialnum: String,
    val iosversion: String,
    val model: String,
    val systemversion: String
)
