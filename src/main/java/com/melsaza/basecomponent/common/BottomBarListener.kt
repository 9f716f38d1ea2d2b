/*
 * Contract with one method that takes a boolean for showing or hiding a bottom bar.
 */
package com.melsaza.basecomponent.common

interface BottomBarListener {
    fun showBottomBar(isShow: Boolean)
}
