/*
 * Pairs one honor file URL with a lawyer id string and a numeric id.
 */
package com.melsaza.basecomponent.bean

data class LawyerHonor(
        val fileurl:String,
        val lawyerid:String,
        val id:Int
)
