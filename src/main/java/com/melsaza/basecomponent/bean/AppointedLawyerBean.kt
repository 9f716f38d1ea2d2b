package com.melsaza.basecomponent.bean

/**
 * The searchbean of a designated-lawyer search: lawyers matching name.
 */
data class AppointedLawyerBean(val name: String?)
