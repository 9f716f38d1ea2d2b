package com.melsaza.lawyerclient.bean

import java.io.Serializable

/**
 * Implements Serializable, so caseid, lawyerHxId and lawyername, typed Any, must hold serializable
 * values at runtime, or writing this object throws NotSerializableException.
 */
data class MyDocumentBean(
    val analysis: String,//案情分析
    val area: String,//区,县
    val caseid: Any,
    val city: String,//市
    val confirmtime: Long,//确认订单时间
    val createtime: Long,//下单时间
    val customerid: Int,//客户id
    val deliverydate: Long,//交付日期
    val describe: String,//案情描述/提问内容
    val documentstatus: Int,//文书状态
    val documenttype: String,//文书类型
    val estimateprice: Double,//文书价格
    val groupid: String,//环信群组id
    val headimage: String,//律师头像
    val id: Int,//文书id
    val isconfirm: String,
    val lawyerCount: Int, //抢单律师数量
    val lawyerHxId: Any,//律师环信id
    val lawyerStatus: Int,
    val lawyername: Any,//律师姓名
    val nickname: String,//客户名
    val paymentprice: Double,//付款金额
    val paytime: Long,//付款时间
    val pic: String,//图片
    val province: String,//省
    val psychologicalprice: Double,//心理服务价格
    val servicetype: Int//服务类型
) : Serializable {
}
