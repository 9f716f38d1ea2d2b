/*
 * Serializable value holding one user's ids, name, head image and two integer type fields.
 */
package com.melsaza.basecomponent.store

import java.io.Serializable

data class Data(
    val headImage: String,
    val isCustomer: Int,
    val memberId: String,
    val name: String,
    val userHxId: String,
    val userType: Int
) : Serializable
