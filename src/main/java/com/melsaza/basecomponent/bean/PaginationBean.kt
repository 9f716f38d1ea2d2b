package com.melsaza.basecomponent.bean

/**
 * One page of a list response; the items are in list. gperson is only sent with a notary's
 * service records.
 */
data class PaginationBean<T>(val list: MutableList<T>, val gperson: GpersonBean)
