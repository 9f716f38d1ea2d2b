/*
 * Wraps a single nullable, mutable name that defaults to an empty string.
 */
package com.melsaza.basecomponent.bean.store

data class SortName(

    var name: String?=""

)
