package com.melsaza.basecomponent.bean

/**
 * One page of a list response; the items are in list. gperson and gbusinesses are only sent with
 * a notary's service records; servicerecord, servertime and goodnum with a mediator's.
 */
data class PaginationBean<T>(
    val list: MutableList<T>,
    val gperson: GpersonBean,
    val gbusinesses: List<T>? = null,
    val servicerecord: List<T>? = null,
    val servertime: Int = 0,
    val goodnum: Int = 0
)
