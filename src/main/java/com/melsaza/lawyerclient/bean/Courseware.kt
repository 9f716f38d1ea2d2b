/*
 * Immutable, serializable record of twenty values, each a String, Int or Long.
 */
package com.melsaza.lawyerclient.bean

import java.io.Serializable

/**
 * createtime and publictime are Long but readtime is Int; departmentid is a single Int while
 * departmentids is a String, and the class keeps both without deriving one from the other.
 */
data class Courseware(
        val content: String,//课件内容
        val coursename: String,//课件名称
        val coursetype: Int,
        val createid: Int,//创建人id
        val createname: String,//创建人
        val createtime: Long,//创建时间
        val deleted: Int,
        val departmentid: Int,//律所id
        val departmentids: String,
        val fromplat: Int,//发布类型
        val headerimg: String,//创建图片
        val hxuserid: String,
        val id: Int,
        val publicname: String,//发布人名字
        val publictime: Long,//发布时间
        val publictype: Int,
        val readnum: Int,
        val readtime: Int,
        val synopsis: String,//课件简介
        val taskid: Int
):Serializable
