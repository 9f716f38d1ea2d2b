package com.melsaza.lawyerclient.bean.api

/**
 * Both prices are Strings, so this bean does no numeric checking.
 */
data class APIaddZLawyerOfferBean(
    val consultserviceid:String,/**	咨询服务ID	**/
    val lawyerid:String,/**	律师ID	**/
    val zenquiryid:String,/**	询价ID	**/
    val zenquiryprice:String,/**	报价	**/
    val zenquirypricemax:String,/**	最高报价	**/
    val zenquiryremark: String/**	备注	**/

)
