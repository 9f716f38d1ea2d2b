/*
 * Product sort record; only status and select can change after construction.
 */
package com.melsaza.basecomponent.bean.store

import java.math.BigInteger

data class ProductSortBean(
    val createtime: String,
    val ctime: BigInteger,
    val id: Int,
    val isdel: Int,
    val name: String,
    val sort: Int,
    var status: Int,
    var select: Int
)
