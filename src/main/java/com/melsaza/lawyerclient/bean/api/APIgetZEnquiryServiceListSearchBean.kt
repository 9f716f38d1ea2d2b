package com.melsaza.lawyerclient.bean.api

//获取接待处理参数
data class APIgetZEnquiryServiceListSearchBean(
    val lawyerid: String,
    val lawyerhxid : String,
    val serchtext : String,
    val status : String,
    val time : Long = 0
)
