/*
 * Holds every value of a lawyer registration submission as read-only, non-null properties. Prices,
 * the practice start time and the certificate check are all carried as strings, and the two glory
 * lists share one element type.
 */
package com.melsaza.lawyerclient.bean

/**
 * Properties keep capitalised names, so positional construction must follow this exact order; both
 * lists may be empty but not null, and as a data class it gets value equality and copy for
 * changing single fields.
 */
data class SubmitAppLawerRegisterBean(val Account: String, val Address: String, val AudioConsultPrice: String,
                                       val City: String, val District: String, val FontConsultPrice: String,
                                       val Gender: String, val Goodat: String, val HeadImage: String,
                                       val Introduction: String, val LawFirm: String, val LawerGlorylist: List<LawerGlorylistBean>,
                                       val LawerFirmGlorylist: List<LawerGlorylistBean>,
                                       val LawyerCertificate: String, val LawyerCertificateCheck: String,
                                       val Name: String, val Password: String,
                                       val Phone: String, val PoliticalOutlook: String, val PracticeBeginTime: String,
                                       val Province: String, val UserName: String,
                                       val VideoConsultPrice: String, val MonthlyPackage: String)
