/*
 * Serializable value holder whose defaults let every field be omitted.
 */
package com.melsaza.basecomponent.bean

import java.io.Serializable

data class ItemCommBean(val id : Int = 0, val resId : Int = 0, val name : String = "", val deputy : String = ""):
    Serializable
