/*
 * Company search criteria: lawyer ID, search box text, type and user type, all mutable strings.
 */
package com.melsaza.lawyerclient.bean.api

data class APIGetCompanySearchBean(
    var lawyerid: String,/**律师ID**/
    var serchtext: String,/** 搜索框输入的文本信息**/
    var type: String,/** 类型**/
    var usertype: String/**用户类型**/
)
