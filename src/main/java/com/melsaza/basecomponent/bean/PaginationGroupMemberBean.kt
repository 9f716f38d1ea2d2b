package com.melsaza.basecomponent.bean

/**
 * One page of group members, with the group's notice.
 */
data class PaginationGroupMemberBean<T>(val list: MutableList<T>, val notice: String?)
