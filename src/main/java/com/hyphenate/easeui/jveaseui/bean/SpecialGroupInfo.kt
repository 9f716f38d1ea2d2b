/*
 * Bundles a chat username, vip, groupPtId and isAdmin into one mutable value.
 */
package com.hyphenate.easeui.jveaseui.bean

data class SpecialGroupInfo(var toChatUsername: String, var vip: Int, var groupPtId: Int, var isAdmin : Boolean)
