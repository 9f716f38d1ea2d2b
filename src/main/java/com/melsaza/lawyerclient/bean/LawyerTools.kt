/*
 * Data class in which only title can be reassigned and url may be null.
 */
package com.melsaza.lawyerclient.bean

data class LawyerTools(val icon: String, val id: Int, var title: String, val url: String?)
