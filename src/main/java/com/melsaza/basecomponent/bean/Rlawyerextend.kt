/*
 * Immutable value record of text fields and two nullable Int fields, compared by value.
 */
package com.melsaza.basecomponent.bean

/**
 * Strings default to empty and Ints to null, so Rlawyerextend() needs no arguments.
 */
data class Rlawyerextend(
        val backgroundimg: String = "",
        val callbacktimes: Int? = null,
        val classiccase: String = "",
        val educationalbackground: String = "",
        val id: Int? = null,
        val rewpustatus: String = "",
        val rlawyerhxuserid: String = "",
        val rongyunew: String = "",
        val socialposition: String = "",
        val workexperience: String = "",
        val writingpapers: String = ""
)
