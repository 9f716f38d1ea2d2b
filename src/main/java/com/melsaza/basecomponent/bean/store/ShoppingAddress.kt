/*
 * Holds one shopping address as a serializable data class; every field is nullable and mutable,
 * and id defaults to null.
 */
package com.melsaza.basecomponent.bean.store

import java.io.Serializable

data class ShoppingAddress(
    var address: String? = "",
    var area: String? = "",
    var city: String? = "",
    var phone: String? = "",
    var isuse: Int? = 0,
    var province: String? = "",
    var userid: String? = "",
    var username: String? = "",
    var id: Int? = null,
    var hxuserid: String? = ""
) : Serializable {

    companion object {
        /**
         * isuse defaults to 0, which matches no_use.
         */
        const val use: Int =1
        const val no_use:Int=0
    }
}
