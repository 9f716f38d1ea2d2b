/*
 * Carries the registration data as mutable strings, each defaulting to empty so an instance can
 * start blank and be filled field by field; being Serializable, it can pass through Java
 * serialization.
 */
package com.melsaza.lawyerclient.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisterExpertUserBean(
		@SerializedName("District") var district: String="",
		@SerializedName("Gender") var gender: String="",
		@SerializedName("Goodat") var goodat: String="",
		@SerializedName("HeadImage") var headImage: String="",
		@SerializedName("Introduction") var introduction: String="",
		@SerializedName("LawyerCertificate") var lawyerCertificate: String="",
		@SerializedName("LawyerCertificateCheck") var lawyerCertificateCheck: String="",
		@SerializedName("Name") var name: String="",
		@SerializedName("Password") var password: String="",
		@SerializedName("Phone") var phone: String="",
		@SerializedName("PoliticalOutlook") var politicalOutlook: String="",
		@SerializedName("Province") var province: String="",
        var city: String="",
		var  code: String="",
		var roletype: String="",
		var unit: String="",
		@SerializedName("UserName") var userName: String=""


) : Serializable
