/*
 * Holds one immutable record of agent, applicant and res-prefixed details as read-only properties,
 * with no behaviour of its own.
 */
package com.melsaza.basecomponent.bean

/**
 * Being a data class, its equals, hashCode, toString and copy cover all 29 properties, each
 * non-null and required; only ctime is a Long, while flags and createtime are Strings.
 */
data class XzfyListBean(
    val agencyid : String,
    val agentaddress : String,
    val agentidcard : String,
    val agentname : String,
    val agentphone : String,
    val applyaddress : String,
    val applyidcard : String,
    val applyname : String,
    val applyphone : String,
    val applystanding : String,
    val applyurl : String,
    val bookurl : String,
    val cardurl : String,
    val createtime : String,
    val ctime : Long,
    val id : String,
    val isapply : String,
    val ischeck : String,
    val isself : String,
    val otherurl : String,
    val resaction : String,
    val resaddress : String,
    val resagency : String,
    val rescontent : String,
    val resno : String,
    val resperson : String,
    val resphone : String,
    val resreason : String,
    val status : String
)
