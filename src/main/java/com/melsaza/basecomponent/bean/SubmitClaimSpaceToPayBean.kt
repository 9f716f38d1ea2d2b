package com.melsaza.basecomponent.bean

/**
 * Every field is non-null, so callers must supply all of them. specialfile and spacemethod are var
 * yet still part of equals and hashCode, so changing them changes equality.
 */
data class SubmitClaimSpaceToPayBean(
        val applyamount: String, //申请数额
        val applyid: String, //申请id
        val applyname: String, //申请人姓名
        val applystatus: Int, //申请状态
        val applytype: Int, //申请类型
        val appphone: String, //申请人联系方式
        val city: String, //城市
        val citycountry: String,
        val citytown: String,//城镇乡村
        val identityfile: String, //身份证件
        val identitytype: String,
        val invitcode: String, //领取码
        val invittype: Int,//领取方式
        val province: String,
        val sfzfm: String,
        val sfzzm: String,//身份证件
        val town: String,
        val usertype: String,
        val userid: String,
        val userIcon: String,//申请人头像
        val userName: String,//申请人名字
        val totalAmount: String,//领取费用
        val hxuserid: String,//环信id
        val description: String,//担保详情
        val agreefile: String,//实物空间使用条件和限制
        var specialfile: String,//领取其他物品资料
        var spacemethod: Int//领取方式
)
