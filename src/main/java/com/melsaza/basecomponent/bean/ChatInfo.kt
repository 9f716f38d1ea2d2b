/*
 * Holds one record's values as a data class with no logic of its own; callers set every field at
 * construction, may change the var fields later, and can pass it through Java serialization, since
 * it implements Serializable and all fields are primitives or Strings.
 */
package com.melsaza.basecomponent.bean

import java.io.Serializable

/**
 * Equality, hashCode and copy cover all constructor properties, including vars, so changing a var
 * while the instance is a map key breaks lookups. Pairs like groupId and group_id, or vip and
 * isVip, are separate fields that nothing here keeps in step.
 */
data class ChatInfo(
        val chargetime: Long,
        val consultserviceid: Int,
        var consultWay: Int,
        val createtime: Long,
        var endtime: Int,
        var estimateendtime: Long,
        val evaluate: Int,
        val groupId: String,
        val groupName: String,
        val id: Int,
        val isover: Int,
        val isrefund: Int,
        val kefuId: Int,
        val vip: Int,
        val companyname: String="",
        val actname: String="",
        val duty: String="",
        val enterpriseEndTime: Long,
        val kefuPhone: String,
        val lawermobile: String,
        val lawyerid: Int,
        val question: String,
        var questiontype: String,
        val receivetime: Int,
        val relationid: Int,
        val serviceevaluation: String,
        val time: Int,
        val type: Int,
        val updatetime: Long,
        val zconsultypeid: Int,
        val zcustomerid: Int,
        val zcustomermobile: String,
        var serviceOver: Boolean,
        var group_name: String,
        var isExistCase: Boolean,
        var group_id: String,
        var isService: Int,
        var isvoice: Int,
        var isvideo: Int,
        var ischat: Int,
        var iscutsend: Int,
        var islawsend: Int,
        var chattype: Int = 0,
        var nowtime: Long,
        var isVip: Boolean = false,
        var ext: String,
        var ismain: String):Serializable
{
}
