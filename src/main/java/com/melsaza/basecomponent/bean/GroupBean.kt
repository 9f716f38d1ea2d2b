/*
 * Every field is a var, so changing one after hashing changes hashCode and breaks lookups.
 */
package com.melsaza.basecomponent.bean

data class GroupBean(
    var id: Int,
    var groupId:String,
    var vip: Int,
    var companyname: String,
    var isAdmin: Boolean
)
