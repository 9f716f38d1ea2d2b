package com.melsaza.basecomponent.bean.store

// Response Data Models
// Attribute | 说明 | 数据类型 | 示例值 | 枚举范围 | 限制 | 备注
// createtime		long	1564394379000						必须
// goodsid		int	100036						必须
// headimage		string	""						必须
// id		int	1						必须
// nickname		string	""						必须
// orderid		int	100002						必须
// pic		string							必须
// replay		string	测试回复内容1						必须
// replaytime		long	1564394379000						必须
// starnum		int	1						必须
// tcontent		string	请回复这是一条测试评价请勿回复						必须
// type		string							必须
// zcustomerid		int	100003						必须
// zshoperid		int	100004			必须
data class Evaluate(
    val createtime: Long,
    val goodsid: Int,
    val headimage: String,
    val id: Int,
    val nickname: String,
    val orderid: Int,
    val pic: String,
    val replay: String,
    val replaytime: Long,
    val starnum: Int,
    val tcontent: String,
    val type: String,
    val zcustomerid: Int,
    val zshoperid: Int
)
