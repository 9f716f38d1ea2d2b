/*
 * Order search filters whose three fields are nullable and start null.
 */
package com.melsaza.basecomponent.bean.store

data class SearchbeanOrder(
    var hxuserid : String? = null,
    var status : String? = null,
    var ordernumber : String? = null
)
