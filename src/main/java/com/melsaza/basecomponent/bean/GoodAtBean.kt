/*
 * Immutable pair of a color and a goodAt string that can go through Java serialization.
 */
package com.melsaza.basecomponent.bean

import java.io.Serializable

data class GoodAtBean(
    val color:String,
    val goodAt:String
):Serializable
