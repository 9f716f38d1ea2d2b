/*
 * Collects EvaluateBean entries with order, type and party identifiers; every property has a
 * default, so an empty instance can be built and filled later.
 */
package com.melsaza.basecomponent.bean.store

/**
 * The default evaluate list is created anew for each instance, so adding to one never changes
 * another.
 */
data class AddEviluateBean(
    var evaluate: MutableList<EvaluateBean> = mutableListOf(),
    var orderid: Int = 0,
    var type: String = "",
    var zcustomerid: String = "",
    var zshoperid: Int = 0,
    var hxid: String = ""
)
