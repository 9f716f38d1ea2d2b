/*
 * Immutable value holder for one expert's profile, with equals, hashCode, copy and toString
 * generated from all twenty-three constructor properties.
 */
package com.melsaza.basecomponent.bean

/**
 * assets and bankcard are typed Any, so callers must check or cast them before use; every property
 * is val, so changes need copy().
 */
data class ExpertInfo(
        val assets: Any,
        val bankcard: Any,
        val city: String,
        val createtime: Long,
        val district: String,
        val enable: Int,
        val favourablenum: Int,
        val goodat: String,
        val headimage: String,
        val id: Int,
        val introduction: String,
        val iosversion: String,
        val isonline: Int,
        val name: String,
        val password: String,
        val phone: String,
        val politicaloutlook: String,
        val province: String,
        val serialnum: String,
        val servertime: Int,
        val servicenum: Int,
        val sex: Int,
        val username: String
)
