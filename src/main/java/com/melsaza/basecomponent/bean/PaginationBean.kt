package com.melsaza.basecomponent.bean

/**
 * One page of a list response; the items are in list.
 */
data class PaginationBean<T>(val list: MutableList<T>)
