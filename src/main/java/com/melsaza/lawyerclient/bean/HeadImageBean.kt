package com.melsaza.lawyerclient.bean

//头像
data class HeadImageBean(
        //跳转的图片地址
        val fileUrl: String,
        //用于显示的图片地址
        val fileUrlSource: String,
        val fileUrlRT: String

)
