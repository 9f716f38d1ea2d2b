package com.melsaza.basecomponent.event

/**
 * Posted when a group member is picked.
 */
data class MemberNameEvent(val nickName: String?)
