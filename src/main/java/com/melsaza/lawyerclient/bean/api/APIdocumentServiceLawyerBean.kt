/*
 * Holds a lawyer's integer ID, the document service ID, text on their pricing habits, and an
 * estimated price as a Double.
 */
package com.melsaza.lawyerclient.bean.api

data class APIdocumentServiceLawyerBean(
    val lawyerid: Int,/**律师ID**/
    val analysis: String,/**律师报价偏好技巧/特点**/
    val serviceid: Int,/**文书定制服务id**/
    val estimateprice: Double/**预估律师接单价格**/
)
