/*
 * Serializable data class in which only shuliang, an Int, is mutable; every other field is a
 * read-only, non-null String.
 */
package com.melsaza.basecomponent.bean.store

import java.io.Serializable

data class Specificationsmodel (
    val guige: String,
    val lvbi: String,
    val xiajia: String,
    val yuanjia: String,
    val pifa: String,
    val pifanum: String,
    val pifacoin: String,
    var shuliang: Int,  //订货数量
    val danwei: String
) : Serializable
