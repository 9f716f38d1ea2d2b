package com.melsaza.lawyerclient.bean

import java.io.Serializable

/**
 * Every field defaults to an empty string, giving a no-argument constructor. Serializable allows
 * Java serialization of the whole object.
 */
data class RegisterExpertUserBean(
		var District: String="",
		var Gender: String="",
		var Goodat: String="",
		var HeadImage: String="",
		var Introduction: String="",
		var LawyerCertificate: String="",
		var LawyerCertificateCheck: String="",
		var Name: String="",
		var Password: String="",
		var Phone: String="",
		var PoliticalOutlook: String="",
		var Province: String="",
        var city: String="",
		var  code: String="",
		var roletype: String="",
		var unit: String="",
		var UserName: String=""


) : Serializable
