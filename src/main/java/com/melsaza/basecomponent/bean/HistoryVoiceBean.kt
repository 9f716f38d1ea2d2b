package com.melsaza.basecomponent.bean

import java.io.Serializable

/**
 * Serializable; isPlay is the only mutable field and counts in equals/hashCode, so toggling it
 * changes equality.
 */
data class HistoryVoiceBean(
    val createtime: Long,//创建时间
    val createtimeformate: String,//格式化的创建时间
    val dutyday: String,
    val ext: String,//描述
    val filename: String,//文件名
    val filesize: String,//文件大小
    val filetype: Int,//文件类型
    val fileurl: String,//文件路径
    val headimage: String,//律师头像
    val id: Int,//主键ID
    val isdel: Int,//是否删除
    val lawyerhxid: String,//律师环信ID
    val lawyername: String,//律师姓名
    val plate: Int,
    var isPlay: Boolean//是否正在播放
) : Serializable
