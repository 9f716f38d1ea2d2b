/*
 * Carries a lawyer's header fields; every property is required, with no defaults.
 */
package com.melsaza.basecomponent.bean

data class LawyerHeadInfo(
        val id:Int,
        val hxuserid:String,
        val phone:String,
        val headImage:String,
        val name:String,
        val tag:Boolean
)
