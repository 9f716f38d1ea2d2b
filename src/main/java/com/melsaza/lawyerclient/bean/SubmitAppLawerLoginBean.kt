/*
 * Carries a login request's credentials, serial number and iOS version as strings.
 */
package com.melsaza.lawyerclient.bean

data class SubmitAppLawerLoginBean(val UserName: String, val PassWord: String, val serialnum: String, val iosversion: String)
