/*
 * Pairs a non-null name string with an integer value and compares both for equality.
 */
package com.melsaza.lawyerclient.bean

data class Refereeyearlist (
        val name : String,
        val value : Int
)
