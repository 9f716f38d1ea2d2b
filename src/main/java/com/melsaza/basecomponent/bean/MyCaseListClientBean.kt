package com.melsaza.basecomponent.bean

//我的案件 通用模型
data class MyCaseListClientBean(
    val casestatus: Any,//案件状态
    val casetype: String,//服务类型
    val complaint: Any,
    val creattime: Any, //创建时间/约定时间
    val datatime: String,  //创建时间
    val deposit: Int,
    val deposit_status: Int,
    val evaluate: Int,
    val group_id: String,
    val hetong: Any,//合同状态
    val id: Int,
    val itype: String,//服务状态
    val kefu_phone: String,
    val kf_id: Int,
    val kf_name: String,
    val lawerid: Int,
    val lawermobile: String,
    val lvsuo: Any,
    val money: String,
    val ptmoney: String,
    val remark: String,
    val service_status: Int,
    val shuimoney: Any,
    val status: Int,//案件类型
    val weituocontent: String,
    val weituoren: String,
    val zcustomerid: Any,
    val zheadimage: Any,
    val zstatus: Int
)
